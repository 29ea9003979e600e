/*
 * Retrofit service with one GET call to /init, whose response is typed as a String.
 */
package app.net.api;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {

    @GET("/init")
    Call<String> fetchInit();
}
