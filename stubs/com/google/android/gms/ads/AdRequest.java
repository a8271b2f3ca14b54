package com.google.android.gms.ads;

import android.os.Bundle;

/** Stand-in for Google Mobile Ads (no ad network here): a request only carries the extras that the app adds. */
public final class AdRequest {

    public final Bundle extras = new Bundle();

    public static final class Builder {

        private final AdRequest request = new AdRequest();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            request.extras.putBundle(adapterClass.getName(), networkExtras);
            return this;
        }

        /** Builds the request. */
        public AdRequest a() {
            return request;
        }

    }

}
