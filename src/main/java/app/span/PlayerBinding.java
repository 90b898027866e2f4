/*
 * Set as the video view's tag, linking that view back to the span that started playback.
 */
package app.span;

import player.PlayerCallback;

public class PlayerBinding implements PlayerCallback {

    public final ImageZoomDialog owner;

    public PlayerBinding(ImageZoomDialog owner){
        this.owner = owner;
    }
}
