/*
 * Video view that ignores the video's aspect ratio and takes the size its parent's measure specs
 * offer, so the picture is stretched to fill the view.
 */
package com.selsavik.wisdom.span;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 按测量规格铺满可用空间的VideoView，不保持视频宽高比
 */
public class CustomVideoView extends VideoView {
	public CustomVideoView(Context context) {
		super(context, null);
	}

	public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs);
	}

	public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
	}

	public CustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The superclass result is discarded; getDefaultSize returns the spec size for EXACTLY or
		// AT_MOST and 0 for UNSPECIFIED. For example, AT_MOST 1080 gives 1080.
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
}
