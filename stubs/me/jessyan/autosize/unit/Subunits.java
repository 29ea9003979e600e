/*
 * Stand-in for AndroidAutoSize's Subunits (not served): the extra units that can be adapted.
 */
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, PT, IN, MM
}
