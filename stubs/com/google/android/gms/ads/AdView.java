// Stand-in for Google Mobile Ads, which no registry here serves: a banner that, once loaded, shows
// as a plain strip.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        // Only colours itself; no ad is fetched.
        setBackgroundColor(Color.rgb(0xFF, 0xCA, 0x28));
    }
}
