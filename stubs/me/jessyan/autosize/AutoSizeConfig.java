/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: only the members
 * this app calls. It holds which units adapt and the design width that pt sizes refer to.
 */
package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final UnitsManager unitsManager = new UnitsManager();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }
}
