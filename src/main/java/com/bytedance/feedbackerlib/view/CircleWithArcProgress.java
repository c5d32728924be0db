/*
 * Draws a gray ring centred in the view with a darker 120-degree arc on top, and keeps the arc
 * turning. The constructor reads the radius and colours from theme attributes and posts
 * progressRunnable. Each run advances progressAngle by 5 degrees, invalidates so onDraw repaints
 * the arc from the new start angle, and reposts itself 10 ms later.
 */
package com.bytedance.feedbackerlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.feedbackerlib.R;

public class CircleWithArcProgress extends View {
    private final Paint paint;
    private final RectF arcRect;

    private float radius;
    private int circleColor;
    private int arcColor;
    private int arcSweep;
    private int strokeWidth;

    private int progressAngle;

    public CircleWithArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        arcRect = new RectF();

        progressAngle = 0;
        arcSweep = 120;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleWithArcProgress, 0, 0);
        try {
            // The radius falls back to dp_11 in pixels when the attribute is absent; the stroke
            // width has no attribute and always comes from dp_2.
            radius = typedArray.getDimension(R.styleable.CircleWithArcProgress_radius1, getContext().getResources().getDimensionPixelSize(R.dimen.dp_11));
            circleColor = typedArray.getColor(R.styleable.CircleWithArcProgress_circleColor, Color.parseColor("#D3D3D3"));
            arcColor = typedArray.getColor(R.styleable.CircleWithArcProgress_arcColor, Color.parseColor("#929292"));
            strokeWidth = getResources().getDimensionPixelSize(R.dimen.dp_2);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            typedArray.recycle();
        }
        post(progressRunnable);
    }

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // The angle wraps from 355 back to 0 and never reaches 360, so a full turn takes 72
            // steps of at least 10 ms each.
            if (progressAngle < 355) {
                progressAngle += 5;
            } else {
                progressAngle = 0;
            }
            invalidate();
            postDelayed(this, 10);
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        // 绘制背景圆
        paint.setColor(circleColor);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);

        // 绘制旋转弧
        paint.setColor(arcColor);
        // This is the bounding square of the background circle, so the arc lies on the ring; for
        // example, a 100x100 view with radius 30 gives (20, 20, 80, 80).
        arcRect.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        canvas.drawArc(arcRect, progressAngle, arcSweep, false, paint);
    }
}
