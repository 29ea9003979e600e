/*
 * Holds the app-level fields that NetworkDataInfo carries as appInfo; every field is public and
 * starts null until a caller assigns it.
 */
package app.track.info;

public class BaseDataInfo {
    public String userId;
    public String projectId;
    public String channel;
    public String appPackage;
    public String appName;
    public String appVersionName;
    public String appVersionCode;

    @Override
    public String toString() {
        // A field left unset prints as null inside the quotes, e.g. userId='null'.
        return "BaseDataInfo{" +
                "userId='" + userId + '\'' +
                ", projectId='" + projectId + '\'' +
                ", channel='" + channel + '\'' +
                ", appPackage='" + appPackage + '\'' +
                ", appName='" + appName + '\'' +
                ", appVersionName='" + appVersionName + '\'' +
                ", appVersionCode='" + appVersionCode + '\'' +
                '}';
    }
}
