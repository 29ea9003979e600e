package app.net.retrofit;

import i.g0;
import i.j0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import l.d0;
import l.h_2;

public class XmlConverterFactory extends h_2.a {

    public e.k.a.d_2 persister;

    @Override
    public h_2<?, g0> a(Type type, Annotation[] annotations, Annotation[] methodAnnotations, d0 retrofit) {
        // Only plain Class types get a converter; parameterized or other Type kinds return null.
        if (!(type instanceof Class<?>)) {
            return null;
        }
        Object mediaType = XmlRequestBodyConverter.MEDIA_TYPE;
        // Both methods fill persister lazily from RetrofitHolder.instance, which is created on
        // first use, so they share one persister.
        if (persister == null) {
            if (RetrofitHolder.instance == null) {
                RetrofitHolder.instance = new RetrofitHolder();
            }
            persister = RetrofitHolder.instance.persister;
        }
        return new XmlRequestBodyConverter(persister);
    }

    @Override
    public h_2<j0, ?> a(Type entryType, Annotation[] annotations, d0 retrofit) {
        // Same rule as for request bodies: only plain Class types are handled.
        if (!(entryType instanceof Class<?>)) {
            return null;
        }
        Class<?> entryClass = (Class<?>) entryType;
        if (persister == null) {
            if (RetrofitHolder.instance == null) {
                RetrofitHolder.instance = new RetrofitHolder();
            }
            persister = RetrofitHolder.instance.persister;
        }
        return new XmlResponseBodyConverter(persister);
    }
}
