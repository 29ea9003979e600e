package app.track.info;

/**
 * 返回公共信息: the report server's answer, its return code and message.
 */
public class CommonInfo {
    private String returnCode;
    private String returnMessage;

    public String returnCode() {
        return returnCode;
    }

    public String returnMessage() {
        return returnMessage;
    }
}
