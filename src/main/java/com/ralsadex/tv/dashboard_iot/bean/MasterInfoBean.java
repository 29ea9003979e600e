/*
 * Mutable holder for a user's profile: id, name, mobile phone, head URL and haveSC. All five
 * values are strings with public fields and matching getters and setters; nothing validates them,
 * so unset values stay null.
 */
package com.ralsadex.tv.dashboard_iot.bean;

public class MasterInfoBean {

    public String userId;
    public String userName;
    public String mobilePhone;
    public String headUrl;
    public String haveSC;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getHaveSC() {
        return haveSC;
    }

    public void setHaveSC(String haveSC) {
        this.haveSC = haveSC;
    }
}
