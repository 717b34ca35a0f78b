/*
 * Keeps one static counter that every screen can read and set.
 */
package com.support.photoeditor.utils;

/**
 * Counts the interstitial checks across all screens.
 */
public class AdCounter {
    public static int count = 0;
}
