/*
 * Runnable that forwards its captured message fields to the binder's insertMessage on whatever
 * thread runs it. It then reports the outcome through the optional OptionCallback. Every field is
 * final and set once in the constructor, so a task instance sends exactly the values it was built
 * with.
 */
package app.message.service;

import android.content.Intent;
import android.os.RemoteException;

import app.log.Logger;
import app.messages.ipc.OptionCallback;

import com.ralsadex.notify.message.extservice.MessageExtService;

/**
 * 异步添加消息到数据库。
 */
public class InsertMessageTask implements Runnable {

	/**
	 * Binder whose insertMessage does the actual write; this task only carries arguments to it.
	 */
	public final MessageExtService.MessageBinder stub;
	public final String title;
	public final String content;
	public final int type;
	public final String subtitle;
	public final String actionValue;
	public final long createTime;
	public final long expireTime;
	/**
	 * Passed to insertMessage in the position the repository uses for report data.
	 */
	public final String extra;
	public final Intent intent;
	public final OptionCallback callback;

	public InsertMessageTask(MessageExtService.MessageBinder stub, String title, String content, int type,
	  String subtitle, String actionValue, long createTime, long expireTime, String extra,
	  Intent intent, OptionCallback callback) {
		this.stub = stub;
		this.title = title;
		this.content = content;
		this.type = type;
		this.subtitle = subtitle;
		this.actionValue = actionValue;
		this.createTime = createTime;
		this.expireTime = expireTime;
		this.extra = extra;
		this.intent = intent;
		this.callback = callback;
	}

	@Override public void run() {
		Logger.info("MessageExtService", "insertMessageAsync - runnable start");
		boolean success = false;
		try {
			// Success stays false if this call throws, and that false is what the callback then
			// receives.
			success = stub.insertMessage(title, content, type, subtitle, actionValue, createTime, expireTime, extra, intent);
		} catch (RemoteException e) {
			e.printStackTrace();
		} finally {
			// In finally, so the caller hears back even when the insert throws; a RemoteException
			// from the callback itself is only printed.
			if (null != callback) {
				try {
					callback.onOptionChanged(success);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
