/*
 * Holds a user's profile, login and token fields as a serializable value. equals and hashCode look
 * only at userId, loginType, accessToken and refreshToken, and treat null and empty strings as the
 * same. Two beans that differ only in profile details therefore compare equal and share a hash.
 * toString prints a fixed subset of the fields.
 */
package com.ralsadex.tv.dashboard_iot.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class UserCenterBean implements Serializable {
    public String accessToken;
    public String avatar;
    public String email;
    public String nickName;
    public String refreshToken;
    public String userId;
    public String username;
    public int birthday;
    public String city;
    public String address;
    public String loginType;
    public int gender;
    public String loginState;
    public int appType;
    public String bindType;
    public String phone;
    public String region;
    public String utoken;
    public String rtoken;
    public String country;

    /**
     * Returns true when both strings are null or empty. Otherwise it requires s1 to be non-empty
     * and equal to s2, so "" and null match each other but "" and "a" do not.
     */
    private boolean equalsStr(String s1, String s2) {
        if (TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2)) {
            return true;
        } else {
            if (TextUtils.isEmpty(s1)) {
                return false;
            } else if (s1.equals(s2)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Any non-UserCenterBean object is unequal. Identity is decided only by the four login fields,
     * compared in that order.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof UserCenterBean) {
            UserCenterBean o = (UserCenterBean) obj;
            if (equalsStr(userId, o.userId)
                    && equalsStr(loginType, o.loginType)
                    && equalsStr(accessToken, o.accessToken)
                    && equalsStr(refreshToken, o.refreshToken)) {
                return true;
            }

        }
        return false;
    }

    /**
     * Uses the same four fields as equals, and hashStr maps null and empty to 0 so that beans
     * equal under equalsStr hash alike. For example, a bean with all four fields empty hashes to
     * 0.
     */
    @Override
    public int hashCode() {
        int result = hashStr(userId);
        result = 31 * result + hashStr(loginType);
        result = 31 * result + hashStr(accessToken);
        result = 31 * result + hashStr(refreshToken);
        return result;
    }

    private int hashStr(String s) {
        return TextUtils.isEmpty(s) ? 0 : s.hashCode();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAddress() {
        return address;
    }

    public int getAppType() {
        return appType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBindType() {
        return bindType;
    }

    public int getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public String getLoginState() {
        return loginState;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getRegion() {
        return region;
    }

    public String getRtoken() {
        return rtoken;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getUtoken() {
        return utoken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLoginState(String loginState) {
        this.loginState = loginState;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRtoken(String rtoken) {
        this.rtoken = rtoken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }

    /**
     * Prints accessToken, avatar, email, nickName, refreshToken, userId and username in that
     * order. A null field appears as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UserCenterBean{");
        builder.append("accessToken='");
        builder.append(accessToken).append('\'').append(", ");
        builder.append("avatar='");
        builder.append(avatar).append('\'').append(", ");
        builder.append("email='");
        builder.append(email).append('\'').append(", ");
        builder.append("nickName='");
        builder.append(nickName).append('\'').append(", ");
        builder.append("refreshToken='");
        builder.append(refreshToken).append('\'').append(", ");
        builder.append("userId='");
        builder.append(userId).append('\'').append(", ");
        builder.append("username='");
        builder.append(username);
        builder.append('\'').append('}');
        return builder.toString();
    }
}
