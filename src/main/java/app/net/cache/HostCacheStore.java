/*
 * Keeps per-host String-to-String maps and ETag strings in memory, backed by the "HostCache" and
 * "HostEtag" preference stores, and the constructor reloads both maps from storage. hostCache
 * values are stored as JSON objects and parsed back into maps. etags values are copied over as
 * they are. SingletonHolder builds one shared instance with a null interceptor the first time the
 * holder class is used.
 */
package app.net.cache;

import app.util2.JsonHelper;
import app.util2.PrefsStore;

import okhttp3.OkHttpClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HostCacheStore {
    public Map<String, Map<String, String>> hostCache = new ConcurrentHashMap();
    public Map<String, String> etags = new ConcurrentHashMap();
    public String defaultHost = "";
    public PrefsStore hostCachePrefs;
    public PrefsStore etagPrefs;

    public static class SingletonHolder {
        public static HostCacheStore INSTANCE = new HostCacheStore(null);
    }

    public HostCacheStore(RequestInterceptor interceptor) {
        new OkHttpClient.Builder().build();
        //数据
        this.hostCachePrefs = PrefsStore.getInstance("HostCache", 0);
        this.etagPrefs = PrefsStore.getInstance("HostEtag", 0);
        //重组
        for (Map.Entry<String, ?> entry : this.hostCachePrefs.preferences.getAll().entrySet()) {
            // Each stored value must be a String holding a JSON object; the cast fails on any
            // other type.
            this.hostCache.put(entry.getKey(), JsonHelper.gson.fromJson((String) entry.getValue(), JsonHelper.mapType(String.class, String.class)));
        }
        this.etags.putAll((Map<String, String>) (Map) this.etagPrefs.preferences.getAll());
    }
}
