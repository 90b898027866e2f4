// Stand-in for Google Mobile Ads' AdView, written for this project (the ad service is not rebuilt).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner place that shows nothing: with no ad service every load reports "no fill" to the listener.
 */
public class AdView extends View {

    private static final int ERROR_CODE_NO_FILL = 3;

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is ever shown, so the banner takes no room from the screen it sits on. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        // This stub always fails with no-fill before loadAd returns, while the SDK fetches an ad
        // asynchronously and may call onAdLoaded.
        if (adListener != null) {
            adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    /** Releases the banner when its screen is destroyed: later loads report to no one. */
    public void destroy() {
        adListener = null;
    }
}
