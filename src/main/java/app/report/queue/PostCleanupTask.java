/*
 * Runs on the reporter's worker thread after a successful upload: it deletes the rows recorded in
 * pendingIds, re-reads the stored count, and releases the clearing and uploading flags so the next
 * flush may send.
 */
package app.report.queue;

import app.device.SdkLogger;
import data.post.dao.PostDataDaoImpl;

import java.util.ArrayList;
import java.util.Iterator;

public class PostCleanupTask implements Runnable {
    public final BaseReporter reporter;
    public final BaseReporter.PostCallback callback;

    public PostCleanupTask(BaseReporter reporter, BaseReporter.PostCallback callback) {
        this.reporter = reporter;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A copy is iterated, so changes to pendingIds during the loop don't alter which ids are
        // deleted.
        Iterator iterator = (new ArrayList(this.reporter.pendingIds)).iterator();

        while (iterator.hasNext()) {
            Long rowId = (Long) iterator.next();

            // A failed delete is logged and the loop moves on to the next id.
            try {
                ((PostDataDaoImpl) this.reporter.dao).deleteById(rowId);//删除已上报成功的数据
            } catch (Exception e) {
                SdkLogger.logError("mobileAccessDao deleteById " + e.getMessage());

            }
        }

        try {
            this.reporter.dbCount = ((PostDataDaoImpl) this.reporter.dao).getCount();
            SdkLogger.logDebug("db count after clear reported: " + this.reporter.dbCount);
        } catch (Exception e2) {
            SdkLogger.logError("getCount error: " + e2.getMessage());
        }

        this.reporter.pendingIds.clear();
        this.reporter.clearing = false;
        if (this.callback != null) {
            // 回调由同一个 reporter 创建，上报流程走完，可以继续上报了
            this.reporter.uploading = false;
        }
    }
}
