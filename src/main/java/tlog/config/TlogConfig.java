package tlog.config;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Where the file log goes and how its files are named: logDir holds the size-capped log files,
 * the storage dir the rotated ones; both lie under the app's files directory. Filled by init.
 */
public final class TlogConfig {

    public static final TlogConfig INSTANCE = new TlogConfig();

    public String logDir;
    public String storageDir;
    public String processName;
    public String hostName;
    public String fileTag = "tlog";
    /** This app's folder on the log server (down/&lt;device&gt;/&lt;pathSegment&gt;). */
    public String pathSegment = "dashboard";
    public String defaultTag = "TLog";

    public void init(Context context) {
        File files = context.getFilesDir();
        logDir = new File(files, "tlog").getPath();
        storageDir = new File(files, "tlog_storage").getPath();
        processName = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : context.getPackageName();
        hostName = Build.MODEL;
    }

    public String getStorageDir() {
        return storageDir;
    }

    public String getDefaultTag() {
        return defaultTag;
    }
}
