// Stand-in for the Explorestack consent manager, which no registry here serves. It keeps the
// answer in its own preferences; the consent form is due while there is none. An update without an
// app key fails.
package com.explorestack.consent;

import android.content.Context;
import android.content.SharedPreferences;

import com.explorestack.consent.exception.ConsentManagerException;

public class ConsentManager {

    private static final String STATUS = "status";

    private final SharedPreferences preferences;

    private ConsentManager(Context context) {
        preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentManager getInstance(Context context) {
        return new ConsentManager(context);
    }

    /**
     * Answers at once from the stored status, where the real manager asks its server first.
     */
    public void requestConsentInfoUpdate(String appKey, ConsentInfoUpdateListener listener) {
        if (appKey == null || appKey.isEmpty())
            listener.onFailedToUpdateConsentInfo(new ConsentManagerException("No app key"));
        else
            listener.onConsentInfoUpdated(getConsent());
    }

    public Consent.ShouldShow shouldShowConsentDialog() {
        return getConsent().getStatus() == Consent.Status.UNKNOWN ? Consent.ShouldShow.TRUE : Consent.ShouldShow.FALSE;
    }

    Consent getConsent() {
        return new Consent(Consent.Status.valueOf(preferences.getString(STATUS, Consent.Status.UNKNOWN.name())));
    }

    void setStatus(Consent.Status status) {
        preferences.edit().putString(STATUS, status.name()).apply();
    }
}
