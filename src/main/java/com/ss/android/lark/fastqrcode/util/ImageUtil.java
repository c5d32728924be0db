/*
 * Static helpers for screen measurements, dp/sp to pixel conversion, rotating and tinting bitmaps,
 * and decoding a code from a Bitmap. A null context gives null or 0 instead of a value, and a null
 * bitmap gives null. decodeBitmap builds its own reader d per call rather than sharing one. When
 * the first pass throws, it retries with g in place of i.
 */
package com.ss.android.lark.fastqrcode.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.g;
import com.google.zxing.common.i;
import com.google.zxing.d;
import com.google.zxing.h;
import com.ss.android.lark.fastqrcode.Logger2;
import com.ss.android.lark.fastqrcode.result.DecodeResult;

public class ImageUtil {

    /**
     * 获取屏幕尺寸，单位像素px
     *
     * @param context 上下文
     * @return 屏幕尺寸，context为空时返回空
     */
    public static Point getScreenSize(Context context) {
        if (context == null) {
            return null;
        }
        //屏幕尺寸
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point screenSize = new Point();
        // On API 13 and later, Display.getSize fills the point; older devices fall back to
        // getWidth and getHeight.
        if (Build.VERSION.SDK_INT >= 13) {
            display.getSize(screenSize);
        } else {
            screenSize.set(display.getWidth(), display.getHeight());
        }
        return screenSize;
    }

    /**
     * 转换成相应的像素单位，单位 dp -> px
     *
     * @param context 上下文
     * @param value   dp
     * @return 像素px，获取失败返回0
     */
    public static int dpToPx(Context context, float value) {
        if (context == null) {
            return 0;
        }
        // applyDimension multiplies by the display density, and the cast truncates: 10 dp at
        // density 2.75 gives 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * 转换成相应的像素单位，单位 sp -> px
     *
     * @param context 上下文
     * @param value   sp
     * @return 像素px，获取失败返回0
     */
    public static int spToPx(Context context, float value) {
        if (context == null) {
            return 0;
        }
        // Same as dpToPx but scaled by scaledDensity, so the user's font size setting changes the
        // result.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * 旋转图像
     *
     * @param source       旋转目标图像
     * @param angleDegrees 旋转角度：90/270
     * @return 失败返回null
     */
    public static Bitmap rotateBitmap(Bitmap source, int angleDegrees) {
        if (source == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        matrix.setRotate(angleDegrees, (float) source.getWidth() / 2.0f, (float) source.getHeight() / 2.0f);
        float translateX = 0.0F;
        float translateY = 0.0F;
        // Worked case for 90: a W×H source rotated 90° about the origin spans x from −H to 0, so a
        // total translation of (H, 0) moves it onto the H×W canvas. Every other angle takes the
        // else branch with (H, W).
        if (angleDegrees == 90) {
            translateX = (float) source.getHeight();
            translateY = 0.0F;
        } else {
            translateX = (float) source.getHeight();
            translateY = (float) source.getWidth();
        }
        // 设置图像旋转后的平移量
        float[] data = new float[9];
        matrix.getValues(data);
        // Indices 2 and 5 hold the matrix's x and y translation. Storing target minus current and
        // post-translating by it leaves the total translation at exactly (translateX, translateY),
        // discarding the offset from rotating about the centre.
        data[2] = translateX - data[2];
        data[5] = translateY - data[5];
        // 将该平移量设置给matrix
        matrix.postTranslate(data[2], data[5]);
        // The canvas swaps the source's width and height and is always ARGB_8888, whatever the
        // source's config.
        Bitmap resultBitmap = Bitmap.createBitmap(source.getHeight(), source.getWidth(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(source, matrix, paint);
        return resultBitmap;
    }

    /**
     * bitmap 染色
     *
     * @param source 目标染色bitmap
     * @param tint   染色目标色值
     * @return 染色后的bitmap
     */
    public static Bitmap tintBitmap(Bitmap source, int tint) {
        if (source == null) {
            return null;
        }
        Bitmap resultBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        // SRC_IN keeps each pixel's alpha and replaces its colour with tint, so transparent areas
        // stay transparent and opaque ones become solid tint.
        paint.setColorFilter(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return resultBitmap;
    }

    /**
     * 获得屏幕宽度px
     *
     * @param context 上下文
     * @return 屏幕宽度，失败0
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获得屏幕高度px
     *
     * @param context 上下文
     * @return 屏幕高度，失败0
     */
    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 解码图像
     * @return 解码结果
     */
    public static DecodeResult decodeBitmap(Bitmap bitmap) {
        RGBLuminanceSource luminanceSource = null;
        try {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // One int per pixel, so a 1080×1920 bitmap needs 2,073,600 ints (about 8 MB) on top of
            // the bitmap itself.
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

            luminanceSource = new RGBLuminanceSource(w, h, pixels);

            // A fresh d built with null on each call, separate from the shared reader in
            // DecodeTask. Any Throwable here, including the NullPointerException from a null
            // bitmap, goes to the catch.
            h rawResult = new d(null).a(new BinaryBitmap(new i(luminanceSource)));
            return new DecodeResult(rawResult.a(), rawResult.c());

        } catch (Throwable e) {
            e.printStackTrace();
            // The retry needs the luminance source, so a failure before it was built returns null
            // without a second pass.
            if (luminanceSource != null) {
                try {
                    // Second attempt over the same luminance source, with g in place of i; if this
                    // also throws, the error is logged and null returned.
                    h rawResult = new d(null).a(new BinaryBitmap(new g(luminanceSource)));
                    return new DecodeResult(rawResult.a(), rawResult.c());
                } catch (Throwable e2) {
                    Logger2.error("QRCodeUtil", "decode QRCode failed: " + e2.getMessage());
                    return null;
                }
            }
            return null;
        }
    }
}
