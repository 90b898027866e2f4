package app.span;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;

import com.selsavik.wisdom.span.CustomVideoView;
import com.steven.spanntextview.imagespan.ZoomImageView;

import imagespan.base.BaseImageSpan;

/**
 * Span owning the popup, zoom view and video player that the listener classes reach through owner.
 */
public class ImageZoomDialog extends BaseImageSpan {

    public Context context;
    public ZoomImageView zoomImage;
    /**
     * 弹窗
     */
    public PopupWindow popup;
    /**
     * 父容器
     */
    public LinearLayout container;


    public ImageZoomDialog(Drawable back) {
        super(back);
    }

    public CustomVideoView videoView;
    public MediaController mediaController;

    /**
     * Starts empty, not null.
     */
    public String videoUrl = "";

    /**
     * Static getters return the fields as they currently stand, null until each is assigned.
     */
    public static ZoomImageView getZoomImage(ImageZoomDialog dialog) {
        return dialog.zoomImage;
    }

    public static PopupWindow getPopup(ImageZoomDialog dialog) {
        return dialog.popup;
    }

    public static CustomVideoView getVideoView(ImageZoomDialog dialog) {
        return dialog.videoView;
    }

    public static MediaController getMediaController(ImageZoomDialog dialog) {
        return dialog.mediaController;
    }
}
