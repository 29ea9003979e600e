/*
 * Buffers report strings in a local table and uploads them in batches through the subclass's send.
 * addRecord Base64-encodes each string, stores it, increments dbCount and calls flush whenever the
 * count is at least 100. flush classifies the network: with none, or on mobile data, it only trims
 * the table; otherwise it reads up to 100 rows, records their ids in pendingIds, sets uploading
 * and passes the decoded strings to send. Deletions run on a dedicated handler thread, where
 * trimOldRecords calls deleteOldest(1000) once dbCount reaches 2000 and flushWithCallback removes
 * the sent rows after a successful upload.
 */
package app.report.queue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;
import android.util.Base64;

import app.data.Tagged;
import app.device.SdkLogger;
import app.util.CommonUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.NetworkUtils.NetworkType;
import data.post.dao.PostDataDao;
import data.post.dao.PostDataDaoImpl;
import data.post.entity.PostData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseReporter implements Tagged {
    /**
     * Every use casts this to PostDataDaoImpl; the constructor's cast sits outside its try, so
     * another implementation makes construction throw.
     */
    public PostDataDao dao;
    /**
     * Ids of the batch last passed to send; the cleanup task deletes exactly these, and flush
     * refills the list only while no upload is in flight.
     */
    public List<Long> pendingIds = new ArrayList();
    public HandlerThread workerThread = new HandlerThread("BI_SDK_REPORTER");
    public Handler workerHandler;
    /**
     * Counted in memory: incremented per insert and replaced by a fresh getCount after each trim
     * or cleanup; it drives both the 100-row flush and the 2000-row trim thresholds.
     */
    public volatile int dbCount;
    public volatile boolean clearing;
    /**
     * True from the moment flush hands over a batch until the upload fails or its cleanup
     * finishes; while true, flush sends nothing new.
     */
    public boolean uploading;
    public boolean initialized;

    public BaseReporter(PostDataDao dao) {
        this.dao = dao;
        // The thread must be started first: getLooper returns null for an unstarted thread and
        // otherwise waits until its looper is ready.
        this.workerThread.start();
        this.workerHandler = new Handler(this.workerThread.getLooper());
        PostDataDaoImpl postDataDao = (PostDataDaoImpl) dao;
        try {
            this.dbCount = postDataDao.getCount();
        } catch (Exception e) {
            SdkLogger.logError("getCount error: " + e.getMessage());
            this.dbCount = 0;
        }

    }

    public abstract void send(List<String> dataList);

    public void addRecord(String data) {
        SdkLogger.logInfo("add data to db: " + data);

        try {
            PostData[] postData = new PostData[]{new PostData()};
            byte[] bytes = data.getBytes();
            String asString = "";
            if (bytes != null && bytes.length != 0) {
                // NO_WRAP stores the text without line breaks, and flush reverses it with
                // decodeBase64ToString; empty input skips encoding and stays empty.
                asString = Base64.encodeToString(bytes, Base64.NO_WRAP);
            }
            postData[0].message = asString;
            PostDataDaoImpl dao = (PostDataDaoImpl) this.dao;
            dao.insertAll(postData);
            synchronized (this) {
                ++this.dbCount;
            }
            SdkLogger.logInfo("db count after add: " + this.dbCount);/////////计数
            // Each insert at or above 100 calls flush again; e.g. offline with 150 rows every add
            // runs the trim check, while online the uploading flag stops a second send.
            if (this.dbCount >= 100) {/////////////////大于100条上报
                this.flush();
            }
        } catch (Exception e) {
            // A failed insert throws before the increment, leaving dbCount unchanged; exceptions
            // from flush also end here.
            SdkLogger.logError("insert error: " + e.getMessage());
        }

    }

    public void flush() {
        // network type
        int ethernetConnected = 0;// 1: 以太网已连接
        ConnectivityManager connMgr = (ConnectivityManager) Utils.getApp()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo info = connMgr.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            if (info != null) {
                NetworkInfo.State state = info.getState();
                if (state != null
                        && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                    ethernetConnected = 1;
                }
            }
        }

        NetworkType networkType;
        if (ethernetConnected == 1) {
            networkType = NetworkType.NETWORK_ETHERNET;
        } else {
            NetworkInfo networkInfo = CommonUtils.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = NetworkType.NETWORK_WIFI;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_GSM:
                            networkType = NetworkType.NETWORK_2G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            networkType = NetworkType.NETWORK_3G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                            networkType = NetworkType.NETWORK_4G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_NR:
                            networkType = NetworkType.NETWORK_5G;
                            break;
                        default:
                            // return mobile data type by string
                            String subtypeName = networkInfo.getSubtypeName();
                            // Unlisted subtypes are matched by name ignoring case, e.g. wcdma
                            // becomes 3G; anything else is UNKNOWN yet still counts as a network.
                            if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                    || subtypeName.equalsIgnoreCase("WCDMA")
                                    || subtypeName.equalsIgnoreCase("CDMA2000")) {
                                networkType = NetworkType.NETWORK_3G;
                            } else {
                                networkType = NetworkType.NETWORK_UNKNOWN;
                            }
                    }
                } else {
                    networkType = NetworkType.NETWORK_UNKNOWN;
                }
            } else {
                networkType = NetworkType.NETWORK_NO;
            }
        }

        // 无网络
        if (networkType == NetworkType.NETWORK_NO) {
            this.trimOldRecords();/////数据库记录达到2000，删除前1000条
            return;
        }//返回了，没执行下面的查询语句。没网络不上报

        // 有网，判断是否mobile
        NetworkInfo networkInfo = CommonUtils.getActiveNetworkInfo();
        int onMobileData = 0;
        // The active network is read again independently of networkType, so the upload is skipped
        // whenever it is mobile, even if ethernet was detected above.
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            onMobileData = 1;/////////////////代表移动数据
        }

        if (onMobileData == 1) {
            this.trimOldRecords();///////////////移动数据下不上报
            SdkLogger.logInfo("mobile data, skip this post");
        } else {

            if (this.uploading) {
                SdkLogger.logInfo("previous post not finish, skip this post");
            } else {
                ArrayList dataList = new ArrayList();

                try {
                    // If the read fails partway, dataList and pendingIds hold the same rows read
                    // so far, and those are still sent.
                    this.pendingIds.clear();
                    // 查询数据库，最多取出100条记录
                    List<PostData> postDataList = ((PostDataDaoImpl) this.dao).getPosts(100);
                    Iterator iterator = postDataList.iterator();

                    while (iterator.hasNext()) {
                        PostData data = (PostData) iterator.next();
                        ///////////////////decodeBase64ToString:base64解密成字符串
                        dataList.add(CommonUtils.decodeBase64ToString(data.message));
                        this.pendingIds.add(data.rowId);
                    }
                } catch (Exception e) {
                    SdkLogger.logError("getAll error: " + e.getMessage());
                }

                if (!dataList.isEmpty()) {/////////////////查询到的数据不为空
                    // Set before send so failure paths inside send or the uploader can reset it;
                    // with an empty list uploading stays false.
                    this.uploading = true; ///////////////////////开始上报数据
                    this.send(dataList);//////////////////////////////数据请求

                }

            }
        }
    }

    /**
     * Example: at 2400 rows one task runs deleteOldest(1000) and sets dbCount to the re-read
     * count, 1400 if 1000 rows went; below 2000 nothing is posted.
     */
    public void trimOldRecords() {
        if (this.dbCount >= 2000) {//////////////////////////数据库记录达到2000
            // While a trim or cleanup is pending, further calls post nothing, so repeated offline
            // flushes queue at most one trim at a time.
            if (this.clearing) {
            } else {
                this.clearing = true;///////////开始清除数据库记录
                this.workerHandler.post(new Runnable() {
                    public void run() {
                        try {
                            PostDataDaoImpl dataDao = (PostDataDaoImpl) dao;
                            dataDao.deleteOldest(1000);
                            synchronized (BaseReporter.this) {
                                // Re-read rather than reduced by 1000, so the count stays right
                                // even if inserts landed while the delete ran.
                                dbCount = dataDao.getCount();
                            }
                            SdkLogger.logInfo("db count after clear half: " + dbCount);
                        } catch (Exception e) {
                            SdkLogger.logError("clear error: " + e.getMessage());
                        }

                        clearing = false;
                    }
                });
            }
        }
    }

    /**
     * Queues deletion of the sent batch on the worker thread. If a cleanup is already pending,
     * this one is queued after it on the same thread.
     */
    public void flushWithCallback(String data) {
        // The callback has no methods; its being non-null is what makes PostCleanupTask clear
        // uploading.
        BaseReporter.PostCallback callback = new BaseReporter.PostCallback() {
        };
        this.clearing = true;
        this.workerHandler.post(new PostCleanupTask(this, callback));

    }

    public interface PostCallback {
    }
}
