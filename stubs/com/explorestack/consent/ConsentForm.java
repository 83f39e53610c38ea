// Stand-in for the Explorestack consent manager, which no registry here serves: the consent form
// is a plain dialog offering personalised or non-personalised ads; the answer is kept by the
// ConsentManager and handed to the listener.
package com.explorestack.consent;

import android.app.AlertDialog;
import android.content.Context;

public class ConsentForm {

    private final Context context;
    private final ConsentFormListener listener;
    private boolean loaded;

    private ConsentForm(Context context, ConsentFormListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void load() {
        loaded = true;
        listener.onConsentFormLoaded();
    }

    public void showAsActivity() {
        // A plain dialog here, where the real form opens in its own activity.
        new AlertDialog.Builder(context)
                .setTitle("Ads")
                .setMessage("May ads be chosen for you from your data?")
                .setCancelable(false)
                .setPositiveButton("Personalised ads", (dialog, which) -> close(Consent.Status.PERSONALIZED))
                .setNegativeButton("Non-personalised ads", (dialog, which) -> close(Consent.Status.NON_PERSONALIZED))
                .show();
        listener.onConsentFormOpened();
    }

    private void close(Consent.Status status) {
        ConsentManager.getInstance(context).setStatus(status);
        listener.onConsentFormClosed(new Consent(status));
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(context, listener);
        }
    }
}
