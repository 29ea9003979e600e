package app.banner.api;

import app.banner.data.BannersResponse;

import app.net.request.RequestCallback;

import f.a.d_2;

import i.g0;
import i.y;

import l.j0.m_2;
import l.j0.v;

public class BannersRequest extends RequestCallback<BannersResponse> {

    public String payload;

    public BannersRequest(String payload) {
        this.payload = payload;
    }

    /**
     * Creates the service on every call and posts payload as a UTF-8 JSON body to the dashboard
     * banners path.
     */
    public d_2<BannersResponse> fetchBanners() {
        BannersApi api = createService(BannersApi.class);
        return api.postBanners("/global-useropr-api/dashboard/banners",
                g0.a(y.b("application/json; charset=utf-8"), payload));
    }

    public interface BannersApi {
        @m_2
        d_2<BannersResponse> postBanners(@v String url, @l.j0.a g0 payload);
    }

}
