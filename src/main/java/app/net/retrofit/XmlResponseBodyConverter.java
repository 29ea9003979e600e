package app.net.retrofit;

import e.k.a.g.r.i0;
import e.k.a.h.g_2;
import e.k.a.h.j.e_2;

import i.j0;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import l.h_2;

public class XmlResponseBodyConverter<T> implements h_2<j0, T> {

    public final e.k.a.d_2 persister;

    public XmlResponseBodyConverter(e.k.a.d_2 persister) {
        this.persister = persister;
    }

    @Override
    public T a(j0 body) {
        e.k.a.d_2 this_ = persister;
        InputStream stream = body.d().o();
        e_2 config = (e_2) this_.b;
        e.k.a.h.e_2 inNode;
        // Both read failures are wrapped in g_2, keeping the original exception as its cause.
        try {
            inNode = config.a(new i0(stream));
        } catch (UnsupportedEncodingException e1) {
            throw new g_2(e1);
        } catch (IOException e2) {
            throw new g_2(e2);
        }
        try {
            return (T) this_.d.a(null, inNode, null, this_.e_4, this_.g);
        } catch (e.k.a.f.a e3) {
            // Tags the failure with a "version" entry from the package manifest before rethrowing
            // it. The entry is "not available" when there is no package or no version.
            Package p = e.k.a.d_2.class.getPackage();
            String version = null;
            if (p != null) {
                version = p.getImplementationVersion();
            }
            if (version == null) {
                version = "not available";
            }
            e3.add("version", version);
            throw e3;
        }
    }
}
