/*
 * Maps TVServicesDBBean to the TVSERVICES_DBBEAN table for greenDAO, keyed by a caller-supplied
 * serviceId string. bindValues binds each non-null field to a 1-based statement slot. readEntity
 * reads the same twelve columns from a cursor starting at an offset and builds a bean through the
 * twelve-argument constructor. The ActionPool travels as text: ActionPoolJsonConverter.toJson
 * produces it on write, and actionUrlConverter turns it back into an ActionPool on read. Bind
 * slots, cursor offsets and Properties ordinals follow one column order and must change together.
 */
package com.ralsadex.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralsadex.base.ActionPool;

import e.j.b.database.ActionPoolLocator;
import e.j.b.database.DaoSession;
import app.dashboard.base.json.ActionPoolJsonConverter;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class TVServicesDBBeanDao extends AbstractDao<TVServicesDBBean, String> {
   public static final String TABLENAME = "TVSERVICES_DBBEAN";
   /**
    * Used only on the read side, to turn the stored ACTION_URL text back into an ActionPool.
    */
   public final ActionPoolLocator actionUrlConverter = new ActionPoolLocator();

   public TVServicesDBBeanDao(DaoConfig config, DaoSession daoSession) {
      super(config, daoSession);
   }

   @Override
   public void bindValues(SQLiteStatement statement, TVServicesDBBean entity) {
      TVServicesDBBean bean = entity;
      // Null fields are skipped, so clearing first makes them go in as SQL NULL. Without the
      // clear, a reused statement would write a value left over from the previous entity in that
      // slot.
      statement.clearBindings();
      String serviceId = bean.getServiceId();
      if (serviceId != null) {
         // Slot 1 is the SERVICE_ID primary key. It is never generated here, so a bean with a null
         // serviceId binds NULL.
         statement.bindString(1, serviceId);
      }

      String appName = bean.getAppName();
      if (appName != null) {
         statement.bindString(2, appName);
      }

      String packageName = bean.getPackageName();
      if (packageName != null) {
         statement.bindString(3, packageName);
      }

      String activityName = bean.getActivityName();
      if (activityName != null) {
         statement.bindString(4, activityName);
      }

      String logo = bean.getLogo();
      if (logo != null) {
         statement.bindString(5, logo);
      }

      String remark = bean.getRemark();
      if (remark != null) {
         statement.bindString(6, remark);
      }

      String backGround = bean.getBackGround();
      if (backGround != null) {
         statement.bindString(7, backGround);
      }

      Integer sort = bean.getSort();
      if (sort != null) {
         // The Integer sort and type are widened to long for binding and are read back with
         // getInt.
         statement.bindLong(8, sort);
      }

      Integer type = bean.getType();
      if (type != null) {
         statement.bindLong(9, type);
      }

      String skipUrl = bean.getSkipUrl();
      if (skipUrl != null) {
         statement.bindString(10, skipUrl);
      }

      String cornerIcon = bean.getCornerIcon();
      if (cornerIcon != null) {
         statement.bindString(11, cornerIcon);
      }

      ActionPool actionUrl = bean.getActionUrl();
      if (actionUrl != null) {
         // The ActionPool goes in as the JSON string from ActionPoolJsonConverter. readEntity
         // parses it with a different class, so the two must agree on the text form.
         statement.bindString(12, ActionPoolJsonConverter.toJson(actionUrl));
      }

   }

   @Override
   public String getKey(TVServicesDBBean entity) {
      String key;
      if (entity != null) {
         TVServicesDBBean bean = entity;
         key = bean.getServiceId();
      } else {
         key = null;
      }

      return key;
   }

   @Override
   public String readKey(Cursor cursor, int offset) {
      int serviceIdIndex = offset + 0;
      String key;
      if (cursor.isNull(serviceIdIndex)) {
         key = null;
      } else {
         key = cursor.getString(serviceIdIndex);
      }

      return key;
   }

   @Override
   public void bindValues(DatabaseStatement statement, TVServicesDBBean entity) {
      TVServicesDBBean bean = entity;
      statement.clearBindings();
      String serviceId = bean.getServiceId();
      if (serviceId != null) {
         statement.bindString(1, serviceId);
      }

      String appName = bean.getAppName();
      if (appName != null) {
         statement.bindString(2, appName);
      }

      String packageName = bean.getPackageName();
      if (packageName != null) {
         statement.bindString(3, packageName);
      }

      String activityName = bean.getActivityName();
      if (activityName != null) {
         statement.bindString(4, activityName);
      }

      String logo = bean.getLogo();
      if (logo != null) {
         statement.bindString(5, logo);
      }

      String remark = bean.getRemark();
      if (remark != null) {
         statement.bindString(6, remark);
      }

      String backGround = bean.getBackGround();
      if (backGround != null) {
         statement.bindString(7, backGround);
      }

      Integer sort = bean.getSort();
      if (sort != null) {
         statement.bindLong(8, sort.longValue());
      }

      Integer type = bean.getType();
      if (type != null) {
         statement.bindLong(9, type.longValue());
      }

      String skipUrl = bean.getSkipUrl();
      if (skipUrl != null) {
         statement.bindString(10, skipUrl);
      }

      String cornerIcon = bean.getCornerIcon();
      if (cornerIcon != null) {
         statement.bindString(11, cornerIcon);
      }

      ActionPool actionUrl = bean.getActionUrl();
      if (actionUrl != null) {
         statement.bindString(12, ActionPoolJsonConverter.toJson(actionUrl));
      }

   }

   @Override
   public String updateKeyAfterInsert(TVServicesDBBean entity, long rowId) {
      return entity.getServiceId();
   }

   @Override
   public TVServicesDBBean readEntity(Cursor cursor, int offset) {
      int serviceIdIndex = offset + 0;
      String serviceId;
      if (cursor.isNull(serviceIdIndex)) {
         serviceId = null;
      } else {
         serviceId = cursor.getString(serviceIdIndex);
      }

      int appNameIndex = offset + 1;
      String appName;
      if (cursor.isNull(appNameIndex)) {
         appName = null;
      } else {
         appName = cursor.getString(appNameIndex);
      }

      int packageNameIndex = offset + 2;
      String packageName;
      if (cursor.isNull(packageNameIndex)) {
         packageName = null;
      } else {
         packageName = cursor.getString(packageNameIndex);
      }

      int activityNameIndex = offset + 3;
      String activityName;
      if (cursor.isNull(activityNameIndex)) {
         activityName = null;
      } else {
         activityName = cursor.getString(activityNameIndex);
      }

      int logoIndex = offset + 4;
      String logo;
      if (cursor.isNull(logoIndex)) {
         logo = null;
      } else {
         logo = cursor.getString(logoIndex);
      }

      int remarkIndex = offset + 5;
      String remark;
      if (cursor.isNull(remarkIndex)) {
         remark = null;
      } else {
         remark = cursor.getString(remarkIndex);
      }

      int backGroundIndex = offset + 6;
      String backGround;
      if (cursor.isNull(backGroundIndex)) {
         backGround = null;
      } else {
         backGround = cursor.getString(backGroundIndex);
      }

      int sortIndex = offset + 7;
      Integer sort;
      if (cursor.isNull(sortIndex)) {
         sort = null;
      } else {
         sort = cursor.getInt(sortIndex);
      }

      int typeIndex = offset + 8;
      Integer type;
      if (cursor.isNull(typeIndex)) {
         type = null;
      } else {
         type = cursor.getInt(typeIndex);
      }

      int skipUrlIndex = offset + 9;
      String skipUrl;
      if (cursor.isNull(skipUrlIndex)) {
         skipUrl = null;
      } else {
         skipUrl = cursor.getString(skipUrlIndex);
      }

      int cornerIconIndex = offset + 10;
      String cornerIcon;
      if (cursor.isNull(cornerIconIndex)) {
         cornerIcon = null;
      } else {
         cornerIcon = cursor.getString(cornerIconIndex);
      }

      int actionUrlIndex = offset + 11;
      ActionPool actionUrl;
      if (cursor.isNull(actionUrlIndex)) {
         actionUrl = null;
      } else {
         // Hands the JSON text written by bindValues to actionUrlConverter to rebuild the
         // ActionPool.
         actionUrl = this.actionUrlConverter.getActionPool(cursor.getString(actionUrlIndex));
      }

      // The twelve-argument constructor is used so sort and cornerIcon are restored; the
      // ten-argument one would leave them null.
      return new TVServicesDBBean(serviceId, appName, packageName, activityName, logo, remark, backGround, sort, type, skipUrl, cornerIcon, actionUrl);
   }

   /**
    * Column metadata for queries. Each Property gives an ordinal, Java type, field name,
    * primary-key flag and column name, and ordinals 0 to 11 match readEntity's cursor offsets.
    */
   public static class Properties {
      public static final Property ActionUrl;
      public static final Property ActivityName;
      public static final Property AppName;
      public static final Property BackGround;
      public static final Property CornerIcon;
      public static final Property Logo;
      public static final Property PackageName;
      public static final Property Remark;
      public static final Property ServiceId;
      public static final Property SkipUrl;
      public static final Property Sort;
      public static final Property Type;

      static {
         short serviceIdOrdinal = 0;
         Class serviceIdType = String.class;
         boolean serviceIdPrimaryKey = true;
         String serviceIdName = "serviceId";
         String serviceIdColumn = "SERVICE_ID";
         // ServiceId is the only primary key and is a String, so rows are identified by text
         // rather than a generated number.
         ServiceId = new Property(serviceIdOrdinal, serviceIdType, serviceIdName, serviceIdPrimaryKey, serviceIdColumn);
         Class appNameType = String.class;
         String appNameName = "appName";
         String appNameColumn = "APP_NAME";
         AppName = new Property(1, appNameType, appNameName, false, appNameColumn);
         Class packageNameType = String.class;
         String packageNameName = "packageName";
         String packageNameColumn = "PACKAGE_NAME";
         PackageName = new Property(2, packageNameType, packageNameName, false, packageNameColumn);
         Class activityNameType = String.class;
         String activityNameName = "activityName";
         String activityNameColumn = "ACTIVITY_NAME";
         ActivityName = new Property(3, activityNameType, activityNameName, false, activityNameColumn);
         Class logoType = String.class;
         String logoName = "logo";
         String logoColumn = "LOGO";
         Logo = new Property(4, logoType, logoName, false, logoColumn);
         Class remarkType = String.class;
         String remarkName = "remark";
         String remarkColumn = "REMARK";
         Remark = new Property(5, remarkType, remarkName, false, remarkColumn);
         Class backGroundType = String.class;
         String backGroundName = "backGround";
         String backGroundColumn = "BACK_GROUND";
         BackGround = new Property(6, backGroundType, backGroundName, false, backGroundColumn);
         Class sortType = Integer.class;
         String sortName = "sort";
         String sortColumn = "SORT";
         Sort = new Property(7, sortType, sortName, false, sortColumn);
         Class typeType = Integer.class;
         String typeName = "type";
         String typeColumn = "TYPE";
         Type = new Property(8, typeType, typeName, false, typeColumn);
         Class skipUrlType = String.class;
         String skipUrlName = "skipUrl";
         String skipUrlColumn = "SKIP_URL";
         SkipUrl = new Property(9, skipUrlType, skipUrlName, false, skipUrlColumn);
         Class cornerIconType = String.class;
         String cornerIconName = "cornerIcon";
         String cornerIconColumn = "CORNER_ICON";
         CornerIcon = new Property(10, cornerIconType, cornerIconName, false, cornerIconColumn);
         // Declared as String because the column holds JSON text, not the ActionPool object.
         Class actionUrlType = String.class;
         String actionUrlName = "actionUrl";
         String actionUrlColumn = "ACTION_URL";
         ActionUrl = new Property(11, actionUrlType, actionUrlName, false, actionUrlColumn);
      }
   }

   @Override
   public void readEntity(Cursor cursor, TVServicesDBBean entity, int offset) {
      TVServicesDBBean bean = entity;
      TVServicesDBBean row = readEntity(cursor, offset);
      bean.serviceId = row.serviceId;
      bean.appName = row.appName;
      bean.packageName = row.packageName;
      bean.activityName = row.activityName;
      bean.logo = row.logo;
      bean.remark = row.remark;
      bean.backGround = row.backGround;
      bean.sort = row.sort;
      bean.type = row.type;
      bean.skipUrl = row.skipUrl;
      bean.cornerIcon = row.cornerIcon;
      bean.actionUrl = row.actionUrl;
   }

   @Override
   public boolean hasKey(TVServicesDBBean entity) {
      return entity.getServiceId() != null;
   }

   @Override
   public boolean isEntityUpdateable() {
      return true;
   }
}
