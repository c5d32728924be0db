/*
 * Linear scans for the largest and smallest int in an array.
 */
package com.bytedance.minddance.android.common.number;

public class ArrayStats {
    public ArrayStats() {
    }

    public static int findMax(int[] array) {
        // Null or empty input returns Integer.MIN_VALUE as a sentinel; for {3, -1, 7} the scan
        // returns 7.
        if (array == null || array.length <= 0) {
            return Integer.MIN_VALUE;
        }
        int max = array[0];
        for (int i = 1; i < array.length; i++) {
            if (array[i] > max) {
                max = array[i];
            }
        }
        return max;
    }

    public static int findMin(int[] array) {
        // Null or empty input returns Integer.MAX_VALUE; for {3, -1, 7} the scan returns -1.
        if (array == null || array.length <= 0) {
            return Integer.MAX_VALUE;
        }
        int min = array[0];
        for (int i = 1; i < array.length; i++) {
            if (array[i] < min) {
                min = array[i];
            }
        }
        return min;
    }
}
