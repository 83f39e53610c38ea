// Stand-in for Google Mobile Ads, which no registry here serves: the ad events, all optional.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
