/*
 * Singleton wrapper that registers a Logcat adapter with the Logger library when constructed and
 * writes DEBUG messages under a one-shot tag.
 */
package app.log2;

import android.text.TextUtils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.LogcatLogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.util.Objects;

/**
 * App 自己的日志管控类
 */
public class AppLogger {
    public static volatile AppLogger instance;

    /**
     * The constructor is public and adds another adapter each time it runs, so a second instance
     * makes every message print twice; getInstance builds only one.
     */
    public AppLogger(){
        PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();
        builder.showThreadInfo(false);
        builder.methodCount(0);
        builder.methodOffset(7);
        builder.logStrategy(new LogcatLogStrategy());
        PrettyFormatStrategy formatStrategy = builder.build();
        AndroidLogAdapter adapter = new AndroidLogAdapter(formatStrategy);
        Logger.addLogAdapter(adapter);
    }

    public static AppLogger getInstance(){
        if(Objects.isNull(instance)){
            synchronized (AppLogger.class){
                if(Objects.isNull(instance)){
                    instance = new AppLogger();
                }
            }
        }
        return instance;
    }

    public void log(String tag, Object jsonString) {
        // A null or empty tag falls back to HttpLogInfo, and Logger.t applies the tag only to the
        // next log call. jsonString must be non-null, since toString is called on it.
        if (TextUtils.isEmpty(tag)) {
            tag = "HttpLogInfo";
        }
        if (tag != null) {
            Logger.t(tag);
        }
        String message = jsonString.toString();
        // DEBUG 级别
        Logger.d((Object) (message == null ? "null" : message));
    }

}
