package com.support.material.util;

import java.util.concurrent.atomic.AtomicInteger;

public class ArrayUtils {
    /**
     * A null array gives false. The loop stops at the first match.
     */
    public static boolean contains(int[] array, int value){
        boolean result = false;
        if (array != null){
            for (int element : array) {
                result = element == value;
                if (result){
                    return true;
                }
            }
        }
        return result;
    }

    private static final AtomicInteger nextId = new AtomicInteger(1);
}
