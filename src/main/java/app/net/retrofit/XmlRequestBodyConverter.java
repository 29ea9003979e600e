package app.net.retrofit;

import com.thoughtworks.xstream.XStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.StringWriter;

import retrofit2.Converter;

public class XmlRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final MediaType MEDIA_TYPE = MediaType.get("application/xml; charset=UTF-8");

    public final XStream xstream;

    public XmlRequestBodyConverter(XStream xstream) {
        this.xstream = xstream;
    }

    @Override
    public RequestBody convert(T value) {
        try {
            StringWriter writer = new StringWriter();
            // toXML writes through the xstream's driver (a pretty-printing writer) and flushes
            // it in finally, so buffered output is pushed to the writer even when this call throws.
            xstream.toXML(value, writer);

            // Encoded as UTF-8 to match the charset declared in MEDIA_TYPE.
            return RequestBody.create(MEDIA_TYPE, writer.toString().getBytes("UTF-8"));
        } catch (Throwable th2) {
            // Any Throwable, checked ones included, leaves this method as it was thrown, not
            // wrapped.
            throw rethrow(th2);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
