/*
 * Plain holder for cloud endpoint settings: a cloud URL and region, an identity pool id, an SSO
 * URL and region, and an int newStruct. Each field is public and also has a getter and setter
 * without checks, so unset strings stay null and newStruct stays zero.
 */
package com.ralsadex.tv.dashboard_iot.bean;

public class IotCloudHostBean {

    public int newStruct;
    public String cloud_url;
    public String cloud_region;
    public String identity_pool_id;
    public String sso_region;
    public String sso_url;

    public int getNewStruct() {
        return newStruct;
    }

    public void setNewStruct(int newStruct) {
        this.newStruct = newStruct;
    }

    public String getCloud_url() {
        return cloud_url;
    }

    public void setCloud_url(String cloud_url) {
        this.cloud_url = cloud_url;
    }

    public String getCloud_region() {
        return cloud_region;
    }

    public void setCloud_region(String cloud_region) {
        this.cloud_region = cloud_region;
    }

    public String getIdentity_pool_id() {
        return identity_pool_id;
    }

    public void setIdentity_pool_id(String identity_pool_id) {
        this.identity_pool_id = identity_pool_id;
    }

    public String getSso_region() {
        return sso_region;
    }

    public void setSso_region(String sso_region) {
        this.sso_region = sso_region;
    }

    public String getSso_url() {
        return sso_url;
    }

    public void setSso_url(String sso_url) {
        this.sso_url = sso_url;
    }
}
