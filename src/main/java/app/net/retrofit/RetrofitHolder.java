package app.net.retrofit;

import com.thoughtworks.xstream.XStream;

public final class RetrofitHolder {
    public final XStream xstream = new XStream();

    public static RetrofitHolder instance;

    public RetrofitHolder() {
        // Annotations on the bound classes are read as each class is first met.
        xstream.autodetectAnnotations(true);
    }
}
