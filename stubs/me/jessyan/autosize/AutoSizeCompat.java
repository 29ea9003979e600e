/*
 * Stand-in for AndroidAutoSize's AutoSizeCompat (not served). With pt adaptation on, it sets the
 * metrics' xdpi so that the design width in pt fills the screen's width; dp and sp are left alone
 * here (this app turns them off).
 */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.unit.Subunits;
import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        UnitsManager units = AutoSizeConfig.getInstance().getUnitsManager();
        if (units.getSupportSubunits() != Subunits.PT) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 1 pt is 1/72 inch: xdpi / 72 px.
        metrics.xdpi = metrics.widthPixels * 72f / AutoSizeConfig.getInstance().getDesignWidthInDp();
    }
}
