package app.net.retrofit;

public final class RetrofitHolder {
    public final e.k.a.d_2 persister = new e.k.a.d_2();

    public static RetrofitHolder instance;

    public RetrofitHolder() {
        // The persister's m is only touched when it is non-null.
        final e.k.a.i.b_2 m = persister.m;
        if (m != null) {
            m.a(true);
        }
    }
}
