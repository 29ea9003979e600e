/*
 * Holds the app's HTTP stack. A lazily created singleton builds one OkHttpClient, with its cache,
 * timeouts, interceptor chain and timing listener, and one Retrofit on top of it, both guarded by
 * the class lock. init must run before the first getRetrofit call for its base URL to apply,
 * because the Retrofit instance is cached once built. Other classes read shared state from the
 * singleton, such as responseCheckers in the JSON converter and timings in the timing listener.
 * setTimeout swaps in rebuilt clients under the same lock.
 */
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
import app.net.interceptor.LocalCloudInterceptor;
import app.net.interceptor.LoggingInterceptor;
import app.net.interceptor.PathInterceptor;
import app.net.interceptor.ResponseCheckInterceptor;
import app.net.interceptor.SignInterceptor;
import app.net.metrics.TimingEventListenerFactory;
import app.net.model.HostEntry;
import app.device.util.AppContext;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetworkManager implements ComponentCallbacks {
  /**
   * Volatile so that the double-checked locking in getInstance publishes a fully constructed
   * object to other threads.
   */
  public static volatile NetworkManager instance;
  public String signingSecret;
  public String appKey;
  public volatile OkHttpClient okHttpClient;
  public volatile Retrofit retrofit;
  public boolean debugMode = false;
  public boolean debugLogging = false;

  @Deprecated
  public static boolean debugFlag = true;
  @Deprecated
  public static boolean releaseLogFlag = true;
  /**
   * Default base URL, decoded from a Base64 literal each time an instance is created; init
   * replaces it.
   */
  public  String baseUrl = new String(Base64.decode("aHR0cHM6Ly93d3cudGNsLmNvbS8=", Base64.NO_WRAP));
  /**
   * Consulted in order by GsonResponseBodyConverter after each JSON parse; the first checker that
   * accepts a result decides whether an error is thrown.
   */
  public final ArrayList<ResponseChecker> responseCheckers = new ArrayList<>();
  public final CopyOnWriteArrayList<String> ignoredPaths = new CopyOnWriteArrayList<>();
  public boolean signingEnabled = false;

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

  public final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Per-URL records looked up by TimingEventListener, keyed by the URL with its query string
   * removed.
   */
  public final ConcurrentHashMap<String, HostEntry> timings = new ConcurrentHashMap<>();

  public volatile boolean hostCacheEnabled = false;
  public boolean initialized = false;

  public NetworkManager() {
  }

  public OkHttpClient getOkHttpClient() {
    if (okHttpClient == null) {
      synchronized (NetworkManager.class) {
        if (okHttpClient == null) {
          LoggingInterceptor httpLoggingInterceptor = new LoggingInterceptor(LoggingInterceptor.Level.NONE);
          // The level is fixed when the client is built, so later changes to the log flags do not
          // affect an existing client.
          if (isLogEnabled()) {
            httpLoggingInterceptor.level = LoggingInterceptor.Level.BODY;
          }
          final OkHttpClient.Builder builder = new OkHttpClient.Builder();
          // 10 MB response cache
          builder.cache(new Cache(AppContext.appContext.getCacheDir(), 10 * 1024 * 1024));
          builder.connectTimeout(10L, TimeUnit.SECONDS);
          builder.writeTimeout(10L, TimeUnit.SECONDS);
          builder.readTimeout(10L, TimeUnit.SECONDS);
          builder.retryOnConnectionFailure(true);
          // Application interceptors run in the order added, so LocalCloudInterceptor and
          // PathInterceptor see each request first. Network interceptors run only for requests
          // that reach the network, and signing comes before logging so the logger sees the
          // request after SignInterceptor has handled it.
          builder.addInterceptor(new LocalCloudInterceptor());
          builder.addInterceptor(new PathInterceptor());
          builder.addInterceptor(new CacheReadInterceptor());
          builder.addInterceptor(new ResponseCheckInterceptor());
          builder.addInterceptor(new CacheEntryInterceptor());
          builder.addNetworkInterceptor(new SignInterceptor());
          builder.addNetworkInterceptor(httpLoggingInterceptor);
          builder.eventListenerFactory(new TimingEventListenerFactory());

          okHttpClient = builder.build();
        }
      }
    }
    return okHttpClient;
  }

  public Retrofit getRetrofit() {
    if (retrofit == null) {
      synchronized (NetworkManager.class) {
        if (retrofit == null) {
          Retrofit.Builder builder = new Retrofit.Builder();
          // Converter order matters: NullOnEmptyConverterFactory is asked first and passes
          // non-empty bodies on to the next factory, CompositeConverterFactory, which always
          // returns a converter and so ends the search.
          builder.addCallAdapterFactory(Objects.requireNonNull(RxJava2CallAdapterFactory.create(), "factory == null"));
          builder.addConverterFactory(Objects.requireNonNull(new NullOnEmptyConverterFactory(), "factory == null"));
          builder.addConverterFactory(Objects.requireNonNull(new CompositeConverterFactory(), "factory == null"));
          builder.baseUrl(baseUrl);
          // getOkHttpClient re-enters the same class lock, which Java allows for the thread that
          // already holds it.
          builder.client(okHttpClient = getOkHttpClient());
          retrofit = builder.build();
        }
      }
    }
    return retrofit;
  }

  public boolean isLogEnabled() {
    // releaseLogFlag starts true, so logging stays on unless that static flag is cleared.
    return debugLogging || releaseLogFlag;
  }

  @Override public void onConfigurationChanged(Configuration configuration) {
  }

  @Override public void onLowMemory() {
    // Once disposed, a CompositeDisposable also disposes anything added to it later.
    disposables.dispose();
  }

  public void init(String baseUrl) {
    // Only the first call has effect; later calls with another URL are ignored.
    if (initialized)
      return;

    initialized = true;
    this.baseUrl = baseUrl;
    // If getRetrofit already ran, the cached instance keeps the old base URL.
    retrofit = getRetrofit();

    Schedulers.start();

    // Fire-and-forget request; both callbacks ignore the outcome.
    retrofit.create(ApiService.class).fetchInit().enqueue(new Callback<String>() {
      @Override public void onResponse(Call<String> call, Response<String> response) {
      }

      @Override public void onFailure(Call<String> call, Throwable t) {
      }
    });
  }

  /**
   * Rebuilds the clients with the given timeout.
   *
   * @param timeout second
   */
  public void setTimeout(int timeout) {
    // Shares the lock used by the lazy getters, so a first build cannot interleave with this
    // rebuild.
    synchronized (NetworkManager.class) {
      OkHttpClient.Builder clientBuilder = getOkHttpClient().newBuilder();
      // Only the connect timeout changes; read and write timeouts, interceptors, cache and
      // listener factory carry over from the current client.
      clientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
      okHttpClient = clientBuilder.build();
      Retrofit.Builder retrofitBuilder = getRetrofit().newBuilder();
      // The rebuilt Retrofit keeps its converters, call adapter and base URL and only points at
      // the new client.
      retrofitBuilder.client(okHttpClient);
      retrofit = retrofitBuilder.build();
    }
  }
}
