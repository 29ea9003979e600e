/*
 * Sends one report as a form-encoded POST through Retrofit and RxJava. This object's fields become
 * the form body, and the server replies with a CommonInfo.
 */
package app.track.report;

import app.constants.StringTable;

import app.net.annotation.RequiredField;
import app.net.request.RequestCallback;
import app.net.request.RequestParams;

import app.track.info.CommonInfo;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class EncryptedReport extends RequestCallback<CommonInfo> {
    @RequiredField
    public String userId;

    public EncryptedReport(String userId) {
        this.userId = userId;
    }

    public Flowable<CommonInfo> send() {
        // The full URL passed through @Url replaces Retrofit's base URL. The request runs only
        // when the returned Flowable is subscribed.
        return createService(ReportApi.class)
                .postReport(String.format("%s%s", StringTable.baseUrl, "/report/custom2withencryption"),
                        RequestParams.toMap(this));
    }

    public interface ReportApi {
        @FormUrlEncoded
        @POST
        Flowable<CommonInfo> postReport(@Url String url, @FieldMap Map<String, Object> body);
    }
}
