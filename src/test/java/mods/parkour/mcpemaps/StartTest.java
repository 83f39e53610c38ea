/*
 * Walks the start screens one at a time: the age gate, the privacy policy, loading with and
 * without a reachable server, and the consent screen with its form and timed move to the list.
 * Each test builds one activity, acts on it, then checks which activity it started, whether it
 * finishes, and what the preferences hold. Loading and consent work asynchronously, so those tests
 * wait for a started activity or dialog first.
 */
package mods.parkour.mcpemaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import mods.parkour.mcpemaps.activity.AgeActivity;
import mods.parkour.mcpemaps.activity.GdprActivity;
import mods.parkour.mcpemaps.activity.ListActivity;
import mods.parkour.mcpemaps.activity.LoadActivity;
import mods.parkour.mcpemaps.activity.PrivacyPolicyActivity;
import mods.parkour.mcpemaps.databinding.ActivityAgeBinding;
import mods.parkour.mcpemaps.databinding.ActivityPrivacyPolicyBinding;
import mods.parkour.mcpemaps.preferences.ChildPreferences;
import mods.parkour.mcpemaps.preferences.DataPreferences;
import mods.parkour.mcpemaps.preferences.GdprPreferences;

public class StartTest extends AppTest {

    /**
     * Checks that the picker spans the last hundred years and starts on this year, then picks
     * thisYear − yearsBack and presses Next; 14 and 13 fall on either side of the adult boundary.
     */
    private AgeActivity pickYear(int yearsBack) {
        AgeActivity age = Robolectric.buildActivity(AgeActivity.class).setup().get();
        ActivityAgeBinding binding = ReflectionHelpers.getField(age, "binding");
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(thisYear, binding.year.getValue());
        assertEquals(thisYear - 100, binding.year.getMinValue());
        assertEquals(thisYear, binding.year.getMaxValue());
        binding.year.setValue(thisYear - yearsBack);
        binding.btnNext.performClick();
        return age;
    }

    @Test
    public void ageGateSendsAdultsToThePolicy() {
        AgeActivity age = pickYear(14);
        assertEquals(PrivacyPolicyActivity.class.getName(), started(age).getComponent().getClassName());
        // The age screen closes after routing, and the adult answer sets child to false while
        // leaving the consent screen due.
        assertTrue(age.isFinishing());
        assertFalse(ChildPreferences.isChild(app));
        assertTrue(GdprPreferences.isGdprShow(app));
    }

    @Test
    public void ageGateTreatsThirteenAsAChildWithoutPersonalisedAds() {
        AgeActivity age = pickYear(13);
        // Thirteen counts as a child: the policy is skipped, and personalised ads and the consent
        // screen are both turned off.
        assertEquals(LoadActivity.class.getName(), started(age).getComponent().getClassName());
        assertTrue(ChildPreferences.isChild(app));
        assertFalse(GdprPreferences.isPersonalize(app));
        assertFalse(GdprPreferences.isGdprShow(app));
    }

    @Test
    public void ageGateIsSkippedOnceConsentWasAnswered() {
        // A stored personalisation answer makes the age screen forward straight to loading on
        // creation, without any click.
        GdprPreferences.setIsPersonalize(app, true);
        AgeActivity age = Robolectric.buildActivity(AgeActivity.class).setup().get();
        assertEquals(LoadActivity.class.getName(), started(age).getComponent().getClassName());
        assertTrue(age.isFinishing());
    }

    @Test
    public void privacyPolicyShowsItsLinkAndLeadsToLoading() {
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        ActivityPrivacyPolicyBinding binding = ReflectionHelpers.getField(policy, "binding");
        // The cast requires the text to carry spans; the first URLSpan must hold the policy
        // address.
        URLSpan[] links = ((Spanned) binding.text.getText()).getSpans(0, binding.text.length(), URLSpan.class);
        assertEquals("https://policies.google.com/privacy", links[0].getURL());
        assertTrue(binding.text.getText().toString().startsWith("Privacy policy"));
        binding.btnNext.performClick();
        assertEquals(LoadActivity.class.getName(), started(policy).getComponent().getClassName());
        assertTrue(policy.isFinishing());
    }

    @Test
    public void loadStoresTheServersDataAndOpensConsent() throws Exception {
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        // Loading runs in the background, so the test polls for the next started activity; the
        // AppMetrica activation must also have been logged with the configured key.
        waitFor(() -> shadowOf(load).peekNextStartedActivity() != null);
        assertEquals(GdprActivity.class.getName(), started(load).getComponent().getClassName());
        assertEquals("Rainbow Parkour", DataPreferences.getData(app).getData().get(0).getTitle());
        assertEquals(3, DataPreferences.getData(app).getData().size());
        assertTrue(events().contains("activate stub-appmetrica-key"));
    }

    @Test
    public void loadWithoutServerAsksToRepeatUntilItAnswers() throws Exception {
        // With the server down, the screen must show a dialog that cannot be dismissed and start
        // nothing; once the server is back, the positive button retries and reaches the consent
        // screen.
        server.stop(0);
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(shadowOf(load).peekNextStartedActivity());

        startServer();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(load).peekNextStartedActivity() != null);
        assertEquals(GdprActivity.class.getName(), started(load).getComponent().getClassName());
    }

    @Test
    public void consentFormAnswerIsStoredThenAdsAndTheListFollowTheWait() throws Exception {
        loadData();
        DataPreferences.getData(app).getConfig().getAd().setForceMediation("appodeal");
        long start = System.currentTimeMillis();
        GdprActivity gdpr = Robolectric.buildActivity(GdprActivity.class).setup().get();
        // With no stored answer, the form opens on creation; its negative button stores
        // NON_PERSONALIZED and hands it to the screen's listener.
        Dialog form = ShadowDialog.getLatestDialog();
        assertNotNull(form);
        ((android.app.AlertDialog) form).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(GdprPreferences.isPersonalize(app));
        assertFalse(GdprPreferences.isGdprShow(app));

        waitFor(() -> shadowOf(gdpr).peekNextStartedActivity() != null);
        // The list opens only after at least 1000 ms, the loading duration in the loaded config,
        // with the interstitial key set to next.
        assertTrue(System.currentTimeMillis() - start >= 1000);
        assertEquals("next", ReflectionHelpers.getField(gdpr, "mInterstitialKey"));
        assertEquals(ListActivity.class.getName(), started(gdpr).getComponent().getClassName());
    }

    @Test
    public void storedNonPersonalisedConsentStaysWithoutTheForm() throws Exception {
        loadData();
        // Writing NON_PERSONALIZED straight into the consent store makes shouldShowConsentDialog
        // return FALSE, so no form opens.
        app.getSharedPreferences("consent", 0).edit().putString("status", "NON_PERSONALIZED").commit();
        ActivityController<GdprActivity> gdpr = Robolectric.buildActivity(GdprActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(GdprPreferences.isPersonalize(app));
        // Its wait would otherwise open the list during a later test.
        gdpr.pause().stop().destroy();
    }

    @Test
    public void leavingTheWaitOpensNoList() throws Exception {
        loadData();
        GdprPreferences.setIsPersonalize(app, true);
        ActivityController<GdprActivity> gdpr = Robolectric.buildActivity(GdprActivity.class).setup();
        gdpr.pause().stop().destroy();
        // Sleeping 1500 ms outlasts the 1000 ms wait, and idling runs anything it posted; a
        // destroyed screen must still start nothing.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(gdpr.get()).peekNextStartedActivity());
    }
}
