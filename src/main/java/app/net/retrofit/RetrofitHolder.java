package app.net.retrofit;

import com.thoughtworks.xstream.XStream;

public final class RetrofitHolder {
    public final XStream xstream = new XStream();

    public static RetrofitHolder instance;

    public RetrofitHolder() {
        // XmlConverterFactory's processAnnotations turns this off again: conversions on several
        // threads must not register classes, so each bound class is read when its converter is made.
        xstream.autodetectAnnotations(true);
    }
}
