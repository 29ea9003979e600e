/*
 * Collects static helpers for hex and AES-hex text, MQTT topic checks and exception wrapping,
 * lenient JSON parsing, reflection and XStream support, Rx-style request counters, QR bitmaps,
 * chunked logging, Intent and Bundle dumps, and toasts. The toast helpers share static state:
 * showToast and showToastResource replace one shared Toast, while showShortToast posts a
 * ToastTextRunnable that replaces the current ToastDelegate. That runnable picks SystemToast when
 * notifications are enabled and WindowToast otherwise. WindowToast adds the toast's view to a
 * window itself and schedules a ToastCancelTask, and ToastActivityCallback cancels the current
 * delegate when the hosting activity is destroyed. Device lookups delegate to DeviceCache, and the
 * logging helpers either check isLogEnabled or go through logWithLevel.
 */
package app.util2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralsadex.base.ActionPool;
import com.ralsadex.base.greendao.TVServicesDBBean;
import com.ralsadex.cast.CastDevice;
import com.ralsadex.tv.dashboard_iot.R;
import com.ralsadex.tv.dashboard_iot.bean.UIBean;
import com.ralsadex.tv.dashboard_iot.bean.UserCenterBean;

import common.text.StrUtils;
import common.crypto.CryptoUtils;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;
import platform.core.api.bi.BiClient;
import com.thoughtworks.xstream.converters.ErrorWritingException;
import com.thoughtworks.xstream.converters.reflection.ObjectAccessException;
import com.thoughtworks.xstream.core.util.Primitives;
import com.thoughtworks.xstream.io.ExtendedHierarchicalStreamWriter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Printer;
import io.reactivex.plugins.RxJavaPlugins;
import androidx.appcompat.app.AppCompatDialog;

