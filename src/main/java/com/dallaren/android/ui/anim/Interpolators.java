/*
 * Shared easing curves for animations, each built as a cubic Bézier by
 * PathInterpolatorCompat.create(x1, y1, x2, y2), whose path runs from (0,0) to (1,1) through those
 * two control points.
 */
package com.dallaren.android.ui.anim;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

/**
 * 定义动画曲线
 */
public class Interpolators {

    /**
     * Both control points sit at x = 1, so output stays near 0 for most of the run and then rises
     * sharply at the end. EASE_OUT_STRONG mirrors this.
     */
    public static final Interpolator EASE_IN_STRONG = PathInterpolatorCompat.create(1, 0, 1, 1);

    public static final Interpolator EASE_OUT_STRONG = PathInterpolatorCompat.create(0, 0, 0, 1);

    public static final Interpolator EASE_OUT_CUBIC = PathInterpolatorCompat.create(0.215F, 0.61F, 0.355F, 1F);

    public static final Interpolator EASE_IN_QUINT = PathInterpolatorCompat.create(0.4f, 0.0f, 0.68f, 0.06f);

    public static final Interpolator EASE_OUT_QUART = PathInterpolatorCompat.create(0.32f, 0.94f, 0.6f, 1f);

    public static final Interpolator EASE_IN_OUT_QUART = PathInterpolatorCompat.create(0.66f, 0f, 0.34f, 1f);

    public static final Interpolator EASE_IN_OUT_CUBIC = PathInterpolatorCompat.create(0.645f, 0.045f, 0.355f, 1f);

    /**
     * A y1 of 1.3 lies above 1, so the value overshoots the end before settling back to 1.
     */
    public static final Interpolator EASE_OUT_BACK = PathInterpolatorCompat.create(0.3F, 1.3F, 0.3F, 1F);

    public static final Interpolator EASE_IN_OUT_SINE = PathInterpolatorCompat.create(0.39f, 0.575f, 0.565f, 1f);

    /**
     * CSS 中的动画曲线
     */
    public static final Interpolator EASE_STANDARD = PathInterpolatorCompat.create(0.25f, 0.10f, 0.25f, 1f);
    public static final Interpolator EASE_IN_CSS = PathInterpolatorCompat.create(0.42f, 0, 1f, 1f);
    public static final Interpolator DECELERATE_SOFT = PathInterpolatorCompat.create(0.15F, 0.12F, 0, 1F);
    /**
     * It has the same control points as EASE_STANDARD, so both give an identical curve.
     */
    public static final Interpolator EASE_ALTERNATE = PathInterpolatorCompat.create(0.25f, 0.10f, 0.25f, 1f);
    public static final Interpolator EASE_OUT_CSS = PathInterpolatorCompat.create(0,0, 0.58f, 1f);
    public static final Interpolator EASE_IN_OUT_CSS = PathInterpolatorCompat.create(0.42f, 0, 0.58f, 1f);
}
