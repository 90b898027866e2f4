// Stand-in for Google Mobile Ads' InitializationStatus, written for this project (the ad service is not rebuilt).
package com.google.android.gms.ads.initialization;

/**
 * The result of MobileAds.initialize; the app reads nothing from it.
 */
public interface InitializationStatus {
}
