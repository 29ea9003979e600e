package app.http.interceptor;

import app.log2.AppLogger;
import app.util2.CommonUtils;

import i.d0;
import i.g0;
import i.h0;
import i.m0.h.f_2;
import i.x;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Objects;

public class LoggingInterceptor implements x {

    @Override
    public h0 a(x.a chain) throws IOException {
        d0 request = ((f_2) chain).e_4;
        d0.a builder = new d0.a(request);
        d0 requestTemp = builder.a();
        CommonUtils.logHttpObject(
                new StringBuilder().append(requestTemp.a_6).append("\n")
                        .append(requestTemp.c.toString()).toString()
        );
        d0 newRequest = builder.a();
        j.f_2 requestBuffer = new j.f_2();
        g0 body = newRequest.d;
        if (body != null) {
            body.a(requestBuffer);
        } else if (CommonUtils.isLogEnabled()) {
            AppLogger.getInstance().log(null, "request.body() == null");
        }
        // multipart 或无类型的请求体不解码，输出 "null"
        String requestbody = newRequest.d == null ? "" : newRequest.d.b() != null &&
                !Objects.requireNonNull(newRequest.d.b()).a_6.contains("multipart") ?
                URLDecoder.decode(requestBuffer.r(), "UTF-8") : "null";
        CommonUtils.logHttpObject(new StringBuilder().append(newRequest.a_6)
                .append(newRequest.d == null ? "" : new StringBuilder("?").append(requestbody).toString()).toString());
        return ((f_2) chain).a(requestTemp);
    }
}
