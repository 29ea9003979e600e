/*
 * Reporter for the SDK's own event records: each stored string is parsed with Gson into a
 * ReportInfo, the batch is grouped by app identity, wrapped with device fields into one JSON
 * document, and handed to the shared ReportUploader. The constructor sets the uploader's debug
 * flag, creates the static uploader on first use and registers itself as its listener, so upload
 * results come back to this reporter's uploading flag and cleanup.
 */
package app.report.queue;

import android.content.Context;
import android.text.TextUtils;

import app.device.SdkLogger;
import app.report.upload.ReportUploader;
import app.track.info.DeviceInfoBase;
import app.track.info.ReportInfo;
import data.post.dao.PostDataDao;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BiReporter extends BaseReporter {
    public Context context;
    public DeviceInfoBase deviceInfo;
    public ReportUploader uploader;

    public BiReporter(Context context, PostDataDao postDataDao, boolean isTest) {
        super(postDataDao);
        this.context = context;
        this.deviceInfo = new DeviceInfoBase(context);
        // The uploader's constructor reads debugMode, so it selects the server only for the first
        // BiReporter; later values just overwrite the static field.
        ReportUploader.debugMode = isTest;
        if (ReportUploader.instance == null) {
            ReportUploader.instance = new ReportUploader();
        }

        this.uploader = ReportUploader.instance;
        // Replaces any earlier listener, so all upload outcomes reach the most recently built
        // reporter.
        this.uploader.listener = this;
    }

    @Override
    public void send(List<String> dataList) {
        if (dataList != null && !dataList.isEmpty()) {//数据存在
            ArrayList<ReportInfo> changedList = new ArrayList();

            try {
                Iterator iterator = dataList.iterator();

                while (iterator.hasNext()) {
                    String data = (String) iterator.next();
                    // A string that is not valid ReportInfo JSON aborts the whole batch; the catch
                    // clears uploading and the rows stay stored for a later flush.
                    ReportInfo info = new Gson().fromJson(data, ReportInfo.class);
                    changedList.add(info);
                }
                String postJson = this.buildPostJson(changedList);
                // postReport finishes asynchronously; the uploader clears uploading on failure and
                // the cleanup task does so after success.
                this.uploader.postReport(postJson);
                //客户上报log，加密，发送，回调。
            } catch (Exception e) {
                SdkLogger.logInfo("post data error : " + e.getMessage());
                this.uploading = false;
            }
        } else {
            SdkLogger.logInfo("null data, skip this post");
        }
    }

    /*
     * 将抓取数据拼成json串
     * @param: dataList
     * @return:所有的上报数据
     */
    public final String buildPostJson(List<ReportInfo> dataList) {
        JSONObject allInfoObj = new JSONObject();//////////////////////////最终返回结果json
        JSONObject sysObj = new JSONObject();/////////////////////////////系统信息
        JSONArray appObj = new JSONArray();/////////////////////////////app的相关信息，数组里面累加的json串
        // Groups by six identity fields: each pass seeds a group with the first remaining record,
        // adds every later one matching it, and removes them all. Example: A(projectId p1), B(p2),
        // C(P1) give groups [A, C] and [B].
        ArrayList<List<ReportInfo>> trackings = new ArrayList();
        while (dataList.size() > 0) {
            ReportInfo temp = dataList.get(0);
            ArrayList<ReportInfo> tracking = new ArrayList();
            tracking.add(temp);
            // This consumes the input list; send passes its own changedList, so the stored strings
            // are unaffected.
            dataList.remove(0);
            HashSet<ReportInfo> innerSet = new HashSet();

            for (ReportInfo ai : dataList) {// 字段都为空或相同的数据放到一个列表
                // Two empty or null values match, null against a non-empty value never matches,
                // and other values compare ignoring case.
                if (((TextUtils.isEmpty(ai.getProjectId()) && TextUtils.isEmpty(temp.getProjectId()))
                        || (ai.getProjectId() != null && ai.getProjectId().equalsIgnoreCase(temp.getProjectId())))
                        && ((TextUtils.isEmpty(ai.getPackageNm()) && TextUtils.isEmpty(temp.getPackageNm()))
                        || (ai.getPackageNm() != null && ai.getPackageNm().equalsIgnoreCase(temp.getPackageNm())))
                        && ((TextUtils.isEmpty(ai.getAppNm()) && TextUtils.isEmpty(temp.getAppNm()))
                        || (ai.getAppNm() != null && ai.getAppNm().equalsIgnoreCase(temp.getAppNm())))
                        && ((TextUtils.isEmpty(ai.getAppVersion()) && TextUtils.isEmpty(temp.getAppVersion()))
                        || (ai.getAppVersion() != null && ai.getAppVersion().equalsIgnoreCase(temp.getAppVersion())))
                        && ((TextUtils.isEmpty(ai.getAppVersionCode()) && TextUtils.isEmpty(temp.getAppVersionCode()))
                        || (ai.getAppVersionCode() != null && ai.getAppVersionCode().equalsIgnoreCase(temp.getAppVersionCode())))
                        && ((TextUtils.isEmpty(ai.getUserId()) && TextUtils.isEmpty(temp.getUserId()))
                        || (ai.getUserId() != null && ai.getUserId().equalsIgnoreCase(temp.getUserId())))) {
                    tracking.add(ai);
                    innerSet.add(ai);
                }
            }

            // removeAll uses ReportInfo's equals and hashCode, so anything equal to a collected
            // record leaves the list as well.
            dataList.removeAll(innerSet);
            trackings.add(tracking);
        }

        for (List<ReportInfo> group : trackings) {
            if (group.size() != 0) {
                ReportInfo first = group.get(0);
                JSONObject appJson = new JSONObject();/////////app中对应的json
                JSONObject appInfo = new JSONObject();
                JSONArray dataInfoJson = new JSONArray();/////appinfo中对应的jsonarray

                // Only each record's type goes into dataInfos; identity fields are sent once per
                // group in appBasic.
                for (ReportInfo ai : group) {
                    JSONObject d = new JSONObject();
                    try {
                        // A null type leaves the entry as an empty object, since org.json's put
                        // with a null value stores nothing.
                        d.put("type", ai.getType());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    dataInfoJson.put(d);
                }

                try {
                    // first stands for the whole group; members may differ from it only in letter
                    // case or in null versus empty.
                    appInfo.put("userId", first.getUserId());
                    appInfo.put("projectId", first.getProjectId());
                    appInfo.put("packageNm", first.getPackageNm());
                    appInfo.put("appNm", first.getAppNm());
                    appInfo.put("appVersion", first.getAppVersion());
                    appInfo.put("appVersionCode", first.getAppVersionCode());
                    appJson.put("appBasic", appInfo);

                    appJson.put("dataInfos", dataInfoJson);//所有上报数据的json集合
                    appObj.put(appJson);//appJson被添加到数组中
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }

        try {
            sysObj.put("deviceType", deviceInfo.deviceType);
            sysObj.put("sysVersion", deviceInfo.sysVersion);
            // sendTime is the build moment in epoch milliseconds, written as a string.
            sysObj.put("sendTime", String.valueOf(System.currentTimeMillis()));
            sysObj.put("tclOsVersion", deviceInfo.customOsVersion);
            sysObj.put("region", deviceInfo.region);
            sysObj.put("biVersion", "3.2");
            sysObj.put("clientCode", deviceInfo.clientCode);
            sysObj.put("autoDid", deviceInfo.autoDid);
            sysObj.put("platForm", deviceInfo.platform);
            sysObj.put("cu", deviceInfo.cu);
            sysObj.put("mcc", deviceInfo.mcc);
            sysObj.put("ecid", deviceInfo.ecid);
            sysObj.put("confirm_gdpr", initialized);
            sysObj.put("brand", deviceInfo.brand);
            sysObj.put("romVersion", deviceInfo.romVersion);
            sysObj.put("romDevice", deviceInfo.romDevice);
            sysObj.put("model", deviceInfo.model);
            sysObj.put("deviceName", deviceInfo.deviceName);
            allInfoObj.put("sysInfo", sysObj);
            allInfoObj.put("appInfos", appObj);
        } catch (JSONException e1) {
            // A failed put leaves the later keys out, yet the partial object is still returned.
            e1.printStackTrace();
        }
        return allInfoObj.toString();
    }

}
