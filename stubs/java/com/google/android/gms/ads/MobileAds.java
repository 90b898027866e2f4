// Stand-in for Google Mobile Ads' MobileAds, written for this project (the ad service is not rebuilt).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * There are no ad adapters to start, so initialization completes at once.
 */
public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() {
        };
        // Runs before initialize returns, while the SDK calls back later and asynchronously.
        listener.onInitializationComplete(status);
    }
}
