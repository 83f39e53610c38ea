// Stand-in for the Explorestack consent manager, which no registry here serves: a failed update or
// form, with its reason.
package com.explorestack.consent.exception;

public class ConsentManagerException extends Exception {

    private final String reason;

    public ConsentManagerException(String reason) {
        super(reason);
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
