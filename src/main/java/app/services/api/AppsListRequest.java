/*
 * Sends the stored JSON string as the body of a POST to a fixed dashboard apps path. It returns
 * the decoded TVServicesBean as a Flowable.
 */
package app.services.api;

import com.ralsadex.tvservices.TVServicesBean;

import app.net.request.RequestCallback;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class AppsListRequest extends RequestCallback<TVServicesBean> {
  public String requestBody;

  public AppsListRequest(String requestBody) {
    this.requestBody = requestBody;
  }

  public Flowable<TVServicesBean> fetchApps() {
    // The path is relative, so Retrofit resolves it against its base URL. The body is sent with a
    // UTF-8 JSON media type.
    return createService(AppsService.class).post("/global-useropr-api/dashboard/apps",
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody));
  }

  public interface AppsService {
    @POST
    Flowable<TVServicesBean> post(
        @Url String url,
        @Body RequestBody body
        );
  }
}
