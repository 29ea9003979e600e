/*
 * A plain holder for MQTT connection parameters passed to CloudService.connect. userId and lang
 * must be non-empty there; the other fields are cached as given, and countryCode is not read by
 * connect.
 */
package app.sdk.model;

/**
 * Mqtt链接参数
 */
public class AwsConnectParm {
    public String countryCode;
    public String lang;
    public String userId;
    public String cloudRegion;
    public String identityPoolId;
    public String endPoint;

    @Override
    public String toString() {
        // Prints every field in declaration order; null fields appear as 'null'.
        final StringBuilder sb = new StringBuilder("AwsConnectParm{");
        sb.append("countryCode='").append(countryCode).append('\'');
        sb.append(", lang='").append(lang).append('\'');
        sb.append(", userId='").append(userId).append('\'');
        sb.append(", cloudRegion='").append(cloudRegion).append('\'');
        sb.append(", identityPoolId='").append(identityPoolId).append('\'');
        sb.append(", endPoint='").append(endPoint).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
