/*
 * Maps MessageBean to the MESSAGE_BEAN table for greenDAO, keyed by a Long row id. Writing goes
 * through bindValues, which binds each non-null field to a 1-based statement slot. Reading goes
 * through readEntity, which reads the same columns from a cursor starting at a given offset and
 * builds a bean with the eleven-argument constructor. The Intent is stored as text: its parcelled
 * bytes are Base64-encoded on write and decoded back into an Intent on read. The slot numbers,
 * cursor offsets and Properties ordinals describe one column order and must change together.
 */
package com.ralsadex.base.greendao;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.os.Parcel;
import android.util.Base64;

import e.j.b.database.DaoSession;
import app.webview.database.IntentConverter;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class MessageBeanDao extends AbstractDao<MessageBean, Long> {
   public static final String TABLENAME = "MESSAGE_BEAN";
   public final IntentConverter intentConverter = new IntentConverter();

   public MessageBeanDao(DaoConfig config, DaoSession daoSession) {
      super(config, daoSession);
   }

   @Override
   public void bindValues(SQLiteStatement statement, MessageBean entity) {
      MessageBean bean = entity;
      // Null fields are skipped rather than bound, so clearing first makes each skipped slot go in
      // as SQL NULL. Without the clear, a reused statement would still hold the value from the
      // previous entity in that slot.
      statement.clearBindings();
      Long id = bean.getId();
      if (id != null) {
         // Slot 1 is the _id primary key. When id is null nothing is bound here, and the row id
         // greenDAO gets back from the insert is later handed to updateKeyAfterInsert.
         statement.bindLong(1, id);
      }

      String messageProviderPackageName = bean.getMessageProviderPackageName();
      if (messageProviderPackageName != null) {
         statement.bindString(2, messageProviderPackageName);
      }

      String messageId = bean.getMessageId();
      if (messageId != null) {
         statement.bindString(3, messageId);
      }

      String messageTitle = bean.getMessageTitle();
      if (messageTitle != null) {
         statement.bindString(4, messageTitle);
      }

      String messageDesc = bean.getMessageDesc();
      if (messageDesc != null) {
         statement.bindString(5, messageDesc);
      }

      Long messageReleaseTime = bean.getMessageReleaseTime();
      if (messageReleaseTime != null) {
         statement.bindLong(6, messageReleaseTime);
      }

      Long messageCreateTime = bean.getMessageCreateTime();
      if (messageCreateTime != null) {
         statement.bindLong(7, messageCreateTime);
      }

      Long messageExpirationTime = bean.getMessageExpirationTime();
      if (messageExpirationTime != null) {
         statement.bindLong(8, messageExpirationTime);
      }

      Integer type = bean.getType();
      if (type != null) {
         // The Integer type is widened to long for binding; readEntity reads it back with getInt.
         statement.bindLong(9, type);
      }

      String actionType = bean.getActionType();
      if (actionType != null) {
         statement.bindString(10, actionType);
      }

      Intent intent = bean.getIntent();
      if (intent != null) {
         // the intent is stored as Base64 of its parcelled bytes
         Parcel parcel = Parcel.obtain();
         intent.writeToParcel(parcel, 0);
         // marshall copies out every byte written to the parcel. The parcel is recycled right
         // after because only the byte array is needed from here on.
         byte[] bytes = parcel.marshall();
         parcel.recycle();
         // readEntity decodes with the same flag, so the two must change together.
         statement.bindString(11, Base64.encodeToString(bytes, Base64.DEFAULT));
      }

   }

   @Override
   public Long getKey(MessageBean entity) {
      // Returns the row id, or null for a null entity or for a bean that has not yet been
      // inserted.
      Long key;
      if (entity != null) {
         MessageBean bean = entity;
         key = bean.getId();
      } else {
         key = null;
      }

      return key;
   }

   @Override
   public Long readKey(Cursor cursor, int offset) {
      int idIndex = offset + 0;
      Long key;
      if (cursor.isNull(idIndex)) {
         key = null;
      } else {
         key = cursor.getLong(idIndex);
      }

      return key;
   }

   @Override
   public void bindValues(DatabaseStatement statement, MessageBean entity) {
      MessageBean bean = entity;
      statement.clearBindings();
      Long id = bean.getId();
      if (id != null) {
         statement.bindLong(1, id);
      }

      String messageProviderPackageName = bean.getMessageProviderPackageName();
      if (messageProviderPackageName != null) {
         statement.bindString(2, messageProviderPackageName);
      }

      String messageId = bean.getMessageId();
      if (messageId != null) {
         statement.bindString(3, messageId);
      }

      String messageTitle = bean.getMessageTitle();
      if (messageTitle != null) {
         statement.bindString(4, messageTitle);
      }

      String messageDesc = bean.getMessageDesc();
      if (messageDesc != null) {
         statement.bindString(5, messageDesc);
      }

      Long messageReleaseTime = bean.getMessageReleaseTime();
      if (messageReleaseTime != null) {
         statement.bindLong(6, messageReleaseTime);
      }

      Long messageCreateTime = bean.getMessageCreateTime();
      if (messageCreateTime != null) {
         statement.bindLong(7, messageCreateTime);
      }

      Long messageExpirationTime = bean.getMessageExpirationTime();
      if (messageExpirationTime != null) {
         statement.bindLong(8, messageExpirationTime);
      }

      Integer type = bean.getType();
      if (type != null) {
         statement.bindLong(9, type);
      }

      String actionType = bean.getActionType();
      if (actionType != null) {
         statement.bindString(10, actionType);
      }

      Intent intent = bean.getIntent();
      if (intent != null) {
         // the intent is stored as Base64 of its parcelled bytes
         Parcel parcel = Parcel.obtain();
         intent.writeToParcel(parcel, 0);
         byte[] bytes = parcel.marshall();
         parcel.recycle();
         statement.bindString(11, Base64.encodeToString(bytes, Base64.DEFAULT));
      }

   }

   @Override
   public Long updateKeyAfterInsert(MessageBean entity, long rowId) {
      entity.setId(rowId);
      return rowId;
   }

   @Override
   public MessageBean readEntity(Cursor cursor, int offset) {
      int idIndex = offset + 0;
      Long id;
      if (cursor.isNull(idIndex)) {
         id = null;
      } else {
         id = cursor.getLong(idIndex);
      }

      // Cursor positions are 0-based from offset while bind slots are 1-based, so column offset +
      // n pairs with bind slot n + 1. For example, the intent is slot 11 in bindValues and offset
      // + 10 here.
      int packageNameIndex = offset + 1;
      String messageProviderPackageName;
      if (cursor.isNull(packageNameIndex)) {
         messageProviderPackageName = null;
      } else {
         messageProviderPackageName = cursor.getString(packageNameIndex);
      }

      int messageIdIndex = offset + 2;
      String messageId;
      if (cursor.isNull(messageIdIndex)) {
         messageId = null;
      } else {
         messageId = cursor.getString(messageIdIndex);
      }

      int titleIndex = offset + 3;
      String messageTitle;
      if (cursor.isNull(titleIndex)) {
         messageTitle = null;
      } else {
         messageTitle = cursor.getString(titleIndex);
      }

      int descIndex = offset + 4;
      String messageDesc;
      if (cursor.isNull(descIndex)) {
         messageDesc = null;
      } else {
         messageDesc = cursor.getString(descIndex);
      }

      int releaseTimeIndex = offset + 5;
      Long messageReleaseTime;
      if (cursor.isNull(releaseTimeIndex)) {
         messageReleaseTime = null;
      } else {
         messageReleaseTime = cursor.getLong(releaseTimeIndex);
      }

      int createTimeIndex = offset + 6;
      Long messageCreateTime;
      if (cursor.isNull(createTimeIndex)) {
         messageCreateTime = null;
      } else {
         messageCreateTime = cursor.getLong(createTimeIndex);
      }

      int expirationTimeIndex = offset + 7;
      Long messageExpirationTime;
      if (cursor.isNull(expirationTimeIndex)) {
         messageExpirationTime = null;
      } else {
         messageExpirationTime = cursor.getLong(expirationTimeIndex);
      }

      int typeIndex = offset + 8;
      Integer type;
      if (cursor.isNull(typeIndex)) {
         type = null;
      } else {
         type = cursor.getInt(typeIndex);
      }

      int actionTypeIndex = offset + 9;
      String actionType;
      if (cursor.isNull(actionTypeIndex)) {
         actionType = null;
      } else {
         actionType = cursor.getString(actionTypeIndex);
      }

      int intentIndex = offset + 10;
      Intent intent;
      if (cursor.isNull(intentIndex)) {
         intent = null;
      } else {
         // the intent is stored as Base64 of its parcelled bytes
         // Decoding mirrors bindValues: Base64 with Base64.DEFAULT, then the bytes written by
         // writeToParcel.
         byte[] bytes = Base64.decode(cursor.getString(intentIndex), Base64.DEFAULT);
         Parcel parcel = Parcel.obtain();
         // unmarshall loads the bytes but leaves the read position at the end of the data.
         // Resetting to 0 is required before createFromParcel can read the Intent back.
         parcel.unmarshall(bytes, 0, bytes.length);
         parcel.setDataPosition(0);
         // Rebuilds the Intent with the platform CREATOR from the bytes that writeToParcel
         // produced. The parcel is recycled once the Intent exists.
         intent = Intent.CREATOR.createFromParcel(parcel);
         parcel.recycle();
      }

      // Uses the eleven-argument constructor so the stored id and create time are kept. The
      // nine-argument constructor would overwrite the create time with the current clock.
      return new MessageBean(id, messageProviderPackageName, messageId, messageTitle, messageDesc, messageReleaseTime, messageCreateTime, messageExpirationTime, type, actionType, intent);
   }

   /**
    * Column metadata for queries. Each Property gives an ordinal, Java type, field name,
    * primary-key flag and column name, and ordinals 0 to 10 match the cursor offsets in
    * readEntity.
    */
   public static class Properties {
      public static final Property ActionType;
      public static final Property Id;
      public static final Property Intent;
      public static final Property MessageCreateTime;
      public static final Property MessageDesc;
      public static final Property MessageExpirationTime;
      public static final Property MessageId;
      public static final Property MessageProviderPackageName;
      public static final Property MessageReleaseTime;
      public static final Property MessageTitle;
      public static final Property Type;

      static {
         Class idType = Long.class;
         boolean idPrimaryKey = true;
         String idName = "id";
         String idColumn = "_id";
         // Id is the only primary-key property and maps to the _id column.
         Id = new Property(0, idType, idName, idPrimaryKey, idColumn);
         Class packageNameType = String.class;
         String packageNameName = "messageProviderPackageName";
         String packageNameColumn = "MESSAGE_PROVIDER_PACKAGE_NAME";
         MessageProviderPackageName = new Property(1, packageNameType, packageNameName, false, packageNameColumn);
         Class messageIdType = String.class;
         String messageIdName = "messageId";
         String messageIdColumn = "MESSAGE_ID";
         MessageId = new Property(2, messageIdType, messageIdName, false, messageIdColumn);
         Class titleType = String.class;
         String titleName = "messageTitle";
         String titleColumn = "MESSAGE_TITLE";
         MessageTitle = new Property(3, titleType, titleName, false, titleColumn);
         Class descType = String.class;
         String descName = "messageDesc";
         String descColumn = "MESSAGE_DESC";
         MessageDesc = new Property(4, descType, descName, false, descColumn);
         Class releaseTimeType = Long.class;
         String releaseTimeName = "messageReleaseTime";
         String releaseTimeColumn = "MESSAGE_RELEASE_TIME";
         MessageReleaseTime = new Property(5, releaseTimeType, releaseTimeName, false, releaseTimeColumn);
         Class createTimeType = Long.class;
         String createTimeName = "messageCreateTime";
         String createTimeColumn = "MESSAGE_CREATE_TIME";
         MessageCreateTime = new Property(6, createTimeType, createTimeName, false, createTimeColumn);
         Class expirationTimeType = Long.class;
         String expirationTimeName = "messageExpirationTime";
         String expirationTimeColumn = "MESSAGE_EXPIRATION_TIME";
         MessageExpirationTime = new Property(7, expirationTimeType, expirationTimeName, false, expirationTimeColumn);
         Class typeType = Integer.class;
         String typeName = "type";
         String typeColumn = "TYPE";
         Type = new Property(8, typeType, typeName, false, typeColumn);
         Class actionTypeType = String.class;
         String actionTypeName = "actionType";
         String actionTypeColumn = "ACTION_TYPE";
         ActionType = new Property(9, actionTypeType, actionTypeName, false, actionTypeColumn);
         // Declared as String because the INTENT column holds the Base64 text produced in
         // bindValues, not an Intent object.
         Class intentType = String.class;
         String intentName = "intent";
         String intentColumn = "INTENT";
         Intent = new Property(10, intentType, intentName, false, intentColumn);
      }
   }

   @Override
   public void readEntity(Cursor cursor, MessageBean entity, int offset) {
      MessageBean bean = entity;
      MessageBean row = readEntity(cursor, offset);
      bean.id = row.id;
      bean.messageProviderPackageName = row.messageProviderPackageName;
      bean.messageId = row.messageId;
      bean.messageTitle = row.messageTitle;
      bean.messageDesc = row.messageDesc;
      bean.messageReleaseTime = row.messageReleaseTime;
      bean.messageCreateTime = row.messageCreateTime;
      bean.messageExpirationTime = row.messageExpirationTime;
      bean.type = row.type;
      bean.actionType = row.actionType;
      bean.intent = row.intent;
   }

   @Override
   public boolean hasKey(MessageBean entity) {
      return entity.getId() != null;
   }

   @Override
   public boolean isEntityUpdateable() {
      return true;
   }
}
