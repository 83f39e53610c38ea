// Stand-in for the Appodeal ads SDK, which no registry here serves. Once initialised with a key,
// its interstitial counts as loaded; show(INTERSTITIAL) reports the ad shown and closed through the
// app's callbacks, and show(BANNER_VIEW) makes the banner slot visible as a plain strip.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class Appodeal {

    public static final int INTERSTITIAL = 3;
    public static final int BANNER = 4;
    public static final int BANNER_VIEW = 64;

    private static boolean initialized;
    private static int bannerViewId;
    private static InterstitialCallbacks interstitialCallbacks;

    public static void setChildDirectedTreatment(boolean value) {
    }

    public static void disableNetwork(Context context, String network) {
    }

    public static void disableLocationPermissionCheck() {
    }

    public static void setBannerViewId(int id) {
        bannerViewId = id;
    }

    public static void initialize(Activity activity, String appKey, int adTypes, boolean hasConsent) {
        initialized = appKey != null && !appKey.isEmpty();
    }

    public static boolean isLoaded(int adType) {
        return initialized;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static boolean show(Activity activity, int adType) {
        if (!initialized)
            return false;
        if (adType == BANNER_VIEW) {
            View banner = activity.findViewById(bannerViewId);
            if (banner == null)
                return false;
            banner.setVisibility(View.VISIBLE);
            return true;
        }
        // Both callbacks fire at once here, where the real SDK calls them when its ad screen opens
        // and later closes.
        if (interstitialCallbacks != null) {
            interstitialCallbacks.onInterstitialShown();
            interstitialCallbacks.onInterstitialClosed();
        }
        return true;
    }

    public static void onResume(Activity activity, int adType) {
    }
}
