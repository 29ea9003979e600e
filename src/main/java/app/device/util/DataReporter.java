/*
 * Builds click and exposure report maps and hands them to BiManager.customReport. A caller fills a
 * ReportParams and calls build() to get a DataReporter. Each report then copies a cached base map
 * of country and brand and adds the caller's non-empty fields on top. The base map and config
 * manager are built on an instance's first report and reused by every later report from it.
 * reportClickAsync and reportBottom run the click path on the shared ThreadPoolManager pool.
 */
package app.device.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import e.j.b.database.AppConfigManager;
import app.log.Logger;
import app.track.BiManager;

import java.util.HashMap;

public class DataReporter {
    public final ReportParams params;
    /**
     * Country and brand entries, filled once by whichever report method runs first, then copied
     * into every request map and never changed again.
     */
    public HashMap<String, String> baseParams;
    public AppConfigManager configManager;

    public DataReporter(ReportParams params) {
        this.params = params;
    }

    public void reportClick(Context context, String type) {
        if (params == null) {
            return;
        }
        // Fetched from the context of the first report only; contexts passed to later calls are
        // not used for this.
        if (configManager == null) {
            configManager = AppConfigManager.getInstance(context);
        }
        if (baseParams == null) {
            baseParams = new HashMap<>();
            baseParams.put("country", configManager.getCountryCode());
            String brand = Build.BRAND;
            try {
                // Keeps the text between the first ':' and the next ':' or ';', e.g. "a:b;c:d"
                // gives "a:b" and then "b". A null provider or one without ':' throws, and brand
                // stays Build.BRAND.
                brand = configManager.getVideoProvider().split(";")[0].split(":")[1];
            } catch (Exception e) {
            }
            baseParams.put("brand", brand);
        }
        // A copy, so per-call fields never end up in the cached base map.
        HashMap<String, String> requestParams = new HashMap<>(baseParams);
        // Null or empty fields are left out rather than sent as empty values.
        if (!TextUtils.isEmpty(params.bannerId)) {
            requestParams.put("bannerId", params.bannerId);
        }
        if (!TextUtils.isEmpty(params.bottNameContext)) {
            requestParams.put("bottNameContext", params.bottNameContext);
        }
        if (!TextUtils.isEmpty(params.bottName)) {
            requestParams.put("bottName", params.bottName);
        }
        if (!TextUtils.isEmpty(params.pageName)) {
            requestParams.put("pageName", params.pageName);
        }
        if (!TextUtils.isEmpty(params.isLoad)) {
            requestParams.put("isLoad", params.isLoad);
        }
        if (!TextUtils.isEmpty(params.missionName)) {
            requestParams.put("missionName", params.missionName);
        }
        if (!TextUtils.isEmpty(params.apkSource)) {
            requestParams.put("apkSource", params.apkSource);
        }
        if (!TextUtils.isEmpty(params.moduleName)) {
            requestParams.put("moduleName", params.moduleName);
        }
        if (!TextUtils.isEmpty(params.contentName)) {
            requestParams.put("contentName", params.contentName);
        }
        // Put after the optional fields, so the key is always present, even when type is null.
        requestParams.put("type", type);
        Logger.debug("DataReportHelper", "click_report: " + requestParams.toString());
        BiManager.customReport(requestParams);
    }

    /**
     * Runs reportClick on the shared pool and prints any exception instead of letting it reach the
     * worker thread. If the pool rejects the task, the report is dropped and only a warning is
     * logged.
     */
    public void reportClickAsync(Context context, String type) {
        ThreadPoolManager.getInstance().submitTask(new Runnable() {
            @Override
            public void run() {
                try {
                    reportClick(context, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void reportExposure(Context context) {
        if (params == null) {
            return;
        }
        if (configManager == null) {
            configManager = AppConfigManager.getInstance(context);
        }
        if (baseParams == null) {
            baseParams = new HashMap<>();
            baseParams.put("country", configManager.getCountryCode());
            String brand = Build.BRAND;
            try {
                brand = configManager.getVideoProvider().split(";")[0].split(":")[1];
            } catch (Exception e) {
            }
            baseParams.put("brand", brand);
        }
        // Exposure reports carry only isLoad, apkSource and exContent, the last under the
        // lower-case key "excontent".
        HashMap<String, String> requestParams = new HashMap<>(baseParams);
        if (!TextUtils.isEmpty(params.isLoad)) {
            requestParams.put("isLoad", params.isLoad);
        }
        if (!TextUtils.isEmpty(params.apkSource)) {
            requestParams.put("apkSource", params.apkSource);
        }
        if (!TextUtils.isEmpty(params.exContent)) {
            requestParams.put("excontent", params.exContent);
        }
        // Here the type is a fixed code, whereas reportClick takes it from the caller.
        requestParams.put("type", "3557D88DAB");
        Logger.debug("DataReportHelper", "exposure_report : " + requestParams.toString());
        BiManager.customReport(requestParams);
    }

    /**
     * Shortcut for a bottom click: puts page, button name and load flag in a fresh ReportParams
     * and reports it asynchronously under a fixed type code.
     */
    public static void reportBottom(Context context, String pageName, String isLoad, String bottName) {
        ReportParams report = new ReportParams();
        report.pageName = pageName;
        report.bottName = bottName;
        report.isLoad = isLoad;
        report.build().reportClickAsync(context, "3882F45864");
    }



    /**
     * Mutable set of optional report fields; any left null or empty is omitted from the report.
     */
    public static class ReportParams {
        public String bannerId;
        public String moduleName;
        public String contentName;
        public String missionName;
        public String apkSource;
        public String exContent;
        public String bottNameContext;
        public String bottName;
        public String pageName;
        public String isLoad;

        public ReportParams() {}

        /**
         * Each call makes a new reporter that holds this object itself, not a copy, so later edits
         * to these fields change what that reporter sends.
         */
        public DataReporter build() {
            return new DataReporter(this);
        }
    }
}
