package app.http.handler;

public class MessageHandler {

    // 不可用：调用即抛出异常
    public void send(String body){
        throw new NullPointerException();
    }

    // 不可用：调用即抛出异常
    public void receive(String body){
        throw new NullPointerException();
    }

    // 不可用：调用即抛出异常
    public void onProgress(int progress){
        throw new NullPointerException();
    }

}
