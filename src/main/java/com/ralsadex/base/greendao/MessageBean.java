/*
 * Holds one message record as public fields with matching getters and setters: provider package,
 * ids, title, description, release, create and expiration times, a type code, an action type and
 * an Android Intent. MessageBeanDao in the same package maps these eleven fields to table columns
 * and rebuilds beans through the eleven-argument constructor. The natural ordering is by creation
 * time, earliest first.
 */
package com.ralsadex.base.greendao;

import android.content.Intent;

public class MessageBean implements Comparable<MessageBean> {
   public String messageProviderPackageName;
   public String messageId;
   public String messageTitle;
   public String messageDesc;
   public Long messageReleaseTime;
   public Long messageCreateTime;
   public Long messageExpirationTime;
   public Integer type;
   /**
    * Stays null for a bean built with the shorter constructors until
    * MessageBeanDao.updateKeyAfterInsert stores the inserted row id here.
    */
   public Long id;
   public String actionType;
   public Intent intent;

   /**
    * Sets only the type; every other field, including create time and id, is left null.
    */
   public MessageBean(Integer type) {
      this.type = type;
   }

   /**
    * Stamps messageCreateTime with the current clock in milliseconds, so the bean records when it
    * was built. The id is left null so that an insert can assign it.
    */
   public MessageBean(String messageProviderPackageName, String messageId, String messageTitle, String messageDesc, Long messageReleaseTime, Long messageExpirationTime, Integer type, String actionType, Intent intent) {
      this.messageProviderPackageName = messageProviderPackageName;
      this.messageId = messageId;
      this.messageTitle = messageTitle;
      this.messageDesc = messageDesc;
      this.messageReleaseTime = messageReleaseTime;
      this.messageCreateTime = System.currentTimeMillis();
      this.messageExpirationTime = messageExpirationTime;
      this.type = type;
      this.actionType = actionType;
      this.intent = intent;
   }

   /**
    * Takes every field as given, including id and create time. MessageBeanDao.readEntity uses this
    * constructor so a stored create time is kept rather than replaced by the current clock.
    */
   public MessageBean(Long id, String messageProviderPackageName, String messageId, String messageTitle, String messageDesc, Long messageReleaseTime, Long messageCreateTime, Long messageExpirationTime, Integer type, String actionType, Intent intent) {
      this.id = id;
      this.messageProviderPackageName = messageProviderPackageName;
      this.messageId = messageId;
      this.messageTitle = messageTitle;
      this.messageDesc = messageDesc;
      this.messageReleaseTime = messageReleaseTime;
      this.messageCreateTime = messageCreateTime;
      this.messageExpirationTime = messageExpirationTime;
      this.type = type;
      this.actionType = actionType;
      this.intent = intent;
   }

   public MessageBean() {
   }

   /**
    * Orders by messageCreateTime ascending: a bean created at 1000 compared with one at 2000
    * returns -1, and equal times return 0. Both values are unboxed, so a null create time on
    * either side throws NullPointerException. The one-argument and no-argument constructors leave
    * the create time null.
    */
   @Override
   public int compareTo(MessageBean other) {
      Long createTime = this.getMessageCreateTime();
      Long otherCreateTime = other.getMessageCreateTime();
      return createTime > otherCreateTime ? 1 : (createTime < otherCreateTime ? -1 : 0);
   }

   public String getActionType() {
      return this.actionType;
   }

   public Long getId() {
      return this.id;
   }

   public Intent getIntent() {
      return this.intent;
   }

   public Long getMessageCreateTime() {
      return this.messageCreateTime;
   }

   public String getMessageDesc() {
      return this.messageDesc;
   }

   public Long getMessageExpirationTime() {
      return this.messageExpirationTime;
   }

   public String getMessageId() {
      return this.messageId;
   }

   public String getMessageProviderPackageName() {
      return this.messageProviderPackageName;
   }

   public Long getMessageReleaseTime() {
      return this.messageReleaseTime;
   }

   public String getMessageTitle() {
      return this.messageTitle;
   }

   public Integer getType() {
      return this.type;
   }

   public void setActionType(String actionType) {
      this.actionType = actionType;
   }

   public void setId(Long id) {
      this.id = id;
   }

   public void setIntent(Intent intent) {
      this.intent = intent;
   }

   public void setMessageCreateTime(Long messageCreateTime) {
      this.messageCreateTime = messageCreateTime;
   }

   public void setMessageDesc(String messageDesc) {
      this.messageDesc = messageDesc;
   }

   public void setMessageExpirationTime(Long messageExpirationTime) {
      this.messageExpirationTime = messageExpirationTime;
   }

   public void setMessageId(String messageId) {
      this.messageId = messageId;
   }

   public void setMessageProviderPackageName(String messageProviderPackageName) {
      this.messageProviderPackageName = messageProviderPackageName;
   }

   public void setMessageReleaseTime(Long messageReleaseTime) {
      this.messageReleaseTime = messageReleaseTime;
   }

   public void setMessageTitle(String messageTitle) {
      this.messageTitle = messageTitle;
   }

   public void setType(Integer type) {
      this.type = type;
   }
}
