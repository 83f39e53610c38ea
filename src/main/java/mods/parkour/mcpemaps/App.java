package mods.parkour.mcpemaps;

import android.app.Application;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service for the app's server, whose address is the server_url setting.
 */
public class App extends Application {

    private static Api api;

    @Override
    public void onCreate() {
        super.onCreate();
        // Retrofit's baseUrl must end in "/", or build() throws, so the server_url setting has to
        // keep its trailing slash.
        api = new Retrofit.Builder()
                .baseUrl(getString(R.string.server_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * Null until App.onCreate has run, because the service is only built there.
     */
    public static Api getApi() {
        return api;
    }
}
