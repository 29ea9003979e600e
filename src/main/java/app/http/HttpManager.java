package app.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralsadex.httpsdk.http.bean.RefreshTokenResult;

import app.http.client.HttpClientFactory;
import app.http.handler.ResponseCallback;
import app.http.method.HttpMethod;
import app.session.SessionHolder;
import app.util2.CommonUtils;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Request.Builder;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager {

  /**
   * Volatile so that the double-checked locking in getInstance never hands another thread a partly
   * built instance.
   */
  public static volatile HttpManager instance;

  // 网络请求框架 OkHttp
  public OkHttpClient client;
  /**
   * Bound to the main looper, so every callback posted through it runs on the UI thread, whatever
   * OkHttp thread received the response.
   */
  public Handler handler;
  public Gson gson;
  /**
   * Compared in isSuccessCode as text against the integer "code" field of a response body.
   */
  public String successCode = "0";

  // 网络请求任务集合
  public CopyOnWriteArrayList<Call> pendingCalls = new CopyOnWriteArrayList<>();

  public HttpManager() {
    HttpClientFactory clientFactory = HttpClientFactory.getInstance();
    this.client = clientFactory.buildClient();
    this.handler = new Handler(Looper.getMainLooper());
    this.gson = new Gson();
  }

  /**
   * Double-checked locking: the unsynchronized first check avoids taking the lock once the
   * instance exists, and the second check inside the lock stops two racing threads from each
   * building a client.
   */
  public static HttpManager getInstance() {
    if (null == instance) {
      synchronized (HttpManager.class) {
        if (null == instance) {
          instance = new HttpManager();
        }
      }
    }
    return instance;
  }

  /**
   * Blocks the calling thread, so it must not run on the main looper. It returns null for a
   * non-2xx status, for body code 10031 (which it logs as expired), when "data" is absent
   * (data.toString() throws and the catch swallows it), and for any network or parse exception.
   */
  public RefreshTokenResult refreshToken(String accessDomain) {
      CommonUtils.recordLogValue("HttpLogInfo","refreshToken");
     String httpUrl = SessionHolder.getInstance().platform + accessDomain;
     Builder requestBuilder = new Builder().url(httpUrl);
     MediaType jsonType = MediaType.parse("application/json");
     JsonObject jsonObject = new JsonObject();
     jsonObject.addProperty("userId", SessionHolder.getInstance().userId);
     jsonObject.addProperty("ssoToken", SessionHolder.getInstance().ssoToken);
     jsonObject.addProperty("appId", SessionHolder.getInstance().appId);
     jsonObject.addProperty("mac", SessionHolder.getInstance().deviceId);

     String jsonData = jsonObject.toString();
     RequestBody body = RequestBody.create(jsonType,jsonData);
     requestBuilder.method("POST", body);
     // Signing here writes the session accessToken into both the sign and the header. The
     // platformRequestType header is then replaced rather than appended, so the request carries
     // exactly one such header.
     signRequest(requestBuilder, SessionHolder.getInstance().accessToken);
     requestBuilder.removeHeader("platformRequestType");
     requestBuilder.addHeader("platformRequestType","RefreshToken");
     Request refreshRequest = requestBuilder.build();

     try {
        Call refreshCall = client.newCall(refreshRequest);
         addCall(refreshCall);
        Response refreshResponse = refreshCall.execute();
         removeCall(refreshCall);
        boolean successful = refreshResponse.isSuccessful();
        if (successful) {
            ResponseBody responseBody = refreshResponse.body();
            String  content = responseBody.string();

            JSONObject responseJson = new JSONObject(content);
            int code  = responseJson.optInt("code");
            CommonUtils.recordLogValue("HttpLogInfo","refreshToken code: "+code);
            if(code == 10031){
                CommonUtils
                        .recordLogValue("HttpLogInfo","refreshToken expired !!!");
              return null;
            }else{
                JSONObject data = responseJson.optJSONObject("data");
                String dataJson = data.toString();
                return (new Gson()).fromJson(dataJson,RefreshTokenResult.class);
            }
        }
        refreshResponse.close();
     }catch (Exception e){
         e.printStackTrace();
     }

     return null;
  }

  /**
   * Dispatches on method to a private builder reached through getInstance(). POST and POST_JSON
   * share the JSON path. A null callback is replaced by emptyCallback, so the builders can call
   * onBefore without null checks. Returns null when the host is missing, because the builders bail
   * out before creating a Call.
   */
  public <T> Call request(HttpMethod method, String url, Map<String, String> params, Map<String, String> headers, Map<String, String> body, ResponseCallback callback, Class<T> beanClass) {
    Call call = null;
    switch (method) {
      case GET: {
        HttpManager service = getInstance();
        ResponseCallback<T> realCallback = orDefaultCallback(callback);
        call = service.getPrivate(url, params, headers, realCallback, beanClass);
        break;
      }

      case POST:
      case POST_JSON: {
        HttpManager service = getInstance();
        ResponseCallback<T> realCallback = orDefaultCallback(callback);
        call = service.postJSONPrivate(url, params, headers, body, realCallback, beanClass);
        break;
      }

      case POST_FORM:{
          HttpManager service = getInstance();
          ResponseCallback<T> realCallback = orDefaultCallback(callback);
          call = service.postFormPrivate(url, params, headers, body, realCallback, beanClass);
          break;
      }
    }

    return call;
  }

  /**
   * The result is null when the method matches no case, when the platform host is empty, or when
   * execute throws. For GET, the body map (not params) becomes the query string, and only the JSON
   * branch passes headers.
   */
  public Response requestSync(HttpMethod method, String url, Map<String, String> params, Map<String, String> headers, Map<String, String> body){
      switch (method){
        case GET:{
            return getInstance().getSyncPrivate(url,body);
        }

        case POST_FORM:{
            return getInstance().postFormSyncPrivate(url,params,body);
        }

          case POST:
          case POST_JSON:{
              return getInstance().postJSONContentSyncPrivate(url,params,headers,body);
          }

        default:
            return null;
      }
  }


  /**
   * Null is ignored so that callers can pass a Call from a builder that returned early.
   */
  public final void addCall(Call call) {
    if (null != call) {
      pendingCalls.add(call);
    }
  }

  public final void removeCall(Call call) {
    //完成后移除Call
    if (null != call) {
      try {
        pendingCalls.remove(call);
      } catch (Exception e) {
      }
    }
  }

  /**
   * Callers still receive the onBefore, onError and onAfter notifications of emptyCallback, whose
   * onError does nothing.
   */
  public final ResponseCallback orDefaultCallback(ResponseCallback callback) {
    if (null == callback) {
      return emptyCallback;
    }
    return callback;
  }

  //发送异步请求Call
  private <T> Call getPrivate(String url, Map<String, String> params, Map<String, String> headers, ResponseCallback<T> callback, Class<T> clazz) {
    if (null == params) {
      params = new HashMap<>(1);
    }

    // appendQuery already prefixes the host; a still relative url falls back to host + path
    String fullUrl = appendQuery(url, params);
    // Reached only when the platform host is itself relative or empty, because appendQuery has
    // already tried the prefix; an empty host posts an error and returns null.
    if (!isHttpUrl(fullUrl)) {
      if (TextUtils.isEmpty(SessionHolder.getInstance().platform)) {
        postError(null, "Request host domain is empty", callback);
        return null;
      }
      fullUrl = SessionHolder.getInstance().platform + url;
    }

    Builder builder = new Builder()
            .url(fullUrl);
    signRequest(builder, SessionHolder.getInstance().accessToken);
    Request request = addHeaders(builder, headers).build();
    // onBefore runs on the calling thread, not through the handler, so it fires before the request
    // is enqueued.
    callback.onBefore("Loading...");
    Call call =  client.newCall(request);
    call.enqueue(new GsonResponseCallback(this, callback, clazz));
    //添加call
    addCall(call);
    return call;
  }

  private <T> Call postJSONPrivate(String url, Map<String, String> params, Map<String, String> headers, Map<String, String> body, ResponseCallback<T> callback, Class<T> clazz) {
    if (null == body) {
      body = new HashMap<>(1);
    }

    String jsonString;
    // A "JSONString" entry lets the caller send prebuilt JSON verbatim, and every other key is
    // then ignored. Otherwise the map is serialized by Gson, e.g. {a=1} becomes {"a":"1"}, and a
    // null body becomes "{}".
    if (body.containsKey("JSONString")) {
      jsonString = body.get("JSONString");
    } else {
      jsonString = gson.toJson(body);
    }

    // The host prefix is applied before appendQuery, so appendQuery sees an http URL and adds only
    // the query.
    if (!isHttpUrl(url)) {
      if (TextUtils.isEmpty(SessionHolder.getInstance().platform)) {
        postError(null, "Request host domain is empty", callback);
        return null;
      }
      url = SessionHolder.getInstance().platform + url;
    }

    String fullUrl = appendQuery(url, params);
    RequestBody requestBody = jsonBody(jsonString);
    Builder builder = new Builder()
            .url(fullUrl)
            .post(requestBody);
    signRequest(builder, SessionHolder.getInstance().accessToken);
    Request request = addHeaders(builder, headers).build();
    callback.onBefore("Loading...");
    Call call = client.newCall(request);
    call.enqueue(new ObjectResponseCallback(this, callback, clazz));
    //添加call
    addCall(call);
    return call;
  }

  /**
   * The blocking twin of postJSONPrivate, with the same "JSONString" rule. It returns null when
   * the host is empty or execute throws, and the call is removed from pendingCalls on both
   * outcomes.
   */
  private Response postJSONContentSyncPrivate(String url, Map<String, String> params, Map<String, String> headers, Map<String, String> body) {
      if (null == body) {
        body = new HashMap<>(1);
      }

      String jsonString;
      if (body.containsKey("JSONString")) {
        jsonString = body.get("JSONString");
      } else {
        jsonString = gson.toJson(body);
      }

      if (!isHttpUrl(url)) {
        if (TextUtils.isEmpty(SessionHolder.getInstance().platform)) {
          return null;
        }
        url = SessionHolder.getInstance().platform + url;
      }

      String fullUrl = appendQuery(url, params);
      RequestBody requestBody = jsonBody(jsonString);
      Builder builder = new Builder()
              .url(fullUrl)
              .post(requestBody)
              .url(fullUrl);
      signRequest(builder, SessionHolder.getInstance().accessToken);
      Request request = addHeaders(builder, headers).build();
      Call call = client.newCall(request);
      addCall(call);
      Response response = null;
      try {
        response = call.execute();
        removeCall(call);
      } catch (Exception e) {
        e.printStackTrace();
        removeCall(call);
      }

      return response;
    }

  private <T> Call postFormPrivate(String url, Map<String, String> params, Map<String, String> headers, Map<String, String> body, ResponseCallback<T> callback, Class<T> clazz) {
        if (null == body) {
            body = new HashMap<>(1);
        }

        // Builds the form before the URL checks, so a null body is replaced by an empty map and
        // the form is still valid.
        RequestBody form = buildFormBody(body);
        if (!isHttpUrl(url)) {
            if (TextUtils.isEmpty(SessionHolder.getInstance().platform)) {
                postError(null, "Request host domain is empty", callback);
                return null;
            }
            url = SessionHolder.getInstance().platform + url;
        }

        String fullUrl = appendQuery(url, params);
        Builder builder = new Builder()
                .url(fullUrl)
                .post(form);
        signRequest(builder, SessionHolder.getInstance().accessToken);
        Request request = addHeaders(builder, headers).build();
        callback.onBefore("Loading...");
        // The same empty-host check as above, now repeated after onBefore, so a caller here would
        // see onBefore followed by onError and onAfter.
        if (TextUtils.isEmpty(SessionHolder.getInstance().platform)) {
            postError(null, "Request host domain is empty", callback);
            return null;
        }
        Call call = client.newCall(request);
        call.enqueue(new BeanResponseCallback(this, callback, clazz));
        //添加call
        addCall(call);
        return call;
    }

    /**
     * No caller headers are applied here, so only the signing headers go out.
     */
    private Response postFormSyncPrivate(String url, Map<String, String> params, Map<String, String> body){
        if (null == body) {
            body = new HashMap<>(1);
        }

        RequestBody form = buildFormBody(body);

        if (!isHttpUrl(url)) {
            if (TextUtils.isEmpty(SessionHolder.getInstance().platform)) {
                return null;
            }
            url = SessionHolder.getInstance().platform + url;
        }

        String fullUrl = appendQuery(url, params);
        Builder builder = new Builder()
                .url(fullUrl)
                .post(form);
        Request request = signRequest(builder, SessionHolder.getInstance().accessToken).build();
        Call call = client.newCall(request);
        addCall(call);
        Response response = null;
        try {
            response = call.execute();
            removeCall(call);
        } catch (Exception e) {
            e.printStackTrace();
            removeCall(call);
        }

        return response;
    }

  /**
   * Builds a signed GET from the map as its query and blocks until the response arrives. It
   * returns null when the host is empty or when execute throws.
   */
  private Response getSyncPrivate(String url, Map<String, String> params){
      if(null == params){
          params = new HashMap<>(1);
      }

      if (!isHttpUrl(url)){
          if (TextUtils.isEmpty(SessionHolder.getInstance().platform)) {
              return null;
          }
          url = SessionHolder.getInstance().platform+url;
      }

      String fullUrl = appendQuery(url, params);
      Builder builder = new Builder().url(fullUrl);
      Request request = signRequest(builder, SessionHolder.getInstance().accessToken).build();
      Call call = client.newCall(request);
      addCall(call);
      Response response = null;
      try {
          response = call.execute();
          removeCall(call);
      } catch (Exception e) {
          e.printStackTrace();
          removeCall(call);
      }

      return response;
  }

  /**
   * Re-signs an existing request with the given token, then overwrites the accessToken header that
   * signRequest filled from the session, so the request carries the supplied token. The
   * refreshTokenCount header records which attempt this is, e.g. count 2 sends "2". IOException
   * from execute propagates to the caller.
   */
  public Response requestToken(Request request, String token, int count) throws IOException {
      Builder builder = request.newBuilder();
      signRequest(builder,token);
      builder.removeHeader("accessToken")
              .addHeader("accessToken",token)
              .removeHeader("refreshTokenCount")
              .addHeader("refreshTokenCount",count+"");
      request = builder.build();
      Call call = client.newCall(request);
      addCall(call);
      Response response = call.execute();
      removeCall(call);

      return response;
  }

  /**
   * Each key is removed before it is added, so a caller header replaces any header of the same
   * name. Because this runs after signRequest, a caller could override the signing headers too.
   */
  public final Builder addHeaders(Builder builder, Map<String, String> headers) {
    if (null != headers && headers.size() >= 1) {
      Set<Entry<String, String>> entrySet = headers.entrySet();
      for (Entry<String, String> entry : entrySet) {
        String key = entry.getKey();
        String value = entry.getValue();
        builder.removeHeader(key).addHeader(entry.getKey(), value);
      }
    }
    return builder;
  }

  /**
   * Any string that begins with "http" passes, including "https". A null url throws
   * NullPointerException.
   */
  public static boolean isHttpUrl(String url) {
    return url.startsWith("http") || url.startsWith("https");
  }

  public static String appendQuery(String url, Map<String, String> params) {
    if (null == params) {
      return url;
    }
    if (!isHttpUrl(url)) {
      url = SessionHolder.getInstance().platform + url;
    }
    boolean isFirst = true;
    StringBuilder paramsStringBuilder = new StringBuilder(url);
    Set<Entry<String, String>> entrySet = params.entrySet();
    for (Entry<String, String> entry : entrySet) {
      if (isFirst && !url.contains("?")) {
        paramsStringBuilder.append("?");
        isFirst = false;
      } else {
        paramsStringBuilder.append("&");
      }

      paramsStringBuilder.append(entry.getKey())
              .append("=")
              .append(entry.getValue());
    }
    return paramsStringBuilder.toString();
  }

  /**
   * Null values are sent as empty strings, because FormBody.Builder rejects null. The body map
   * itself must not be null.
   */
  public final RequestBody buildFormBody(Map<String, String> body) {
    FormBody.Builder builder = new FormBody.Builder();
    Set<Entry<String, String>> bodyEntries = body.entrySet();
    for (Entry<String, String> entry : bodyEntries) {
      String key = entry.getKey();
      String value = entry.getValue() == null ? "" : entry.getValue();
      builder.add(key,value);
    }
    return builder.build();
  }

  /**
   * Declares UTF-8 so OkHttp encodes the string as UTF-8.
   */
  public final RequestBody jsonBody(String jsonString) {
    MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    return RequestBody.create(mediaType, jsonString);
  }

  // sign = MD5(timestamp + nonce + accessToken); the accessToken header always carries the session token
  public Builder signRequest(Builder builder, String accessToken) {
    String sign;
    long tempTimestamp = System.currentTimeMillis();
    String timestamp = tempTimestamp + "";
    // With timestamp T in milliseconds and device id D, the nonce is "TD" and the key is "T" +
    // "TD" + accessToken.
    String nonce = timestamp + SessionHolder.getInstance().deviceId;
    String key = timestamp + nonce + accessToken;
    // The old signing headers are removed first so that re-signing a built request, as
    // requestToken does, replaces them instead of stacking duplicates.
    builder.removeHeader("timestamp")
            .removeHeader("nonce")
            .removeHeader("sign")
            .removeHeader("accessToken");
    builder.addHeader("timestamp", timestamp)
            .addHeader("nonce", nonce);
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      char[] keyChars = key.toCharArray();
      byte[] keyBytes = new byte[keyChars.length];
      // Each char is narrowed to its low 8 bits, so only ASCII text hashes the same as its UTF-8
      // bytes.
      for (int i = 0; i < keyChars.length; i++) {
        keyBytes[i] = (byte) keyChars[i];
      }
      byte[] digest = messageDigest.digest(keyBytes);
      StringBuffer hex = new StringBuffer();
      for (byte aEncoderByte : digest) {
        // Masking with 0xFF turns a negative byte into 0..255, e.g. -1 becomes 255 and prints
        // "ff". Values below 16 get a leading zero, e.g. 10 prints "0a", so the sign is always 32
        // lowercase hex characters.
        int unsignedByte = aEncoderByte & 0XFF;
        if (unsignedByte < 16) {
          hex.append("0");
        }
        hex.append(Integer.toHexString(unsignedByte));
      }
      sign = hex.toString();
    } catch (Exception e) {
      e.printStackTrace();
      // If MD5 cannot be obtained, the request still goes out, with an empty sign header.
      sign = "";
    }
    builder.addHeader("sign", sign);
    accessToken = SessionHolder.getInstance().accessToken;
    builder.addHeader("accessToken", accessToken);
    return builder;
  }

  /**
   * Posts onError and then onAfter to the main thread. The callback must not be null, since it is
   * dereferenced inside the posted runnable.
   */
  public final void postError(Call call, String error, ResponseCallback callback) {
    handler.post(() -> {
      callback.onError(call, error);
      callback.onAfter("Request Failed!");
    });
  }

  /**
   * When clazz is String, the raw body is delivered. Otherwise Gson parses into the callback's
   * mType: a parse exception sends onError, and a null result (e.g. an empty body) sends neither
   * onResponse nor onError. onAfter("Request Succeed!") runs in every case.
   */
  public static void handleStringResponse(HttpManager service, Call call, String jsonString, ResponseCallback callback, Class clazz) {
    //判断jsonString是否是String
    service.handler.post(() -> {
      if (String.class == clazz) {
        callback.onResponse(call, jsonString);
      } else {
        Object bean = null;
        try {
          bean = service.gson.fromJson(jsonString, callback.mType);
        } catch (Exception e) {
          callback.onError(call, "Json parse error");
        }
        if (null != bean) {
          callback.onResponse(call, bean);
        }
      }
      callback.onAfter("Request Succeed!");
    });
  }

  /**
   * Delivers the unparsed OkHttp Response on the main thread; reading its body is left to the
   * callback.
   */
  public static void handleResponse(HttpManager service, final Call call, final Response response, final ResponseCallback callback) {
    service.handler.post(() -> {
      callback.onResponse(call, response);
      callback.onAfter("Request Succeed!");
    });
  }

  /**
   * Rewrites a JSON error body into a short string, e.g. {"code":5,"message":"x"} becomes
   * "code=5;message=x". If the text is not JSON or lacks either key, the JSONException branch
   * passes the raw error through unchanged.
   */
  public static void handleFailure(HttpManager service,final Call call, String error, ResponseCallback callback) {
    try {
      JSONObject jsonObject = new JSONObject(error);
      int code = jsonObject.getInt("code");
      String message = jsonObject.getString("message");
      final String finalError = "code=" + code + ";message=" + message;

      service.handler.post(() -> {
        callback.onError(call, finalError);
        callback.onAfter("Request Failed!");
      });
    } catch (JSONException e) {
      e.printStackTrace();
      service.handler.post(() -> {
        callback.onError(call, error);
        callback.onAfter("Request Failed!");
      });
    }
  }

  /**
   * Unlike handleFailure, this passes the error text through without parsing it.
   */
  public static void handleError(HttpManager service,final Call call, String error, ResponseCallback callback) {
    service.handler.post(() -> {
      callback.onError(call, error);
      callback.onAfter("Request Failed!");
    });
  }

  /**
   * Returns true only when the body parses and its integer "code" equals successCode, e.g.
   * {"code":0} gives "0", which matches. A missing or non-integer code leaves code as "", which
   * does not match. An empty or null string returns false.
   */
  public static boolean isSuccessCode(HttpManager service, String jsonString) {
    String code = "";
    if (!TextUtils.isEmpty(jsonString)) {
      try {
        JSONObject jsonObject = new JSONObject(jsonString);
        int intCode = jsonObject.getInt("code");
        code = intCode + "";
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return service.successCode.equalsIgnoreCase(code);
    }
    return false;
  }
    /**
     * The fallback used by orDefaultCallback. It ignores errors, and its onResponse casts the
     * response to String, so a non-String result would throw ClassCastException on the main
     * thread.
     */
    public final ResponseCallback<String> emptyCallback = new ResponseCallback() {
        @Override
        public void onError(Call call, String error) {
        }
        @Override
        public void onResponse(Call call, Object response) {
            String body = (String) response;
        }
    };

}
