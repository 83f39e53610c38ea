// Stand-in for Google Mobile Ads, which no registry here serves. An interstitial is loaded once
// loadAd was called for its ad unit; show reports it closed through the app's listener.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private AdRequest request;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public boolean isLoaded() {
        // Loaded as soon as loadAd is called, where the real ad loads asynchronously.
        return request != null && adUnitId != null;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void show() {
        if (!isLoaded())
            return;
        request = null;
        if (adListener != null)
            adListener.onAdClosed();
    }
}
