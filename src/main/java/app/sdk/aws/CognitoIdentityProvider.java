package app.sdk.aws;

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider;
import com.amazonaws.regions.Regions;
import com.blankj.utilcode.util.SPUtils;

import app.sdk.model.ConnectionCallback;
import app.util2.CommonUtils;

/**
 * Developer-authenticated Cognito identity of the IoT cloud: the identity id and token that the
 * login stored (PrefsStore.saveLoginTokens) are handed to the credentials provider.
 */
public class CognitoIdentityProvider extends AWSAbstractCognitoDeveloperIdentityProvider {

    public final ConnectionCallback callback;

    public CognitoIdentityProvider(Regions region, String identityPoolId, ConnectionCallback callback) {
        super(null, identityPoolId, region);
        this.callback = callback;
    }

    @Override
    public String getProviderName() {
        return "cognito-identity.amazonaws.com";
    }

    @Override
    public String refresh() {
        SPUtils prefs = SPUtils.getInstance("login_common_master");
        String identityId = CommonUtils.decryptAesHex(prefs.getString("iot_cognito_id"));
        String token = CommonUtils.decryptAesHex(prefs.getString("iot_cognito_token"));
        update(identityId, token);
        return token;
    }
}
