// Stand-in for the smash device-detection native library (not on this host): orientation of a frame handed to detection.
package com.bytedance.minddance.android.smash;

public enum ImageOrientation {
    UP(0), RIGHT(1), DOWN(2), LEFT(3);

    private final int swigValue;

    ImageOrientation(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }
}
