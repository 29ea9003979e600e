/*
 * Stores, lists and removes messages through the shared DaoSession. An insert replaces a row with
 * the same key, the listing puts the newest creation time first, and a failed delete is reported
 * as false instead of throwing.
 */
package e.j.b.database;

import android.content.Context;

import com.ralsadex.base.greendao.MessageBean;

import app.log.Logger;

import java.util.List;

public class MessageDaoUtils {
    public String tag = "MessageDaoUtils";

    public DaoSession daoSession;

    public MessageDaoUtils(Context context) {
        if (daoSession == null) {
            daoSession = DaoManager.getInstance().getDaoSession(context);
        }
    }


    public boolean insertMessage(MessageBean messageBean) {
        boolean flag = false;
        // insertOrReplace returns the row id; any value other than -1 counts as stored.
        long insertId = daoSession.messageBeanDao.insertOrReplace(messageBean);
        if (insertId != -1) {
            flag = true;
        }
        Logger.i(tag,
                "insert MessageBean :"
                        + flag + "-->"
                        + messageBean.getMessageTitle()
        );
        return flag;
    }

    /**
     * query all messages, newest created first, return list
     *
     * @return
     */
    public List<MessageBean> queryAllMessages() {
        Logger.i(tag, "queryAllMessageBean");
        // queryRaw appends this clause to the session's select for MessageBean; SQLite sorts rows
        // with a null MESSAGE_CREATE_TIME last in descending order.
        return daoSession.queryRaw(MessageBean.class,
                " ORDER BY MESSAGE_CREATE_TIME DESC");
    }

    /**
     * Delete one message
     */
    public boolean deleteMessage(MessageBean messageBean) {
        boolean success = false;
        try {
            // Deletes by the entity's key through the DAO registered for MessageBean.
            daoSession.delete(messageBean);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(tag, "deleteMessageBean Exception :" + e.toString());
        }
        Logger.i(tag, "deleteMessageBean MessageBean :" + success + "-->" + messageBean.toString());
        return success;
    }

}
