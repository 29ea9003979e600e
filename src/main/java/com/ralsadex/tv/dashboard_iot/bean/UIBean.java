/*
 * Turns one IoT device or one Bluetooth cast device into the strings a dashboard tile shows:
 * names, room, icon and error image URLs, on/off state and short status lines. setIotDevice and
 * setCastDevice store the device and then run the matching transalteDevice overload, which
 * overwrites the derived public fields, so values set by hand before that call may be replaced.
 * For an IoT device, each shortcut's attribute is chosen by comparing identifier values or by
 * evaluating "$"-prefixed JavaScript conditions after placeholder substitution, and the
 * attribute's text template is filled with the identifier's current value. The getters then expose
 * these results together with the sort-order and online rules.
 */
package com.ralsadex.tv.dashboard_iot.bean;

import android.text.TextUtils;

import com.ralsadex.cast.CastDevice;
import com.ralsadex.cast.framework.device.BTInfo;
import com.ralsadex.tv.dashboard_iot.R;

import app.cast.CastManager;
import sdk.manager.SdkManager;
import app.util3.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UIBean implements Serializable {
    public static final String TAG = UIBean.class.getSimpleName();
    public static final long serialVersionUID = -6022464969531921532L;

    public String nickName;    //昵称
    public String deviceName;  //设备名称
    public String locationName;  //位置名称
    public String headUrl;     // 设备图片地址
    public String onoffUrl;  //开关图片地址
    public String errorUrl;    //故障图片地址
    public String deviceSwitchText;    //开、关
    public String deviceShortText; //数字+单位
    public String type;
    /**
     * Stays "-1" when the IoT device has no powerSwitch identifier; otherwise the IoT translation
     * copies that identifier's raw value here.
     */
    public String powerState = "-1";         //设备的开关状态
    public String power;
    public IOTDevice iotDevice;
    public CastDevice castDevice;
    /**
     * Filled by the cast translation from CastManager's current device id; isOnline compares it
     * with the cast device's serial number.
     */
    public String masterId;
    /**
     * When true, isOnline reports false whatever the wrapped device says.
     */
    public boolean isCacheDevice = false;
    /**
     * Reset at the start of every IoT translation, and set again only by an error shortcut whose
     * identifier is battery or charge.
     */
    public boolean isBatteryError = false; // 是否有电池故障报错

    /**
     * Returns the first attribute of the shortcut that applies to the device's current state, or
     * null when none applies. It reads the iotDevice field, so that field must be set before this
     * is called. For example, if powerSwitch is "1" and the attribute values are "0" and "1", the
     * second attribute is returned.
     */
    private IOTDevice.ShortcutsBean.AttributesBean getAttributes(IOTDevice.ShortcutsBean shortcutsBean) {
        if (shortcutsBean == null) {
            return null;
        }
        String dependence = null;
        IOTDevice.ShortcutsBean.AttributesBean tempAttr = null;
        boolean evalResult;
        IOTDevice.IdentifiersBean matchedIdentifier = null;
        // The shortcut's identifier is looked up once, and plain attribute values are compared
        // against its current value.
        if (iotDevice.getIdentifiers() != null) {
            for (IOTDevice.IdentifiersBean identifier : iotDevice.getIdentifiers()) {
                if (identifier.getIdentifier().equals(shortcutsBean.getIdentifier())) {
                    matchedIdentifier = identifier;
                    break;
                }
            }
        }

        for (IOTDevice.ShortcutsBean.AttributesBean attr : shortcutsBean.getAttributes()) {
            String value = attr.getValue();
            // An attribute whose value is "$any" matches unconditionally, so it wins if nothing
            // before it matched.
            if (!"$any".equalsIgnoreCase(value)) {
                if (value.startsWith("$")) {
                    dependence = value.substring(1);
                    dependence = CommonUtils.replacePlaceholders(dependence,
                            iotDevice.getIdentifiers());
                    // A substituted expression equal to this exact literal counts as a failed
                    // condition and is not evaluated.
                    evalResult = "[]!=null && []!=[]".equals(dependence);
                    // evalResult means "skip this attribute", so it is true when the script
                    // evaluates to false.
                    if (!evalResult) {
                        evalResult = !CommonUtils.evalScript(dependence, "javascript");
                    }

                    if (evalResult) {
                        continue;
                    }
                } else if (matchedIdentifier == null || !matchedIdentifier.getValue().equals(value)) {
                    continue;
                }
            }
            tempAttr = attr;
            break;
        }
        return tempAttr;
    }

    /**
     * Returns the value of the last label keyed "room", or "" when no such label exists.
     */
    private String getLoacationName(List<IOTDevice.LabelsBean> labels) {
        String location = "";
        for (IOTDevice.LabelsBean bean : labels) {
            if ("room".equals(bean.getLabelKey())) {
                location = bean.getLabelValue();
            }
        }

        return location;
    }

    /**
     * Concatenates the image URLs of every visible icon shortcut, in shortcut order.
     */
    private String getOnOffUrl(IOTDevice device, List<IOTDevice.IdentifiersBean> identifiers) {
        StringBuilder sb = new StringBuilder();
        for (IOTDevice.ShortcutsBean shortcut : device.getShortcuts()) {
            if ("icon".equals(shortcut.getType())
                    && isShowShortcutsByDependence(shortcut, identifiers)) {
                IOTDevice.ShortcutsBean.AttributesBean tempAttr = getAttributes(shortcut);
                if (tempAttr == null) {
                    // A visible icon with no matching attribute discards any URLs collected so far
                    // and yields "".
                    return "";
                }
                sb.append(tempAttr.getImgUrl());
            }
        }
        return sb.toString();
    }

    /**
     * Returns the filled text of a process shortcut split at "&" into {short text, switch text}.
     * It returns null when inputs are missing or no attribute applies, and the second slot stays
     * null when the text has no "&".
     */
    private String[] getProcessShortValue(IOTDevice.ShortcutsBean shortcut,
                                          List<IOTDevice.IdentifiersBean> identifiers) {
        if (shortcut == null || identifiers == null || identifiers.size() == 0) {
            return null;
        }
        String[] value = new String[2];
        IOTDevice.IdentifiersBean matchedIdentifier = null;
        IOTDevice.ShortcutsBean.AttributesBean attributesBean = null;
        boolean isShow = false;
        // With a dependence, the shortcut is shown only if the script is true; without one, only
        // if an attribute matches.
        if (!TextUtils.isEmpty(shortcut.getDependence())) {
            String dependence = shortcut.getDependence();
            dependence = CommonUtils.replacePlaceholders(dependence, identifiers);
            isShow = CommonUtils.evalScript(dependence, "javascript");
            if (isShow) {
                attributesBean = getAttributes(shortcut);
                for (IOTDevice.IdentifiersBean identifier : identifiers) {
                    if (shortcut.getIdentifier().equals(identifier.getIdentifier())) {
                        matchedIdentifier = identifier;
                        break;
                    }
                }
            }
        } else {
            attributesBean = getAttributes(shortcut);
            if (attributesBean != null) {
                for (IOTDevice.IdentifiersBean identifier : identifiers) {
                    if (shortcut.getIdentifier().equals(identifier.getIdentifier())) {
                        matchedIdentifier = identifier;
                        break;
                    }
                }
            }
        }


        if (attributesBean != null) {
            String text = attributesBean.getText();
            app.util2.CommonUtils.logDebugTagged(TAG, "getProcessShortValue text = " + text);
            // If no identifier matches, the template is returned with "%s" still in it.
            if (text.contains("%s")) {
                if (matchedIdentifier != null) {
                    // A lone trailing "%" would make String.format throw, so it is swapped for a
                    // marker and restored afterwards. For example, "%s%" with value 45 becomes
                    // "%sUnit", then "45Unit", then "45%".
                    if (text.contains("%s%")) {
                        text = text.replaceAll("%s%", "%sUnit");
                        text = String.format(text, matchedIdentifier.getValue());
                        text = text.replaceAll("Unit", "%");
                    } else {
                        text = String.format(text, matchedIdentifier.getValue());
                    }
                }
            }

            // For example, "45%&Running" gives ["45%", "Running"], which become the short text and
            // the switch text.
            if (text.contains("&")) {
                value = text.split("&");
            } else {
                value[0] = text;
            }
            return value;
        }

        return null;
    }

    public static String getTAG() {
        return TAG;
    }

    /**
     * Works like getProcessShortValue but returns the whole filled text. It returns null on
     * missing inputs and "" when the dependence is false or no attribute applies.
     */
    private String getShortValue(IOTDevice.ShortcutsBean shortcut,
                                 List<IOTDevice.IdentifiersBean> identifiers) {
        if (shortcut == null || identifiers == null || identifiers.size() == 0) {
            return null;
        }

        IOTDevice.IdentifiersBean matchedIdentifier = null;
        IOTDevice.ShortcutsBean.AttributesBean attributesBean = null;
        boolean isShow = false;
        if (!TextUtils.isEmpty(shortcut.getDependence())) {
            String dependence = shortcut.getDependence();
            dependence = CommonUtils.replacePlaceholders(dependence, identifiers);
            isShow = CommonUtils.evalScript(dependence, "javascript");
            if (isShow) {
                attributesBean = getAttributes(shortcut);
                for (IOTDevice.IdentifiersBean identifier : identifiers) {
                    if (shortcut.getIdentifier().equals(identifier.getIdentifier())) {
                        matchedIdentifier = identifier;
                        break;
                    }
                }
            }
        } else {
            attributesBean = getAttributes(shortcut);
            for (IOTDevice.IdentifiersBean identifier : identifiers) {
                if (shortcut.getIdentifier().equals(identifier.getIdentifier())) {
                    matchedIdentifier = identifier;
                    break;
                }
            }
        }
        if (attributesBean == null) {
            return "";
        }
        String text = attributesBean.getText();
        app.util2.CommonUtils.logDebugTagged(TAG, "getShortValue text = " + text);
        if (text.contains("%s")) {
            if (matchedIdentifier != null) {
                if (text.contains("%s%")) {
                    text = text.replaceAll("%s%", "%sUnit");
                    text = String.format(text, matchedIdentifier.getValue());
                    text = text.replaceAll("Unit", "%");
                } else {
                    text = String.format(text, matchedIdentifier.getValue());
                }
            }
        }

        return text;
    }

    /**
     * Fills the matching attribute's template directly with the given identifier's value, using
     * the same "%s%" handling as above. It returns "" when no attribute matches, including when
     * idb is null.
     */
    private String getShortValueByIdentifiers(IOTDevice device, IOTDevice.IdentifiersBean idb) {
        IOTDevice.ShortcutsBean.AttributesBean attributesBean =
                getShortAttributesByIdentifier(device, idb);
        if (attributesBean == null) {
            return "";
        }
        String text = attributesBean.getText();
        if (text.contains("%s")) {
            if (text.contains("%s%")) {
                text = text.replaceAll("%s%", "%sUnit");
                text = String.format(text, idb.getValue());
                text = text.replaceAll("Unit", "%");
            } else {
                text = String.format(text, idb.getValue());
            }

        }
        return text;
    }

    /**
     * Scans every shortcut bound to idb's identifier and keeps the first matching attribute of
     * each, so a later shortcut with the same identifier overrides an earlier one.
     */
    private IOTDevice.ShortcutsBean.AttributesBean getShortAttributesByIdentifier(IOTDevice device
            , IOTDevice.IdentifiersBean idb) {
        List<IOTDevice.ShortcutsBean> shortcuts = device.getShortcuts();
        IOTDevice.ShortcutsBean.AttributesBean result = null;
        if (idb == null || idb.getIdentifier() == null) {
            return null;
        }
        for (IOTDevice.ShortcutsBean shortcut : shortcuts) {
            if (TextUtils.equals(idb.getIdentifier(), shortcut.getIdentifier())) {
                for (IOTDevice.ShortcutsBean.AttributesBean attrbute : shortcut.getAttributes()) {
                    String value = attrbute.getValue();
                    String dependence = null;
                    // An attribute matches when its value equals the identifier value, when it is
                    // "$any", or when it is a "$" condition that is not the fixed literal and
                    // evaluates true against the device's identifiers.
                    if (TextUtils.equals(idb.getValue(), value)
                            || "$any".equalsIgnoreCase(value)
                            || (value.startsWith("$") &&
                            !"[]!=null && []!=[]".equals(
                                    dependence = CommonUtils.replacePlaceholders(
                                            value.substring(1),
                                            device.getIdentifiers()))
                                    && CommonUtils.evalScript(dependence, "javascript"))) {
                        result = attrbute;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the first shortcut bound to idb's identifier, or null when there is none.
     */
    private IOTDevice.ShortcutsBean getShortcutByIdentifier(IOTDevice device,
                                                            IOTDevice.IdentifiersBean idb) {
        List<IOTDevice.ShortcutsBean> shortcuts = device.getShortcuts();
        IOTDevice.ShortcutsBean result = null;
        for (IOTDevice.ShortcutsBean shortcut : shortcuts) {
            if (idb.getIdentifier().equals(shortcut.getIdentifier())) {
                result = shortcut;
                break;
            }
        }
        return result;
    }

    /**
     * True only for a non-blank string of ASCII digits. For example, "1" gives true, while "true"
     * and "  " give false.
     */
    private boolean isNumeric(String str) {
        if (str == null || "".equals(str.trim())) {
            return false;
        }
        return str.matches("^[0-9]*$");
    }

    /**
     * Without a dependence, the shortcut is shown when an attribute matches and has a value or an
     * image URL. With a dependence, the substituted script decides.
     */
    private boolean isShowShortcutsByDependence(IOTDevice.ShortcutsBean shortcut,
                                                List<IOTDevice.IdentifiersBean> identifiers) {
        boolean isShow = false;
        if (TextUtils.isEmpty(shortcut.getDependence())) {
            IOTDevice.ShortcutsBean.AttributesBean tempAttr = getAttributes(shortcut);
            isShow = tempAttr != null &&
                    (!TextUtils.isEmpty(tempAttr.getValue())
                            || !TextUtils.isEmpty(tempAttr.getImgUrl()));
        } else {
            String dependence = shortcut.getDependence();
            dependence = CommonUtils.replacePlaceholders(dependence, identifiers);
            isShow = CommonUtils.evalScript(dependence, "javascript");
        }
        app.util2.CommonUtils.logDebugTagged(TAG, "isShowShortcutsByDependence = " + isShow);
        return isShow;
    }

    /**
     * Called only with a powerSwitch identifier that was paired with a shortcut, so the shortcut
     * lookup finds one. Without a dependence, the shortcut is shown when its rendered text is
     * non-empty.
     */
    private boolean isShowShortcutsByIdentifiers(IOTDevice device, IOTDevice.IdentifiersBean idb) {
        boolean isShow = false;
        IOTDevice.ShortcutsBean shortcutsBean = getShortcutByIdentifier(device, idb);
        if (TextUtils.isEmpty(shortcutsBean.getDependence())) {
            if (TextUtils.isEmpty(getShortValueByIdentifiers(device, idb))) {
                isShow = false;
            } else {
                isShow = true;
            }
        } else {
            isShow = CommonUtils.evalScript(CommonUtils.replacePlaceholders(
                    shortcutsBean.getDependence(), device.getIdentifiers()), "javascript");
        }
        app.util2.CommonUtils.logDebugTagged(TAG, "isShowByDependence = " + isShow);
        return isShow;
    }

    /**
     * Fills the name and connection text for a Bluetooth cast device. CastManager must already
     * have a current device, because its id is read without a check.
     */
    private void transalteDevice(CastDevice castDevice) {
        if (castDevice == null) {
            return;
        }
        masterId = CastManager.getInstance(null).getCurrentDevice().deviceId;
        app.util2.CommonUtils.logDebugTagged(TAG, "masterid = " + masterId);
        app.util2.CommonUtils.logDebugTagged(TAG, "device masterid = " + castDevice.serialNumber);
        nickName = castDevice.deviceName;
        BTInfo bt = castDevice.btInfo;
        // The states are checked in order: active means connected, otherwise status 1 means
        // connecting, and anything else means disconnected.
        if (bt.isActive) {
            deviceSwitchText = SdkManager.getInstance()
                    .getString(R.string.iot_mde_connected);
        } else {
            if (bt.status == 1) {
                deviceSwitchText = SdkManager.getInstance()
                        .getString(R.string.iot_mde_connecting);
            } else {
                deviceSwitchText = SdkManager.getInstance()
                        .getString(R.string.iot_mde_disconnect);
            }
        }
    }

    /**
     * Builds deviceShortText, deviceSwitchText and errorUrl from the shortcuts in list order. A
     * shown process shortcut replaces both texts. Shown runStatus and status shortcuts are joined
     * with spaces into the switch and short text. Error shortcuts set the error image.
     */
    private void translateShortCutBean(IOTDevice device) {
        List<IOTDevice.IdentifiersBean> identifiers = device.getIdentifiers();
        StringBuilder short_text = new StringBuilder();
        StringBuilder sw_text = new StringBuilder();
        StringBuilder error_url = new StringBuilder();
        List<IOTDevice.ShortcutsBean> shortcuts = device.getShortcuts();
        boolean isHasProcess = false;
        int i, runStatusCount = 0;
        int statusCount = 0;
        for (i = 0; i < shortcuts.size(); i++) {
            IOTDevice.ShortcutsBean shortcut = shortcuts.get(i);
            if (shortcut == null) {
                continue;
            }
            boolean isShow = false;

            isShow = isShowShortcutsByDependence(shortcut, identifiers);
            String type = shortcut.getType();
            app.util2.CommonUtils.logDebugTagged(TAG, "type = " + type);
            // A later process shortcut replaces whatever earlier shortcuts had built, and only if
            // its first part is non-empty.
            if ("process".equals(type) && isShow) {
                String[] showValue = getProcessShortValue(
                        shortcut, identifiers);

                if (showValue != null && !TextUtils.isEmpty(showValue[0])) {
                    short_text = new StringBuilder(showValue[0]);
                    sw_text = new StringBuilder(
                            showValue.length > 1 && showValue[1] != null ? showValue[1] : "");
                    isHasProcess = true;
                }

            } else {
                app.util2.CommonUtils.logDebugTagged(TAG, "isHasProcess = " + isHasProcess);
                // Once a process value exists, runStatus values are added only if the switch text
                // is still empty.
                if ("runStatus".equals(type)
                        && ((TextUtils.isEmpty(sw_text)) || !isHasProcess) && isShow) {
                    if (runStatusCount == 0) {
                        sw_text = new StringBuilder(getShortValue(
                                shortcut, identifiers));
                    } else {
                        sw_text.append(" ");
                        sw_text.append(getShortValue(shortcut,
                                identifiers));
                    }
                    runStatusCount++;
                } else if ("status".equals(type)
                        && ((TextUtils.isEmpty(short_text)) || !isHasProcess) && isShow) {
                    if (statusCount == 0) {
                        short_text = new StringBuilder(getShortValue(
                                shortcut, identifiers));
                    } else {
                        short_text.append(" ");
                        short_text.append(getShortValue(shortcut,
                                identifiers));
                    }
                    statusCount++;
                } else if ("error".equals(type)) {
                    IOTDevice.ShortcutsBean.AttributesBean tempAttr = getAttributes(shortcut);
                    if (tempAttr != null) {
                        error_url = new StringBuilder(tempAttr.getImgUrl());
                        if ("battery".equalsIgnoreCase(shortcut.getIdentifier())
                                || "charge".equalsIgnoreCase(shortcut.getIdentifier())) {
                            isBatteryError = true;
                        }
                    }
                }
            }
        }

        app.util2.CommonUtils.logDebugTagged(TAG, "deviceSwitchText = " + sw_text.toString());
        app.util2.CommonUtils.logDebugTagged(TAG, "deviceShortText = " + short_text.toString());
        // All three fields are overwritten, with "" when nothing applied.
        this.deviceShortText = short_text.toString();
        this.deviceSwitchText = sw_text.toString();
        this.errorUrl = error_url.toString();
    }

    public CastDevice getCastDevice() {
        return castDevice;
    }

    /**
     * Falls back to "TWS" followed by the cast device id, for example "TWSabc" for cast id "abc".
     * This path needs castDevice to be set.
     */
    public String getDeviceId() {
        if (iotDevice != null) {
            return iotDevice.getDeviceId();
        } else {
            StringBuilder builder = new StringBuilder("TWS");
            builder.append(castDevice.deviceId);
            return builder.toString();
        }
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceShortText() {
        return deviceShortText;
    }

    public String getDeviceSwitchText() {
        return deviceSwitchText;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public IOTDevice getIotDevice() {
        return iotDevice;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getMasterId() {
        return masterId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOnoffUrl() {
        return onoffUrl;
    }

    public String getPower() {
        return power;
    }

    public String getPowerState() {
        return powerState;
    }

    /**
     * Returns 3 with no IoT device. When the online flag is numeric, it returns 2 for online and 0
     * for offline. Otherwise it returns -1 for a place device and 1 for anything else.
     */
    public int getSortNumber() {
        int sortNumber = 3;
        if (iotDevice != null) {
            if (isNumeric(iotDevice.getIsOnline())) {
                if (iotDevice.isOnline()) {
                    sortNumber = 2;
                } else {
                    sortNumber = 0;
                }
            } else if (iotDevice.isPlaceDevice()) {
                sortNumber = -1;
            } else {
                sortNumber = 1;
            }
        }
        return sortNumber;
    }

    public String getType() {
        return type;
    }

    public boolean isBatteryError() {
        return isBatteryError;
    }

    public boolean isCacheDevice() {
        return isCacheDevice;
    }

    /**
     * A cache device is always offline. An IoT device reports its own flag. A cast device is
     * online only when its serial number equals masterId. A bean with neither device is online.
     */
    public boolean isOnline() {
        if (isCacheDevice) {
            return false;
        }
        if (iotDevice != null) {
            return iotDevice.isOnline();
        } else if (castDevice != null) {
            if (masterId == null) {
                return false;
            } else {
                return masterId.equals(castDevice.serialNumber);
            }
        } else {
            return true;
        }
    }

    public void setCacheDevice(boolean cacheDevice) {
        isCacheDevice = cacheDevice;
    }

    /**
     * Translation runs right after the field is stored, and overwrites nickName, masterId and
     * deviceSwitchText.
     */
    public void setCastDevice(CastDevice castDevice) {
        this.castDevice = castDevice;
        transalteDevice(castDevice);
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceShortText(String deviceShortText) {
        this.deviceShortText = deviceShortText;
    }

    public void setDeviceSwitchText(String deviceSwitchText) {
        this.deviceSwitchText = deviceSwitchText;
    }

    public void setErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * The field is assigned before translation because getAttributes reads this.iotDevice.
     */
    public void setIotDevice(IOTDevice iotDevice) {
        this.iotDevice = iotDevice;
        transalteDevice(iotDevice);
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnoffUrl(String onoffUrl) {
        this.onoffUrl = onoffUrl;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setPowerState(String powerState) {
        this.powerState = powerState;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Copies names, room and head image, then derives the on/off URL, power state and power text,
     * and runs the shortcut text translation only when the device has identifiers other than
     * powerSwitch.
     */
    private void transalteDevice(IOTDevice iotDevice) {
        nickName = iotDevice.getNickName();
        deviceName = iotDevice.getDeviceName();
        // locationName keeps its previous value when the device has no labels.
        if (iotDevice.getLabels() != null && iotDevice.getLabels().size() > 0) {
            locationName = getLoacationName(iotDevice.getLabels());
        }
        isBatteryError = false;
        List<IOTDevice.IdentifiersBean> identifiers = iotDevice.getIdentifiers();
        List<IOTDevice.ShortcutsBean> shortcuts = iotDevice.getShortcuts();
        headUrl = iotDevice.getHeadUrl();
        // Returning here leaves onoffUrl, powerState, power and the text fields as they were.
        if (identifiers == null || shortcuts == null || shortcuts.size() <= 0) {
            return;
        }

        IOTDevice.IdentifiersBean powerBean = null;
        List<IOTDevice.IdentifiersBean> dataBeans = new ArrayList<>();
        // Each shortcut is paired with the first identifier of the same name. powerSwitch is kept
        // apart and every other match is collected as data.
        for (int i = 0; i < shortcuts.size(); i++) {
            IOTDevice.ShortcutsBean shortcutBean = shortcuts.get(i);
            for (int j = 0; j < identifiers.size(); j++) {
                IOTDevice.IdentifiersBean identifersBean = identifiers.get(j);
                if (shortcutBean.getIdentifier().equals(identifersBean.getIdentifier())) {
                    if ("powerSwitch".equals(identifersBean.getIdentifier())) {
                        powerBean = identifersBean;
                    } else {
                        dataBeans.add(identifersBean);
                    }
                    break;
                }
            }
        }

        onoffUrl = getOnOffUrl(iotDevice, identifiers);
        app.util2.CommonUtils.logDebugTagged(TAG, "onoffurl = " + onoffUrl);

        if (powerBean != null) {
            powerState = powerBean.getValue();
        } else {
            powerState = "-1";
        }

        // A power value of "0" only sets the power text and skips the shortcut texts.
        if (powerBean != null && "0".equals(powerBean.getValue())) {
            power = getShortValueByIdentifiers(iotDevice, powerBean);
        } else {
            if (dataBeans.size() > 0) {
                if (powerBean != null && isShowShortcutsByIdentifiers(iotDevice, powerBean)) {
                    power = getShortValueByIdentifiers(iotDevice, powerBean);
                }
                translateShortCutBean(iotDevice);

            } else {
                // With no data identifiers and no powerSwitch, powerBean is null here and power
                // becomes "".
                power = getShortValueByIdentifiers(iotDevice, powerBean);
            }
        }

    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
