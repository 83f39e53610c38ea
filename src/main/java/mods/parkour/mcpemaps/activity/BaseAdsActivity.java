/*
 * Chooses one ad provider, AdMob or Appodeal, and drives banners and interstitials through it. The
 * choice and an init flag are static, so initAds does its work once per process and every activity
 * shares the result; initInterstitial, showBanner and the interstitial checks all branch on it. A
 * provider whose key is missing turns ads off by setting the type to NULL. The interstitial object
 * is per instance, so each activity needs initAds and then initInterstitial before
 * isInterstitialLoad or showInterstitial on the AdMob path.
 */
package mods.parkour.mcpemaps.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

import mods.parkour.mcpemaps.R;
import mods.parkour.mcpemaps.enums.AdsType;
import mods.parkour.mcpemaps.preferences.AdsPreferences;
import mods.parkour.mcpemaps.preferences.ChildPreferences;
import mods.parkour.mcpemaps.preferences.DataPreferences;
import mods.parkour.mcpemaps.preferences.GdprPreferences;

public class BaseAdsActivity extends BaseAppmetricaActivity {

    /**
     * Static, so every activity shares it once initAds has set it.
     */
    private static AdsType thisAds;
    private static boolean mIsInitAds;
    /**
     * Remembered so the close callback can report which action asked for the ad.
     */
    private String mInterstitialKey = "";
    private InterstitialAd interstitialAd;

    public void initAds() {
        if (mIsInitAds)
            return;

        String forceMediation = DataPreferences.getData(this).getConfig().getAd().getForceMediation();

        // Without a forced provider, the stored choice is reused. The first run draws once against
        // the Appodeal percentage and stores the result so later launches keep it: 0.3 sends about
        // 30% of installs to Appodeal.
        if (forceMediation == null) {
            thisAds = AdsPreferences.getAdsType(this);

            if (thisAds == AdsType.NULL) {
                if (Math.random() <= DataPreferences.getData(this).getConfig().getAd().getAppodealPercentage())
                    thisAds = AdsType.APPODEAL;
                else
                    thisAds = AdsType.ADMOB;
                AdsPreferences.setAdsType(this, thisAds);
            }
        }
        else {
            // A forced provider resets the stored choice to NULL, so a fresh draw happens once
            // forcing is removed from the config.
            if (forceMediation.equals("appodeal")) {
                thisAds = AdsType.APPODEAL;
                AdsPreferences.setAdsType(this, AdsType.NULL);
            }
            else if (forceMediation.equals("admob")) {
                thisAds = AdsType.ADMOB;
                AdsPreferences.setAdsType(this, AdsType.NULL);
            }
        }

        if (thisAds == AdsType.ADMOB)
            initAdmob();
        else if (thisAds == AdsType.APPODEAL)
            initAppodeal();

        mIsInitAds = true;
    }

    private void initAppodeal() {
        String key = getAppodealKey();
        if (!isAds(key)) {
            thisAds = AdsType.NULL;
            return;
        }

        // Child treatment, network exclusions and the banner container id are applied before
        // initialize, and the personalisation flag from GdprPreferences is passed to it.
        if (ChildPreferences.isChild(this))
            Appodeal.setChildDirectedTreatment(true);

        List<String> disabledNetworks = DataPreferences.getData(this).getConfig().getAd().getAppodeal().getDisabledNetworks();

        if (disabledNetworks != null)
            for (String network : disabledNetworks)
                Appodeal.disableNetwork(this, network);

        Appodeal.disableLocationPermissionCheck();
        Appodeal.setBannerViewId(R.id.appodealBannerView);

        Appodeal.initialize(this, key, Appodeal.INTERSTITIAL | Appodeal.BANNER, GdprPreferences.isPersonalize(this));
    }

    private void initAdmob() {
        String key = getAdmobKey();
        if (!isAds(key)) {
            thisAds = AdsType.NULL;
            return;
        }
        MobileAds.initialize(this, key);
    }

    private AdRequest getAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();

        // Without consent the request carries npa=1, so AdMob serves non-personalised ads; child
        // users are also tagged child-directed.
        if (!GdprPreferences.isPersonalize(this)) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        if (ChildPreferences.isChild(this))
            builder.tagForChildDirectedTreatment(true);

        return builder.build();
    }

    public boolean isInterstitialLoad() {
        if (thisAds == AdsType.NULL)
            return false;
        // On this path interstitialAd exists only if initInterstitial ran on this activity.
        if (thisAds == AdsType.ADMOB)
            return interstitialAd.isLoaded();
        return Appodeal.isLoaded(Appodeal.INTERSTITIAL);
    }

    public void initInterstitial() {
        if (thisAds == AdsType.ADMOB) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(DataPreferences.getData(this).getConfig().getAd().getAdmob().getAdUnits().getInterstitial());
            interstitialAd.loadAd(getAdRequest());
        }
    }

    public boolean showInterstitial(String key) {
        // The key is stored before any check so whichever callback fires carries it. The AdMob
        // branch returns true without checking load state, so callers check isInterstitialLoad
        // first. Appodeal returns its own show result, and callers navigate directly on false.
        mInterstitialKey = key;

        if (thisAds == AdsType.NULL)
            return false;

        if (thisAds == AdsType.ADMOB) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // The next ad is requested before the caller resumes navigation, so a later
                    // press can find one loaded.
                    interstitialAd.loadAd(getAdRequest());
                    onInterstitialClose(mInterstitialKey);
                }
            });
            interstitialAd.show();
            return true;
        }

        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean isPrecache) {}

            @Override
            public void onInterstitialFailedToLoad() {}

            @Override
            public void onInterstitialShown() {}

            @Override
            public void onInterstitialShowFailed() {}

            @Override
            public void onInterstitialClicked() {}

            @Override
            public void onInterstitialClosed() {
                onInterstitialClose(mInterstitialKey);
            }

            @Override
            public void onInterstitialExpired() {}
        });

        return Appodeal.show(this, Appodeal.INTERSTITIAL);
    }

    /**
     * Hook that screens override to continue after an interstitial closes.
     */
    public void onInterstitialClose(String key) {}

    public void showBanner() {
        if (thisAds == AdsType.NULL)
            return;

        if (thisAds == AdsType.APPODEAL)
            Appodeal.show(this, Appodeal.BANNER_VIEW);
        else {
            // AdMob banners are built on each call and placed into the same frame layout whose id
            // was given to Appodeal, which is then made visible.
            FrameLayout flBanner = findViewById(R.id.appodealBannerView);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(DataPreferences.getData(this).getConfig().getAd().getAdmob().getAdUnits().getBanner());
            flBanner.addView(adView);
            flBanner.setVisibility(View.VISIBLE);
            adView.loadAd(getAdRequest());
        }
    }

    public void resumeBanner() {
        if (thisAds == AdsType.NULL)
            return;

        // Only Appodeal banners get a resume call here.
        if (thisAds == AdsType.APPODEAL)
            Appodeal.onResume(this, Appodeal.BANNER_VIEW);
    }

    private String getAdmobKey() {
        return DataPreferences.getData(this).getConfig().getAd().getAdmob().getAppId();
    }

    private String getAppodealKey() {
        return DataPreferences.getData(this).getConfig().getAd().getAppodeal().getKey();
    }

    /**
     * Null and empty keys both count as no ads.
     */
    private boolean isAds(String key) {
        return key != null && !key.equals("");
    }
}
