/*
 * Describes one bound device as a serializable record: identity, product and firmware details,
 * network and location data, int flags for control, OTA status and silent upgrade, and lists of
 * identifiers, labels and shortcuts. Most members are plain accessors. isOnline, isPlaceDevice and
 * isTvDevice turn string fields into booleans by case-insensitive comparison against a literal, so
 * a null or unmatched value gives false. The nested IdentifiersBean, LabelsBean, ShortcutsBean and
 * ShortcutsBean.AttributesBean classes also implement Serializable, which Java serialization needs
 * for the elements of these lists when a device is written out.
 */
package com.ralsadex.tv.dashboard_iot.bean;

import java.io.Serializable;
import java.util.List;

public class TWSDevice implements Serializable {

    /**
     * A fixed serialVersionUID lets Java serialization read back instances written before
     * compatible field changes; changing it makes previously serialized devices fail to load with
     * InvalidClassException.
     */
    public static final long serialVersionUID = -6022464969531921532L;

    public String bindTime;
    public String category;
    public String deviceId;
    public String deviceName;
    public String deviceType;
    public int entranceId;
    public String firmwareVersion;
    public String headUrl;
    public int isControl;
    /**
     * Kept as text, not a boolean: getIsOnline returns the raw string, while the isOnline() method
     * reduces it to true only for "1".
     */
    public String isOnline;
    public String locationId;
    public String locationName;
    public String mac;
    public int netType;
    public String nickName;
    public int otaStatus;
    public String platform;
    public String productKey;
    public int silentUpgrade;
    public String sn;
    public String ssid;
    public String TSLVersion;
    public String masterId;
    public int type;
    /**
     * The three lists are stored exactly as passed to their setters, with no copy or null check,
     * so getters may return null and later changes to the caller's list show through.
     */
    public List<IdentifiersBean> identifiers;
    public List<LabelsBean> labels;
    public List<ShortcutsBean> shortcuts;

    public String getBindTime() {
        return bindTime;
    }

    public String getCategory() {
        return category;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getEntranceId() {
        return entranceId;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getIsControl() {
        return isControl;
    }

    public String getIsOnline() {
        return isOnline;
    }

    /**
     * Returns the String field typed as Object, so callers need a cast before using string methods
     * on it.
     */
    public Object getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getMac() {
        return mac;
    }

    public int getNetType() {
        return netType;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOtaStatus() {
        return otaStatus;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProductKey() {
        return productKey;
    }

    public int getSilentUpgrade() {
        return silentUpgrade;
    }

    public String getSn() {
        return sn;
    }

    public String getSsid() {
        return ssid;
    }

    public String getTSLVersion() {
        return TSLVersion;
    }

    /**
     * True only when the field is exactly "1" (case is ignored but irrelevant for a digit); "0",
     * "true" or null all give false.
     */
    public boolean isOnline() {
        return "1".equalsIgnoreCase(isOnline);
    }

    /**
     * True only when deviceId is exactly "-1"; any other id, or null, gives false, since calling
     * equalsIgnoreCase on the literal never throws.
     */
    public boolean isPlaceDevice() {
        return "-1".equalsIgnoreCase(deviceId);
    }

    /**
     * Matches a deviceType of "TV" in any case, such as "tv" or "Tv"; null or any other type gives
     * false.
     */
    public boolean isTvDevice() {
        return "TV".equalsIgnoreCase(deviceType);
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEntranceId(int entranceId) {
        this.entranceId = entranceId;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setIsControl(int isControl) {
        this.isControl = isControl;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOtaStatus(int otaStatus) {
        this.otaStatus = otaStatus;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setSilentUpgrade(int silentUpgrade) {
        this.silentUpgrade = silentUpgrade;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setTSLVersion(String TSLVersion) {
        this.TSLVersion = TSLVersion;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public List<IdentifiersBean> getIdentifiers() {
        return identifiers;
    }

    public void setIdentifiers(List<IdentifiersBean> identifiers) {
        this.identifiers = identifiers;
    }

    public List<LabelsBean> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelsBean> labels) {
        this.labels = labels;
    }

    public List<ShortcutsBean> getShortcuts() {
        return shortcuts;
    }

    public void setShortcuts(List<ShortcutsBean> shortcuts) {
        this.shortcuts = shortcuts;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * One entry of the identifiers list, pairing an identifier string with its value string.
     */
    public static class IdentifiersBean implements Serializable{

        public String identifier;
        public String value;

        public String getIdentifier() {
            return identifier;
        }

        public String getValue() {
            return value;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One entry of the labels list: an int id and type, plus a key string and a value string.
     */
    public static class LabelsBean implements Serializable{

        public int labelId;
        public String labelKey;
        public int labelType;
        public String labelValue;

        public int getLabelId() {
            return labelId;
        }

        public String getLabelKey() {
            return labelKey;
        }

        public int getLabelType() {
            return labelType;
        }

        public String getLabelValue() {
            return labelValue;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public void setLabelKey(String labelKey) {
            this.labelKey = labelKey;
        }

        public void setLabelType(int labelType) {
            this.labelType = labelType;
        }

        public void setLabelValue(String labelValue) {
            this.labelValue = labelValue;
        }
    }

    /**
     * One entry of the shortcuts list: identifier, type and data type strings, a dependence
     * string, and a list of attributes, each holding a command, text, image URL and value.
     */
    public static class ShortcutsBean implements Serializable{

        public String dataType;
        public String identifier;
        public String type;
        public List<AttributesBean> attributes;
        public String dependence;

        public List<AttributesBean> getAttributes() {
            return attributes;
        }

        public String getDataType() {
            return dataType;
        }

        public String getDependence() {
            return dependence;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getType() {
            return type;
        }

        public void setAttributes(List<AttributesBean> attributes) {
            this.attributes = attributes;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setDependence(String dependence) {
            this.dependence = dependence;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Nested inside ShortcutsBean, so it is referred to as ShortcutsBean.AttributesBean; it
         * must be Serializable for a shortcut's attribute list to serialize with its device.
         */
        public static class AttributesBean implements Serializable{

            public String command;
            public String text;
            public String imgUrl;
            public String value;

            public String getCommand() {
                return command;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getText() {
                return text;
            }

            public String getValue() {
                return value;
            }

            public void setCommand(String command) {
                this.command = command;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
