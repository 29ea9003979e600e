/*
 * Loads the native tkmc library once, when the class is first used, and exposes one native method
 * that takes rows of ints plus a count and returns a byte array.
 */
package com.ralsadex.tkmc;

public class JNI {
    static {
        System.loadLibrary("tkmc");
    }

    public static native byte[] CombineSharedSecrets(int[][] shares, int numberOfShares);
}
