// Stand-in for the lighten image loader (not served): scale types, mapped onto Fresco's.
package com.bytedance.lighten.core;

import com.facebook.drawee.drawable.ScalingUtils;

public enum ScaleType {
    FIT_XY, FIT_START, FIT_CENTER, FIT_END, CENTER, CENTER_INSIDE, CENTER_CROP;

    public ScalingUtils.ScaleType toFresco() {
        switch (this) {
            case FIT_XY: return ScalingUtils.ScaleType.FIT_XY;
            case FIT_START: return ScalingUtils.ScaleType.FIT_START;
            case FIT_END: return ScalingUtils.ScaleType.FIT_END;
            case CENTER: return ScalingUtils.ScaleType.CENTER;
            case CENTER_INSIDE: return ScalingUtils.ScaleType.CENTER_INSIDE;
            case CENTER_CROP: return ScalingUtils.ScaleType.CENTER_CROP;
            default: return ScalingUtils.ScaleType.FIT_CENTER;
        }
    }
}
