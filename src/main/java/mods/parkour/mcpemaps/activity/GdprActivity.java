/*
 * Loading step that settles ad consent, starts ads and then waits through the configured loading
 * time before going to the list. When consent is required, it queries the consent manager with the
 * Appodeal key and may show its form. The answer is stored through yes or no, and both then call
 * consentOk, so the personalisation flag is saved before initAds reads it. After the wait an
 * interstitial is shown if one is loaded, and the list opens either directly or when it closes.
 */
package mods.parkour.mcpemaps.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.explorestack.consent.Consent;
import com.explorestack.consent.ConsentForm;
import com.explorestack.consent.ConsentFormListener;
import com.explorestack.consent.ConsentInfoUpdateListener;
import com.explorestack.consent.ConsentManager;
import com.explorestack.consent.exception.ConsentManagerException;

import mods.parkour.mcpemaps.databinding.ActivityLoadBinding;
import mods.parkour.mcpemaps.preferences.DataPreferences;
import mods.parkour.mcpemaps.preferences.GdprPreferences;

public class GdprActivity extends BaseActivity {

    private ActivityLoadBinding binding;
    /**
     * Progress dots shown while waiting; written by the timer thread and read on the UI thread.
     */
    private String points = "";
    private Thread thread;
    private int thisSleepTime = 0;
    private ConsentForm consentForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // When consent is not required, the already stored personalisation flag is used as is.
        if (GdprPreferences.isGdprShow(this))
            resolveUserConsent();
        else
            consentOk();
    }

    private void resolveUserConsent() {
        String appId = DataPreferences.getData(this).getConfig().getAd().getAppodeal().getKey();
        ConsentManager consentManager = ConsentManager.getInstance(this);
        consentManager.requestConsentInfoUpdate(appId, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(Consent consent) {
                // Without a required dialog a stored non-personalised answer stays, any other counts
                // as personalised; a failed update counts as non-personalised.
                if (consentManager.shouldShowConsentDialog() == Consent.ShouldShow.TRUE)
                    showConsentForm();
                else if (consent.getStatus() == Consent.Status.NON_PERSONALIZED)
                    no();
                else
                    yes();
            }

            @Override
            public void onFailedToUpdateConsentInfo(ConsentManagerException e) {
                no();
            }
        });
    }

    /**
     * The form is built once and reused; if it is not yet loaded, load() is called and the loaded
     * callback shows it.
     */
    private void showConsentForm() {
        if (consentForm == null)
            consentForm = new ConsentForm.Builder(this).withListener(new ConsentFormListener() {

                @Override
                public void onConsentFormLoaded() {
                    consentForm.showAsActivity();
                }

                @Override
                public void onConsentFormOpened() {}

                @Override
                public void onConsentFormClosed(Consent consent) {
                    if (consent.getStatus() == Consent.Status.PERSONALIZED)
                        yes();
                    else
                        no();
                }

                @Override
                public void onConsentFormError(ConsentManagerException error) {
                    // A form error shows a short toast and falls back to non-personalised ads.
                    Toast.makeText(GdprActivity.this, "Consent form error: " + error.getReason(), Toast.LENGTH_SHORT).show();
                    no();
                }
            }).build();

        if (consentForm.isLoaded())
            consentForm.showAsActivity();
        else
            consentForm.load();
    }

    private void yes() {
        GdprPreferences.setIsPersonalize(this, true);
        consentOk();
    }

    private void no() {
        GdprPreferences.setIsPersonalize(this, false);
        consentOk();
    }

    /**
     * initInterstitial must follow initAds because it branches on the provider chosen there.
     */
    private void consentOk() {
        initAds();
        initInterstitial();
        startSleep(DataPreferences.getData(this).getConfig().getAd().getLoadingDuration());
    }

    /**
     * Unlike the toolbar buttons, there is no probability roll here: any loaded interstitial is
     * shown.
     */
    private void nextAds() {
        if (isInterstitialLoad()) {
            if (!showInterstitial("next"))
                next();
        }
        else
            next();
    }

    private void startSleep(int time) {
        thisSleepTime = 0;
        thread = new Thread(() -> {
            // Counts in 200 ms steps, so a duration of 1000 takes 5 steps; a value of 0 or less
            // skips the wait. An interrupt from onDestroy ends it without moving on.
            while (thisSleepTime < time) {
                try {
                    Thread.sleep(200);
                    thisSleepTime += 200;
                } catch (InterruptedException e) { return; }
                // The dots cycle through one, two, three and none, because a fourth dot resets the
                // text to empty.
                points += ".";
                if (points.length() > 3)
                    points = "";
                runOnUiThread(() -> binding.tvPoints.setText(points));
            }
            // Moves on through the UI thread once the wait completes.
            runOnUiThread(() -> nextAds());
        });
        thread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting ends the timer thread so it does not navigate after the screen is gone.
        if (thread != null)
            thread.interrupt();
    }

    @Override
    public void onInterstitialClose(String interstitialKey) {
        if (interstitialKey.equals("next"))
            next();
    }

    /**
     * Finishes, so Back from the list does not return to this loading screen.
     */
    private void next() {
        startActivity(ListActivity.class);
        finish();
    }
}
