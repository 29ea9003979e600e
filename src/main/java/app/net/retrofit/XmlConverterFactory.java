package app.net.retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.thoughtworks.xstream.XStream;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Retrofit;
import retrofit2.Converter;

public class XmlConverterFactory extends Converter.Factory {

    public XStream xstream;

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only plain Class types get a converter; parameterized or other Type kinds return null.
        if (!(type instanceof Class<?>)) {
            return null;
        }
        // Both methods fill xstream lazily from RetrofitHolder.instance, which is created on
        // first use, so they share one xstream.
        if (xstream == null) {
            if (RetrofitHolder.instance == null) {
                RetrofitHolder.instance = new RetrofitHolder();
            }
            xstream = RetrofitHolder.instance.xstream;
        }
        xstream.processAnnotations((Class<?>) type);
        return new XmlRequestBodyConverter(xstream);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type entryType, Annotation[] annotations, Retrofit retrofit) {
        // Same rule as for request bodies: only plain Class types are handled.
        if (!(entryType instanceof Class<?>)) {
            return null;
        }
        if (xstream == null) {
            if (RetrofitHolder.instance == null) {
                RetrofitHolder.instance = new RetrofitHolder();
            }
            xstream = RetrofitHolder.instance.xstream;
        }
        // Annotations are read here, before any body is converted, and a reply may hold only the
        // declared type.
        xstream.processAnnotations((Class<?>) entryType);
        xstream.allowTypes(new Class[]{(Class<?>) entryType});
        return new XmlResponseBodyConverter(xstream);
    }
}
