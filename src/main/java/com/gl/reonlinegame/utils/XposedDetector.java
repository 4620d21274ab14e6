/*
 * Loads the native library glreonlinegame when the class initializes and exposes its getXposedStat
 * result as an int.
 */
package com.gl.reonlinegame.utils;

public class XposedDetector {
    static {
        System.loadLibrary("glreonlinegame");
    }

    public static native int getXposedStat();
}
