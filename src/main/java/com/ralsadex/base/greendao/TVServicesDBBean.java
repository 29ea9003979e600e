/*
 * Holds one service entry as public fields with getters and setters. The fields are a string
 * service id, app and component names, display strings for logo, remark, background and corner
 * icon, a sort position, a type code, a skip URL and an ActionPool. TVServicesDBBeanDao stores
 * these twelve fields keyed by serviceId. The natural ordering is by sort ascending, with a
 * missing sort counted as 0.
 */
package com.ralsadex.base.greendao;

import com.ralsadex.base.ActionPool;

public class TVServicesDBBean implements Comparable<TVServicesDBBean> {
   /**
    * Acts as the primary key in TVServicesDBBeanDao and must be set by the caller before insert,
    * because the DAO never assigns it.
    */
   public String serviceId;
   public String appName;
   public String packageName;
   public String activityName;
   public String logo;
   public String remark;
   public String backGround;
   public Integer sort;
   public Integer type;
   public String skipUrl;
   public String cornerIcon;
   /**
    * Persisted as JSON text in the ACTION_URL column rather than as a separate record.
    */
   public ActionPool actionUrl;

   /**
    * Takes type as a primitive int that is boxed into the field. sort and cornerIcon are not set
    * and stay null, so such a bean sorts as position 0.
    */
   public TVServicesDBBean(String serviceId, String appName, String packageName, String activityName, String logo, String remark, String backGround, int type, String skipUrl, ActionPool actionUrl) {
      this.serviceId = serviceId;
      this.appName = appName;
      this.packageName = packageName;
      this.activityName = activityName;
      this.logo = logo;
      this.remark = remark;
      this.type = type;
      this.skipUrl = skipUrl;
      this.backGround = backGround;
      this.actionUrl = actionUrl;
   }

   /**
    * Sets all twelve fields; TVServicesDBBeanDao.readEntity builds beans through this constructor.
    */
   public TVServicesDBBean(String serviceId, String appName, String packageName, String activityName, String logo, String remark, String backGround, Integer sort, Integer type, String skipUrl, String cornerIcon, ActionPool actionUrl) {
      this.serviceId = serviceId;
      this.appName = appName;
      this.packageName = packageName;
      this.activityName = activityName;
      this.logo = logo;
      this.remark = remark;
      this.backGround = backGround;
      this.sort = sort;
      this.type = type;
      this.skipUrl = skipUrl;
      this.cornerIcon = cornerIcon;
      this.actionUrl = actionUrl;
   }

   public TVServicesDBBean() {
   }

   @Override
   public int compareTo(TVServicesDBBean other) {
      Integer sort = this.getSort();
      Integer otherSort = other.getSort();
      sort = sort == null ? 0 : sort;
      otherSort = otherSort == null ? 0 : otherSort;
      return sort - otherSort;
   }

   public ActionPool getActionUrl() {
      return this.actionUrl;
   }

   public String getActivityName() {
      return this.activityName;
   }

   public String getAppName() {
      return this.appName;
   }

   public String getBackGround() {
      return this.backGround;
   }

   public String getCornerIcon() {
      return this.cornerIcon;
   }

   public String getLogo() {
      return this.logo;
   }

   public String getPackageName() {
      return this.packageName;
   }

   public String getRemark() {
      return this.remark;
   }

   public String getServiceId() {
      return this.serviceId;
   }

   public String getSkipUrl() {
      return this.skipUrl;
   }

   public Integer getSort() {
      return this.sort;
   }

   public Integer getType() {
      return this.type;
   }

   public void setActionUrl(ActionPool actionUrl) {
      this.actionUrl = actionUrl;
   }

   public void setActivityName(String activityName) {
      this.activityName = activityName;
   }

   public void setAppName(String appName) {
      this.appName = appName;
   }

   public void setBackGround(String backGround) {
      this.backGround = backGround;
   }

   public void setCornerIcon(String cornerIcon) {
      this.cornerIcon = cornerIcon;
   }

   public void setLogo(String logo) {
      this.logo = logo;
   }

   public void setPackageName(String packageName) {
      this.packageName = packageName;
   }

   public void setRemark(String remark) {
      this.remark = remark;
   }

   public void setServiceId(String serviceId) {
      this.serviceId = serviceId;
   }

   public void setSkipUrl(String skipUrl) {
      this.skipUrl = skipUrl;
   }

   public void setSort(Integer sort) {
      this.sort = sort;
   }

   public void setType(Integer type) {
      this.type = type;
   }
}
