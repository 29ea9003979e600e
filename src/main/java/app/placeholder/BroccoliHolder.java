/*
 * Holds one ViewStateStore per holder instance, along with a shared light-grey placeholder color
 * and a tag string.
 */
package app.placeholder;

import android.graphics.Color;

public class BroccoliHolder {

    public static final int placeholderColor = Color.parseColor("#dddddd");

    public final String tag = "Broccoli";

    public BroccoliHolder() {

    }

    public ViewStateStore viewStateStore = new ViewStateStore();
}
