/*
 * Keeps a mutable list of strings; the shared PROVIDER hands out one holder, created on its first
 * get.
 */
package app.holder;

import lazy.Lazy;

import java.util.ArrayList;
import java.util.List;

public class StringListHolder {
    public static final Lazy<StringListHolder> PROVIDER = new Lazy<StringListHolder>() {
    };

    public final List<String> items = new ArrayList<>();
}
