/*
 * Tests how the activities pick an ad network and report to analytics, by opening AboutActivity
 * and reading private statics and fields through ReflectionHelpers. The expected order is: a
 * forced mediation in the config wins and resets the stored choice to NULL, else a stored choice
 * is used, else a draw by appodealPercentage is made and stored. A network without a key shows no
 * ads, and analytics activates once per process and logs each screen.
 */
package mods.parkour.mcpemaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import mods.parkour.mcpemaps.activity.AboutActivity;
import mods.parkour.mcpemaps.activity.BaseAdsActivity;
import mods.parkour.mcpemaps.activity.HelpActivity;
import mods.parkour.mcpemaps.databinding.ActivityAboutBinding;
import mods.parkour.mcpemaps.enums.AdsType;
import mods.parkour.mcpemaps.model.Ad;
import mods.parkour.mcpemaps.model.Appmetrica;
import mods.parkour.mcpemaps.preferences.AdsPreferences;
import mods.parkour.mcpemaps.preferences.ChildPreferences;
import mods.parkour.mcpemaps.preferences.DataPreferences;
import mods.parkour.mcpemaps.preferences.GdprPreferences;

public class AdsTest extends AppTest {

    @Before
    public void load() throws Exception {
        loadData();
    }

    private Ad ad() {
        return DataPreferences.getData(app).getConfig().getAd();
    }

    /** Opens About, whose banner always shows, as the first screen with ads of a new process. */
    private AboutActivity about() {
        // Resetting mIsInitAds makes each about() call redo the ad setup, so a later call in the
        // same test sees the changed config and preferences.
        ReflectionHelpers.setStaticField(BaseAdsActivity.class, "mIsInitAds", false);
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private static AdsType network() {
        return ReflectionHelpers.getStaticField(BaseAdsActivity.class, "thisAds");
    }

    private static Bundle admobExtras(AboutActivity about) {
        ActivityAboutBinding binding = ReflectionHelpers.getField(about, "binding");
        assertEquals(View.VISIBLE, binding.appodealBannerView.getVisibility());
        // Reads the private request of the first AdView inside the banner container; the
        // AdMobAdapter extras bundle is null when the app added none.
        Object request = ReflectionHelpers.getField((AdView) binding.appodealBannerView.getChildAt(0), "request");
        Map<Class<?>, Bundle> extras = ReflectionHelpers.getField(request, "networkExtras");
        assertEquals(ChildPreferences.isChild(about), ReflectionHelpers.<Boolean>getField(request, "childDirected"));
        return extras.get(AdMobAdapter.class);
    }

    @Test
    public void forcedAdmobClearsTheStoredChoiceAndAsksNonPersonalisedChildDirectedBanners() {
        AdsPreferences.setAdsType(app, AdsType.APPODEAL);
        ad().setForceMediation("admob");
        ChildPreferences.setIsChild(app, true);
        // A child user gets npa "1", the non-personalised flag, and the forced network leaves the
        // stored choice NULL.
        assertEquals("1", admobExtras(about()).getString("npa"));
        assertEquals(AdsType.ADMOB, network());
        assertEquals(AdsType.NULL, AdsPreferences.getAdsType(app));
        assertTrue(about().isInterstitialLoad());

        ChildPreferences.setIsChild(app, false);
        GdprPreferences.setIsPersonalize(app, true);
        // An adult who allowed personalisation gets no AdMob extras at all.
        assertNull(admobExtras(about()));
    }

    @Test
    public void networkIsTheForcedOneElseTheStoredOneElseADrawThatIsStored() {
        AdsPreferences.setAdsType(app, AdsType.ADMOB);
        ad().setForceMediation("appodeal");
        about();
        assertEquals(AdsType.APPODEAL, network());
        assertEquals(AdsType.NULL, AdsPreferences.getAdsType(app));

        ad().setForceMediation(null);
        AdsPreferences.setAdsType(app, AdsType.ADMOB);
        about();
        assertEquals(AdsType.ADMOB, network());

        AdsPreferences.setAdsType(app, AdsType.NULL);
        // With appodealPercentage 1.0 the draw is expected to pick APPODEAL, and the pick is
        // stored for later launches.
        ad().setAppodealPercentage(1.0);
        about();
        assertEquals(AdsType.APPODEAL, network());
        assertEquals(AdsType.APPODEAL, AdsPreferences.getAdsType(app));
    }

    @Test
    public void networkWithoutKeyShowsNoAds() {
        ad().setForceMediation("appodeal");
        // An empty app key for the forced network makes the activities fall back to NULL: no
        // interstitial loads, showInterstitial returns false and the banner is gone.
        ad().getAppodeal().setKey("");
        AboutActivity about = about();
        assertEquals(AdsType.NULL, network());
        assertFalse(about.isInterstitialLoad());
        assertFalse(about.showInterstitial("list"));
        assertEquals(View.GONE, about.findViewById(R.id.appodealBannerView).getVisibility());
    }

    @Test
    public void analyticsIsActivatedOnceAndReportsEvents() {
        about();
        Robolectric.buildActivity(HelpActivity.class).setup();
        // Two screens open but only one log line starts with "activate".
        assertEquals(1, events().stream().filter(e -> e.startsWith("activate")).count());
        assertTrue(events().contains("AboutActivity"));
        assertTrue(events().contains("HelpActivity"));
    }

    @Test
    public void analyticsWithoutKeySendsNothing() {
        // A fresh Appmetrica has no key, so no AppMetrica log lines are expected.
        DataPreferences.getData(app).getConfig().setAppmetrica(new Appmetrica());
        about();
        assertTrue(events().isEmpty());
    }
}
