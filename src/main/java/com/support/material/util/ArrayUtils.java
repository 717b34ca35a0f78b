/*
 * Linear search over an int array that treats a null array as empty, so contains returns false
 * instead of throwing.
 */
package com.support.material.util;

import java.util.concurrent.atomic.AtomicInteger;

public class ArrayUtils {
    public static boolean contains(int[] array, int value){
        if (array != null){
            for (int element : array) {
                if (element == value){
                    return true;
                }
            }
        }
        return false;
    }

    private static final AtomicInteger nextId = new AtomicInteger(1);
}
