/*
 * Plain holder for one row of the CONFIG_INFO table. ApplicationConfigBeanDao reads and writes its
 * public fields directly, and it also has matching getters and setters. The object-typed fields
 * may be null and are then stored as NULL, while the long and int fields always carry a value.
 */
package com.ralsadex.base.greendao;

public class ApplicationConfigBean {
    /**
     * Column 0 of the table; the string fields map to ordinals 0 to 5, 10 and 11 in the DAO's
     * Properties.
     */
    public String clientType;

    public String countryCode;
    public String sysVersion;
    public String dnum;
    public String videoProvider;
    public String language;
    //电视服务接口最后一次更新时间
    public long tvServicesLastUpdateTime;
    //电视服务接口最后更新最后验证错误次数
    public int tvServicesLastUpdateErrCount;
    /**
     * Stored in column 8 through bindLong; no unit or range is enforced here.
     */
    public int bannerDuration;
    public int firstFlag;

    /**
     * Kept as an unparsed string; this class never reads its contents.
     */
    public String tvServicesJsonCache;
    public String bannerJsonCache;
    /**
     * An int rather than a boolean, so any value fits; the DAO binds it at parameter 13.
     */
    public int isEdit;

    /**
     * Parameter order is the column order. ApplicationConfigBeanDao.readEntity passes cursor
     * offsets 0 through 12 by position, so reordering parameters here silently swaps columns, for
     * example countryCode and sysVersion.
     */
    public ApplicationConfigBean(String clientType, String countryCode,
                                 String sysVersion, String dnum, String videoProvider, String language,
                                 long tvServicesLastUpdateTime, int tvServicesLastUpdateErrCount,
                                 int bannerDuration, int firstFlag, String tvServicesJsonCache,
                                 String bannerJsonCache, int isEdit) {
        this.clientType = clientType;
        this.countryCode = countryCode;
        this.sysVersion = sysVersion;
        this.dnum = dnum;
        this.videoProvider = videoProvider;
        this.language = language;
        // Values are passed through unchanged; the class does no validation of any field.
        this.tvServicesLastUpdateTime = tvServicesLastUpdateTime;
        this.tvServicesLastUpdateErrCount = tvServicesLastUpdateErrCount;
        this.bannerDuration = bannerDuration;
        this.firstFlag = firstFlag;
        this.tvServicesJsonCache = tvServicesJsonCache;
        this.bannerJsonCache = bannerJsonCache;
        this.isEdit = isEdit;
    }

    /**
     * Leaves the strings null and the numbers zero; callers fill it through the setters or the
     * fields.
     */
    public ApplicationConfigBean() {
    }


    public String getClientType() {
        return this.clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getSysVersion() {
        return this.sysVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public String getDnum() {
        return this.dnum;
    }

    public void setDnum(String dnum) {
        this.dnum = dnum;
    }

    public String getVideoProvider() {
        return this.videoProvider;
    }

    public void setVideoProvider(String videoProvider) {
        this.videoProvider = videoProvider;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Getters return the stored field as it is; the DAO's bindValues calls them to fill statement
     * parameters.
     */
    public long getTvServicesLastUpdateTime() {
        return this.tvServicesLastUpdateTime;
    }

    public void setTvServicesLastUpdateTime(long tvServicesLastUpdateTime) {
        this.tvServicesLastUpdateTime = tvServicesLastUpdateTime;
    }

    public int getTvServicesLastUpdateErrCount() {
        return this.tvServicesLastUpdateErrCount;
    }

    public void setTvServicesLastUpdateErrCount(
            int tvServicesLastUpdateErrCount) {
        this.tvServicesLastUpdateErrCount = tvServicesLastUpdateErrCount;
    }

    public int getBannerDuration() {
        return this.bannerDuration;
    }

    public void setBannerDuration(int bannerDuration) {
        this.bannerDuration = bannerDuration;
    }

    public int getFirstFlag() {
        return this.firstFlag;
    }

    public void setFirstFlag(int firstFlag) {
        this.firstFlag = firstFlag;
    }

    public String getTvServicesJsonCache() {
        return this.tvServicesJsonCache;
    }

    public void setTvServicesJsonCache(String tvServicesJsonCache) {
        this.tvServicesJsonCache = tvServicesJsonCache;
    }

    public String getBannerJsonCache() {
        return this.bannerJsonCache;
    }

    public void setBannerJsonCache(String bannerJsonCache) {
        this.bannerJsonCache = bannerJsonCache;
    }

    public int getIsEdit() {
        return this.isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }
}
