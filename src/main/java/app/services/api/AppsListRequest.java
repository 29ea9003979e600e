package app.services.api;

import com.ralsadex.tvservices.TVServicesBean;

import app.net.request.RequestCallback;

import f.a.d_2;

import i.g0;
import i.y;

import l.j0.m_2;
import l.j0.v;

public class AppsListRequest extends RequestCallback<TVServicesBean> {
  public String requestBody;

  public AppsListRequest(String requestBody) {
    this.requestBody = requestBody;
  }

  public d_2<TVServicesBean> fetchApps() {
    // requestBody is posted unchanged, labeled as UTF-8 JSON, to the dashboard apps path.
    return createService(AppsService.class).post("/global-useropr-api/dashboard/apps",
        g0.a(y.b("application/json; charset=utf-8"), requestBody));
  }

  public interface AppsService {
    @m_2
    d_2<TVServicesBean> post(
        @v String url,
        @l.j0.a g0 body
        );
  }
}
