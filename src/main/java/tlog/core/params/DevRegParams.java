/*
 * Holds device-registration values as public string fields plus sortedParams, a TreeMap ordered by
 * String.compareTo. Iterating that map yields entries in ascending key order, whatever order they
 * were put in. AwsGlobalConfig fills both the fields and the map, and toString renders the fields
 * as one string.
 */
package tlog.core.params;

import java.util.Comparator;
import java.util.TreeMap;

import common.text.StrUtils;

public class DevRegParams {

    public String dnum;
    public String clientType;
    /**
     * Only projectKey starts non-null; every other string field stays null until assigned.
     */
    public String projectKey = "";
    public String mode;
    public String softVersion;
    public String wirelessMac;
    public String timeStamp;
    public String tmVersion;
    public String region;
    public String language;
    public String osType;
    public String sign;
    public String appId;
    /**
     * Example: keys put as mode, dnum, app_id iterate as app_id, dnum, mode. compareTo compares
     * char values, so uppercase keys would sort before lowercase ones, and a null key throws
     * NullPointerException.
     */
    public TreeMap<String, String> sortedParams = new TreeMap(new Comparator<String>() {
        @Override
        public int compare(String lhs, String rhs) {
            return lhs.compareTo(rhs);
        }
    });

    public DevRegParams() {

    }

    @Override
    public String toString() {
        // The labels projectId, did, sn, wiredMac, lastToken, androidVersion, tmapkVersion and
        // deviceType are appended from a null String rather than from any field. projectKey and
        // sortedParams are not printed.
        return StrUtils.newBuilder("DevRegParams{")
                .append("dnum='").append(dnum).append('\'')
                .append(", clientType='").append(clientType).append('\'')
                .append(", projectId='").append((String) null).append('\'')
                .append(", mode='").append(mode).append('\'')
                .append(", softVersion='").append(softVersion).append('\'')
                .append(", did='").append((String) null).append('\'')
                .append(", sn='").append((String) null).append('\'')
                .append(", wiredMac='").append((String) null).append('\'')
                .append(", wirelessMac='").append(wirelessMac).append('\'')
                .append(", lastToken='").append((String) null).append('\'')
                .append(", timeStamp='").append(timeStamp).append('\'')
                .append(", tmVersion='").append(tmVersion).append('\'')
                .append(", region='").append(region).append('\'')
                .append(", language='").append(language).append('\'')
                .append(", androidVersion='").append((String) null).append('\'')
                .append(", tmapkVersion='").append((String) null).append('\'')
                .append(", deviceType='").append((String) null).append('\'')
                .append(", osType='").append(osType).append('\'')
                .append(", sign='").append(sign).append('\'')
                .append(", appId='").append(appId).append('\'')
                .append('}').toString();
    }
}
