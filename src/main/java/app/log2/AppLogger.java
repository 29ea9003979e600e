package app.log2;

import android.text.TextUtils;

import app.log.d_2;
import app.log.e_2;
import app.log.f_2;
import app.log.g_2;

import java.util.Objects;

/**
 * App 自己的日志管控类
 */
public class AppLogger {
    public static AppLogger instance;

    public AppLogger(){
        g_2.b_2 builder = new g_2.b_2(null);
        builder.c = false;
        builder.a = 0;
        builder.b = 7;
        builder.d = new d_2();
        g_2 formatStrategy = new g_2(builder, null);
        e.h.a.a adapter = new e.h.a.a(formatStrategy);
        e_2.a.b.add(adapter);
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

    public void log(String tableName, Object jsonString) {
        if (TextUtils.isEmpty(tableName)) {
            tableName = "HttpLogInfo";
        }
        f_2 printer = e_2.a;
        if (tableName != null) {
            printer.a.set(tableName);
        }
        String message = jsonString.toString();
        // 3 为 DEBUG 级别
        printer.a(3, null, message == null ? "null" : message);
    }

}
