/*
 * Stores messages through a DAO and, after each insert, schedules a delayed main-thread refresh
 * and a background cleanup pass. insertMessage writes the bean and posts message 1 on the
 * main-looper handler 300 ms later. It then submits a CleanMessageTask to the thread pool, and
 * that task deletes stale rows and posts message 2. The handler turns message 1 into
 * onUiDataUpdated calls and message 2 into onDataCleaned calls on the shared listeners list, so
 * every listener callback runs on the main thread.
 */
package app.message.repository;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import e.j.b.database.MessageDaoUtils;
import app.dashboard.base.json.ActionPoolJsonConverter;
import app.log.Logger;
import app.device.util.ThreadPoolManager;

import com.ralsadex.base.greendao.MessageBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MessageRepository {
	
	/**
	 * Declared volatile so the double-checked lock in getInstance never hands out a partly
	 * constructed repository.
	 */
	public static volatile MessageRepository instance;
	
	public final MessageDaoUtils dao;
	/**
	 * Callbacks run on the main looper, so listeners may touch views directly; what 1 means a
	 * debounced insert, and what 2 means a finished cleanup.
	 */
	public Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		@Override public boolean handleMessage(Message msg) {
			final int what = msg.what;
			switch (what) {
				case 1:
					// onDataInserted
					Logger.debug("MessagesDataRepository", "onDataInserted: updateUiDate");
					if (null != listeners) {
						for (DataListener listener : listeners) {
							if (null != listener) {
								listener.onUiDataUpdated();
							}
						}
					}
					break;
				case 2:
					// onDataCleaned
					notifyDataChanged();
					break;
			}
			// Returning false also lets the Handler's own handleMessage run, which does nothing
			// here.
			return false;
		}
	});
	public ArrayList<DataListener> listeners = new ArrayList<>();
	
	public MessageRepository(Context context) {
		this.dao = new MessageDaoUtils(context);
	}
	
	//双重检查创建单例
	public static MessageRepository getInstance(Context context) {
		// Only the first caller's context builds the DAO; contexts passed on later calls are
		// ignored.
		if (instance == null) {
			synchronized (MessageRepository.class) {
				if (instance == null) {
					instance = new MessageRepository(context);
				}
			}
		}
		return instance;
	}
	
	public boolean insertMessage(String title, String content, int type,
	  String subtitle, String actionValue, long createTime, long expireTime,
	  String reportData, Intent intent) {
		final MessageBean messageBean = new MessageBean(
		  title, content, subtitle, actionValue, createTime, expireTime, type, reportData, intent);
		
		Logger.debug("MessagesDataRepository", "insertMessage: " + ActionPoolJsonConverter.toJson(messageBean));
		boolean success = false;
		try {
			// Fills in the current time when the bean carries no creation time, so the cleanup's
			// age test has a value to compare.
			if (messageBean.getMessageCreateTime() == null) {
				messageBean.setMessageCreateTime(System.currentTimeMillis());
			}
			success = dao.insertMessage(messageBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (success) {
			// Debounces refreshes: a still-pending message 1 is dropped and rescheduled, so two
			// inserts 100 ms apart yield one onUiDataUpdated about 300 ms after the second.
			if (handler.hasMessages(1)) {
				handler.removeMessages(1);
			}
			handler.sendEmptyMessageDelayed(1, 300);
			Logger.debug("MessagesDataRepository", "notify-insertMessage: ");
		}
		// Cleanup is submitted whether or not the insert succeeded.
		try {
			ThreadPoolManager.getInstance().submitTask(new CleanMessageTask(dao));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}
	
	public void notifyDataChanged() {
		if (null != listeners) {
			for (DataListener listener : listeners) {
				if (null != listener) {
					listener.onDataCleaned();
				}
			}
		}
	}
	
	public interface DataListener {
		void onUiDataUpdated();
		void onDataCleaned();
	}
	
	/**
	 * Inner class, so run can reach the enclosing repository's handler to report completion.
	 */
	public class CleanMessageTask implements Runnable {
		public final MessageDaoUtils dao;
	
		public CleanMessageTask(MessageDaoUtils dao) {
			this.dao = dao;
		}
	
		@Override public void run() {
			if (null == dao) {
				return;
			}
			final Calendar calendar = Calendar.getInstance();
			final long current = calendar.getTimeInMillis();
			// Target is exactly 30 days before now; it is the cutoff for messages that have no
			// expiry.
			calendar.add(Calendar.DAY_OF_YEAR, -30);
			final long target = calendar.getTimeInMillis();
			Logger.info("MessagesDataRepository", "CleanMessageDBTask currentTime: " + current + "  targetTime: " + target);
			long result = 0L;
			List<MessageBean> beans = dao.queryAllMessages();
			for (MessageBean bean : beans) {
				Long expireTime = bean.getMessageExpirationTime();
				if (expireTime == null) {
					expireTime = 0L;
				}
				// A missing or non-positive expiry means the message lives 30 days from creation.
				// A message created 40 days ago is deleted, and a missing creation time counts as
				// 0, so that message is deleted too.
				if (expireTime <= 0) {
					Long create = bean.getMessageCreateTime();
					if (create == null) {
						create = 0L;
					}
					if (create < target) {
						try {
							dao.deleteMessage(bean);
							result++;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					continue;
				}
				// With an expiry set, only the expiry counts: a message expiring tomorrow is kept
				// however old it is.
				if (expireTime < current) {
					try {
						dao.deleteMessage(bean);
						result++;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			Logger.info("MessagesDataRepository", "CleanMessageDBTask result: " + result);
			// Posted even when nothing was deleted, so listeners get onDataCleaned after every
			// cleanup run.
			handler.sendEmptyMessage(2);
		}
	}
}
