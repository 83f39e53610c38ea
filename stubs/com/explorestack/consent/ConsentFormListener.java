// Stand-in for the Explorestack consent manager, which no registry here serves: the form's events.
package com.explorestack.consent;

import com.explorestack.consent.exception.ConsentManagerException;

public interface ConsentFormListener {
    void onConsentFormLoaded();

    void onConsentFormOpened();

    void onConsentFormClosed(Consent consent);

    void onConsentFormError(ConsentManagerException error);
}
