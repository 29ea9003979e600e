/*
 * Stand-in for AndroidAutoSize's AutoSizeUtils (not served): unit to pixel conversions with the
 * current display metrics.
 */
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

import me.jessyan.autosize.AutoSizeCompat;

public final class AutoSizeUtils {

    private AutoSizeUtils() {
    }

    public static int pt2px(Context context, float value) {
        // Unlike the library's pt2px, which only converts with the current metrics, this one first
        // resets xdpi so that pt follows the design width.
        AutoSizeCompat.autoConvertDensityOfGlobal(context.getResources());
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
