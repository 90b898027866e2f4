/*
 * A media controller for an ImageZoomDialog's video that will not hide while that dialog's video
 * view is enabled, so the playback controls stay on screen during playback.
 */
package app.span;

import android.content.Context;
import android.widget.MediaController;

public class HideableMediaController extends MediaController{

    public final ImageZoomDialog owner;

    public HideableMediaController(ImageZoomDialog owner,Context context){
        super(context);
        this.owner = owner;
    }

    @Override
    public void hide() {
       // keep the controls visible while the video view is enabled
       if(ImageZoomDialog.getVideoView(owner).isEnabled()){
           show();
       }else{
           super.hide();
       }
    }
}
