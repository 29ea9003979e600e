/*
 * Describes the plug-in tied to one product key: its type, version and download URL, plus a TSL
 * version string. Every field is a public String with plain getters and setters and no checks, so
 * any of them may be null.
 */
package com.ralsadex.tv.dashboard_iot.bean;

public class PluginInfoBean {

    public String plugInType;
    public String plugInVersion;
    public String productKey;
    public String plugInUrl;
    public String TSLVersion;

    public String getPlugInType() {
        return plugInType;
    }

    public String getPlugInUrl() {
        return plugInUrl;
    }

    public String getPlugInVersion() {
        return plugInVersion;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getTSLVersion() {
        return TSLVersion;
    }

    public void setPlugInType(String plugInType) {
        this.plugInType = plugInType;
    }

    public void setPlugInUrl(String plugInUrl) {
        this.plugInUrl = plugInUrl;
    }

    public void setPlugInVersion(String plugInVersion) {
        this.plugInVersion = plugInVersion;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setTSLVersion(String TSLVersion) {
        this.TSLVersion = TSLVersion;
    }
}
