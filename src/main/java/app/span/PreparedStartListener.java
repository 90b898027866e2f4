/*
 * Starts the owner's video once the media player is prepared, then shows the controller that
 * onClick created before registering this listener.
 */
package app.span;

import android.media.MediaPlayer;

public class PreparedStartListener implements MediaPlayer.OnPreparedListener {

    public final ImageZoomDialog owner;

    public PreparedStartListener(ImageZoomDialog owner){
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        ImageZoomDialog.getVideoView(owner).start();
        ImageZoomDialog.getMediaController(owner).show();
    }

}
