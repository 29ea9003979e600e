package app.placeholder;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A cache that holds the reference of holder and the root view.
 *
 */
public class HolderCache {

    /**
     * Static, so it is shared process-wide; keyed by root view, one holder per view.
     */
    public static Map<View, BroccoliHolder> holders = new HashMap<>();

}
