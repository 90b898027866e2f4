/*
 * A clickable image span inside text. When tapped, it either plays an .mp4 link in a video view
 * the page supplies or shows its drawable full-screen in a zoomable popup. The static getters let
 * this package's listener and controller classes reach the span's current views. The caller must
 * set context before any click, and must also set container, videoView and videoUrl for the video
 * path.
 */
package app.span;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;

import com.selsavik.wisdom.span.CustomVideoView;
import com.steven.spanntextview.imagespan.ZoomImageView;

import imagespan.base.BaseImageSpan;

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
     * Empty by default, and an empty string never ends with .mp4, so the span falls back to the
     * image popup.
     */
    public String videoUrl = "";

    /**
     * 图片地址(资讯页设置)
     */
    public String imageUrl = "";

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

    /**
     * 点击: 视频地址在页面的videoView中播放, 否则在弹窗中放大显示图片
     */
    @Override
    public void onClick(View widget) {
        // The check ignores case, so "clip.MP4" also plays; a missing view or container sends even
        // an .mp4 link to the image popup.
        if (videoView != null && container != null && videoUrl.toLowerCase().endsWith(".mp4")) {
            container.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            // Enabling the view is what makes HideableMediaController keep its controls visible
            // instead of hiding.
            videoView.setEnabled(true);
            videoView.setTag(new PlayerBinding(this));
            mediaController = new HideableMediaController(this, context);
            videoView.setMediaController(mediaController);
            // Playback does not start here; PreparedStartListener starts it once the URI has
            // loaded. The controller must already be assigned by then, because that listener shows
            // it.
            videoView.setOnPreparedListener(new PreparedStartListener(this));
            videoView.setVideoURI(Uri.parse(videoUrl));
            return;
        }
        // Each click builds a new zoom view and popup and replaces the fields, so the getters
        // return the latest ones.
        zoomImage = new ZoomImageView(context);
        zoomImage.setBackgroundColor(Color.BLACK);
        zoomImage.setImageDrawable(getDrawable());
        zoomImage.setOnClickListener(new PopupDismissClickListener(this));
        // The popup fills the screen and takes focus; tapping the image closes it through
        // PopupDismissClickListener.
        popup = new PopupWindow(zoomImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.showAtLocation(widget, Gravity.CENTER, 0, 0);
    }
}
