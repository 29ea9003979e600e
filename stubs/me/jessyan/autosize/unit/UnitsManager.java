/*
 * Stand-in for AndroidAutoSize's UnitsManager (not served): which units are adapted, and the
 * design size (in the chosen unit) that the layouts are written for.
 */
package me.jessyan.autosize.unit;

public class UnitsManager {

    private boolean supportDP = true;
    private boolean supportSP = true;
    private Subunits supportSubunits = Subunits.NONE;
    /** Design width in pt: a 1920 px wide screen at xhdpi is 960 units wide. */
    private float designWidth = 960;

    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        this.supportSubunits = supportSubunits;
        return this;
    }

    public boolean isSupportDP() {
        return supportDP;
    }

    public boolean isSupportSP() {
        return supportSP;
    }

    public Subunits getSupportSubunits() {
        return supportSubunits;
    }

    public float getDesignWidth() {
        return designWidth;
    }
}
