/*
 * Holds one process-wide `SparseArray` and one long value as static fields for callers to share.
 */
package app.util3;

import android.util.SparseArray;

public class SparseArrayHolder {
    public static final SparseArray sparseArray = new SparseArray();

    public static long cachedValue;


}
