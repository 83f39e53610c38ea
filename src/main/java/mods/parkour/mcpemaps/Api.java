/*
 * Declares the Retrofit GET call that fetches the initial-request data, sending caller-supplied
 * headers.
 */
package mods.parkour.mcpemaps;

import java.util.Map;

import mods.parkour.mcpemaps.model.Data;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface Api {

    @GET("/api/v2/initial-request")
    Call<Data> getData(@HeaderMap Map<String, String> headers);
}
