/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: only the members
 * this app calls. It holds which units adapt and the design width that pt sizes refer to: the
 * manifest's meta-data design_width_in_dp, which AutoSize takes for pt when no pt design size is
 * set.
 */
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.PackageManager;

import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final UnitsManager unitsManager = new UnitsManager();
    private int designWidthInDp;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }

    /**
     * Read from the application's meta-data at first use (AutoSize reads it at start from its
     * InitProvider, which Robolectric does not start); the application is ActivityThread's.
     */
    public int getDesignWidthInDp() {
        if (designWidthInDp == 0) {
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                designWidthInDp = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                        PackageManager.GET_META_DATA).metaData.getInt("design_width_in_dp");
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return designWidthInDp;
    }
}
