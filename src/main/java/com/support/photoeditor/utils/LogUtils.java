/*
 * Thin static wrappers that send a tagged message to Android's log at verbose, debug or info
 * level.
 */
package com.support.photoeditor.utils;

import android.util.Log;

public class LogUtils {

    public static void log(String tag, String message) {
        Log.v(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
