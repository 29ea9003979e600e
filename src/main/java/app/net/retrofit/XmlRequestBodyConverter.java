package app.net.retrofit;

import e.k.a.h.f_2;
import e.k.a.h.j.e_2;

import i.g0;
import i.y;

import java.io.StringWriter;

import l.h_2;

public class XmlRequestBodyConverter<T> implements h_2<T, g0> {
    public static final y MEDIA_TYPE = y.b("application/xml; charset=UTF-8");

    public final e.k.a.d_2 persister;

    public XmlRequestBodyConverter(e.k.a.d_2 persister) {
        this.persister = persister;
    }

    @Override
    public g0 a(Object value) {
        try {
            e.k.a.d_2 this_ = persister;
            StringWriter writer = new StringWriter();
            e_2 config = (e_2) this_.b;
            f_2 out = new e.k.a.h.j.f_2(writer, config.a);
            try {
                // The flush runs in finally, so buffered output is pushed to the writer even when
                // this call throws.
                this_.a(value, out);
            } finally {
                out.flush();
            }
            String str = writer.toString();

            // Encoded as UTF-8 to match the charset declared in MEDIA_TYPE.
            return g0.a(MEDIA_TYPE, str.getBytes("UTF-8"));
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
