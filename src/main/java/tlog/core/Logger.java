package tlog.core;

import android.util.Log;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tlog.config.TlogConfig;
import tlog.core.util.ThrowableFormatter;

/**
 * The file log: each line goes to logcat (printLog) and, on one writer thread, to the log files
 * (writeLog through LogFlushTask). logDir is pruned from its oldest file once it holds
 * maxTotalBytes; the storage dir gets a new file once its file reaches maxFileBytes.
 */
public final class Logger {

    public static final TlogConfig config = TlogConfig.INSTANCE;
    public static volatile boolean enabled = true;
    public static volatile boolean deleting;
    public static long maxTotalBytes = 10L * 1024 * 1024;
    public static long maxRetainBytes = 0;
    public static long maxFileBytes = 1024L * 1024;

    public static final ExecutorService writer = Executors.newSingleThreadExecutor();

    private Logger() {
    }

    public static void d(String tag, String message) {
        log(Log.DEBUG, tag, message);
    }

    public static void i(String tag, String message) {
        log(Log.INFO, tag, message);
    }

    public static void info(String tag, String message) {
        log(Log.INFO, tag, message);
    }

    public static void e(String tag, String message) {
        log(Log.ERROR, tag, message);
    }

    public static void log(String tag, Object... messages) {
        log(Log.DEBUG, tag, messages);
    }

    private static void log(int level, String tag, Object... messages) {
        printLog(level, tag, messages);
        writeLog(level, tag, messages);
    }

    public static void printLog(int level, String tag, Object[] messages) {
        Log.println(level, tag, format(messages));
    }

    public static void writeLog(int level, String tag, Object[] messages) {
        if (config.logDir == null) {
            config.init(Utils.getApp());
        }
        writer.execute(new LogFlushTask(level, tag, format(messages), true));
    }

    /** Arrays joined by spaces (nested ones as lists), throwables with their cause chain. */
    public static String format(Object obj) {
        if (obj instanceof Object[]) {
            Object[] items = (Object[]) obj;
            StringBuilder sb = new StringBuilder();
            for (Object item : items) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(item instanceof Object[] ? Arrays.deepToString((Object[]) item) : format(item));
            }
            return sb.toString();
        }
        if (obj instanceof Throwable) {
            return ThrowableFormatter.formatCauseChain((Throwable) obj);
        }
        return String.valueOf(obj);
    }

    /** The files in dir, oldest first (by name, which holds the creation time, where the times tie); null when dir does not exist. */
    public static File[] listFiles(String dir) {
        File[] files = new File(dir).listFiles(File::isFile);
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.lastModified() != b.lastModified()
                    ? Long.compare(a.lastModified(), b.lastModified()) : a.getName().compareTo(b.getName()));
        }
        return files;
    }

    public static void deleteOldest() {
        File[] files = listFiles(config.logDir);
        if (files != null && files.length > 0) {
            new DeleteFileTask(files[0]).run();
        }
    }

    public static String formatTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    public static Date lastModified(File file) {
        return new Date(file.lastModified());
    }

    public static void ensureFile(File folder, File file) {
        try {
            if (folder.exists() || folder.mkdirs()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            Log.e("TLogUtils", "create " + file + " failed: " + e);
        }
    }

    /** A new file in the storage dir, named like the log files; "" when it cannot be made. */
    public static String currentLogPath() {
        File folder = new File(config.getStorageDir());
        File file = new File(folder, config.processName + "-" + formatTime("yyyy-MM-dd HH-mm-ss-SSS")
                + "-" + config.hostName + "-" + config.fileTag + ".txt");
        ensureFile(folder, file);
        return file.exists() ? file.getPath() : "";
    }

    public static void write(String time, int level, String tag, String message, String path) {
        try (Writer out = new FileWriter(path, true)) {
            out.write(time + " " + "VDIWEA".charAt(Math.max(0, Math.min(5, level - 2))) + "/" + tag + ": " + message + "\n");
        } catch (IOException e) {
            Log.e("TLogUtils", "write " + path + " failed: " + e);
        }
    }
}
