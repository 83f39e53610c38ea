// Stand-in for the Explorestack consent manager, which no registry here serves: the result of a
// consent update.
package com.explorestack.consent;

import com.explorestack.consent.exception.ConsentManagerException;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(Consent consent);

    void onFailedToUpdateConsentInfo(ConsentManagerException e);
}
