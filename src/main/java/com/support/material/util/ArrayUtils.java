package com.support.material.util;

import java.util.concurrent.atomic.AtomicInteger;

public class ArrayUtils {
    /**
     * A null array gives false. The loop stops at the first match.
     */
    public static boolean contains(int[] array, int intent){
        boolean result = false;
        if (array != null){
            for (int anArray : array) {
                result = anArray == intent;
                if (result){
                    return true;
                }
            }
        }
        return result;
    }

    private static final AtomicInteger nextId = new AtomicInteger(1);
}
