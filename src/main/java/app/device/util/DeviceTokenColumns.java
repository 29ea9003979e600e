/*
 * Content URI of a provider's devicetoken table, with the standard BaseColumns names inherited.
 */
package app.device.util;

import android.net.Uri;
import android.provider.BaseColumns;

public final class DeviceTokenColumns implements BaseColumns {
    public DeviceTokenColumns() {
    }

    public static final Uri CONTENT_URI = Uri.parse("content://com.ralsadex.xian.StartandroidService.MyContentProvider/devicetoken");
}
