/*
 * Starts the analytics library once per process and reports named events, both only when the
 * config holds an analytics key.
 */
package mods.parkour.mcpemaps.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import mods.parkour.mcpemaps.preferences.DataPreferences;

public class BaseAppmetricaActivity extends AppCompatActivity {

    private static boolean mIsInitAppmetrica;

    public void initAppmetrica() {
        if (mIsInitAppmetrica)
            return;

        String key = getAppmetricaKey();

        // Returning here leaves the flag unset, so a later activity retries once the key appears.
        if (!isAppmetrica(key))
            return;

        // Activation errors are swallowed and the flag is still set, so no retry follows a failed
        // start.
        try {
            YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(key).build();
            YandexMetrica.activate(getApplicationContext(), config);
            YandexMetrica.enableActivityAutoTracking(getApplication());
        }
        catch (Exception e) {}

        mIsInitAppmetrica = true;
    }

    public void sendMetrica(String key) {
        // The key is checked on every event, and reporting errors are ignored.
        if (!isAppmetrica(getAppmetricaKey()))
            return;

        try {
            YandexMetrica.reportEvent(key);
        }
        catch (Exception e) {}
    }

    private String getAppmetricaKey() {
        return DataPreferences.getData(this).getConfig().getAppmetrica().getKey();
    }

    private boolean isAppmetrica(String key) {
        return key != null && !key.equals("");
    }
}
