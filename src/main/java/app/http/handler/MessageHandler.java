/*
 * Download callbacks that cannot be used: each of the three methods throws NullPointerException on
 * any call, whatever the argument.
 */
package app.http.handler;

public class MessageHandler {

    // 不可用：调用即抛出异常
    public void onDownloadFailed(String body){
        throw new NullPointerException();
    }

    // 不可用：调用即抛出异常
    public void onDownloadComplete(String body){
        throw new NullPointerException();
    }

    // 不可用：调用即抛出异常
    public void onProgress(int progress){
        throw new NullPointerException();
    }

}
