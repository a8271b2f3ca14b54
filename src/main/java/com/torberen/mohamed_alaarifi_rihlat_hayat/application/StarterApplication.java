/*
 * Sets up process-wide state: onCreate stores the singleton, sets the default serif font from an
 * asset and starts a consent information update, while a lazily created Volley queue serves
 * addToRequestQueue. getInstance returns null until onCreate has run.
 */
package com.torberen.mohamed_alaarifi_rihlat_hayat.application;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.torberen.mohamed_alaarifi_rihlat_hayat.util.FontOverride;

public class StarterApplication extends Application {

    public static final String TAG = StarterApplication.class
            .getSimpleName();

    private RequestQueue requestQueue;
    private static StarterApplication instance;

    public static synchronized StarterApplication getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request gets the same TAG, so all of them can be cancelled together with the
        // queue's cancelAll(TAG).
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public RequestQueue getRequestQueue() {
        // The queue is built on first use from the application context, so it does not keep an
        // activity alive.
        if(requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());

        return requestQueue;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        instance = this;

        FontOverride.setDefaultFont(this, "SERIF", "fonts/ZahraBold.otf");

        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-0000000000000000"};
        // Both listener methods have empty bodies, so neither outcome changes anything at startup.
        consentInformation.a(
                publisherIds, new ConsentInfoUpdateListener() {
                    @Override
                    public void a(ConsentStatus consentStatus) {
                        // User's consent status successfully updated.
                    }

                    @Override
                    public void a(String errorDescription) {
                        // User's consent status failed to update.
                    }
                });

    }

}
