package app.net.retrofit;

import com.thoughtworks.xstream.XStream;

import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class XmlResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final XStream xstream;

    public XmlResponseBodyConverter(XStream xstream) {
        this.xstream = xstream;
    }

    /**
     * Read failures come out as XStream's StreamException with the original exception as its cause;
     * a ConversionException carries a "version" entry from XStream's package manifest.
     */
    @Override
    public T convert(ResponseBody body) {
        try {
            InputStream stream = body.byteStream();
            return (T) xstream.fromXML(stream);
        } finally {
            body.close();
        }
    }
}
