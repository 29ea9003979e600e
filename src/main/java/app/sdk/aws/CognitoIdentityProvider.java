package app.sdk.aws;

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider;
import com.amazonaws.regions.Regions;
import com.blankj.utilcode.util.SPUtils;

import app.sdk.model.ConnectionCallback;
import app.util2.CommonUtils;

/**
 * The developer-authenticated Cognito identity that AWS IoT credentials are made from: the identity
 * id and token that the cloud login stored (PrefsStore.saveLoginTokens), read back on each refresh.
 */
public class CognitoIdentityProvider extends AWSAbstractCognitoDeveloperIdentityProvider {
    public final ConnectionCallback callback;

    public CognitoIdentityProvider(Regions regions, String identityPoolId, ConnectionCallback callback) {
        super(null, identityPoolId, regions);
        this.callback = callback;
    }

    @Override
    public String getProviderName() {
        return "cognito-identity.amazonaws.com";
    }

    @Override
    public String refresh() {
        SPUtils prefs = SPUtils.getInstance("login_common_master");
        update(CommonUtils.decryptAesHex(prefs.getString("iot_cognito_id")),
                CommonUtils.decryptAesHex(prefs.getString("iot_cognito_token")));
        return token;
    }
}
