/*
 * Rounds only the two top corners of an image view and leaves the bottom corners square. The
 * corner size comes from the roundWidthx and roundHeightx attributes when the view is inflated
 * with attributes, and from 20 dp otherwise. draw renders the image into an offscreen ARGB bitmap,
 * cuts out the corners with a DST_OUT paint, and copies the result to the screen canvas.
 */
package com.bytedance.feedbackerlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bytedance.feedbackerlib.R;

public class RoundAngleImageView extends AppCompatImageView {
    /**
     * These are corner radii in pixels once initAttributes runs. The starting 20 is the fallback
     * handed to getDimensionPixelSize, or a dp value scaled by density when there are no
     * attributes.
     */
    private int cornerWidth = 20;
    private int cornerHeight = 20;

    private Paint cornerPaint;
    private Paint bitmapPaint;

    public RoundAngleImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            cornerWidth = typedArray.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundWidthx, cornerWidth);
            cornerHeight = typedArray.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundHeightx, cornerHeight);
            typedArray.recycle();
        } else {
            // 没有属性时，把默认dp值转换为px值
            float density = context.getResources().getDisplayMetrics().density;
            // For example, density 3.0 gives 60 px; the cast truncates, so density 1.5 gives 30
            // and density 1.33 gives 26.
            cornerWidth = (int) (cornerWidth * density);
            cornerHeight = (int) (cornerHeight * density);
        }

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // 设置画笔的Xfermode，擦除圆角外的部分
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        // A null xfermode draws the finished bitmap with normal source-over blending.
        bitmapPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        // 创建带透明度的bitmap
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // 绘制图像
        super.draw(c);
        // 绘制顶部两个圆角
        drawTopLeftCorner(c);
        drawTopRightCorner(c);
        // 绘制处理好的bitmap
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // 防止内存泄露
        bitmap.recycle();
    }

    /**
     * With both radii 20 the ellipse rect is (0,0,40,40). The arc starts at (20,0) on the top edge
     * and sweeps counter-clockwise to (0,20), so the closed path covers the corner outside the
     * curve.
     */
    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, cornerHeight);
        path.lineTo(0, 0);
        path.lineTo(cornerWidth, 0);
        path.arcTo(new RectF(0, 0, cornerWidth * 2, cornerHeight * 2), -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), cornerHeight);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerWidth, 0);
        path.arcTo(new RectF(getWidth() - cornerWidth * 2, 0, getWidth(), cornerHeight * 2), -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }
}
