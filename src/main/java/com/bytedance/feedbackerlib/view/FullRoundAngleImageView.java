/*
 * Rounds all four corners of an image view. It draws the view into an offscreen ARGB bitmap,
 * clears a corner-shaped patch at each corner, and then copies the bitmap to the real canvas. The
 * four corner helpers share the cornerRadiusX and cornerRadiusY radii and read the view's current
 * width and height.
 */
package com.bytedance.feedbackerlib.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatImageView;

public class FullRoundAngleImageView extends AppCompatImageView {
    private int cornerRadiusX;
    private int cornerRadiusY;
    private Paint cornerPaint;
    private Paint bitmapPaint;

    /**
     * The bitmap needs an alpha channel so the cleared corners become see-through; it is allocated
     * at the view's current size and recycled on every draw.
     */
    @Override
    public void draw(Canvas canvas) {
        // 创建带透明度的bitmap
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // 绘制图像
        super.draw(c);
        // 绘制四个圆角
        drawTopLeftCorner(c);
        drawBottomLeftCorner(c);
        drawTopRightCorner(c);
        drawBottomRightCorner(c);
        // 绘制处理好的bitmap
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // 防止内存泄露
        bitmap.recycle();
    }

    /**
     * Outlines the region between the corner point and the quarter ellipse. For example, with both
     * radii 10 the arc of rect (0,0,20,20) runs from (10,0) at -90 degrees back to (0,10) at 180,
     * and closing the path encloses the area outside the curve.
     */
    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, cornerRadiusY);
        path.lineTo(0, 0);
        path.lineTo(cornerRadiusX, 0);
        path.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - cornerRadiusY);
        path.lineTo(0, getHeight());
        path.lineTo(cornerRadiusX, getHeight());
        path.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2, cornerRadiusX * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - cornerRadiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerRadiusY);
        path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, getHeight() - cornerRadiusY * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), cornerRadiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerRadiusX, 0);
        path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(), cornerRadiusY * 2), -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    protected FullRoundAngleImageView() {
        super(null);
        cornerPaint = new Paint();
        cornerPaint.setAntiAlias(true);
        // CLEAR zeroes every pixel under the path whatever the paint colour, which is why no
        // colour is set.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }
}
