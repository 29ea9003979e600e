/*
 * Serializable model of a bound IoT device. It is a flat set of public fields with getters and
 * setters, plus nested Serializable beans for its identifiers, labels and shortcuts; each shortcut
 * in turn holds attribute entries. A few helper methods derive booleans from raw string fields:
 * isPlaceDevice from deviceId, isOnline from the isOnline string, isSweeperDevice from category
 * and isTvDevice from deviceType. Each comparison ignores case and puts the literal first, so a
 * null field reads as false. Setters store the references they are given, so callers share the
 * lists they pass in or get back.
 */
package com.ralsadex.tv.dashboard_iot.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <p>IOT的一级设备</p>
 */

public class IOTDevice implements Serializable  {

    /**
     * Compared with "RV", ignoring case, by isSweeperDevice.
     */
    public String category;
    public String bindTime;
    /**
     * Int fields such as this one stay zero when never set, so zero cannot be told apart from an
     * absent value.
     */
    public int otaStatus;
    public String mac;
    public int isControl;
    public String platform;
    public String locationName;
    public String TSLVersion;
    public String locationId;
    public String masterId;
    public String headUrl;
    /**
     * Kept as the raw string; isOnline() treats only "1" as online, so "0", "true" or null all
     * read as offline.
     */
    public String isOnline;
    public int entranceId;
    public String productKey;
    public String deviceName;
    public String firmwareVersion;
    public String ssid;
    /**
     * Compared with "TV", ignoring case, by isTvDevice, independently of category.
     */
    public String deviceType;
    public int silentUpgrade;
    /**
     * The value "-1" makes isPlaceDevice return true.
     */
    public String deviceId;
    public String sn;
    public String nickName;
    public int type;
    public int netType;

    /**
     * These lists stay null until set, and the getters return the same instance, so edits through
     * a returned list change this device; their elements must stay Serializable for the device to
     * serialize.
     */
    public List<IdentifiersBean> identifiers;
    public List<LabelsBean> labels;
    public List<ShortcutsBean> shortcuts;


    public int getNetType() {
        return netType;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public int getOtaStatus() {
        return otaStatus;
    }

    public void setOtaStatus(int otaStatus) {
        this.otaStatus = otaStatus;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getIsControl() {
        return isControl;
    }

    public void setIsControl(int isControl) {
        this.isControl = isControl;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getTSLVersion() {
        return TSLVersion;
    }

    public void setTSLVersion(String TSLVersion) {
        this.TSLVersion = TSLVersion;
    }

    public Object getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }


    public int getEntranceId() {
        return entranceId;
    }

    public void setEntranceId(int entranceId) {
        this.entranceId = entranceId;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }


    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getSilentUpgrade() {
        return silentUpgrade;
    }

    public void setSilentUpgrade(int silentUpgrade) {
        this.silentUpgrade = silentUpgrade;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    /**
     * deviceId 为 -1 时返回 true
     */
    public boolean isPlaceDevice() {
        // With the literal first, a null deviceId gives false instead of throwing; for example
        // "-1" gives true and "12" gives false.
        return "-1".equalsIgnoreCase(deviceId);
    }

    /**
     * Shares its name with the isOnline field but returns a boolean; getIsOnline still returns the
     * raw string.
     */
    public boolean isOnline() {
        return "1".equalsIgnoreCase(isOnline);
    }

    /**
     * 是否是扫地机
     */
    public boolean isSweeperDevice() {
        // Matches "RV", "rv" or "Rv" in category; a null category gives false.
        return "RV".equalsIgnoreCase(category) ? true : false;
    }


    /**
     * 是否是TV设备
     */
    public boolean isTvDevice() {
        // Checks deviceType, not category, so a device whose category is "TV" but whose deviceType
        // differs gives false.
        return "TV".equalsIgnoreCase(deviceType);
    }

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after edits to the
     * class; changing it makes their deserialization fail with InvalidClassException.
     */
    public static final long serialVersionUID = -6022464969531921532L;

    /**
     * One identifier and value pair for the device, both held as strings, so callers must parse
     * any numeric value.
     */
    public static class IdentifiersBean implements Serializable{
        /**
         * identifier：属性
         * value ：value 值
         */

        public String identifier;
        public String value;

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One label attached to the device; labelId and labelType are ints that stay zero when absent.
     */
    public static class LabelsBean implements Serializable{
        /**
         * labelKey	标签key
         * labelId	标签id
         * labelType	标签分类
         * labelValue	标签value
         */

        public int labelId;
        public String labelKey;
        public int labelType;
        public String labelValue;

        public int getLabelId() {
            return labelId;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public String getLabelKey() {
            return labelKey;
        }

        public void setLabelKey(String labelKey) {
            this.labelKey = labelKey;
        }

        public int getLabelType() {
            return labelType;
        }

        public void setLabelType(int labelType) {
            this.labelType = labelType;
        }

        public String getLabelValue() {
            return labelValue;
        }

        public void setLabelValue(String labelValue) {
            this.labelValue = labelValue;
        }
    }

    /**
     * One shortcut for the device; its attributes list holds AttributesBean entries, each pairing
     * a command and a value with display text and an image URL.
     */
    public static class ShortcutsBean implements Serializable{
        /**
         * identifier	属性标识符
         * dependence	常用依赖关系
         * type	指令分类
         * dataType	数据类型
         * attributes	子属性参数
         */

        public String identifier;
        public String dependence;
        public String type;
        public String dataType;
        public List<AttributesBean> attributes;

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getDependence() {
            return dependence;
        }

        public void setDependence(String dependence) {
            this.dependence = dependence;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public List<AttributesBean> getAttributes() {
            return attributes;
        }

        public void setAttributes(List<AttributesBean> attributes) {
            this.attributes = attributes;
        }

        /**
         * Serializable like its enclosing types, so a whole IOTDevice, shortcuts included, can be
         * serialized.
         */
        public static class AttributesBean implements Serializable{

            public String command;
            public String value;
            public String text;
            public String imgUrl;

            public String getCommand() {
                return command;
            }

            public void setCommand(String command) {
                this.command = command;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}
