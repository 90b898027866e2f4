// Stand-in for Google Mobile Ads' AdRequest, written for this project (the ad service is not rebuilt).
package com.google.android.gms.ads;

/**
 * An ad request; it carries nothing, as the app adds no targeting.
 */
public final class AdRequest {

    private AdRequest(Builder builder) {
    }

    /**
     * Only build exists here, while the SDK's builder also takes keywords and extras.
     */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
