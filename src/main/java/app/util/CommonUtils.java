/*
 * Gathers unrelated static helpers: locale and foreground-listener setup, browser launching, Glide
 * image-header probing, GLES shader compilation, zip extraction, reflective system-property reads,
 * RxJava request plumbing, Base64, AES, HMAC and JWT handling, WorkManager bookkeeping and raw
 * stream reading. Most methods stand alone, but some form chains: unzipFile calls extractZipEntry,
 * which calls ensureDirectory. subscribeWithNetworkCheck hands off to subscribeOnScheduler.
 * getJwtClaim goes through parseJwtPayload and validateJwtFormat. encryptAes relies on
 * decodeRepeatedly, which stacks decodeBase64ToString over decodeBase64. The only shared state is
 * the public static fields, which any caller may overwrite.
 */
package app.util;

import android.accounts.NetworkErrorException;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;

import androidx.work.WorkRequest;
import androidx.work.impl.WorkContinuationImpl;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.exceptions.CognitoInternalErrorException;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.exceptions.CognitoParameterInvalidException;
import com.amazonaws.regions.Region;
import com.amazonaws.util.StringUtils;
import com.bumptech.glide.load.ImageHeaderParser;
import com.ralsadex.base.R;
import com.ralsadex.base.WebViewActivity;
import com.ralsadex.base.utils.NetUtils;

import app.base.http.JsonCallback;
import app.base.http.JsonCallbackObserver;
import app.base.http.RequestSubscriber;
import app.base.http.RequestSupplier;
import app.base.http.HttpCallback;
import app.common.anim.SlideInterpolator;
import app.common.foreground.ForegroundCallbacks;
import app.common.foreground.ForegroundHolder;
import app.device.SdkLogger;
import app.device.util.ImageRequestManager;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.FileUtils;
import app.util2.Logger;
import app.net.client.NetworkManager;
import app.net.holder.CallHolder;
import app.net.observer.DataObserver;
import app.net.observer.DefaultResponseObserver;
import app.net.observer.ErrorHandler;
import app.net.observer.RequestTag;
import app.ui.anim.SlideAnimListener;
import app.sound.SoundPlayer;
import e.j.b.database.AppConfigManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用工具
 */
public class CommonUtils {
    public static AppConfigManager appConfig;
    public static String appId;
    public static String userId;
    public static String channelName;
    public static Context appContext;
    public static long startTime = 0L;
    public static int retryCount = 0;


