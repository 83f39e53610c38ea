// Stand-in for Google Mobile Ads, which no registry here serves: an ad request with the network
// extras and the child-directed tag that it was built with.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {

    private final Map<Class<?>, Bundle> networkExtras;
    private final boolean childDirected;

    private AdRequest(Builder builder) {
        networkExtras = builder.networkExtras;
        childDirected = builder.childDirected;
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
        private boolean childDirected;

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean value) {
            childDirected = value;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
