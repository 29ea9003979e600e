/*
 * Sends the JSON payload given at construction as a POST body to the dashboard banners path. The
 * reply comes back as a Flowable of BannersResponse, through a service built from the nested
 * BannersApi interface.
 */
package app.banner.api;

import app.banner.data.BannersResponse;

import app.net.request.RequestCallback;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class BannersRequest extends RequestCallback<BannersResponse> {

    public String payload;

    public BannersRequest(String payload) {
        this.payload = payload;
    }

    public Flowable<BannersResponse> fetchBanners() {
        BannersApi api = createService(BannersApi.class);
        // The path is passed on each call through @Url because the @POST annotation carries none.
        return api.postBanners("/global-useropr-api/dashboard/banners",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload));
    }

    public interface BannersApi {
        @POST
        Flowable<BannersResponse> postBanners(@Url String url, @Body RequestBody payload);
    }

}
