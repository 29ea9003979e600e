/*
 * Stand-in for the IoT SDK's API key holder (the maker's SDK, not in the first commit): the SDK
 * ships its key encoded; that key can't be had here, so the encoded key is empty and key, which
 * IotBlockBridge.initSdkEnvironment fills from it, stays empty too.
 */
package vendor.sdk.iot.device.service.auth;

public class ApiKeys {
    public static String encodedKey = "";
    public static String key = "";
}