    /**
     * 判断是否是内容提供者的uri
     *
     * @param uri
     * @return
     */
    public static boolean isMediaContentUri(Uri uri) {
        // True only for content-scheme URIs whose authority is the MediaStore authority; a null
        // URI, a file URI or another provider's content URI all give false.
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    /**
     * 语言种类转换
     *
     * @param context
     * @param locale
     */
    public static void setAppLocale(final Context context, final Locale locale) {
        if (context == null)
            return;
        final Resources resources = context.getResources();
        final Configuration configuration = resources.getConfiguration();
        final Locale currentLocale = configuration.locale;

        // Each part matches if both are the same reference or equal strings. When both language
        // and country already match, the method returns early and changes no configuration. locale
        // is dereferenced here without a check, so it must be non-null.
        if ((locale.getLanguage() == currentLocale.getLanguage() || (locale.getLanguage() != null && locale.getLanguage().equals(currentLocale.getLanguage())))
                && (locale.getCountry() == currentLocale.getCountry()
                || (locale.getCountry() != null && locale.getCountry().equals(currentLocale.getCountry())))) {
            return;
        }

        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        configuration.setLocale(locale);

        // For an Application, the wrapped base context is replaced through reflection with a
        // context built from the new configuration. Later lookups through the application then see
        // the new locale. If the field cannot be reached, the failure is ignored and only the
        // resources update below takes effect.
        if (context instanceof Application) {
            Context configurationContext = context.createConfigurationContext(configuration);
            try {
                Field mBase = ContextWrapper.class.getDeclaredField("mBase");
                mBase.setAccessible(true);
                mBase.set(context, configurationContext);
            } catch (Exception e) {
                //ignore
            }
        }

        // Runs for every context type, so an Activity or Service gets its resources updated even
        // though its base context is left as it was.
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Detaches the listener held in ForegroundHolder from the shared ForegroundCallbacks. If the
     * callbacks were never created, they are created and registered on the Application first.
     * ForegroundHolder.state must be set on entry because its enabled flag is written before
     * anything else, and the method leaves state and activity null. Setup must therefore run again
     * before a second call. A context whose application context is not an Application makes it
     * throw IllegalStateException.
     */
    public static void removeForegroundListener(Context context) {
        Context resolvedContext = context.getApplicationContext();
        ForegroundHolder.state.enabled = false;
        ForegroundCallbacks callbacks = ForegroundCallbacks.instance;
        if (callbacks == null) {
            Context applicationContext = resolvedContext.getApplicationContext();
            if (applicationContext instanceof Application) {
                Application application = (Application) applicationContext;
                // Checks the instance again before registering, so only one callbacks object is
                // registered with the application.
                if (ForegroundCallbacks.instance == null) {
                    application.registerActivityLifecycleCallbacks(ForegroundCallbacks.instance = new ForegroundCallbacks());
                }
                callbacks = ForegroundCallbacks.instance;
            } else {
                throw new IllegalStateException("Foreground is not initialised and cannot obtain the Application object");
            }
        }
        ForegroundCallbacks.Listener listener = ForegroundHolder.listener;
        callbacks.listeners.remove(listener);
        ForegroundHolder.state = null;
        ForegroundHolder.activity = null;
    }


    /**
     * 打开网页
     *
     * @param context
     * @param isUseWeb 当本地无浏览器时，是否通过WebView显示网页；true.展示，false.toast提示
     * @param url 网页地址
     */
    public static boolean openWebPage(Context context, boolean isUseWeb, String url) {
        // Tries any installed handler for the URL first. NEW_TASK is added because the context may
        // not be an Activity. Only ActivityNotFoundException is caught; other failures from
        // parsing or starting propagate to the caller.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.putExtra("targetUrl", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();

            // The fallback passes the same "targetUrl" extra to the app's own WebViewActivity and
            // reports success. Otherwise a toast is shown and false is returned.
            if(isUseWeb){
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("targetUrl", url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }else{
                String title = context.getResources().getString(R.string.no_browser);
                app.util2.CommonUtils.showShortToast(title);
                return false;
            }

        }
    }


    public static boolean isValidSize(int width, int height) {
        // Integer.MIN_VALUE is treated as an unknown dimension and rejected. Otherwise the size
        // passes only within 512 by 384: 512x384 is valid, while 513x100 or 100x385 is not.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    /**
     * Asks each parser in list order for the EXIF orientation and returns the first answer other
     * than -1. A null stream or an empty parser list gives -1.
     */
    public static int getImageOrientation(
            List<ImageHeaderParser> parsers, InputStream is, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return -1;
        }

        // reset() below needs mark support, so a stream without it is wrapped in Glide's
        // recyclable buffered stream backed by the pool.
        if (!is.markSupported()) {
            is = new com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // The mark limit of 5 MiB bounds how far any one parser may read before reset can still
        // rewind.
        is.mark(5 * 1024 * 1024);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int result;
            try {
                result = parser.getOrientation(is, byteArrayPool);
            } finally {
                // Resetting in finally makes each parser start from the same position, even when
                // the previous one threw.
                is.reset();
            }
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    public static ImageRequestManager getViewRequestManager(View view) {
        // Glide's own lookup: the request manager of the fragment or activity that holds the view,
        // or the application's one off the main thread.
        return (ImageRequestManager) com.bumptech.glide.Glide.with(view);
    }

    public static ImageRequestManager getRequestManager(Context context) {
        // The cast succeeds only if Glide's generated request manager is an ImageRequestManager;
        // otherwise it throws ClassCastException.
        return (ImageRequestManager) com.bumptech.glide.Glide.with(context);
    }

    /**
     * Writes one entry under the same key into the region's endpoint, HTTP-support and
     * HTTPS-support maps. A reflection failure becomes IllegalStateException. A failure on a later
     * map leaves the earlier puts in place.
     */
    public static void setRegionOption(Region region,String key,String optionValue,boolean httpSupport,boolean httpsSupport) {
        // The region's maps are reached only through package-private getters.
        try {
            regionMap(region, "getServiceEndpoints").put(key, optionValue);
            regionMap(region, "getHttpSupport").put(key, httpSupport);
            regionMap(region, "getHttpsSupport").put(key, httpsSupport);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> regionMap(Region region, String getter) throws ReflectiveOperationException {
        Method method = Region.class.getDeclaredMethod(getter);
        method.setAccessible(true);
        return (Map<String, V>) method.invoke(region);
    }


    /**
     * Hashes the whole array with the named MessageDigest algorithm. For "SHA-256" the result is
     * 32 bytes. Null or empty input and an unknown algorithm name both give null rather than an
     * exception.
     */
    public static byte[] digest(byte[] data, String algorithm) {
        if (data == null || data.length <= 0) {
            return null;
        }
        try {
            MessageDigest instance = MessageDigest.getInstance(algorithm);
            instance.update(data);
            return instance.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Needs a current GLES 2.0 context on the calling thread. Returns the shader handle, or 0 if
     * the shader could not be created or compiled. The compile log is written at verbose level in
     * both cases.
     */
    public static int compileShader(int shaderType, String source) {
        int shaderHandle = GLES20.glCreateShader(shaderType);
        if (shaderHandle == 0) {
            Log.w("ShaderHelper", "Could not create new shader");
            return 0;
        }
        GLES20.glShaderSource(shaderHandle, source);
        GLES20.glCompileShader(shaderHandle);
        int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        Log.v("ShaderHelper", "Results of compiling source:\n" + source + "\n:" + GLES20.glGetShaderInfoLog(shaderHandle));
        if (compileStatus[0] == 0) {
            // Deletes the failed shader so the GL object does not leak; callers must treat 0 as
            // failure.
            GLES20.glDeleteShader(shaderHandle);
            Log.w("ShaderHelper", "Compilation of shader failed");
            return 0;
        }
        return shaderHandle;
    }


    /**
     * Takes two timestamps in nanoseconds and returns how many whole frame intervals fit between
     * them. At 25 fps the interval is 40 ms: 100,000,000 ns becomes 100 ms, and 100 / 40 = 2.5
     * truncates to 2. Exactly one interval, 40 ms, returns 0 because the test is strict. A frame
     * rate of 0 makes the interval infinite, so it also returns 0.
     */
    public static int calculateFrameCount(long startTime, long lastTime, float frameRate) {
        // The conversion truncates toward zero, so sub-millisecond remainders are dropped before
        // dividing.
        long msDif = TimeUnit.MILLISECONDS.convert(lastTime - startTime, TimeUnit.NANOSECONDS);

        float msInSec = 1000f / frameRate;

        if (msDif > msInSec) {
            return (int) (msDif / msInSec);
        }

        return 0;
    }

    /**
     * Reads a meta-data entry from the named package's application info and returns its string
     * form; a stored integer 123 comes back as "123". A failed package lookup is only printed and
     * leaves the result null.
     */
    public static String getMetaDataValue(Context appContext,String applicationPackage,String key){

        String metaData = null;

        ApplicationInfo appInfo = null;
        try {
            appInfo = appContext.getPackageManager().getApplicationInfo(applicationPackage, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(null != appInfo && null != appInfo.metaData){
            Object metaDataVal = appInfo.metaData.get(key);
            // String.valueOf turns a missing value into the text "null", so the check below tests
            // the raw object rather than the string.
            metaData = String.valueOf(metaDataVal);
            if(null == metaDataVal || TextUtils.isEmpty(metaData)){

                SdkLogger.logError(String.format("使用BI上报、请在AndroidManifest.xml文件中的Application层级配置名为%s属性的metaData",key));
                return null;
            }

        }else if(null != appInfo){
            SdkLogger.logError("使用BI上报、请在AndroidManifest.xml文件中的Application层级配置分别为chanel_Name、user_id、project_id属性的metaData");
            return null;
        }

        return metaData;
    }



    /**
     * Extracts every entry of the archive under targetDir and returns the files it touched, in
     * archive order. Either path being blank gives null. The archive is closed in finally even
     * when extraction throws.
     */
    public static List<File> unzipFile(String zipPath, String targetDir) throws IOException {
        File zipFile = isBlank(zipPath) ? null : new File(zipPath);
        File destDir = isBlank(targetDir) ? null : new File(targetDir);

        if (zipFile != null && destDir != null) {
            List<File> result = new ArrayList<>();
            ZipFile zip = new ZipFile(zipFile);
            Enumeration entries = zip.entries();

            try {
                boolean exclusive = false;
                if (isBlank(null)) {
                    // Entries whose names contain "../" are logged and skipped. The first entry
                    // that fails to extract stops the loop, and the list returned then still
                    // includes that entry's file.
                    while (entries.hasMoreElements()) {
                        ZipEntry entry = (ZipEntry) entries.nextElement();
                        String entryName = entry.getName();
                        //非法检查
                        if (entryName.contains("../")) {
                            Log.e("ZipUtils", "entryName: " + entryName + " is dangerous!");
                            continue;
                        }
                        exclusive |= !extractZipEntry(destDir, result, zip, entry, entryName);
                        if (exclusive) {
                            break;
                        }
                    }
                } else {
                    while (entries.hasMoreElements()) {
                        ZipEntry entry1 = (ZipEntry) entries.nextElement();
                        String entryName = entry1.getName();
                        //非法检查
                        if (entryName.contains("../")) {
                            Log.e("ZipUtils", "entryName: " + entryName + " is dangerous!");
                            continue;
                        }
                        if (entryName.contains((CharSequence) null)) {
                            exclusive |= !extractZipEntry(destDir, result, zip, entry1, entryName);
                            if (exclusive) {
                                break;
                            }
                        }
                    }
                }
            } finally {
                zip.close();
            }
            return result;
        } else {
            return null;
        }
    }

    /**
     * Adds the target file to result before trying to create it, so failed entries are listed too.
     * Directory entries only need their directory to exist. An existing regular file is
     * overwritten; an existing directory at a file path gives false.
     */
    public static boolean extractZipEntry(File destDir, List<File> result, ZipFile zip, ZipEntry entry, String entryName) throws IOException {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        File file = new File(destDir, entryName);
        result.add(file);
        if (entry.isDirectory()) {
            return ensureDirectory(file);
        } else {
            boolean canCreate = false;
            if (file.exists()) {
                canCreate = file.isFile();
            } else if (ensureDirectory(file.getParentFile())) {
                try {
                    canCreate = file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (canCreate) {
                try {
                    bis = new BufferedInputStream(zip.getInputStream(entry));
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    // Copies in 8 KiB chunks until read returns -1. A read or write failure
                    // propagates as IOException after the finally block closes the streams.
                    byte[] buff = new byte[8192];
                    int len;
                    while ((len = bis.read(buff)) != -1) {
                        bos.write(buff, 0, len);
                    }
                    bis.close();
                    bos.close();
                    return true;
                } finally {
                    if (bis != null) {
                        bis.close();
                    }
                    if (bos != null) {
                        bos.close();
                    }
                }
            }
            return false;
        }
    }

    public static boolean ensureDirectory(File dir) {
        // True if the directory already exists as a directory or mkdirs succeeds. False for null,
        // or when the path exists as a regular file.
        return dir != null && (!dir.exists() || dir.isDirectory()) ? dir.exists() || dir.mkdirs() : false;
    }

    /**
     * Null, "" and whitespace-only strings such as " \t" are blank; " a " is not.
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        } else {
            int length = str.length();

            for (int i = 0; i < length; ++i) {
                char c = str.charAt(i);
                if (!Character.isWhitespace(c)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * className must name a class with a static get(String) method returning the property value.
     * The first key is read, and the second key is read only when the first is empty or "false".
     */
    public static boolean isBiLogEnabled(String className) {
        String value = null;
        try {
            Class<?> systemProClass = Class.forName(className);
            Method getMethod = systemProClass.getMethod("get", String.class);
            value = String.valueOf(getMethod.invoke(null, "persist.bi.log.enable"));
            if (TextUtils.isEmpty(value) || "false".equals(value)) {
                value = String.valueOf(getMethod.invoke(null, "log.tag.bi.enable"));
            }
        } catch (Exception | Error e) {
            SdkLogger.logInfo("get persist error");
        }

        // Only the exact value "true" enables logging; any other text, including "null" from a
        // missing value, gives false. If the second lookup throws, the first value is kept.
        if (!TextUtils.isEmpty(value) && "true".equals(value)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null only when reflection fails. A null from the getter becomes the text "null"
     * through String.valueOf.
     */
    public static String getSystemProperty(String className, String key) {
        String value = null;
        try {
            Class<?> systemProClass = Class.forName(className);
            Method getMethod = systemProClass.getMethod("get", String.class);
            value = String.valueOf(getMethod.invoke(null, key));
        } catch (Exception | Error e) {
            SdkLogger.logError("get persist error: " + e.getMessage());
        }
        return value;
    }


    /**
     * dp转px
     *
     * @return
     */
    public static int dpToPx(float dpSize) {
        // Uses the system display density, not a context's, and rounds by adding 0.5 before
        // truncating. At density 2.75, 10 dp gives 27.5 + 0.5 = 28 px; a negative input truncates
        // toward zero instead.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpSize * scale + 0.5F);
    }

    /**
     * 获取View在界面的位置
     *
     * @return
     */
    public static int getChildPosition(RecyclerView rv, View child) {
        if (child == null) {
            return -1;
        }
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager == null) {
            return -1;
        }
        return layoutManager.getPosition(child);
    }

    public static NetworkInfo getActiveNetworkInfo() {
        // Resolves the Application through the utility library, so that library must be
        // initialised before this is called. Null means there is no connectivity service or no
        // active network.
        Context context = Utils.getApp();
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        } else {
            return cm.getActiveNetworkInfo();
        }
    }

    /**
     * Builds a plain rounded shape; the radius is used directly as pixels, and setColor gives a
     * single solid fill.
     */
    public static Drawable createGradientDrawable(int color, int radius){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(color);

        return gradientDrawable;
    }

    /**
     * 基于线程池封装的异步请求,便于开发者的日常使用
     * @param params 请求参数
     * @param url 请求接口地址
     * @param callback 回调函数，处理请求结果
     * @param <T>
     */
    public static <T> void postRequest(final String url, final Map<String,Object> params,final HttpCallback<T> callback){
        // Each call subscribes on a newly created thread. RequestSubscriber receives the params,
        // URL and callback and handles what RequestSupplier emits.
        io.reactivex.Observable.create(new RequestSupplier()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new RequestSubscriber<>(params, url, callback));
    }

    /**
     * 网络状态判断，并订阅获取网络数据，便于开发者回调数据
     * @param flowable 基于RxJava的数据中转Service
     * @param callback 在Activity中的数据处理回调
     * @param <T>
     */
    public static <T> void subscribeWithNetworkCheck(io.reactivex.Flowable<T> flowable,JsonCallback<T> callback){
        // When offline, the callback fails synchronously on the calling thread with code "500",
        // and the flowable is never subscribed.
        if (NetUtils.isNetworkAvailable()){
            CommonUtils.subscribeOnScheduler(flowable,new JsonCallbackObserver<T>(callback));
        }else {
            //返回网络连接错误
            callback.onFailure("500",new NetworkErrorException("network is disconnect!"));
        }
    }

    /**
     * 基于RxJava封装数据请求订阅代理（在主线程调度器上回调数据，订阅在回调线程池或IO线程上执行）
     * @param flowable 用来消费网络数据的 Service
     * @param observer 用来处理网络数据的 DataObserver，数据回调代理
     * @param <T> 用来接收数据的泛类型
     */
    public static <T> io.reactivex.disposables.Disposable subscribeOnScheduler(io.reactivex.Flowable<T> flowable,DataObserver<T> observer){

        // A null observer is replaced by a DefaultResponseObserver, so the method always
        // subscribes something and returns it.
        if(observer == null){
            observer = new DefaultResponseObserver<T>();
        }

        // Reads the RequestTag the calling thread left in CallHolder's thread-local, then removes
        // it so the tag does not carry over to the next request made on this thread.
        ThreadLocal local = CallHolder.local;
        RequestTag tag = (RequestTag) local.get();
        local.remove();

        io.reactivex.Scheduler mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        if (flowable == null) {
            // Throwing null raises a NullPointerException, so a null flowable fails here before
            // anything is subscribed.
            throw null;
        }
        int bufferSize = io.reactivex.Flowable.bufferSize();
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(mainScheduler, "scheduler is null");
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        boolean backgroundExecutor = false;
        // Results are delivered on the Android main thread, with errors not delayed past values
        // and a prefetch of Flowable.bufferSize().
        io.reactivex.internal.operators.flowable.FlowableObserveOn<T> observed = new io.reactivex.internal.operators.flowable.FlowableObserveOn<>(flowable, mainScheduler, false, bufferSize);

        // use the client's callback executor only when its handler is not bound to the main looper
        Executor callbackExecutor = NetworkManager.getInstance().getRetrofit().callbackExecutor();
        try {
            // The reflection works only when the callback executor is Retrofit's Android
            // main-thread executor. Any other executor, or a lookup failure, leaves
            // backgroundExecutor false and the work runs on the io scheduler.
            Field handlerField = Class.forName("retrofit2.Platform$Android$MainThreadExecutor").getDeclaredField("handler");
            handlerField.setAccessible(true);
            Handler handler = (Handler) handlerField.get(callbackExecutor);
            if (handler != null && handler.getLooper() != Looper.getMainLooper()) {
                backgroundExecutor = true;
            }
        } catch (Exception e) {
        }
        io.reactivex.Scheduler subscribeScheduler;
        if (backgroundExecutor && callbackExecutor != null) {
            subscribeScheduler = io.reactivex.schedulers.Schedulers.from(callbackExecutor);
        } else {
            subscribeScheduler = io.reactivex.schedulers.Schedulers.io();
        }
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(subscribeScheduler, "scheduler is null");
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(subscribeScheduler, "scheduler is null");
        // The upstream subscription runs on the chosen scheduler. The true flag makes request
        // calls also go through that scheduler.
        io.reactivex.internal.operators.flowable.FlowableSubscribeOn<T> subscribed = new io.reactivex.internal.operators.flowable.FlowableSubscribeOn<>(observed, subscribeScheduler, true);

        io.reactivex.functions.Consumer<Throwable> onError = ErrorHandler.INSTANCE;
        io.reactivex.functions.Consumer<T> onNext = io.reactivex.internal.functions.Functions.emptyConsumer();
        io.reactivex.functions.Action onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(onNext, "onNext is null");
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(onError, "onError is null");
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(onComplete, "onComplete is null");
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(onComplete, "onAfterTerminate is null");
        // Errors are passed to ErrorHandler.INSTANCE before the observer sees them, while values
        // and completion pass through unchanged. The observer must implement the Reactive Streams
        // Subscriber, or the cast throws ClassCastException.
        new io.reactivex.internal.operators.flowable.FlowableDoOnEach<>(subscribed, onNext, onError, onComplete, onComplete).subscribe((org.reactivestreams.Subscriber<? super T>) observer);

        // The same observer is returned as the Disposable, so disposing it cancels the request.
        return observer;
    }

    /**
     * Returns its argument unchanged so the check can be used inline; null throws
     * NullPointerException with the given message.
     */
    public  static<T> T requireNonNull(T obj, String message) {
        if (obj == null)
            throw new NullPointerException(message);
        return obj;
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void animateSlide(Context context, View view, int mode) {
        // The sound is played before the null check, so it still plays when there is no view to
        // animate.
        SoundPlayer.playSound(context, 12);
        if(view == null){
            return;
        }
        ObjectAnimator animator = null;
        // Mode 0 slides 30 px left, 1 up, 2 right and 3 down. Any other mode leaves animator null,
        // so nothing animates.
        switch (mode){
            case 0:
                animator = ObjectAnimator.ofFloat(view,"translationX",0,-30);
                break;
            case 1:
                animator = ObjectAnimator.ofFloat(view,"translationY",0,-30);
                break;
            case 2:
                animator = ObjectAnimator.ofFloat(view,"translationX",0,30);
                break;
            case 3:
                animator = ObjectAnimator.ofFloat(view,"translationY",0,30);
                break;
        }
        if(animator == null){
            return;
        }
        animator.setDuration(100);
        animator.setInterpolator(new SlideInterpolator());
        // Runs 100 ms. The listener receives the view, the mode and 0, and the listener class
        // defines what happens when the slide ends.
        animator.addListener(new SlideAnimListener(view, mode, 0));
        animator.start();
    }




    public static String encodeBase64(byte[] bytes) {
        // NO_WRAP keeps the output on one line. Null or empty input gives "" rather than an
        // exception.
        return bytes == null || bytes.length == 0 ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);


    }

    public static byte[] decodeBase64(String str) {
        // Null or empty input gives an empty array. Malformed Base64 makes Base64.decode throw
        // IllegalArgumentException.
        return str != null && str.length() != 0 ? Base64.decode(str, Base64.NO_WRAP) : new byte[0];
    }

    public static String decodeBase64ToString(String str) {
        // The decoded bytes are turned into text with the platform default charset.
        return TextUtils.isEmpty(str) ? "" : new String(decodeBase64(str));
    }

    /**
     * Decodes five times in a row, each pass treating the previous pass's text as Base64. Once a
     * pass yields "", later passes keep returning "".
     */
    public static String decodeRepeatedly(String str) {
        String decodeStr = str;
        int max = 5;

        for(int i = 0; i < max; i++) {
            decodeStr = decodeBase64ToString(decodeStr);
        }

        return decodeStr;
    }

    public static String maskUserName(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return "";
        } else {
            // Keeps at most the first three characters; "ab" becomes "ab***" and "user.name"
            // becomes "use***.name".
            String maskAfter = userName.substring(0, Math.min(3, userName.length())) + "***";
            if (userName.contains("@")) {
                maskAfter = maskAfter  + "@***";
            }

            app.log.Logger.log("StringContentSecurityUtils", "userName = " + userName);
            // The text after the last dot is kept. A value containing "@" whose last dot segment
            // is "io" ends in "@***.io". Trailing empty segments are dropped by split, so "abc."
            // gets no suffix.
            String[] ss = userName.split("\\.");
            app.log.Logger.log("StringContentSecurityUtils", "userName li  " + ss.length);
            if (ss.length > 1) {
                maskAfter = maskAfter + "." + ss[ss.length - 1];
            }

            return maskAfter;
        }
    }

    /**
     * Encrypts with AES-CBC and PKCS5 padding and returns the ciphertext as text, two characters
     * per byte. Both strings are turned into bytes with the platform default charset. The key must
     * come to 16, 24 or 32 bytes, or init throws InvalidKeyException.
     */
    public static String encryptAes(String SecretKeySpecStr, String encryptStr) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] SecretKeySpecUtf8 = SecretKeySpecStr.getBytes();
        byte[] encryptStrUtf8 = encryptStr.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(SecretKeySpecUtf8, "AES");
        StringBuffer sb0 = new StringBuffer("VjJ0V2ExUXlUWGxXYTJ4cFVqTlNjVlJYTlVKTmJIQldXa1JTYUZZeFJqWldSM0JQWVcxU05rMUVhejA");
        sb0.append(8 + 1);
        // The IV is the UTF-8 bytes of the five-times-decoded string. For AES-CBC it must be
        // exactly 16 bytes, or init throws InvalidAlgorithmParameterException.
        byte[] ivKey = decodeRepeatedly(sb0.toString()).getBytes("UTF-8");
        IvParameterSpec iv = new IvParameterSpec(ivKey);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, skeySpec, iv);
        byte[] ss = cipher.doFinal(encryptStrUtf8);
        if (ss == null) {
            return "";
        } else {
            StringBuffer hexBuf = new StringBuffer(2 * ss.length);

            for(int i = 0; i < ss.length; ++i) {
                byte value = ss[i];
                StringBuffer sb = new StringBuffer();

                for(int i2 = 0; i2 < 9 + 1; ++i2) {
                    sb.append(i2);
                }

                sb.append(decodeRepeatedly(("VmxaYVYxTXhTa2RUYTFwWFlUSk5PUT09")));
                // The lookup alphabet is the ten digits "0123456789" followed by the decoded
                // string, and each 4-bit value from 0 to 15 indexes it.
                String Hex = sb.toString();
                // Masking with 15 after the shift undoes sign extension. Byte 0xA3 is -93: -93 >>
                // 4 is -6, and -6 & 15 is 10. -93 & 15 is 3, so the byte maps to alphabet
                // positions 10 then 3.
                hexBuf.append(Hex.charAt(value >> 4 & 15)).append(Hex.charAt(value & 15));
            }

            return hexBuf.toString();
        }
    }

    /**
     * Computes a Base64 HmacSHA256 over the UTF-8 username followed by the client id, keyed with
     * the client secret. A blank secret gives null instead of a hash. Any failure inside the HMAC
     * step becomes CognitoInternalErrorException.
     */
    public static String computeHmacSha256(String username, String clientId, String clientSecret) {
        if (username == null) {
            throw new CognitoParameterInvalidException("user ID cannot be null");
        } else if (clientId == null) {
            throw new CognitoParameterInvalidException("client ID cannot be null");
        }

            if (StringUtils.isBlank(clientSecret)) {
                return null;
            } else {
                SecretKeySpec signingKey = new SecretKeySpec(clientSecret.getBytes(StringUtils.UTF8), "HmacSHA256");

                try {
                    Mac mac = Mac.getInstance("HmacSHA256");
                    mac.init(signingKey);
                    mac.update(username.getBytes(StringUtils.UTF8));
                    byte[] rawHmac = mac.doFinal(clientId.getBytes(StringUtils.UTF8));
                    return new String(com.amazonaws.util.Base64.encode(rawHmac));
                } catch (Exception e) {
                    throw new CognitoInternalErrorException("errors in HMAC calculation");
                }
            }

    }



    public static String getJwtClaim(String token, String claim) {
        try {
            // A missing claim or a JSON null gives null; other values come back as their toString
            // form. Any failure, including a null token, becomes "invalid token".
            Object claimValue = parseJwtPayload(token).get(claim);
            return claimValue != null ? claimValue.toString() : null;
        } catch (Exception e) {
            throw new CognitoParameterInvalidException("invalid token");
        }
    }

    public static JSONObject parseJwtPayload(String token) {
        try {
            // The format check's exception is caught by the last catch below, so a token without
            // three segments is reported as "error in parsing JSON".
            validateJwtFormat(token);
            String payloadB64String = token.split("\\.")[1];
            // The payload is the second dot-separated segment, decoded as URL-safe Base64 and read
            // as UTF-8 JSON.
            byte[] decodedPayload = Base64.decode(payloadB64String, Base64.URL_SAFE);
            String jsonPayload = new String(decodedPayload, "UTF-8");
            return new JSONObject(jsonPayload);
        } catch (UnsupportedEncodingException e) {
            throw new CognitoParameterInvalidException(e.getMessage());
        } catch (JSONException e) {
            throw new CognitoParameterInvalidException(e.getMessage());
        } catch (Exception e) {
            throw new CognitoParameterInvalidException("error in parsing JSON");
        }
    }

    public static void validateJwtFormat(String token) {
        // split drops trailing empty strings, so "a.b." gives two segments and is rejected, while
        // "a..c" gives three and passes.
        String[] tokenSegments = token.split("\\.");
        if (tokenSegments.length != 3) {
            throw new CognitoParameterInvalidException("not a JSON Web Token");
        }
    }

    public static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }

        // no stack trace when the failure comes from an unknown host
        Throwable t = tr;
        // Walks the whole cause chain; an UnknownHostException anywhere in it makes the result "",
        // with no stack trace.
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // Prints the full trace, including causes, into an in-memory writer and returns it as one
        // string.
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    public static boolean isClockSkewError(AmazonServiceException exception) {
        if (exception == null) {
            return false;
        }

        String errorCode = exception.getErrorCode();

        // Only these four service error codes count as clock-skew failures; a null exception or
        // any other code gives false.
        if ("RequestTimeTooSkewed".equals(errorCode)
                || "RequestExpired".equals(errorCode)
                || "InvalidSignatureException".equals(errorCode)
                || "SignatureDoesNotMatch".equals(errorCode)) {
            return true;
        }

        return false;
    }

    /**
     * Creates the file and its parents if needed, then writes the string in the platform default
     * charset, appending or truncating as requested. False means a null path or text, a creation
     * failure or a write error.
     */
    public static boolean writeStringToFile(String filePath, String s, boolean append) {
        File file = FileUtils.getFileByPath(filePath);
        if (file == null || s == null) {
            return false;
        }
        if (!FileUtils.createOrExistsFile(file)) {
            Logger.log(Log.ERROR, "FileIOUtils", "create file <" + file + "> failed.");
            return false;
        }
        BufferedWriter bufferedWriter = null;
        try {
            bufferedWriter = new BufferedWriter(new FileWriter(file, append));
            bufferedWriter.write(s);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks each parser for the image type and stops at the first answer other than UNKNOWN. With
     * no match, or a null stream, the result is UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getImageType(
            List<ImageHeaderParser> parsers, InputStream is, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(5 * 1024 * 1024);
        int size = parsers.size();
        ImageHeaderParser.ImageType result = ImageHeaderParser.ImageType.UNKNOWN;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                result = parser.getType(is);
            } finally {
                // Rewinding in finally gives every parser the stream from the marked start, as in
                // getImageOrientation.
                is.reset();
            }
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                break;
            }
        }
        return result;
    }

    /**
     * Tries three sources for the current process name in turn and returns the first non-empty
     * one. If all three fail, it returns "".
     */
    public static String getCurrentProcessName() {
        String result = "";
        String cmdlineName;
        // first try the process command line
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            if (file.exists()) {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                // cmdline holds NUL-separated arguments, and trim removes NULs at the ends because
                // they sort below space. An empty file makes readLine return null; the resulting
                // exception is caught, leaving the name empty.
                cmdlineName = reader.readLine().trim();
                reader.close();
            } else {
                cmdlineName = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            cmdlineName = "";
        }
        if (!TextUtils.isEmpty(cmdlineName)) {
            return cmdlineName;
        }

        // then the running processes known to the activity manager
        String processName = "";
        try {
            ActivityManager activityManager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                if (runningAppProcesses != null && runningAppProcesses.size() != 0) {
                    int myPid = android.os.Process.myPid();
                    for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                        // Picks the entry whose pid matches this process; entries with no name are
                        // skipped.
                        if (info.pid == myPid && info.processName != null) {
                            processName = info.processName;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // finally ask the activity thread through reflection
        try {
            Application application = Utils.getApp();
            // getField finds only public fields, and any failure along this reflective path is
            // printed and leaves the result "".
            Field loadedApkField = application.getClass().getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(application);
            Field activityThreadField = loadedApk.getClass().getDeclaredField("mActivityThread");
            activityThreadField.setAccessible(true);
            Object activityThread = activityThreadField.get(loadedApk);
            result = (String) activityThread.getClass().getDeclaredMethod("getProcessName").invoke(activityThread);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the raw resource line by line and appends '\n' after every line. The text therefore
     * always ends with a newline, and "\r\n" endings become "\n". Open or read failures and
     * unknown ids are rethrown as RuntimeException naming the resource id.
     */
    public static String readRawResource(Context context, int resId) {
        StringBuilder builder = new StringBuilder();
        try (InputStream stream = context.getResources().openRawResource(resId);
             InputStreamReader streamReader = new InputStreamReader(stream);
             BufferedReader reader = new BufferedReader(streamReader)) {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line);
                builder.append('\n');
            }
        } catch (IOException e) {
            throw new RuntimeException("Could not open resource:" + resId, e);
        } catch (Resources.NotFoundException e) {
            throw new RuntimeException("Resource not found:" + resId, e);
        }
        return builder.toString();
    }

    /**
     * Counts work requests with content URI triggers in the continuation and, through a stack, all
     * of its parents. It then rejects the enqueue if those plus the unfinished ones already stored
     * would exceed the configured limit. With limit 8 and 6 already enqueued, 3 new ones make 9
     * and throw, while 2 make 8 and pass.
     */
    public static final void checkContentUriWorkerLimit(WorkDatabase workDatabase, androidx.work.Configuration configuration, WorkContinuationImpl continuation) {
        ArrayList<WorkContinuationImpl> pending = new ArrayList<>(Arrays.asList(continuation));
        int contentUriWorkCount = 0;
        while (!pending.isEmpty()) {
            if (pending.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            WorkContinuationImpl current = pending.remove(pending.size() - 1);
            List work = current.getWork();
            int count;
            if (work.isEmpty()) {
                count = 0;
            } else {
                Iterator iterator = work.iterator();
                count = 0;
                while (iterator.hasNext()) {
                    // count the requests that have content uri triggers
                    if (((WorkRequest) iterator.next()).getWorkSpec().constraints.hasContentUriTriggers() && ++count < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            contentUriWorkCount += count;
            List<WorkContinuationImpl> parents = current.getParents();
            if (parents != null) {
                pending.addAll(parents);
            }
        }
        // With no content URI workers in the graph, the database is not queried at all.
        if (contentUriWorkCount == 0) {
            return;
        }
        int enqueuedCount = workDatabase.workSpecDao().countNonFinishedContentUriTriggerWorkers();
        int limit = configuration.getContentUriTriggerWorkersLimit();
        if (enqueuedCount + contentUriWorkCount > limit) {
            throw new IllegalArgumentException("Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: "
                    + limit + ";\nalready enqueued count: " + enqueuedCount + ";\ncurrent enqueue operation count: " + contentUriWorkCount
                    + ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed.");
        }
    }

    /**
     * Returns the stored value and saves its successor, so ids are handed out in increasing order.
     * A stored 41 returns 41 and saves 42; a missing key returns 0 and saves 1. The stored long is
     * truncated to int before use.
     */
    public static final int nextId(WorkDatabase database, String key) {
        Long current = database.preferenceDao().getLongValue(key);
        int value;
        if (current != null) {
            value = (int) current.longValue();
        } else {
            value = 0;
        }
        // wrap around to 0 after Integer.MAX_VALUE
        int next = value != Integer.MAX_VALUE ? value + 1 : 0;
        database.preferenceDao().insertPreference(new androidx.work.impl.model.Preference(key, Long.valueOf(next)));
        return value;
    }

    public static final androidx.work.impl.model.WorkGenerationalId createIdPair(androidx.work.impl.model.WorkSpec spec) {
        // Pairs the spec's id with its current generation.
        return new androidx.work.impl.model.WorkGenerationalId(spec.id, spec.getGeneration());
    }

    /**
     * 读取大端序的整数，最多8个字节
     */
    public static final long readNumber(InputStream stream, int byteCount) throws IOException {
        // Reads byteCount bytes as one unsigned big-endian number: 0x01 0x02 gives 258. A count of
        // 0 or less reads nothing and gives 0. With 8 bytes whose first has its high bit set, the
        // long comes out negative.
        if (!(byteCount <= 8)) {
            throw new IllegalArgumentException("Could not read a number of more than 8 bytes.");
        }
        long value = 0L;
        for (int i = 0; i < byteCount; i++) {
            int read = stream.read();
            // End of stream before all bytes arrive throws, reporting how many bytes were read.
            if (read < 0) {
                throw new IOException("Missing length bytes: Expected " + byteCount + ", got " + i + ".");
            }
            value = value << 8 | read;
        }
        return value;
    }

    public static final byte[] readFixedLength(InputStream stream, int length) throws IOException {
        byte[] bytes = new byte[length];
        int read = 0;
        // A single read may return fewer bytes than asked, so reading repeats until the array is
        // full or the stream ends.
        while (read < length) {
            int count = stream.read(bytes, read, length - read);
            if (count < 0) {
                break;
            }
            read += count;
        }
        // A short stream throws instead of returning a partly filled array. A length of 0 returns
        // an empty array without reading; a negative length fails with NegativeArraySizeException.
        if (read < length) {
            throw new IOException("Not enough bytes: Expected " + length + ", got " + read + ".");
        }
        return bytes;
    }

    /**
     * True for null, and for an empty array, char sequence, collection, map, SimpleArrayMap or any
     * of the Android and androidx sparse array types. Any other object, such as Integer 0, is
     * never empty.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if ((obj.getClass().isArray() && Array.getLength(obj) == 0) || ((obj instanceof CharSequence) && obj.toString().length() == 0) || ((obj instanceof Collection) && ((Collection) obj).isEmpty()) || ((obj instanceof Map) && ((Map) obj).isEmpty()) || ((obj instanceof androidx.collection.SimpleArrayMap) && ((androidx.collection.SimpleArrayMap) obj).isEmpty()) || ((obj instanceof SparseArray) && ((SparseArray) obj).size() == 0) || ((obj instanceof SparseBooleanArray) && ((SparseBooleanArray) obj).size() == 0) || ((obj instanceof SparseIntArray) && ((SparseIntArray) obj).size() == 0) || ((obj instanceof SparseLongArray) && ((SparseLongArray) obj).size() == 0) || ((obj instanceof androidx.collection.LongSparseArray) && ((androidx.collection.LongSparseArray) obj).size() == 0)) {
            return true;
        }
        if ((obj instanceof LongSparseArray) && ((LongSparseArray) obj).size() == 0) {
            return true;
        }
        return false;
    }

}
