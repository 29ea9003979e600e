/*
 * Plain mutable holder for an upload part number, a type and a tar flag; its toString labels
 * partNum as partnum.
 */
package tlog.core.params;

import common.text.StrUtils;

public class LogUploadUrlParams {

    public String partNum;
    public String type;
    public boolean isTar;

    public LogUploadUrlParams() {

    }

    @Override
    public String toString() {
        return StrUtils.newBuilder("LogUploadUrlParams{")
                .append("partnum='").append(partNum).append('\'')
                .append(", type='").append(type).append('\'')
                .append(", isTar=").append(isTar)
                .append('}').toString();
    }
}
