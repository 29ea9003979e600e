/*
 * Groups three token strings, a SaaS token, a Cognito id and a Cognito token, so they can be
 * passed or serialized as one object. The no-argument constructor leaves all three null for later
 * setters. The three-argument one fills them in the order saasToken, cognitoId, cognitoToken.
 */
package com.ralsadex.tv.dashboard_iot.bean;

public class RefreshTokenBean {
    public String getCognitoId() {
        return cognitoId;
    }

    public String getCognitoToken() {
        return cognitoToken;
    }

    public String getSaasToken() {
        return saasToken;
    }

    public void setCognitoId(String cognitoId) {
        this.cognitoId = cognitoId;
    }

    public void setCognitoToken(String cognitoToken) {
        this.cognitoToken = cognitoToken;
    }

    public void setSaasToken(String saasToken) {
        this.saasToken = saasToken;
    }

    public String saasToken;
    public String cognitoId;
    public String cognitoToken;

    public RefreshTokenBean(){};

    public RefreshTokenBean(String saasToken, String cognitoId, String cognitoToken) {
        this.saasToken = saasToken;
        this.cognitoId = cognitoId;
        this.cognitoToken = cognitoToken;
    }
}
