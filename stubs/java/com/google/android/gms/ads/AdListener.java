// Stand-in for Google Mobile Ads' AdListener, written for this project (the ad service is not rebuilt).
package com.google.android.gms.ads;

/**
 * Told by AdView whether an ad loaded.
 */
public abstract class AdListener {

    /**
     * Abstract in this stub, while the SDK's listener methods have empty default bodies.
     */
    public abstract void onAdLoaded();

    public abstract void onAdFailedToLoad(int errorCode);
}
