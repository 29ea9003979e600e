package app.track.info;

import com.google.gson.annotations.SerializedName;

/**
 * One queued report as BiReporter reads it back from the Room queue (the JSON that
 * BiManager.customReport stores): the app identity it was sent under and its type.
 */
public class ReportInfo {
    private String userId;
    private String projectId;
    private String packageNm;
    private String appNm;
    @SerializedName("appVersionName")
    private String appVersion;
    private String appVersionCode;
    private String type;

    public String getUserId() {
        return userId;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getPackageNm() {
        return packageNm;
    }

    public String getAppNm() {
        return appNm;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getType() {
        return type;
    }
}
