package app.track.report;

import app.constants.StringTable;

import app.net.annotation.RequiredField;
import app.net.request.RequestCallback;
import app.net.request.RequestParams;

import app.track.info.CommonInfo;

import f.a.d_2;

import java.util.Map;

import l.j0.e_2;
import l.j0.m_2;
import l.j0.v;

/**
 * Report request carrying only userId; RequestParams.toMap turns this object's fields into the
 * request body.
 */
public class EncryptedReport extends RequestCallback<CommonInfo> {
    @RequiredField
    public String userId;

    public EncryptedReport(String userId) {
        this.userId = userId;
    }

    @Override
    public d_2<CommonInfo> send() {
        // baseUrl and the path are joined with no separator, so baseUrl must not end with a slash.
        return ((ReportApi) createApi(ReportApi.class))
                .postReport(String.format("%s%s", StringTable.baseUrl, "/report/custom2withencryption"),
                        RequestParams.toMap(this));
    }

    public interface ReportApi {
        @e_2
        @m_2
        d_2<CommonInfo> postReport(@v String url, @l.j0.d_2 Map<String, Object> body);
    }
}
