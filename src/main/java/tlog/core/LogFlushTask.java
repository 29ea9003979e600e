/*
 * Runs up to two independent writes of the same line. When Logger.enabled holds and a total or
 * retain limit is positive, it may prune once the log directory reaches maxTotalBytes, then writes
 * to the first listed file or to a newly created one. When rotate is set, it separately picks the
 * newest file in the storage directory and writes there, or writes to currentLogPath() when that
 * file is full or none exists. With both conditions true, the line is written twice.
 */
package tlog.core;

import android.text.TextUtils;

import java.io.File;

// Writes one log line to the current log file, pruning and rotating files as needed
public final class LogFlushTask implements Runnable {
    public final int level;
    public final String tag;
    public final String message;
    public final boolean rotate;

    public LogFlushTask(int level, String tag, String message, boolean rotate) {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.rotate = rotate;
    }

    @Override
    public void run() {

        if (Logger.enabled) {
            // A positive maxRetainBytes on its own enables the write below but not the pruning,
            // which needs maxTotalBytes > 0.
            if(Logger.maxTotalBytes > 0 || Logger.maxRetainBytes > 0) {

                long totalSize = 0;

                // Pruning is skipped while a DeleteFileTask is running. Example: files of 40, 30
                // and 30 KB total 100 KB, so with maxTotalBytes at 100 KB the >= test calls
                // deleteOldest, while at 101 KB nothing happens. There is at most one call per
                // line, even if the total stays over the limit.
                if(!Logger.deleting && Logger.maxTotalBytes>0) {
                    File[] files = Logger.listFiles(Logger.config.logDir);
                    if(files!=null && files.length>0) {
                        for(File temp:files) {
                            totalSize += temp.length();
                        }
                    }

                    if(totalSize >= Logger.maxTotalBytes) {
                        Logger.deleteOldest();
                    }
                }

                String time = Logger.formatTime("yyyy-MM-dd HH:mm:ss.SSS");

                File targetFile;
                File[] files = Logger.listFiles(Logger.config.logDir);
                if(files!=null && files.length>0) {
                    targetFile = files[0];
                } else {
                    File folders = new File(Logger.config.logDir);
                    // The name joins processName, the time with dashes instead of colons, hostName
                    // and fileTag with hyphens, and ends in .txt. ensureFile gets the folder and
                    // file before the write.
                    StringBuilder logName = new StringBuilder().append(Logger.config.processName).append("-").append(Logger.formatTime("yyyy-MM-dd HH-mm-ss")).append("-").append(Logger.config.hostName).append("-");
                    logName.append(Logger.config.fileTag).append(".txt");
                    targetFile = new File(folders,logName.toString());
                    Logger.ensureFile(folders,targetFile);
                }

                Logger.write(time,level,tag,message,targetFile.getPath());

            }
        }

        if(!rotate)
            return;

        File targetFile;
        File[] files = Logger.listFiles(Logger.config.getStorageDir());

        // count is 0 for both a null listing and an empty one, and either case falls through to
        // currentLogPath().
        int count = files != null ? files.length : 0;

        if(files!=null && count>0) {

            if(count==1) {
                targetFile = files[0];

                // The >= test treats a file of exactly maxFileBytes as full. The line then goes to
                // currentLogPath(), and is dropped if that path is null or empty.
                if(targetFile.length() >= Logger.maxFileBytes) {
                    String logPath = Logger.currentLogPath();
                    if(!TextUtils.isEmpty(logPath)) {
                        String time = Logger.formatTime("yyyy-MM-dd HH:mm:ss.SSS");
                        Logger.write(time,this.level,this.tag,this.message,logPath);
                    }
                } else {
                    String time = Logger.formatTime("yyyy-MM-dd HH:mm:ss.SSS");
                    Logger.write(time,this.level,this.tag,this.message,targetFile.getPath());
                }
            } else {
                targetFile = files[0];
                // The pick becomes files[i] whenever files[i] is not older than files[i-1]; with
                // the list oldest first that is the newest file, also when times tie.
                for(int i=1;i<count;i++) {
                    if(!Logger.lastModified(files[i]).before(Logger.lastModified(files[i-1]))) {
                        targetFile = files[i];
                    }
                }

                if(targetFile.length() >= Logger.maxFileBytes) {
                    String logPath = Logger.currentLogPath();
                    if(!TextUtils.isEmpty(logPath)) {
                        String time = Logger.formatTime("yyyy-MM-dd HH:mm:ss.SSS");
                        Logger.write(time,this.level,this.tag,this.message,logPath);
                    }
                } else {
                    String time = Logger.formatTime("yyyy-MM-dd HH:mm:ss.SSS");
                    Logger.write(time,this.level,this.tag,this.message,targetFile.getPath());
                }
            }
        } else {
            String logPath = Logger.currentLogPath();
            if(!TextUtils.isEmpty(logPath)) {
                String time = Logger.formatTime("yyyy-MM-dd HH:mm:ss.SSS");
                Logger.write(time,this.level,this.tag,this.message,logPath);
            }
        }
    }
}
