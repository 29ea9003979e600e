/*
 * Loads the cached AWS connection settings from the private "aws_info_provider" preferences once,
 * at construction, into public fields. The fields are not re-read later.
 * AwsCloudServiceImpl.connect updates the fields and storage together.
 */
package app.sdk.aws;

import android.content.Context;
import android.content.SharedPreferences;

public class AwsPreferences {
    public final SharedPreferences prefs;
    public String userName;
    public String lang;
    public String endPoint;
    public String region;
    public String identityPoolId;

    public AwsPreferences(Context context) {
        prefs = context.getSharedPreferences("aws_info_provider", Context.MODE_PRIVATE);
        userName = prefs.getString("user_name", "");
        lang = prefs.getString("lang", "");
        endPoint = prefs.getString("end_point", "");
        region = prefs.getString("region_area", "ap-south-1");
        identityPoolId = prefs.getString("identity_pool_id", "ap-south-1:YOUR_IDENTITY_POOL_ID");
    }
}
