// Stand-in for the smash device-detection native library (not on this host): pixel formats of a frame handed to detection.
package com.bytedance.minddance.android.smash;

public enum PixelFormat {
    RGBA8888(0), BGRA8888(1), BGR888(2), RGB888(3), NV12(4), NV21(5), YUV420P(6);

    private final int swigValue;

    PixelFormat(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }
}
