// Stand-in for the lighten image loader (not served): SmartImageView with its image drawn as a circle.
package com.bytedance.lighten.loader;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;

public class SmartCircleImageView extends SmartImageView {
    public SmartCircleImageView(Context context) {
        super(context);
        round();
    }

    public SmartCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        round();
    }

    public SmartCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        round();
    }

    private void round() {
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }
}
