package sdk.manager;

import android.util.Log;

import common.text.StrUtils;
import app.util2.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Logs the full stack trace of an uncaught exception, pauses the failing thread when it handles
 * the exception itself, and passes it on to the previous handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    //单例
    public static CrashHandler instance;
    //系统默认异常处理器
    public Thread.UncaughtExceptionHandler previousHandler;

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any failure while building the log text is caught, so the handler still reaches the
        // delegation step below.
        try{
            StringBuffer sb = new StringBuffer();
            sb.append("catch exception--->>>"+ex.getMessage()+"\n");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream printStream = new PrintStream(baos);
            try {
                ex.printStackTrace(printStream);
            } finally {
                try {
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            sb.append(baos.toString());
            String coreMsg = sb.toString();
            if(coreMsg!=null){
                Log.e(CommonUtils.getLogTag(), coreMsg);
            }
        } catch(Exception e){
            String msg = "记录崩溃日志出错：";
            msg = StrUtils.appendMsg(e, StrUtils.newBuilder(msg));
            if(msg!=null) {
                Log.e(CommonUtils.getLogTag(), msg);
            }
        }

        boolean handleException;
        if (ex == null) {
            handleException = false;
        } else {
            ex.printStackTrace();
            handleException = true;
        }
        // A non-null throwable is printed, the thread sleeps 1500 ms, and the throwable is then
        // passed to the previous handler.
        if (!handleException && previousHandler != null) {//非用户处理
            previousHandler.uncaughtException(thread, ex);
        }else{
            ex.printStackTrace();
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, ex);
            }
        }
    }
}
