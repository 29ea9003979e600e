/*
 * Uploads a finished report: postReport checks that it is a JSON object, encrypts it with
 * CommonUtils.encryptAes and sends the ciphertext through an RxJava request. Results go back by
 * casting listener to BaseReporter: failures clear its uploading flag and success calls
 * flushWithCallback so the sent rows are deleted. The constructor configures the shared
 * NetworkManager with server URL, app key and signing secret, reading debugMode at that moment.
 */
package app.report.upload;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.constants.StringTable;
import app.data.Tagged;
import app.device.SdkLogger;
import app.net.observer.DataObserver;
import app.net.client.NetworkManager;
import app.report.queue.BaseReporter;
import app.track.report.EncryptedReport;
import app.track.info.CommonInfo;
import app.util.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import org.json.JSONException;
import org.json.JSONObject;

////////////////////////////////////////////////////////////////////////
public class ReportUploader {
    ////////////////////////////////////////////////////////////////////////
    @SuppressLint("StaticFieldLeak")
    public static ReportUploader instance;

    /**
     * Built once when the class loads and used as the network signing secret by every instance.
     */
    public static final String REPORT_KEY = getReportKey();

    /**
     * Read only by the constructor, so changing it once the instance exists leaves the configured
     * server as it was.
     */
    public static boolean debugMode = false;
    /**
     * Typed as Tagged but cast to BaseReporter on every use, so anything else causes a
     * ClassCastException.
     */
    public Tagged listener;//Sdk upload report result callback

    ////////////////////////////////////////////////////////////////////////
    public ReportUploader() {
        // Initialize NetManager
        NetworkManager networkCfg = NetworkManager.getInstance();

        networkCfg.debugLogging = true;
        networkCfg.debugMode = debugMode;

        // The base URL is fixed here, once per instance.
        networkCfg.init(debugMode ? StringTable.testServerUrl : StringTable.serverUrl);
        networkCfg.appKey = "YOUR_APP_KEY";
        networkCfg.signingSecret = REPORT_KEY;
        networkCfg.signingEnabled = true;

        // Add handling for exceptions thrown within RxJava code if not handled by reactive streams.
        RxJavaPlugins.setErrorHandler((e) -> {
            // This lambda becomes RxJava's global error handler each time an instance is built,
            // replacing any handler the app installed with one that only logs.
            SdkLogger.logError("RxJavaPlugins is Error : " + e.getMessage());
        });
        // init above already took the test URL in debug mode; later reads of StringTable.serverUrl
        // see it too.
        if (debugMode) {
            StringTable.serverUrl = StringTable.testServerUrl;
        }
    }


    // 解码后的字符串以 "*" 分隔为两段，分别再解码后拼接
    private static String getReportKey() {
        byte[] base64 = CommonUtils.decodeBase64("YkhCNmNscDVNMk0wWWlONVYxbDZadz09KlZqQTBibHBaWlNSQWFWZFdUeVZZUWc9PQ==");
        String baseStr = new String(base64);
        int start = baseStr.indexOf("*");
        String firstPart = baseStr.substring(0, start);
        String secondPart = baseStr.substring(start + 1);
        byte[] decodeBytes = CommonUtils.decodeBase64(firstPart);
        byte[] decodeBytes2 = CommonUtils.decodeBase64(secondPart);
        return new String(decodeBytes) + new String(decodeBytes2);
    }

    ////////////////////////////////////////////////////////////////////////
    public void postReport(String data) {
        SdkLogger.logInfo("post report data : " + data);

        // Verify yes or not ObjectJson
        boolean isVaildJsonObj = true;
        try {
            new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            isVaildJsonObj = false;
        }

        // An invalid document ends the upload here with uploading cleared, so a later flush can
        // resend the same stored rows.
        if (!isVaildJsonObj || TextUtils.isEmpty(data)) {
            if (listener != null) {
                ((BaseReporter) listener).uploading = false;
            }

            return;
        }

        String encrypted;
        try {
            // The key is assembled at run time from fragments through CommonUtils decoding
            // helpers; any failure clears uploading and abandons this upload.
            encrypted = CommonUtils.encryptAes(CommonUtils.decodeRepeatedly(new StringBuffer("Vmtaa2QySnJNWE5qU0")
                    .append(CommonUtils.decodeBase64ToString("VmFWbFpyVmt0aFJscHlWbXRrVGxKc1JqUlhhMXByWVVkR05sSlVSbFZXVmtwRVZrY3hVMDVyTVVWaGVqQQ=="))
                    .append(9).toString()), data);
        } catch (Exception e) {
            e.printStackTrace();

            if (listener != null) {
                ((BaseReporter) listener).uploading = false;
            }

            return;
        }

        SdkLogger.logInfo("start report : " + encrypted);


////////////////////////// 传给服务器加密的data，requestbody
        EncryptedReport report = new EncryptedReport(encrypted);
        // A one-element array lets the observer, built before subscribeOnScheduler returns, reach
        // the Disposable assigned afterwards; disposeSubscription accepts null if a result arrives
        // first.
        Disposable[] subscription = new Disposable[1];
        subscription[0] = CommonUtils.subscribeOnScheduler(report.send(), new DataObserver<CommonInfo>() {
            @Override
            public void onError(Throwable e) {
                // Each outcome disposes the subscription before reporting back.
                ReportUploader.this.disposeSubscription(subscription[0]);
                SdkLogger.logInfo("BI SDK report error : " + e.getMessage());
                e.getMessage();
                if (ReportUploader.this.listener != null) {
                    ((BaseReporter) ReportUploader.this.listener).uploading = false;
                }
            }

            @Override
            public void onNext(CommonInfo resp) {
                // returnCode is only logged; any onNext counts as success and triggers deletion of
                // the sent rows.
                ReportUploader.this.disposeSubscription(subscription[0]);
                SdkLogger.logInfo("BI SDK report success" + " returnCode : " + resp.returnCode() + " ; returnMessage : " + resp.returnMessage());
                if (ReportUploader.this.listener != null) {
                    ((BaseReporter) ReportUploader.this.listener).flushWithCallback(null);
                }
            }
        });
    }

    private void disposeSubscription(Disposable subscription) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }

    }
}