import app.device.util.FocusHelper;
import app.message.ui.DismissClickListener;
import app.log2.AppLogger;
import app.session.SessionHolder;
import app.web.crypto.CryptoBridge;
import account.store.PrefsStore;
import device.cache.DeviceCache;
import sdk.manager.SdkManager;
import k.f.b.bi.BiStatusTask;
import track.bi.sdk.core.util.BiLog;
import tlog.config.TlogConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class CommonUtils {
    /**
     * The delegate shown through showShortToast. ToastTextRunnable cancels and replaces it, and
     * ToastActivityCallback cancels it when the activity holding it is destroyed.
     */
    public static ToastDelegate toastDelegate;
    /**
     * Built lazily by getBiClient. It is volatile so that the double-checked lock there publishes
     * a fully built instance to other threads.
     */
    public static volatile BiClient biClient;
    /**
     * Cache of the XStream TypedNull class, looked up by name the first time instantiate needs it.
     */
    public static Class typedNullClass;
    /**
     * The last toast built by showToast or showToastResource. Each new call cancels this one
     * first, so only one of them is on screen.
     */
    public static Toast toast;

    /**
     * What showShortToast drives: SystemToast passes show and cancel straight to a Toast, while
     * WindowToast adds and removes the toast's view in a window itself.
     */
    public interface ToastDelegate {
        void cancel();

        void show();
    }

    /**
     * Masking with 255 turns the signed byte into 0 to 255, and single digits get a leading zero,
     * so each byte becomes exactly two characters; {0x0A, (byte) 0xFF} gives "0AFF". An empty
     * array gives an empty string, and a null array throws.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        for (byte b : bytes) {
            String hexString = Integer.toHexString(b & 255);
            if (hexString.length() == 1) {
                hexString = "0" + hexString;
            }
            sb.append(hexString);
        }
        return sb.toString().trim().toUpperCase(Locale.ROOT);
    }

    /**
     * Uses the basic Base64 alphabet with padding and no line breaks, so three bytes give four
     * characters.
     */
    public static String encodeBase64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    /**
     * Formats as "down/<str>/<segment>", with the segment taken from
     * TlogConfig.INSTANCE.pathSegment. %s ignores the locale, so the default locale does not
     * change the result.
     */
    public static String buildDownloadPath(String str) {
        return String.format(Locale.getDefault(), "down/%s/%s", str, TlogConfig.INSTANCE.pathSegment);
    }

    /**
     * Logging is on for any debug flag except exactly "0". logHttpObject and recordLogValue both
     * check this before writing.
     */
    public static boolean isLogEnabled() {
        return !SessionHolder.getInstance().debugFlag.equals("0");
    }

    public static UIBean findUiBean(String str) {
        return DeviceCache.getInstance().getCastDevice(str);
    }

    /**
     * Uses DeviceCache's IoT-device lookup, while findUiBean goes to the cast-device lookup.
     */
    public static UIBean findUiBeanByName(String str) {
        return DeviceCache.getInstance().getIotDevice(str);
    }

    /**
     * Class.forName also initializes the class, so its static initializers run. Only
     * ClassNotFoundException maps to false; an error thrown during initialization propagates.
     */
    public static boolean isClassPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException unused) {
            return false;
        }
    }

    /**
     * A document topic starts with "/sys/" and ends with either the property set-reply suffix or
     * the property post suffix; "/sys/p/d/thing/event/property/post" matches. Null or empty gives
     * false, and every other call logs the three checks at info level.
     */
    public static boolean isDocumentTopic(String topic) {
        if (topic == null || TextUtils.isEmpty(topic)) {
            return false;
        }
        Log.i("TOPIC util", "isDocumentTopic: " + topic + "   ,   topic.startsWith(\"/sys/\") " + topic.startsWith("/sys/"));
        Log.i("TOPIC util", "isDocumentTopic: " + topic + "   ,   topic.endsWith(\"thing/service/property/set_reply\") " + topic.endsWith("thing/service/property/set_reply"));
        Log.i("TOPIC util", "isDocumentTopic: " + topic + "   ,   topic.endsWith(\"thing/event/property/post\") " + topic.endsWith("thing/event/property/post"));
        return (topic.startsWith("/sys/") && topic.endsWith("thing/service/property/set_reply")) || (topic.startsWith("/sys/") && topic.endsWith("thing/event/property/post"));
    }

    /**
     * Each pattern must match the whole topic with exactly one slash-free segment after "/sys/".
     * So "/sys/abc/thing/event/notify" matches, but "/sys/a/b/thing/event/notify" and anything
     * with a trailing part do not. The patterns are compiled on every call.
     */
    public static boolean isNotifyTopic(String topic) {
        if (topic == null) {
            return false;
        }
        return Pattern.compile("/sys/[^/]+/thing/event/notify").matcher(topic).matches() || Pattern.compile("/sys/[^/]+/thing/event/pushnotice").matcher(topic).matches();
    }

    /**
     * Parses leniently through parseLenient, then requires the reader to be at the end of the
     * document unless the result is JSON null, so "{} {}" throws JsonSyntaxException. Malformed
     * input and bad numbers become JsonSyntaxException, and other read errors become
     * JsonIOException.
     */
    public static JsonElement parseJson(String json) {
        StringReader stringReader = new StringReader(json);
        try {
            JsonReader jsonReader = new JsonReader(stringReader);
            JsonElement parseLenient = parseLenient(jsonReader);
            if (!parseLenient.isJsonNull() && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
            return parseLenient;
        } catch (MalformedJsonException e2) {
            throw new JsonSyntaxException(e2);
        } catch (IOException e3) {
            throw new JsonIOException(e3);
        } catch (NumberFormatException e4) {
            throw new JsonSyntaxException(e4);
        }
    }

    /**
     * Keeps the bean pointing at an installed app, trying a paired package when the stored one is
     * missing. An installed package (one with a non-empty label) ends the call. On the first call
     * (isFallback false), a missing package from the four known names switches to its partner, and
     * the method recurses with isFallback true and the original name. If the partner is missing
     * too, the recursive call writes the original name back. Any other name is left unchanged.
     */
    public static void redirectPackage(TVServicesDBBean tVServicesDBBean, boolean shouldCheckFallback, boolean isFallback, String fallbackPackage) {
        String appName;
        String packageName = tVServicesDBBean.getPackageName();
        Log.i("PackageUtils", "app_packageName :" + packageName);
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        if (!TextUtils.isEmpty(packageName)) {
            try {
                PackageManager packageManager = Utils.getApp().getPackageManager();
                // A missing package throws NameNotFoundException and leaves the name empty, which
                // the steps below treat as not installed. A null PackageInfo gives null and is
                // handled the same way.
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                if (packageInfo == null) {
                    appName = null;
                } else {
                    appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                }
            } catch (PackageManager.NameNotFoundException e2) {
                e2.printStackTrace();
                appName = "";
            }
        } else {
            appName = "";
        }
        Log.i("PackageUtils", "app_name :" + appName);
        // For an installed package, shouldCheckFallback only decides whether the label is copied
        // into the bean; the package stays as it is in both cases.
        if (!TextUtils.isEmpty(appName)) {
            if (shouldCheckFallback) {
                tVServicesDBBean.setAppName(appName);
                Log.i("PackageUtils", "local app name");
                return;
            }
            return;
        }
        if (!isFallback) {
            // try the paired package when the original one is not installed
            char c2 = 65535;
            // The four names form two pairs that swap with each other, first with second and third
            // with fourth. For any other name c2 stays 65535, which maps the name to itself.
            switch (packageName) {
                case "com.ralsadex.tvweishi":
                    c2 = 0;
                    break;
                case "com.ralsadex.guard":
                    c2 = 1;
                    break;
                case "com.ralsadex.messagebox":
                    c2 = 2;
                    break;
                case "com.ralsadex.ttvs.messagebox":
                    c2 = 3;
                    break;
            }
            String pairedPackage = c2 != 0 ? c2 != 1 ? c2 != 2 ? c2 != 3 ? packageName : "com.ralsadex.messagebox" : "com.ralsadex.ttvs.messagebox" : "com.ralsadex.tvweishi" : "com.ralsadex.guard";
            // The switch rewrites both the bean and its ActionPool, setting behavior to "activity"
            // and clearing activityName, before the recursive call checks whether the partner is
            // installed.
            if (!pairedPackage.equals(packageName)) {
                tVServicesDBBean.setPackageName(pairedPackage);
                ActionPool actionUrl = tVServicesDBBean.getActionUrl();
                actionUrl.packageName = pairedPackage;
                actionUrl.behavior = "activity";
                actionUrl.activityName = "";
                redirectPackage(tVServicesDBBean, shouldCheckFallback, true, packageName);
            }
        } else {
            // Reached only in the recursive call when the partner is not installed either. The
            // original package name comes back, but the action keeps behavior "activity" and the
            // cleared activityName set before the recursion.
            tVServicesDBBean.setPackageName(fallbackPackage);
            ActionPool actionUrl = tVServicesDBBean.getActionUrl();
            actionUrl.packageName = fallbackPackage;
            actionUrl.behavior = "activity";
            actionUrl.activityName = "";
        }
    }

    /**
     * Null text is shown as the word "null". The work is posted to the UI thread, so this can be
     * called from any thread, and ToastTextRunnable replaces whatever toast showShortToast showed
     * before.
     */
    public static void showShortToast(CharSequence text) {
        if (text == null) {
            text = "null";
        }
        ThreadUtils.runOnUiThread(new ToastTextRunnable(text, Toast.LENGTH_SHORT));
    }

    /**
     * Takes the class from the aliased resolves-to or class attribute when getAliasedAttribute
     * finds one, otherwise from the element's node name. Either way, the mapper's realClass
     * resolves it.
     */
    public static Class resolveClass(HierarchicalStreamReader reader, Mapper mapper) {
        String aliasedAttribute = getAliasedAttribute(reader, mapper);
        if (aliasedAttribute == null) {
            return mapper.realClass(reader.getNodeName());
        }
        return mapper.realClass(aliasedAttribute);
    }

    /**
     * Cancels the previous shared toast before building a new one, so rapid calls show only the
     * latest message. The Toast is built directly on the caller's thread rather than posted like
     * showShortToast. It uses the application context and sits at the bottom with a y offset of
     * 60.
     */
    public static void showToast(Context context, String message) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.iot_toast_text_layout, null);
        ((TextView) inflate.findViewById(R.id.tv_message)).setText(message);
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.BOTTOM, 0, 60);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(inflate);
        toast.show();
    }

    /** Tag of the app's own log lines, as the SDK manager names it. */
    public static String getLogTag() {
        return SdkManager.getInstance().logTag;
    }

    /**
     * The fixed stack depth 4 picks a frame a set number of calls above this method, which fits a
     * caller that reaches it through one wrapper such as logDebug; a different call depth names a
     * different class. Only the simple name is kept: "a.b.Foo" gives "Foo", a name without a dot
     * comes back whole, and a nested class keeps its "$" part.
     */
    public static String getCallerClassName() {
        String method = Thread.currentThread().getStackTrace()[4].getClassName();
        return method.substring(method.lastIndexOf('.') + 1);
    }

    /**
     * Subtracting one first keeps exact powers unchanged. For 5, the value 4 has 29 leading zeros,
     * leaving 3, so the result is 1 << 3 = 8; 8 becomes 7 and also gives 8. Zero and negative
     * inputs give 1 because Java masks a shift count of 32 to 0, and inputs above 2^30 give
     * Integer.MIN_VALUE.
     */
    public static int nextPowerOfTwo(int number) {
        return 1 << (32 - Integer.numberOfLeadingZeros(number - 1));
    }

    /**
     * Logs obj.toString() at info level, and only when isLogEnabled is true and obj is non-null.
     */
    public static void logHttpObject(Object obj) {
        if (!isLogEnabled() || obj == null) {
            return;
        }
        AppLogger.getInstance();
        // tag the next message of the shared printer, then print it at info level
        Printer printer = Logger.t("HttpLogInfo");
        printer.i(obj.toString());
    }

    /**
     * Reads the whole file from the app's files directory into one array sized from File.length(),
     * looping because read may return fewer bytes than asked. A missing file, a file over
     * Integer.MAX_VALUE bytes, a short read or any exception gives "". The bytes decode with the
     * platform default charset.
     */
    public static String readFileAsString(Context context, String fileName) {
        try {
            File file = new File(context.getFilesDir(), fileName);
            long length = file.length();
            if (length > Integer.MAX_VALUE) {
                System.out.println("file too big...");
                return "";
            }
            FileInputStream fileInputStream = new FileInputStream(file);
            byte[] bArr = new byte[(int) length];
            int i = 0;
            while (i < bArr.length) {
                int read = fileInputStream.read(bArr, i, bArr.length - i);
                if (read < 0) {
                    break;
                }
                i += read;
            }
            if (i != bArr.length) {
                return "";
            }
            fileInputStream.close();
            return new String(bArr);
        } catch (Exception e2) {
            e2.printStackTrace();
            return "";
        }
    }

    /**
     * Encrypts the input's default-charset bytes with AES/CBC/PKCS5Padding under the fixed key and
     * IV through CryptoUtils.crypt. Each cipher byte is then written as two characters from
     * CryptoUtils.HEX_CHARS, high nibble first; decryptAesHex reverses this. Null or empty input
     * comes back unchanged, and a null or empty cipher result gives "".
     */
    public static String encryptAesHex(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        byte[] crypt = CryptoUtils.crypt(input.getBytes(), "YOUR_AES_KEY_16B".getBytes(), "AES", "AES/CBC/PKCS5Padding", "1234560409060798".getBytes(), true);
        if (crypt == null || crypt.length <= 0) {
            return "";
        }
        // Two characters per byte, so a 16-byte cipher block becomes 32 characters; i advances
        // twice per byte.
        char[] hexChars = new char[crypt.length << 1];
        int i = 0;
        for (int byteIndex = 0; byteIndex < crypt.length; byteIndex++) {
            int i3 = i + 1;
            char[] hexDigits = CryptoUtils.HEX_CHARS;
            hexChars[i] = hexDigits[(crypt[byteIndex] >> 4) & 15];
            i = i3 + 1;
            hexChars[i3] = hexDigits[crypt[byteIndex] & 15];
        }
        return new String(hexChars);
    }

    /**
     * True when at least one service answers the plugin's start action. A null or empty result, or
     * any exception (logged through BiLog), gives false.
     */
    public static boolean isSupportPluginInstalled(Context context) {
        try {
            Intent intent = new Intent("com.ralsadex.ttvs.service.plugin.enable.START");
            List<ResolveInfo> queryIntentServices = context.getPackageManager().queryIntentServices(intent, 0);
            if (queryIntentServices != null && queryIntentServices.size() > 0) {
                return true;
            }
            return false;
        } catch (Exception e2) {
            BiLog.print("AppUtils", "check TCSSupportPlugin is Error : " + e2.getMessage());
            return false;
        }
    }

    /**
     * Same shared-toast replacement as showToast, but it takes a string resource, uses the context
     * SdkManager holds, and also centers the toast horizontally.
     */
    public static void showToastResource(int resId) {
        Context appContext = SdkManager.getInstance().context;
        View inflate = LayoutInflater.from(appContext).inflate(R.layout.iot_toast_text_layout, null);
        ((TextView) inflate.findViewById(R.id.tv_message)).setText(resId);
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(SdkManager.getInstance().context);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 60);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(inflate);
        toast.show();
    }

    /**
     * Rethrows only JVM-level failures: VirtualMachineError, ThreadDeath and LinkageError. Any
     * other throwable returns normally, so the caller can handle or log it.
     */
    public static void rethrowFatal(Throwable th) {
        if (th instanceof VirtualMachineError) {
            throw ((VirtualMachineError) th);
        } else if (th instanceof ThreadDeath) {
            throw ((ThreadDeath) th);
        } else if (th instanceof LinkageError) {
            throw ((LinkageError) th);
        }
    }

    /**
     * Double-checked locking on the volatile field builds one BiStatusTask from the first caller's
     * application context. Contexts passed on later calls are ignored.
     */
    public static BiClient getBiClient(Context context) {
        if (biClient == null) {
            synchronized (BiClient.class) {
                if (biClient == null) {
                    biClient = new BiStatusTask(context.getApplicationContext());
                }
            }
        }
        return biClient;
    }

    /**
     * Returns 1 after logging through logWithLevel at info level, or -1 without logging when
     * message is null.
     */
    public static int logInfoTagged(String tag, String message) {
        if (message != null) {
            logWithLevel(message, tag, "i");
            return 1;
        }
        return -1;
    }

    /**
     * Builds a dialog from the notify module's message layout and makes the message scroll for
     * long text. The confirm button dismisses it through DismissClickListener and has FocusHelper
     * attached. The transparent window background lets the layout's own background show. The
     * dialog is already showing when returned, so callers may dismiss it later.
     */
    public static Dialog showMessageDialog(Context context, String title, String message) {
        AppCompatDialog messageDialog = new AppCompatDialog(context);
        messageDialog.setContentView(com.ralsadex.notify.R.layout.layout_message_details_dialog);
        TextView titleView = messageDialog.findViewById(com.ralsadex.notify.R.id.tv_message_title);
        TextView messageView = messageDialog.findViewById(com.ralsadex.notify.R.id.tv_message_context);
        TextView confirmButton = messageDialog.findViewById(com.ralsadex.notify.R.id.tv_message_confirm_button);
        titleView.setText(title);
        messageView.setText(message);
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        confirmButton.setOnClickListener(new DismissClickListener(messageDialog));
        FocusHelper.attachTo(confirmButton);
        messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        messageDialog.show();
        return messageDialog;
    }

    /**
     * Subtracts n from the outstanding request count in a compare-and-set loop and returns the new
     * count; 5 minus 3 stores and returns 2. Long.MAX_VALUE means unbounded and is never reduced.
     * If more was produced than requested, as in 2 minus 5, the error goes to
     * RxJavaPlugins.onError and the count is clamped to 0.
     */
    public static long tryReduceRequested(AtomicLong atomicLong, long n) {
        long current;
        long update;
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            update = current - n;
            if (update < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + update));
                update = 0;
            }
        } while (!atomicLong.compareAndSet(current, update));
        return update;
    }

    /**
     * Turns the hex string back into cipher bytes and decrypts them with the same key, IV and mode
     * as encryptAesHex. Null or empty input comes back unchanged.
     */
    public static String decryptAesHex(String str) {
        boolean isBlank;
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        byte[] key = "YOUR_AES_KEY_16B".getBytes();
        byte[] iv = "1234560409060798".getBytes();
        // Blank check scanning from the end: a string of only whitespace counts as blank and
        // leaves cipherBytes null for CryptoUtils.crypt.
        if (str == null) {
            isBlank = true;
        } else {
            int length = str.length();
            do {
                length--;
                if (length < 0) {
                    isBlank = true;
                    break;
                }
            } while (Character.isWhitespace(str.charAt(length)));
            isBlank = false;
        }
        byte[] cipherBytes = null;
        if (!isBlank) {
            int length2 = str.length();
            // An odd length gets a leading zero so the digits pair up; "ABC" becomes "0ABC" and
            // yields 0x0A, 0xBC. Uppercasing first lets lower-case digits through
            // CryptoUtils.hexValue.
            if (length2 % 2 != 0) {
                str = "0" + str;
                length2++;
            }
            char[] charArray = str.toUpperCase().toCharArray();
            cipherBytes = new byte[length2 >> 1];
            for (int i = 0; i < length2; i += 2) {
                cipherBytes[i >> 1] = (byte) ((CryptoUtils.hexValue(charArray[i]) << 4) | CryptoUtils.hexValue(charArray[i + 1]));
            }
        }
        // The bytes decode with the platform default charset, matching getBytes in encryptAesHex.
        return new String(CryptoUtils.crypt(cipherBytes, key, "AES", "AES/CBC/PKCS5Padding", iv, false));
    }

    /**
     * Passes the class to startNode when the writer supports the extended form; otherwise the node
     * is started by name only.
     */
    public static void convertAttribute(HierarchicalStreamWriter writer, String str, Class cls) {
        if (writer instanceof ExtendedHierarchicalStreamWriter) {
            ((ExtendedHierarchicalStreamWriter) writer).startNode(str, cls);
        } else {
            writer.startNode(str);
        }
    }

    /**
     * Cloneable objects are copied, and anything else is returned itself. Primitive arrays are
     * copied element by element through reflection, object arrays get a shallow clone, and other
     * Cloneable types have their public clone method called reflectively. A null result from clone
     * falls back to the original.
     */
    public static Object cloneObject(Object obj) {
        Object clone;
        if (obj instanceof Cloneable) {
            if (obj.getClass().isArray()) {
                Class<?> componentType = obj.getClass().getComponentType();
                if (componentType.isPrimitive()) {
                    int length = Array.getLength(obj);
                    clone = Array.newInstance(componentType, length);
                    // Walks indexes from length-1 down to 0. For an empty array the first
                    // decrement gives -1, so nothing is copied.
                    do {
                        length--;
                        if (length >= 0) {
                            Array.set(clone, length, Array.get(obj, length));
                        }
                    } while (length > 0);
                } else {
                    clone = ((Object[]) obj).clone();
                }
            } else {
                try {
                    // getMethod finds only public methods, so a Cloneable class without a public
                    // clone ends in NoSuchMethodException, reported as ObjectAccessException. An
                    // exception thrown by clone itself is unwrapped to its cause.
                    clone = obj.getClass().getMethod("clone", new Class[0]).invoke(obj, new Object[0]);
                } catch (NoSuchMethodException e2) {
                    throw new ObjectAccessException("Cloneable type has no clone method", e2);
                } catch (IllegalAccessException e3) {
                    throw new ObjectAccessException("Cannot clone Cloneable type", e3);
                } catch (InvocationTargetException e4) {
                    throw new ObjectAccessException("Exception cloning Cloneable type", e4.getCause());
                }
            }
            return clone != null ? clone : obj;
        }
        clone = null;
        return clone != null ? clone : obj;
    }

    /**
     * Builds the scan-jump link, adding the user id as a parameter when one is stored, and returns
     * it encrypted through CryptoBridge.encryptQrCode.
     */
    public static String createShareQrCode() {
        UserCenterBean center = PrefsStore.getUserCenter();
        String str = "https://www.vendor.example/content/Home/v3/ScanCodeJump.html?source=n&sence=09&pdcode=K&mode=addequipment";
        if (!TextUtils.isEmpty(center.getUserId())) {
            str = "https://www.vendor.example/content/Home/v3/ScanCodeJump.html?source=n&sence=09&pdcode=K&mode=addequipment&shassoid=" + center.getUserId();
        }
        return new CryptoBridge(null).encryptQrCode(str);
    }

    /**
     * Codes 4 and 5 get the security subclass; every other code gets a plain MqttException.
     */
    public static MqttException createMqttException(int code) {
        if (code != 4 && code != 5) {
            return new MqttException(code);
        }
        return new MqttSecurityException(code);
    }

    /**
     * Scans only the fields declared on type itself, not inherited ones. It keeps the last field
     * whose static-ness equals isStatic and whose type is assignable to fieldType, then makes that
     * field accessible. Null means no match. A SecurityException or NoClassDefFoundError is
     * swallowed, and whatever was found by then is returned.
     */
    public static Field findField(Class type, Class fieldType, boolean isStatic) {
        Field field = null;
        try {
            Field[] declaredFields = type.getDeclaredFields();
            for (int i = 0; i < declaredFields.length; i++) {
                if (Modifier.isStatic(declaredFields[i].getModifiers()) == isStatic && fieldType.isAssignableFrom(declaredFields[i].getType())) {
                    field = declaredFields[i];
                }
            }
            if (field != null && !field.isAccessible()) {
                field.setAccessible(true);
            }
        } catch (SecurityException | NoClassDefFoundError unused) {
        }
        return field;
    }

    /**
     * Matches the exact class name, so only a GeneralSecurityException itself, not a subclass,
     * becomes MqttSecurityException. Everything else is wrapped as a plain MqttException.
     */
    public static MqttException wrapException(Throwable th) {
        if (th.getClass().getName().equals("java.security.GeneralSecurityException")) {
            return new MqttSecurityException(th);
        }
        return new MqttException(th);
    }

    /**
     * Checks the attribute aliased for "resolves-to" first, then the one aliased for "class". A
     * null alias means the mapper has that attribute switched off, so it is skipped. Returns null
     * when neither attribute is present, which makes resolveClass use the node name.
     */
    public static String getAliasedAttribute(HierarchicalStreamReader reader, Mapper mapper) {
        String aliasForSystemAttribute = mapper.aliasForSystemAttribute("resolves-to");
        String attribute = aliasForSystemAttribute == null ? null : reader.getAttribute(aliasForSystemAttribute);
        if (attribute == null) {
            String aliasForSystemAttribute2 = mapper.aliasForSystemAttribute("class");
            if (aliasForSystemAttribute2 != null) {
                return reader.getAttribute(aliasForSystemAttribute2);
            }
            return attribute;
        }
        return attribute;
    }

    /**
     * Hands the pair to AppLogger only when logging is on and the value is non-null.
     */
    public static void recordLogValue(String str, Object obj) {
        if (!isLogEnabled() || obj == null) {
            return;
        }
        AppLogger.getInstance().log(str, obj);
    }

    public static void saveCastDevices(List<CastDevice> list) {
        DeviceCache.getInstance().replaceCastDevices(list);
    }

    /**
     * Returns null for empty content, a negative size or an encoding failure. Each module of the
     * QR matrix becomes one pixel in row-major order (index y * width + x), foreground where the
     * bit is set and background elsewhere. Optional hints are added only when their strings are
     * non-empty. A logo is drawn centered over a copy of the code and then recycled, so the
     * caller's logo bitmap can't be used again.
     */
    public static Bitmap createQrBitmap(String content, int codeWidth, int height, String characterSet, String errorCorrectLevel, String margin, int foregroundColor, int backgroundColor, Bitmap logo, float logoScale) {
        int[] pixels = null;
        Bitmap combinedBitmap = null;
        if (TextUtils.isEmpty(content)) {
            return combinedBitmap;
        }
        if (codeWidth >= 0 && height >= 0) {
            try {
                Hashtable hints = new Hashtable();
                if (!TextUtils.isEmpty(characterSet)) {
                    hints.put(EncodeHintType.CHARACTER_SET, characterSet);
                }
                if (!TextUtils.isEmpty(errorCorrectLevel)) {
                    hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectLevel);
                }
                if (!TextUtils.isEmpty(margin)) {
                    hints.put(EncodeHintType.MARGIN, margin);
                }
                BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, codeWidth, height, hints);
                pixels = new int[codeWidth * height];
                for (int i = 0; i < height; i++) {
                    for (int i2 = 0; i2 < codeWidth; i2++) {
                        if (bitMatrix.get(i2, i)) {
                            pixels[(i * codeWidth) + i2] = foregroundColor;
                        } else {
                            pixels[(i * codeWidth) + i2] = backgroundColor;
                        }
                    }
                }
                Bitmap qrBitmap = Bitmap.createBitmap(codeWidth, height, Bitmap.Config.ARGB_8888);
                qrBitmap.setPixels(pixels, 0, codeWidth, 0, 0, codeWidth, height);
                if (logo == null) {
                    return qrBitmap;
                }
                // A scale outside 0 to 1 falls back to 0.2, so the logo covers a fifth of each
                // side.
                if (logoScale < 0.0f || logoScale > 1.0f) {
                    logoScale = 0.2f;
                }
                int width = qrBitmap.getWidth();
                int height2 = qrBitmap.getHeight();
                int width2 = logo.getWidth();
                int height3 = logo.getHeight();
                combinedBitmap = Bitmap.createBitmap(width, height2, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(combinedBitmap);
                canvas.drawBitmap(qrBitmap, 0.0f, 0.0f, null);
                int centerX = width >> 1;
                int centerY = height2 >> 1;
                // Scaling about the center turns the logo, drawn at its own size around that
                // center, into logoScale of the code's size. A 400x400 code with a 200x100 logo at
                // 0.2 scales by 0.4 and 0.8, giving an 80x80 logo.
                canvas.scale((logoScale * width) / width2, (logoScale * height2) / height3, centerX, centerY);
                canvas.drawBitmap(logo, centerX - (width2 >> 1), centerY - (height3 >> 1), null);
                logo.recycle();
                return combinedBitmap;
            } catch (WriterException e2) {
                e2.printStackTrace();
            }
        }
        return combinedBitmap;
    }

    /**
     * Tags the message with the simple name of the class that called logDebug, found through
     * getCallerClassName. A null message returns -1 without logging.
     */
    public static int logDebug(String message) {
        if (message != null) {
            return Log.d(getCallerClassName(), message);
        }
        return -1;
    }

    /**
     * Recursively writes every regular file under file into the zip, naming each entry by its path
     * with the first prefixLength characters cut off. With root "/data/logs" and prefixLength 11,
     * "/data/logs/a/b.txt" becomes "a/b.txt". Directories add no entries of their own, so empty
     * ones are left out, and the caller opens and finishes the zip stream.
     */
    public static void addFilesToZip(ZipOutputStream zipOutputStream, File file, int prefixLength) throws IOException {
        for (File child : file.listFiles()) {
            if (!child.isDirectory()) {
                byte[] buffer = new byte[5120];
                String entryName = child.getPath().substring(prefixLength);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(child.getPath()), 5120);
                // putNextEntry also closes the previous entry, so entries are not closed one by
                // one here.
                zipOutputStream.putNextEntry(new ZipEntry(entryName));
                while (true) {
                    int read = bufferedInputStream.read(buffer, 0, 5120);
                    if (read != -1) {
                        zipOutputStream.write(buffer, 0, read);
                    } else {
                        bufferedInputStream.close();
                        break;
                    }
                }
            } else {
                addFilesToZip(zipOutputStream, child, prefixLength);
            }
        }
    }

    public static List<UIBean> getUiBeans() {
        return DeviceCache.getInstance().getCastDevices();
    }

    public static void saveUiBean(UIBean uIBean) {
        DeviceCache.getInstance().cacheCastDevice(uIBean);
    }

    /**
     * Creates cls with the public constructor that best fits args; with no args, newInstance is
     * used. Otherwise constructors are tried from most to fewest parameters. The first whose
     * parameters can be filled by args in their given order, skipping args that don't fit, wins.
     * Failing that, among constructors filled by args in any order, the one with the lowest
     * bitmask of used argument indexes is kept.
     */
    public static Object instantiate(Class cls, Object[] args) {
        // The set of used arguments is a bitmask in a long, and 1L << 63 would be negative and
        // upset the lower-mask comparison, so at most 63 arguments are allowed.
        if (args != null && args.length > 63) {
            throw new IllegalArgumentException("More than 63 arguments are not supported");
        }
        Constructor constructor;
        ArrayList arrayList = new ArrayList();
        if (args == null || args.length <= 0) {
            constructor = null;
        } else {
            Constructor[] constructors = cls.getConstructors();
            if (constructors.length > 1) {
                Arrays.sort(constructors, new ConstructorArityComparator());
            }
            int length = args.length;
            TypedValue[] typedArgs = new TypedValue[length];
            for (int i = 0; i < args.length; i++) {
                // Each argument's type is its runtime class, and an XStream TypedNull marker
                // becomes a null value with a null type.
                Class<?> cls2 = args[i].getClass();
                Object obj = args[i];
                if (cls2.isPrimitive()) {
                    cls2 = Primitives.box(cls2);
                } else {
                    Class cls3 = typedNullClass;
                    if (cls3 == null) {
                        try {
                            cls3 = Class.forName("com.thoughtworks.xstream.core.util.TypedNull");
                            typedNullClass = cls3;
                        } catch (ClassNotFoundException e2) {
                            throw StrUtils.wrap(e2);
                        }
                    }
                    if (cls2 == cls3) {
                        obj = null;
                        cls2 = null;
                    }
                }
                typedArgs[i] = new TypedValue(cls2, obj);
            }
            // orderedMatch: arguments match in their given order; bestMatch: best match in any order
            long j = 0;
            Constructor orderedMatch = null;
            Constructor bestMatch = null;
            List list = null;
            int i2 = Integer.MAX_VALUE;
            int i3 = 0;
            while (true) {
                // The search stops at the first ordered match or when the constructors run out.
                if (orderedMatch != null || i3 >= constructors.length) {
                    break;
                }
                Constructor constructor4 = constructors[i3];
                Class[] parameterTypes = constructor4.getParameterTypes();
                int length2 = parameterTypes.length;
                // Constructors needing more parameters than there are arguments are skipped.
                if (length2 > args.length) {
                    i3++;
                    continue;
                }
                if (parameterTypes.length == 0) {
                    // a default constructor ends the search
                    if (bestMatch == null) {
                        // The no-arg constructor is used only if no unordered match was found
                        // among the wider constructors.
                        orderedMatch = constructor4;
                    }
                    break;
                }
                // i2 holds the parameter count of the first constructor compared. Once an
                // unordered match exists, constructors with fewer parameters than that are
                // skipped, so a wider unordered match beats a narrower one.
                if (i2 > parameterTypes.length) {
                    if (bestMatch != null) {
                        i3++;
                        continue;
                    }
                    i2 = parameterTypes.length;
                }
                // Primitive parameter types are boxed so they can be compared with the boxed
                // argument classes.
                for (int i4 = 0; i4 < parameterTypes.length; i4++) {
                    if (parameterTypes[i4].isPrimitive()) {
                        parameterTypes[i4] = Primitives.box(parameterTypes[i4]);
                    }
                }
                arrayList.clear();
                int i5 = 0;
                int i6 = 0;
                // Ordered pass: i5 walks parameters and i6 walks arguments, skipping any argument
                // that doesn't fit. The loop stops once too few arguments remain for the
                // parameters still open. For args (String "a", Integer 5) against (Integer), "a"
                // is skipped and 5 is taken, a match with arguments [5].
                while (i5 < parameterTypes.length && (parameterTypes.length + i6) - i5 <= length) {
                    if (parameterTypes[i5].isAssignableFrom(typedArgs[i6].type)) {
                        arrayList.add(typedArgs[i6].value);
                        i5++;
                        if (i5 == parameterTypes.length) {
                            orderedMatch = constructor4;
                            break;
                        }
                    }
                    i6++;
                }
                if (orderedMatch == null) {
                    // Unordered pass: for each parameter, an argument of exactly that type wins;
                    // otherwise the most specific assignable argument is chosen, preferring a
                    // subtype over an earlier candidate. Each used argument is removed and its
                    // index bit set in j2.
                    TypedValue[] remainingArgs = new TypedValue[length];
                    System.arraycopy(typedArgs, 0, remainingArgs, 0, length);
                    arrayList.clear();
                    long j2 = 0;
                    boolean matched = true;
                    for (int i7 = 0; i7 < parameterTypes.length; i7++) {
                        int i8 = -1;
                        int i9;
                        for (i9 = 0; i9 < length && (remainingArgs[i9] == null || remainingArgs[i9].type != parameterTypes[i7]); i9++) {
                            if (remainingArgs[i9] != null && parameterTypes[i7].isAssignableFrom(remainingArgs[i9].type) && (i8 < 0 || remainingArgs[i8].type != remainingArgs[i9].type && remainingArgs[i8].type.isAssignableFrom(remainingArgs[i9].type))) {
                                i8 = i9;
                            }
                        }
                        if (i9 < length) {
                            i8 = i9;
                        }
                        if (i8 < 0) {
                            matched = false;
                            break;
                        }
                        arrayList.add(remainingArgs[i8].value);
                        j2 |= 1L << i8;
                        remainingArgs[i8] = null;
                    }
                    // A lower mask favors the argument set whose highest used index is lower. The
                    // list is copied because arrayList is reused for the next constructor.
                    if (matched && (bestMatch == null || j2 < j)) {
                        j = j2;
                        bestMatch = constructor4;
                        list = (List) arrayList.clone();
                    }
                }
                i3++;
            }
            // An ordered match wins; otherwise the unordered match and its argument list are used.
            // With neither, an ObjectAccessException naming the type is thrown.
            if (orderedMatch == null) {
                if (bestMatch == null) {
                    ErrorWritingException exception = new ObjectAccessException("Cannot construct type, none of the arguments match any constructor's parameters");
                    exception.add("construction-type", cls.getName());
                    throw exception;
                }
                arrayList.clear();
                arrayList.addAll(list);
                constructor = bestMatch;
            } else {
                constructor = orderedMatch;
            }
        }
        try {
            // Construction failures become ObjectAccessException tagged with the type name. When
            // the constructor itself threw, that original exception is the cause.
            return constructor == null ? cls.newInstance() : constructor.newInstance(arrayList.toArray());
        } catch (InstantiationException | IllegalAccessException e3) {
            ObjectAccessException n2 = new ObjectAccessException("Cannot construct type", e3);
            n2.add("construction-type", cls.getName());
            throw n2;
        } catch (InvocationTargetException e4) {
            ObjectAccessException n3 = new ObjectAccessException("Cannot construct type", e4.getCause());
            n3.add("construction-type", cls.getName());
            throw n3;
        } catch (SecurityException | ExceptionInInitializerError e5) {
            ObjectAccessException n4 = new ObjectAccessException("Cannot construct type", e5);
            n4.add("construction-type", cls.getName());
            throw n4;
        }
    }

    /**
     * Adds n to the outstanding count through saturatedAdd in a compare-and-set loop and returns
     * the value from before the add; 5 plus 3 stores 8 and returns 5. An unbounded count,
     * Long.MAX_VALUE, stays unchanged and is returned as is.
     */
    public static long addRequested(AtomicLong atomicLong, long n) {
        long current;
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!atomicLong.compareAndSet(current, saturatedAdd(current, n)));
        return current;
    }

    /**
     * Reflection failures are wrapped by fieldAccessException, which records the field as the
     * field's type name joined to the field name.
     */
    public static void writeField(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (SecurityException e2) {
            throw fieldAccessException("Cannot write field", field.getType(), field.getName(), e2);
        } catch (IllegalArgumentException e3) {
            throw fieldAccessException("Cannot write field", field.getType(), field.getName(), e3);
        } catch (IllegalAccessException e4) {
            throw fieldAccessException("Cannot write field", field.getType(), field.getName(), e4);
        } catch (NoClassDefFoundError e5) {
            throw fieldAccessException("Cannot write field", field.getType(), field.getName(), e5);
        }
    }

    /**
     * Wraps read failures the same way writeField wraps writes. For a static field, target is
     * ignored.
     */
    public static Object readField(Field field, Object target) {
        try {
            return field.get(target);
        } catch (SecurityException e2) {
            throw fieldAccessException("Cannot read field", field.getType(), field.getName(), e2);
        } catch (IllegalArgumentException e3) {
            throw fieldAccessException("Cannot read field", field.getType(), field.getName(), e3);
        } catch (IllegalAccessException e4) {
            throw fieldAccessException("Cannot read field", field.getType(), field.getName(), e4);
        } catch (NoClassDefFoundError e5) {
            throw fieldAccessException("Cannot read field", field.getType(), field.getName(), e5);
        }
    }

    /**
     * Switches the reader to lenient for this parse and restores its previous setting in finally,
     * even when parsing throws. Nesting deep enough to overflow the stack, or running out of
     * memory, becomes JsonParseException.
     */
    public static JsonElement parseLenient(JsonReader reader) {
        boolean lenient = reader.isLenient();
        reader.setLenient(true);
        try {
            return Streams.parse(reader);
        } catch (StackOverflowError e2) {
            throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e2);
        } catch (OutOfMemoryError e3) {
            throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e3);
        } finally {
            reader.setLenient(lenient);
        }
    }

    /**
     * Starts a new thread for each call and deletes the file from the app's files directory if it
     * exists. The delete result is not checked, and exceptions are logged through logDebug.
     */
    public static void deleteFileAsync(Context context, String fileName) {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    File file = new File(context.getFilesDir(), fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e2) {
                    CommonUtils.logDebug("delete file fail");
                    e2.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Debug-level counterpart of logInfoTagged: returns 1 after logging, or -1 for a null message.
     */
    public static int logDebugTagged(String tag, String message) {
        if (message != null) {
            logWithLevel(message, tag, "d");
            return 1;
        }
        return -1;
    }

    /**
     * Attribute 0 returns the given fallback without reading the theme. Otherwise the theme value
     * is returned as read, and the fallback is used only when reading throws.
     */
    public static ColorStateList getThemeColorStateList(Context context, int attr, ColorStateList colorStateList) {
        if (attr == 0) {
            return colorStateList;
        }
        try {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr});
            ColorStateList color = typedArray.getColorStateList(0);
            typedArray.recycle();
            return color;
        } catch (Exception e2) {
            e2.printStackTrace();
            return colorStateList;
        }
    }

    /**
     * Builds the ObjectAccessException used by readField and writeField, adding a "field" entry of
     * the form "<type name>.<field name>" and keeping th as the cause.
     */
    public static ObjectAccessException fieldAccessException(String message, Class fieldType, String fieldName, Throwable th) {
        ObjectAccessException exception = new ObjectAccessException(message, th);
        exception.add("field", fieldType.getName() + "." + fieldName);
        return exception;
    }

    public static boolean isEmptyText(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Checks an MQTT topic, whose UTF-8 length must be 1 to 65535 bytes. For a filter, "#" or "+"
     * alone passes. Otherwise "#" may appear once and only as a final "/#", and each "+" needs "/"
     * or the string's edge on both sides. A topic name may contain neither character. Failures
     * throw IllegalArgumentException.
     */
    public static void validateTopic(String topic, boolean isFilter) {
        boolean z = false;
        try {
            int length = topic.getBytes("UTF-8").length;
            if (length < 1 || length > 65535) {
                throw new IllegalArgumentException(String.format("Invalid topic length, should be in range[%d, %d]!", 1, 65535));
            }
            if (isFilter) {
                // After this loop, z is true exactly when the whole topic is "#" or "+".
                for (String str : new String[]{"#", "+"}) {
                    if (z || str.equals(topic)) {
                        z = true;
                    } else {
                        z = false;
                    }
                }
                if (z) {
                    return;
                }
                int i = 0;
                if (!isEmptyText(topic) && !isEmptyText("#")) {
                    int i2 = 0;
                    while (true) {
                        i2 = topic.indexOf("#", i2);
                        if (i2 == -1) {
                            break;
                        }
                        i++;
                        i2 += "#".length();
                    }
                }
                // "a/#" passes, while "a/#/b", "a#" and "#/#" throw.
                if (i > 1 || (topic.contains("#") && !topic.endsWith("/#"))) {
                    throw new IllegalArgumentException("Invalid usage of multi-level wildcard in topic string: " + topic);
                }
                char charAt = "+".charAt(0);
                char charAt2 = "/".charAt(0);
                char[] charArray = topic.toCharArray();
                int length2 = charArray.length;
                int i3 = 0;
                while (i3 < length2) {
                    // Neighbors outside the string count as 0, so "+/a" and "a/+" pass while "a+"
                    // and "+a" throw.
                    char c2 = i3 + (-1) >= 0 ? charArray[i3 - 1] : (char) 0;
                    char c3 = i3 + 1 < length2 ? charArray[i3 + 1] : (char) 0;
                    if (charArray[i3] == charAt && (c2 != charAt2 && c2 != 0 || (c3 != charAt2 && c3 != 0))) {
                        throw new IllegalArgumentException(String.format("Invalid usage of single-level wildcard in topic string '%s'!", topic));
                    }
                    i3++;
                }
                return;
            }
            char[] cArr = {'#', '+'};
            int i = 0;
            if (!isEmptyText(topic) && cArr != null && cArr.length != 0) {
                int length3 = topic.length();
                int length4 = cArr.length;
                int i4 = length3 - 1;
                int i5 = length4 - 1;
                loop4:
                for (int i6 = 0; i6 < length3; i6++) {
                    char charAt3 = topic.charAt(i6);
                    for (int i7 = 0; i7 < length4; i7++) {
                        // The high-surrogate test is false for both '#' and '+', so any occurrence
                        // of either stops the scan with i set to 1.
                        if (cArr[i7] == charAt3 && (!Character.isHighSurrogate(charAt3) || i7 == i5 || (i6 < i4 && cArr[i7 + 1] == topic.charAt(i6 + 1)))) {
                            i = 1;
                            break loop4;
                        }
                    }
                }
            }
            if (i != 0) {
                throw new IllegalArgumentException("The topic name MUST NOT contain any wildcard characters (#+)");
            }
        } catch (UnsupportedEncodingException e2) {
            throw new IllegalStateException(e2.getMessage());
        }
    }

    /**
     * Prefixes the tag with a fixed string and splits long messages into 1000-character pieces
     * logged one after another; a 2500-character message logs as 1000, 1000 and 500. Level letters
     * match case-insensitively. A letter not handled below logs nothing, but 1 is still returned.
     */
    public static int logWithLevel(String message, String tag, String level) {
        String fullTag = "dashboardIOT_" + tag;
        // A message of exactly 1000 characters skips the loop and is logged once below.
        while (message.length() > 1000) {
            String chunk = message.substring(0, 1000);
            message = message.substring(1000);
            if (level.equalsIgnoreCase("i")) {
                Log.i(fullTag, chunk);
            } else if (level.equalsIgnoreCase("d")) {
                Log.d(fullTag, chunk);
            } else if (level.equalsIgnoreCase("e")) {
                Log.e(fullTag, chunk);
            } else if (level.equalsIgnoreCase("v")) {
                Log.v(fullTag, chunk);
            } else if (level.equalsIgnoreCase("w")) {
                Log.i(fullTag, chunk);
            }
        }
        if (level.equalsIgnoreCase("i")) {
            Log.i(fullTag, message);
        } else if (level.equalsIgnoreCase("d")) {
            Log.d(fullTag, message);
        } else if (level.equalsIgnoreCase("e")) {
            Log.e(fullTag, message);
        } else if (level.equalsIgnoreCase("v")) {
            Log.v(fullTag, message);
        } else if (level.equalsIgnoreCase("w")) {
            Log.i(fullTag, message);
        }
        return 1;
    }

    /**
     * Formats as "Bundle { key=value, key=value }", or "Bundle {}" when empty. Nested bundles are
     * formatted recursively, a bundle holding itself prints "(this Bundle)", and other values go
     * through tlog.core.Logger.format.
     */
    public static String bundleToString(Bundle bundle) {
        Iterator<String> it = bundle.keySet().iterator();
        if (!it.hasNext()) {
            return "Bundle {}";
        }
        StringBuilder sb = new StringBuilder(128);
        sb.append("Bundle { ");
        while (true) {
            String next = it.next();
            Object obj = bundle.get(next);
            sb.append(next);
            sb.append('=');
            if (obj instanceof Bundle) {
                sb.append(obj == bundle ? "(this Bundle)" : bundleToString((Bundle) obj));
            } else {
                sb.append(tlog.core.Logger.format(obj));
            }
            if (!it.hasNext()) {
                return sb.append(" }").toString();
            }
            sb.append(',');
            sb.append(' ');
        }
    }

    /**
     * Builds "Intent { ... }" from each part that is set: action, categories, data, type, flags,
     * package, component, bounds, clip data, extras, then selector. An intent with only an action
     * and flags 0x10000000 gives "Intent { act=... flg=0x10000000 }". c2 stays 1 until something
     * has been written, so spaces go only between parts.
     */
    public static String intentToString(Intent intent) {
        StringBuilder sb = new StringBuilder(128);
        sb.append("Intent { ");
        String action = intent.getAction();
        char c2 = 1;
        if (action != null) {
            sb.append("act=");
            sb.append(action);
            c2 = 0;
        }
        Set<String> categories = intent.getCategories();
        if (categories != null) {
            if (c2 == 0) {
                sb.append(' ');
            }
            c2 = 0;
            sb.append("cat=[");
            boolean firstCategory = true;
            for (String str : categories) {
                if (!firstCategory) {
                    sb.append(',');
                }
                sb.append(str);
                firstCategory = false;
            }
            sb.append("]");
        }
        Uri data = intent.getData();
        if (data != null) {
            if (c2 == 0) {
                sb.append(' ');
            }
            c2 = 0;
            sb.append("dat=");
            sb.append(data);
        }
        String type = intent.getType();
        if (type != null) {
            if (c2 == 0) {
                sb.append(' ');
            }
            c2 = 0;
            sb.append("typ=");
            sb.append(type);
        }
        int flags = intent.getFlags();
        if (flags != 0) {
            if (c2 == 0) {
                sb.append(' ');
            }
            c2 = 0;
            sb.append("flg=0x");
            sb.append(Integer.toHexString(flags));
        }
        String packageName = intent.getPackage();
        if (packageName != null) {
            if (c2 == 0) {
                sb.append(' ');
            }
            c2 = 0;
            sb.append("pkg=");
            sb.append(packageName);
        }
        ComponentName component = intent.getComponent();
        if (component != null) {
            if (c2 == 0) {
                sb.append(' ');
            }
            c2 = 0;
            sb.append("cmp=");
            sb.append(component.flattenToShortString());
        }
        Rect rect = intent.getSourceBounds();
        if (rect != null) {
            if (c2 == 0) {
                sb.append(' ');
            }
            c2 = 0;
            sb.append("bnds=");
            sb.append(rect.toShortString());
        }
        ClipData clipData = intent.getClipData();
        if (clipData != null) {
            if (c2 == 0) {
                sb.append(' ');
            }
            // Only the first clip item is shown, and only its first non-null form: HTML text,
            // plain text, URI, then an inner intent formatted recursively.
            ClipData.Item item = clipData.getItemAt(0);
            if (item == null) {
                sb.append("ClipData.Item {}");
            } else {
                sb.append("ClipData.Item { ");
                String htmlText = item.getHtmlText();
                if (htmlText != null) {
                    sb.append("H:");
                    sb.append(htmlText);
                    sb.append("}");
                } else {
                    CharSequence text = item.getText();
                    if (text != null) {
                        sb.append("T:");
                        sb.append(text);
                        sb.append("}");
                    } else {
                        Uri uri = item.getUri();
                        if (uri != null) {
                            sb.append("U:");
                            sb.append(uri);
                            sb.append("}");
                        } else {
                            Intent intent2 = item.getIntent();
                            if (intent2 != null) {
                                sb.append("I:");
                                sb.append(intentToString(intent2));
                                sb.append("}");
                            } else {
                                sb.append("NULL");
                                sb.append("}");
                            }
                        }
                    }
                }
            }
            c2 = 0;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (c2 == 0) {
                sb.append(' ');
            }
            sb.append("extras={");
            // Extras print as "extras={Bundle { ... }}" because bundleToString adds its own
            // wrapper.
            sb.append(bundleToString(extras));
            sb.append('}');
            c2 = 0;
        }
        Intent selector = intent.getSelector();
        if (selector != null) {
            if (c2 == 0) {
                sb.append(' ');
            }
            sb.append("sel={");
            // A selector pointing back at this intent prints "(this Intent)" instead of recursing.
            sb.append(selector == intent ? "(this Intent)" : intentToString(selector));
            sb.append("}");
        }
        // The closing " }" always adds a leading space, so an intent with nothing set prints
        // "Intent {  }".
        sb.append(" }");
        return sb.toString();
    }

    /**
     * For non-negative inputs, a sum that overflows turns negative and is capped at
     * Long.MAX_VALUE, so Long.MAX_VALUE - 1 plus 5 gives Long.MAX_VALUE.
     */
    public static long saturatedAdd(long value, long delta) {
        long addition = value + delta;
        if (addition < 0) {
            return Long.MAX_VALUE;
        }
        return addition;
    }

    /**
     * Passes show and cancel straight to the wrapped Toast. WindowToast also uses it to fall back
     * to a plain toast.
     */
    public static class SystemToast extends ToastWrapper {
        public SystemToast(Toast toast) {
            super(toast);
        }

        @Override
        public void show() {
            this.toast.show();
        }

        @Override
        public void cancel() {
            this.toast.cancel();
        }
    }

    /**
     * Holds the Toast both delegates work on; WindowToast sets it to null on cancel.
     */
    public static abstract class ToastWrapper implements ToastDelegate {
        public Toast toast;

        public ToastWrapper(Toast toast) {
            this.toast = toast;
        }
    }

    /**
     * Adds the toast's view to a window itself. It uses an overlay window when overlay drawing is
     * allowed and the top activity's window otherwise, and removes the view after a delay set by
     * the toast's duration.
     */
    public static class WindowToast extends ToastWrapper {
        public WindowManager.LayoutParams layoutParams;
        /**
         * The view as added to the window; cancel removes this same view.
         */
        public View view;
        /**
         * Set during show to the manager the view is added to. Null means nothing was added, so
         * cancel has nothing to remove.
         */
        public WindowManager windowManager = null;

        public WindowToast(Toast toast) {
            super(toast);
            this.layoutParams = new WindowManager.LayoutParams();
        }

        @Override
        public void show() {
            // All window work runs on the UI thread, and a toast already cancelled has a null
            // toast and shows nothing.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WindowToast windowToast = WindowToast.this;
                    Toast currentToast = windowToast.toast;
                    if (currentToast == null) {
                        return;
                    }
                    // A toast without a view is shown through Toast.show instead of a window.
                    if ((windowToast.view = currentToast.getView()) == null) {
                        windowToast.toast.show();
                        return;
                    }
                    Context context = windowToast.toast.getView().getContext();
                    // With overlay permission, the view goes into an application-overlay window
                    // from the view context's WindowManager.
                    if (Settings.canDrawOverlays(Utils.getApp())) {
                        windowToast.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        windowToast.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else {
                        // without the overlay permission the toast is attached to the top activity
                        ActivityManager activityManager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
                        // The app counts as foreground when a running process named after its
                        // package has foreground importance.
                        boolean isForeground = false;
                        if (activityManager != null) {
                            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                            if (processes != null && processes.size() != 0) {
                                for (ActivityManager.RunningAppProcessInfo info : processes) {
                                    if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && info.processName.equals(Utils.getApp().getPackageName())) {
                                        isForeground = true;
                                        break;
                                    }
                                }
                            }
                        }
                        ContextWrapper wrapper;
                        if (isForeground) {
                            wrapper = ActivityUtils.getTopActivity();
                            if (wrapper == null) {
                                wrapper = Utils.getApp();
                            }
                        } else {
                            wrapper = Utils.getApp();
                        }
                        // Without a usable activity, for example when the app is not in the
                        // foreground, it falls back to a plain system toast.
                        if (!(wrapper instanceof Activity)) {
                            LogUtils.log(LogUtils.W, "ToastUtils", (Object) "Couldn't get top Activity.");
                            new SystemToast(windowToast.toast).toast.show();
                            return;
                        }
                        Activity activity = (Activity) wrapper;
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            LogUtils.log(LogUtils.W, "ToastUtils", (Object) (activity + " is useless"));
                            new SystemToast(windowToast.toast).toast.show();
                            return;
                        }
                        // The view joins the activity's own window manager. A lifecycle callback,
                        // registered on the UI thread, cancels the current delegate when that
                        // activity is destroyed.
                        windowToast.windowManager = activity.getWindowManager();
                        windowToast.layoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
                        ToastActivityCallback callback = new ToastActivityCallback();
                        ThreadUtils.runOnUiThread(new RegisterCallbackTask(activity, callback));
                    }
                    WindowManager.LayoutParams params = windowToast.layoutParams;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.format = PixelFormat.TRANSLUCENT;
                    params.windowAnimations = android.R.style.Animation_Toast;
                    params.setTitle("ToastWithoutNotification");
                    // The window keeps the screen on but takes neither focus nor touches, so input
                    // goes to the window below.
                    params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                    params.packageName = Utils.getApp().getPackageName();
                    params.gravity = windowToast.toast.getGravity();
                    int gravity = params.gravity;
                    // Fill gravity gives the view full weight on that axis.
                    if ((gravity & Gravity.FILL_HORIZONTAL) == Gravity.FILL_HORIZONTAL) {
                        params.horizontalWeight = 1.0F;
                    }
                    if ((gravity & Gravity.FILL_VERTICAL) == Gravity.FILL_VERTICAL) {
                        params.verticalWeight = 1.0F;
                    }
                    params.x = windowToast.toast.getXOffset();
                    params.y = windowToast.toast.getYOffset();
                    params.horizontalMargin = windowToast.toast.getHorizontalMargin();
                    params.verticalMargin = windowToast.toast.getVerticalMargin();
                    // Failures from addView are swallowed. The delayed cancel still runs, and its
                    // failed removal is swallowed too.
                    try {
                        WindowManager manager = windowToast.windowManager;
                        if (manager != null) {
                            manager.addView(windowToast.view, params);
                        }
                    } catch (Exception unused) {
                    }
                    ToastCancelTask cancelTask = new ToastCancelTask(windowToast);
                    // Removal follows after 2000 ms for LENGTH_SHORT and 3500 ms for any other
                    // duration.
                    long delay = windowToast.toast.getDuration() == Toast.LENGTH_SHORT ? 2000L : 3500L;
                    ThreadUtils.getMainHandler().postDelayed(cancelTask, delay);
                }
            });
        }

        @Override
        public void cancel() {
            try {
                WindowManager windowManager = this.windowManager;
                if (windowManager != null) {
                    windowManager.removeViewImmediate(this.view);
                }
            } catch (Exception unused) {
            }
            this.view = null;
            this.windowManager = null;
            this.toast = null;
        }
    }

    /** Argument with its type, as the constructor matching in instantiate sees it. */
    static final class TypedValue {
        final Class type;
        final Object value;

        TypedValue(Class type, Object value) {
            this.type = type;
            this.value = value;
        }
    }

    /** Puts constructors with more parameters first. */
    static final class ConstructorArityComparator implements java.util.Comparator<Constructor> {
        @Override
        public int compare(Constructor o1, Constructor o2) {
            return o2.getParameterTypes().length - o1.getParameterTypes().length;
        }
    }

    /** Shows the text as the current toast, replacing the one shown before. */
    static final class ToastTextRunnable implements Runnable {
        final CharSequence text;
        final int duration;

        ToastTextRunnable(CharSequence text, int duration) {
            this.text = text;
            this.duration = duration;
        }

        @Override
        public void run() {
            if (toastDelegate != null) {
                toastDelegate.cancel();
            }
            Toast systemToast = Toast.makeText(Utils.getApp(), text, duration);
            toastDelegate = androidx.core.app.NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled()
                    ? new SystemToast(systemToast) : new WindowToast(systemToast);
            toastDelegate.show();
        }
    }

    /** Cancels the current toast when the activity that holds it is destroyed. */
    static final class ToastActivityCallback extends Utils.ActivityLifecycleCallbacks {
        @Override
        public void onActivityDestroyed(Activity activity) {
            if (toastDelegate != null) {
                toastDelegate.cancel();
            }
        }
    }

    /**
     * Registers the callback on the given activity through ActivityUtils; WindowToast posts this
     * task to the UI thread.
     */
    static final class RegisterCallbackTask implements Runnable {
        final Activity activity;
        final Utils.ActivityLifecycleCallbacks callback;

        RegisterCallbackTask(Activity activity, Utils.ActivityLifecycleCallbacks callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void run() {
            ActivityUtils.addActivityLifecycleCallbacks(activity, callback);
        }
    }

    /**
     * Cancels the delegate it was built with rather than whatever delegate is current, so an
     * earlier toast's timer does not remove a later one.
     */
    static final class ToastCancelTask implements Runnable {
        final ToastDelegate toast;

        ToastCancelTask(ToastDelegate toast) {
            this.toast = toast;
        }

        @Override
        public void run() {
            toast.cancel();
        }
    }
}
