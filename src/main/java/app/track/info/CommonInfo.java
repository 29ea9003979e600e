package app.track.info;

/**
 * 返回公共信息
 */
public class CommonInfo {
}
