/*
 * Per-call OkHttp event listener that stamps wall-clock times at DNS, connect, TLS and call
 * boundaries. When NetworkManager logging is on, the end or failure of a call turns a HostEntry
 * for the request URL into JSON. That JSON is logged and appended to an http_log file in the
 * external cache directory. Field values belong to one call, because the factory creates a fresh
 * listener per call.
 */
package app.net.metrics;

import android.text.TextUtils;
import android.util.Log;

import app.net.client.NetworkManager;
import app.net.model.HostEntry;
import app.util.CommonUtils;
import app.device.util.AppContext;
import app.util2.JsonHelper;
import app.util2.Logger;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Protocol;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TimingEventListener extends EventListener {
  /**
   * Millisecond timestamps from System.currentTimeMillis; zero means the event did not fire for
   * this call.
   */
  public long startTime;
  public long endTime;
  public long dnsStartTime;
  public long dnsEndTime;
  public long connectStartTime;
  public long connectEndTime;
  public long secureConnectStartTime;
  public long connectionAcquiredTime;
  public String url;

  // dns start
  @Override public void dnsStart(Call call, String domainName) {
    dnsStartTime = System.currentTimeMillis();
  }

  // call start
  @Override public void callStart(Call call) {
    startTime = System.currentTimeMillis();

    // The full URL, including its query; it is stripped later to form the map key.
    url = call.request().url().toString();
  }

  // secure connect start
  @Override public void secureConnectStart(Call call) {
    secureConnectStartTime = System.currentTimeMillis();
  }

  public static String stripQuery(String url) {
    if (!TextUtils.isEmpty(url)) {
      int start = url.indexOf('?');
      if (start > 7 && start < url.length()) {
        return url.substring(0, start);
      }
    }
    return url;
  }

  public final HostEntry buildRecord(int success) {
    ConcurrentHashMap<String, HostEntry> timings = NetworkManager.getInstance().timings;

    // The lookup key ignores query parameters, so requests to the same path share an entry.
    String key = stripQuery(url);

    HostEntry record = timings.get(key);
    // Unknown URLs get a fresh HostEntry; the host field is set to the full URL either way.
    if (record == null) {
      record = new HostEntry();
    }
    record.host = url;
    return record;
  }

  // call end
  @Override public void callEnd(Call call) {
    endTime = System.currentTimeMillis();
    // The log line and file write happen only with logging on; entries are appended to the
    // existing file and separated by a space.
    if (NetworkManager.getInstance().isLogEnabled()) {
      String json = JsonHelper.toJson(buildRecord(1));
      Logger.log(Log.DEBUG, "b", " time consume = " + json);
      CommonUtils.writeStringToFile(
              AppContext.appContext.getExternalCacheDir() + File.separator + "http_log",
              json + " ", true
      );
    }
  }

  // call failed
  @Override
  public void callFailed(Call call, IOException ioe) {
    // Same output as callEnd; endTime is not set on failure.
    if (NetworkManager.getInstance().isLogEnabled()) {
      String json = JsonHelper.toJson(buildRecord(0));
      Logger.log(Log.DEBUG, "b", " time consume = " + json);
      CommonUtils.writeStringToFile(
              AppContext.appContext.getExternalCacheDir() + File.separator + "http_log",
              json + " ", true
      );
    }
  }

  // connect end
  @Override public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
                                   Protocol protocol) {
    connectEndTime = System.currentTimeMillis();

  }

  // connect start
  @Override public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
    connectStartTime = System.currentTimeMillis();
  }

  // dns end
  @Override public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
    dnsEndTime = System.currentTimeMillis();
  }

  // connection acquired
  @Override public void connectionAcquired(Call call, Connection connection) {
    connectionAcquiredTime = System.currentTimeMillis();
    // A pooled connection skips the TLS handshake, leaving the start time at zero, so no duration
    // is printed.
    if (NetworkManager.getInstance().isLogEnabled() && secureConnectStartTime > 0) {
      Logger.print("-> https耗时：" + (connectionAcquiredTime - secureConnectStartTime));
    }
  }

  // connect failed
  @Override
  public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol,
                            IOException ioe) {

  }

}
