// Stand-in for the AppMetrica SDK, which no registry here serves: activation and events are
// written to the log under the tag AppMetrica instead of being sent.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class YandexMetrica {

    private static final String TAG = "AppMetrica";

    public static void activate(Context context, YandexMetricaConfig config) {
        Log.i(TAG, "activate " + config.apiKey);
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static void reportEvent(String eventName) {
        Log.i(TAG, eventName);
    }
}
