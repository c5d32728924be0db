/*
 * Decodes one camera frame as a Callable. The frame's bytes are rotated by the current display
 * rotation. They are then wrapped in a PlanarYUVLuminanceSource, cropped to cropRect when given,
 * and handed to a static reader d shared by all tasks, together with the crop rectangle and
 * qrReader. A hit becomes a DecodeResult; any caught failure gives null. The shared reader is
 * built on first construction with that task's formats and kept until reset() drops it. Decoding
 * and reset() hold the same DecodeTask.class lock.
 */
package com.ss.android.lark.fastqrcode.decode;

import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.i;
import com.google.zxing.d;
import com.google.zxing.h;
import com.ss.android.lark.fastqrcode.AppContextProvider;
import com.ss.android.lark.fastqrcode.Logger2;
import com.ss.android.lark.fastqrcode.result.DecodeResult;
import com.ss.android.lark.fastqrcode.widget.DisplayRotation;

import java.util.concurrent.Callable;

/**
 * 解码辅助类
 */
public class DecodeTask implements Callable {

    private static final String TAG = "";

    /**
     * Later tasks reuse this instance, so the formats passed to later constructors have no effect
     * until reset() clears it.
     */
    private static d reader;

    private byte[] data;
    private int width;
    private int height;
    private Rect cropRect;

    private com.google.zxing.qrcode.a qrReader;

    @Override
    public Object call() throws Exception {
        return this.decode();
    }

    public DecodeTask(byte[] data, int width, int height, Rect cropRect, com.google.zxing.qrcode.a qrReader, BarcodeFormat[] enabledDecodeFormats) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.cropRect = cropRect;
        this.qrReader = qrReader;
        initReader(enabledDecodeFormats);
    }

    /**
     * 旋转图像。仅处理90和270度，其他角度不写入输出。
     *
     * @param degrees 旋转角度 (90, 270)
     * @param input   原始图像数据
     * @param output  旋转后的图像数据
     * @param width   输入图像的宽度
     * @param height  输入图像的高度
     */
    private static void rotateImage(final int degrees, final byte[] input, final byte[] output, final int width, final int height) {
        // Example with width 4 and height 2: input row 0, column 0 lands at index 0*2+1=1, which
        // is row 0, column 1 of the 2-wide output.
        if (degrees == 90) { //顺时针旋转90度
            int i;
            int j;
            for (i = 0; i < height; i++) {
                for (j = 0; j < width; j++) { //dest(J, n-i-1) = src(i, j)
                    output[j * height + (height - i - 1)] = input[i * width + j];
                }
            }
        } else if (degrees == 270) { //逆时针旋转90度
            int i;
            int j;
            for (i = 0; i < height; i++) {
                for (j = 0; j < width; j++) { //dest(n-j-1, i) = src(i, j)
                    // Same 4×2 input: row 0, column 0 lands at index 8-0-2+0=6, which is row 3,
                    // column 0 of the 2-wide output.
                    output[height * width - height * j - height + i] = input[i * width + j];
                }
            }
        }
    }

    public DecodeResult decode() throws Exception {
        return this.decodeFrame();
    }

    /**
     * 初始化reader，单例模式
     * @param enabledFormats  启用的解码格式
     */
    private static void initReader(BarcodeFormat[] enabledFormats) {
        if (reader == null) {
            synchronized (DecodeTask.class) {
                if (reader == null) {
                    reader = new d(enabledFormats);
                }
            }
        }
    }

    /**
     * 根据屏幕方向对图像数据进行旋转，并交换宽高
     * @return 旋转后的图像数据
     */
    private byte[] rotateData() {
        byte[] sourceData = this.data;
        int sourceWidth = this.width;
        int sourceHeight = this.height;
        int rotation = DisplayRotation.getDegrees(AppContextProvider.getContext());
        // Sized like the input, but rotateImage writes at most the first width*height bytes; the
        // rest stays zero.
        byte[] rotatedData = new byte[sourceData.length];
        DecodeTask.rotateImage(rotation, sourceData, rotatedData, sourceWidth, sourceHeight);
        // Swapping the fields makes cropRect and the luminance source use the rotated frame's
        // dimensions.
        this.width = sourceHeight;
        this.height = sourceWidth;
        return rotatedData;
    }

    /**
     * 从图像中解二维码
     * @return 解码结果
     */
    private DecodeResult decodeFrame() {
        h rawResult = null;
        byte[] rotatedData = this.rotateData();
        // The shared reader keeps state from a decode until its reset: one task at a time uses it.
        synchronized (DecodeTask.class) {
            try {
                Rect rect = cropRect;
                PlanarYUVLuminanceSource source;
                // cropRect is read in the rotated frame. A rectangle that does not fit makes
                // PlanarYUVLuminanceSource throw, and the catch turns that into a null result.
                if (rect != null) { //如果需要裁切封装成裁切显示区域图像
                    source = new PlanarYUVLuminanceSource(rotatedData, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
                } else { //如果不需要裁切封装成全量图像
                    source = new PlanarYUVLuminanceSource(rotatedData, width, height, 0, 0, width, height, false);
                }
                rawResult = reader.a(new BinaryBitmap(new i(source)), rect, qrReader);
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
            } finally {
                // Runs after success and failure alike, while the lock is still held.
                reader.a();
            }
        }
        return rawResult != null ? new DecodeResult(rawResult.a(), rawResult.c()) : null;
    }

    /**
     * Shares the DecodeTask.class monitor with decodeFrame, so it waits for any decode in
     * progress; the next constructed task then builds a fresh reader.
     */
    public static synchronized void reset() {
        Logger2.info(TAG, "[reset]");
        reader = null;
    }

}
