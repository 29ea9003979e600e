/*
 * Serializable data holders for a configuration reply, with public fields plus getters and setters
 * that read and write the same fields. The top level carries a device type, a return code, a
 * return message and a ConfigData. ConfigData holds a Boolean en, a version string and a list of
 * ProjectConfig. Each ProjectConfig holds its own en, a flag, a type, an Integer sr and a list of
 * VersionConfig, and each VersionConfig pairs VersionRange min and max strings with untyped
 * typeConfs. No class here contains logic beyond field access.
 */
package cast.config.model;

import java.io.Serializable;
import java.util.List;

public class ConfigResponse implements Serializable {

    public String deviceType;

    public String returnCode;
    public String returnMessage;

    /**
     * Every nested class implements Serializable so that the whole tree can go through Java
     * serialization; the List objects and their elements must also be serializable at runtime.
     */
    public ConfigData data;


// Getter methods

    public String getDeviceType() {
        return deviceType;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public ConfigData getData() {
        return data;
    }

    // Setter methods

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public void setData(ConfigData dataObject) {
        this.data = dataObject;
    }

    public static class ConfigData implements Serializable {

        /**
         * Boxed Boolean and Integer fields let an absent value stay null, so callers must check
         * for null before unboxing.
         */
        public Boolean en;
        public List<ProjectConfig> projectConfs;
        public String version;


// Getter methods

        public Boolean getEn() {
            return en;
        }

        public List<ProjectConfig> getProjectConfs() {
            return projectConfs;
        }

        public String getVersion() {
            return version;
        }

        // Setter methods

        public void setEn(Boolean en) {
            this.en = en;
        }

        public void setProjectConfs(List<ProjectConfig> projectConfs) {
            this.projectConfs = projectConfs;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public static class ProjectConfig implements Serializable{

            public Boolean en;
            public String projectFlag;
            public String projectType;
            public Integer sr;
            public List<VersionConfig> verConfigs;

            public void setEn(Boolean en) {
                this.en = en;
            }

            public void setProjectFlag(String projectFlag) {
                this.projectFlag = projectFlag;
            }

            public void setProjectType(String projectType) {
                this.projectType = projectType;
            }

            public void setSr(Integer sr) {
                this.sr = sr;
            }

            public void setVerConfigs(List<VersionConfig> verConfigs){
                this.verConfigs = verConfigs;
            }

            public Boolean getEn() {
                return en;
            }

            public String getProjectFlag() {
                return projectFlag;
            }

            public String getProjectType() {
                return projectType;
            }

            public Integer getSr() {
                return sr;
            }

            public List<VersionConfig> getVerConfigs() {
                return verConfigs;
            }

            public static class VersionConfig implements Serializable {

                /**
                 * The range bounds are plain strings; nothing in these classes compares or orders
                 * them.
                 */
                public List<VersionRange> ranges;

                public List<Object> getTypeConfs() {
                    return typeConfs;
                }

                public void setTypeConfs(List<Object> typeConfs) {
                    this.typeConfs = typeConfs;
                }

                /**
                 * Elements are typed Object, so their shape is not fixed here, and for
                 * serialization each element must itself be Serializable.
                 */
                public List<Object> typeConfs;

                public List<VersionRange> getRanges() {
                    return ranges;
                }

                public void setRanges(List<VersionRange> ranges){
                    this.ranges = ranges;
                }

                public static class VersionRange implements Serializable {

                    /**
                     * Either bound may be null, because nothing here sets a default or checks that
                     * min and max are both present.
                     */
                    public String max;
                    public String min;

                    public String getMax() {
                        return max;
                    }

                    public String getMin() {
                        return min;
                    }

                    public void setMax(String max) {
                        this.max = max;
                    }

                    public void setMin(String min) {
                        this.min = min;
                    }
                }

            }
        }

    }
}
