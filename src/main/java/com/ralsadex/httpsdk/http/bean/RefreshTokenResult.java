/*
 * Holds five string values with getters and setters. Equality and hashing cover all five fields,
 * so two instances match only when every field matches.
 */
package com.ralsadex.httpsdk.http.bean;

import java.util.Objects;

public class RefreshTokenResult {
    /**
     * The fields are public, so callers can set them directly without the setters.
     */
    public String saasToken;
    public String cognitoId;
    public String cognitoToken;
    public String mqttEndpoint;
    public String mqttPassword;

    public String getSaasToken() {
        return saasToken;
    }

    public void setSaasToken(String saasToken) {
        this.saasToken = saasToken;
    }

    public String getCognitoId() {
        return cognitoId;
    }

    public void setCognitoId(String cognitoId) {
        this.cognitoId = cognitoId;
    }

    public String getCognitoToken() {
        return cognitoToken;
    }

    public void setCognitoToken(String cognitoToken) {
        this.cognitoToken = cognitoToken;
    }

    public String getMqttEndpoint() {
        return mqttEndpoint;
    }

    public void setMqttEndpoint(String mqttEndpoint) {
        this.mqttEndpoint = mqttEndpoint;
    }

    public String getMqttPassword() {
        return mqttPassword;
    }

    public void setMqttPassword(String mqttPassword) {
        this.mqttPassword = mqttPassword;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance never equals a RefreshTokenResult.
        if (o == null || RefreshTokenResult.class != o.getClass()) return false;
        RefreshTokenResult that = (RefreshTokenResult) o;
        // Objects.equals treats two null fields as equal, so fields left unset on both sides still
        // match.
        return Objects.equals(saasToken, that.saasToken) &&
                Objects.equals(cognitoId, that.cognitoId) &&
                Objects.equals(cognitoToken, that.cognitoToken) &&
                Objects.equals(mqttEndpoint, that.mqttEndpoint) &&
                Objects.equals(mqttPassword, that.mqttPassword);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, which keeps equal objects at equal
        // hash codes; null fields are accepted.
        return Objects.hash(saasToken, cognitoId, cognitoToken, mqttEndpoint, mqttPassword);
    }
}
