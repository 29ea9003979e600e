package app.net.client;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.Base64;

import app.net.api.ApiService;
import app.net.checker.ResponseChecker;
import app.net.converter.CompositeConverterFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import app.net.interceptor.CacheEntryInterceptor;
import app.net.interceptor.CacheReadInterceptor;
import app.net.interceptor.LoggingInterceptor;
import app.net.interceptor.PathInterceptor;
import app.net.interceptor.ResponseCheckInterceptor;
import app.net.interceptor.SignInterceptor;
import app.net.metrics.TimingEventListenerFactory;
import app.net.model.HostEntry;
import app.util2.AppContext;

import f.a.t.g.k_2;

import i.a0;
import i.g_2;
import i.m0.e_2;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import l.d0;
import l.i0.a.h_2;

/**
 * Shared holder for the HTTP client and the retrofit instance built on it; both are built lazily
 * on first use and reused after.
 */
public class NetworkManager implements ComponentCallbacks {
  public static NetworkManager instance;
  public String channel;
  public String userAgent;
  public volatile a0 okHttpClient;
  public volatile d0 retrofit;
  public boolean cacheEnabled = false;
  public boolean debugLogging = false;

  @Deprecated
  public static boolean debugFlag = true;
  @Deprecated
  public static boolean releaseLogFlag = true;
  public  String baseUrl = new String(Base64.decode("aHR0cHM6Ly93d3cudGNsLmNvbS8=", Base64.NO_WRAP));
  public final ArrayList<ResponseChecker> responseCheckers = new ArrayList<>();
  public final CopyOnWriteArrayList<String> ignoredPaths = new CopyOnWriteArrayList<>();
  public boolean trackingEnabled = false;

  /**
   * The second null check inside the lock keeps two threads that pass the first check together
   * from each creating an instance.
   */
  public static NetworkManager getInstance() {
    if (instance == null) {
      synchronized (NetworkManager.class) {
        if (instance == null) {
          instance = new NetworkManager();
        }
      }
    }
    return instance;
  }

  public final f.a.q.a disposables = new f.a.q.a();
  public final ConcurrentHashMap<String, HostEntry> timings = new ConcurrentHashMap<>();

  public volatile boolean destroyed = false;
  public boolean initialized = false;

  public NetworkManager() {
  }

  /**
   * Built once under the class lock, so concurrent callers share one client.
   */
  public a0 getOkHttpClient() {
    if (okHttpClient == null) {
      synchronized (NetworkManager.class) {
        if (okHttpClient == null) {
          LoggingInterceptor httpLoggingInterceptor = new LoggingInterceptor(LoggingInterceptor.Level.NONE);
          // The log level is fixed when the client is built; later flag changes do not reach an
          // existing client.
          if (isLogEnabled()) {
            httpLoggingInterceptor.setLevel(LoggingInterceptor.Level.BODY);
          }
          final a0.b_2 builder = new a0.b_2();
          // 10 MB response cache
          builder.j = new g_2(AppContext.get().getCacheDir(), 10 * 1024 * 1024);
          builder.k = null;
          builder.a(10L, TimeUnit.SECONDS);
          builder.A = e_2.a("timeout", 10L, TimeUnit.SECONDS);
          builder.y = e_2.a("timeout", 10L, TimeUnit.SECONDS);
          builder.w = true;
          builder.a(new PathInterceptor());
          builder.a(new CacheReadInterceptor());
          builder.a(new ResponseCheckInterceptor());
          builder.a(new CacheEntryInterceptor());
          builder.f.add(new SignInterceptor());
          builder.f.add(httpLoggingInterceptor);
          builder.g = new TimingEventListenerFactory();

          okHttpClient = new a0(builder);
        }
      }
    }
    return okHttpClient;
  }

  /**
   * Uses the same class lock as getOkHttpClient; taking it again inside that call is allowed
   * because Java monitors are reentrant.
   */
  public d0 getRetrofit() {
    if (retrofit == null) {
      synchronized (NetworkManager.class) {
        if (retrofit == null) {
          d0.b_2 builder = new d0.b_2();
          // NullOnEmptyConverterFactory is added before CompositeConverterFactory so it is asked
          // first and can intercept empty bodies.
          builder.e.add(Objects.requireNonNull(new h_2(null, false), "factory == null"));
          builder.d.add(Objects.requireNonNull(new NullOnEmptyConverterFactory(), "factory == null"));
          builder.d.add(Objects.requireNonNull(new CompositeConverterFactory(), "factory == null"));
          // baseUrl is read only here, so it must be set before anything first calls getRetrofit.
          builder.a(baseUrl);
          builder.a(okHttpClient = getOkHttpClient());
          retrofit = builder.a();
        }
      }
    }
    return retrofit;
  }

  public boolean isLogEnabled() {
    // True whenever releaseLogFlag is set, and it starts as true, whatever debugLogging holds.
    return debugLogging || releaseLogFlag;
  }

  @Override public void onConfigurationChanged(Configuration configuration) {
  }

  @Override public void onLowMemory() {
    disposables.dispose();
  }

  /**
   * Runs once; later calls return at once, even with a different base URL. If retrofit was already
   * built, the new base URL is not applied.
   */
  public void init(String baseUrl) {
    if (initialized)
      return;

    initialized = true;
    this.baseUrl = baseUrl;
    retrofit = getRetrofit();

    f.a.v.a.b.b();
    f.a.v.a.c.b();
    f.a.v.a.e.b();
    f.a.v.a.a_6.b();
    f.a.v.a.d.b();
    k_2.a();

    retrofit.a(ApiService.class).fetchInit();
  }

  /**
   * Rebuilds the clients with the given timeout.
   *
   * @param timeout second
   */
  public synchronized void setTimeout(int timeout) {
    // Copies the current settings and replaces both clients; calls already in flight keep the old
    // ones.
    a0.b_2 clientBuilder = new a0.b_2(getOkHttpClient());
    clientBuilder.a(timeout, TimeUnit.SECONDS);
    okHttpClient = new a0(clientBuilder);
    // retrofit must be rebuilt too, since it still holds the previous client.
    d0.b_2 retrofitBuilder = new d0.b_2(getRetrofit());
    retrofitBuilder.a(okHttpClient);
    retrofit = retrofitBuilder.a();
  }
}
