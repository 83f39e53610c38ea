// Stand-in for the Explorestack consent manager, which no registry here serves: the user's answer.
package com.explorestack.consent;

public class Consent {

    public enum Status { UNKNOWN, PERSONALIZED, NON_PERSONALIZED }

    public enum ShouldShow { TRUE, FALSE }

    private final Status status;

    Consent(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
