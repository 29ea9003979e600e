/*
 * Stand-in for the native "keys" library (libkeys, the maker's, not in the first commit), which
 * holds the cloud app id and key behind KeysUtil.getKey. It can't be had, and a JVM loads no
 * Android native library, so the app runs under Robolectric with this shadow of KeysUtil
 * (named in src/test/resources/robolectric.properties): KeysUtil's System.loadLibrary("keys")
 * does nothing there, and getKey knows no keys, answering "" for each; so the cloud calls go out
 * with an empty app id and key.
 */
package com.ralsadex.dashboard.libkeys;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(KeysUtil.class)
public class KeysLibrary {

    @Implementation
    protected static String getKey(Context context, String key) {
        return "";
    }
}
