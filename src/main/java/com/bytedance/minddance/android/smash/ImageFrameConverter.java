/*
 * Turns a camera Image in YUV_420_888 form into one packed byte array, rotated by 0, 90, 180 or
 * 270 degrees. convert first copies the crop rectangle plane by plane into buffer: the Y plane in
 * full, then U and V samples interleaved as V,U pairs, the NV21 arrangement. One of the static
 * rotate routines then writes the rotated frame into outputBuffer. These routines move each Y byte
 * on its own and each chroma pair as a unit, so pairs stay together. buffer, rowBuffer and
 * outputBuffer are reused across calls and reallocated only when a size changes.
 */
package com.bytedance.minddance.android.smash;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;
import android.util.Log;

import com.bytedance.minddance.android.smash.camera2.ImageBytes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;

public class ImageFrameConverter {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * In degrees; only 0, 90, 180 and 270 match a case in rotate and rotateSwapped, and any other
     * value leaves outputBuffer as it was.
     */
    private int rotation;
    /**
     * Selects rotateSwapped, whose output equals the plain rotation with each output row mirrored.
     */
    private boolean useSwappedUv;

    /**
     * Packed Y bytes followed by interleaved chroma, width*height*3/2 bytes for the current crop
     * size.
     */
    private ByteBuffer buffer;

    /**
     * Scratch space for one strided plane row, sized to the Y plane's row stride.
     */
    byte[] rowBuffer;
    /**
     * Destination of the rotation; it is handed to ImageBytes and overwritten by the next convert
     * call.
     */
    byte[] outputBuffer;

    public static void rotate(byte[] input, byte[] output, int width, int height,
                              int rotation) {
        if (PatchProxy.proxy(new Object[]{input, output, new Integer(width), new Integer(height), new Integer(rotation)}, null, quickRedirect, true, 10594).isSupported) {
            return;
        }

        // A rotation with no matching case writes nothing; case 0 copies input.length bytes, so
        // output must be at least that long.
        switch (rotation) {
            case 0:
                System.arraycopy(input, 0, output, 0, input.length);
                break;
            case 90:
                rotate90(input, output, width, height);
                break;
            case 180:
                rotate180(input, output, width, height);
                break;
            case 270:
                rotate270(input, output, width, height);
                break;
        }
    }

    public static void rotateSwapped(byte[] input, byte[] output, int width, int height,
                                     int rotation) {
        if (PatchProxy.proxy(new Object[]{input, output, new Integer(width), new Integer(height), new Integer(rotation)}, null, quickRedirect, true, 10595).isSupported) {
            return;
        }

        switch (rotation) {
            case 0:
                System.arraycopy(input, 0, output, 0, input.length);
                break;
            case 90:
                rotate90Swapped(input, output, width, height);
                break;
            case 180:
                rotate180Swapped(input, output, width, height);
                break;
            case 270:
                rotate270Swapped(input, output, width, height);
                break;
        }
    }

    /**
     * Clockwise turn: output row x is input column x read from bottom to top. For example, a 4x2 Y
     * plane with rows [a b c d][e f g h] gives e a f b g c h d. Chroma is then handled the same
     * way at half height, moving each two-byte pair that starts at an even x together.
     */
    public static void rotate90(byte[] input, byte[] output, int width, int height) {
        int i = 0;
        int yPos = width * height;
        for (int x = 0; x <= width - 1; ++x) {
            for (int y = height - 1; y >= 0; --y) {
                output[i++] = input[y * width + x];
            }
        }
        for (int x = 0; x <= width - 2; x += 2) {
            for (int y = height / 2 - 1; y >= 0; --y) {
                output[i++] = input[yPos + y * width + x];
                output[i++] = input[yPos + y * width + x + 1];
            }
        }
    }

    /**
     * Like rotate90, but reads each column from top to bottom, so the 4x2 example gives a e b f c
     * g d h, a transpose of the image.
     */
    public static void rotate90Swapped(byte[] input, byte[] output, int width, int height) {
        int i = 0;
        int yPos = width * height;

        for (int x = 0; x <= width - 1; ++x) {
            for (int y = 0; y <= height - 1; ++y) {
                output[i++] = input[y * width + x];
            }
        }

        for (int x = 0; x <= width - 2; x += 2) {
            for (int y = 0; y <= height / 2 - 1; ++y) {
                output[i++] = input[yPos + y * width + x];
                output[i++] = input[yPos + y * width + x + 1];
            }
        }
    }

    /**
     * Reverses the row order but keeps each row left to right, a vertical flip; chroma pair rows
     * are reversed the same way.
     */
    public static void rotate180Swapped(byte[] input, byte[] output, int width, int height) {
        int i = 0;
        int yPos = width * height;

        for (int y = height - 1; y >= 0; --y) {
            for (int x = 0; x <= width - 1; ++x) {
                output[i++] = input[y * width + x];
            }
        }

        for (int y = height / 2 - 1; y >= 0; --y) {
            for (int x = 0; x <= width - 2; x += 2) {
                output[i++] = input[yPos + y * width + x];
                output[i++] = input[yPos + y * width + x + 1];
            }
        }
    }

    /**
     * Reads the Y bytes in full reverse order; chroma pairs are walked from the last pair
     * backwards, but each pair keeps its two bytes in order.
     */
    public static void rotate180(byte[] input, byte[] output, int width, int height) {
        int i = 0;
        int yPos = width * height;

        for (int y = height - 1; y >= 0; --y) {
            for (int x = width - 1; x >= 0; --x) {
                output[i++] = input[y * width + x];
            }
        }

        for (int y = height / 2 - 1; y >= 0; --y) {
            for (int x = width - 2; x >= 0; x -= 2) {
                output[i++] = input[yPos + y * width + x];
                output[i++] = input[yPos + y * width + x + 1];
            }
        }
    }

    /**
     * Reads the columns right to left, each one from bottom to top; the 4x2 example gives h d g c
     * f b e a.
     */
    public static void rotate270Swapped(byte[] input, byte[] output, int width, int height) {
        int i = 0;
        int yPos = width * height;

        for (int x = width - 1; x >= 0; --x) {
            for (int y = height - 1; y >= 0; --y) {
                output[i++] = input[y * width + x];
            }
        }

        for (int x = width - 2; x >= 0; x -= 2) {
            for (int y = height / 2 - 1; y >= 0; --y) {
                output[i++] = input[yPos + y * width + x];
                output[i++] = input[yPos + y * width + x + 1];
            }
        }
    }

    /**
     * Counter-clockwise turn: output row k is input column width-1-k read from top to bottom, so
     * the 4x2 example gives d h c g b f a e.
     */
    public static void rotate270(byte[] input, byte[] output, int width, int height) {
        int i = 0;
        int yPos = width * height;

        for (int x = width - 1; x >= 0; --x) {
            for (int y = 0; y <= height - 1; ++y) {
                output[i++] = input[y * width + x];
            }
        }

        for (int x = width - 2; x >= 0; x -= 2) {
            for (int y = 0; y <= height / 2 - 1; ++y) {
                output[i++] = input[yPos + y * width + x];
                output[i++] = input[yPos + y * width + x + 1];
            }
        }
    }


    public ImageFrameConverter(int rotation, boolean useSwappedUv) {
        this.rotation = rotation;
        this.useSwappedUv = useSwappedUv;
    }

    public ImageBytes convert(Image image) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{image}, this, quickRedirect, false, 10596);
        if (proxyResult.isSupported) {
            return (ImageBytes) proxyResult.result;
        }

        // Only the crop rectangle is copied, so the output size follows the crop, not the full
        // image.
        Rect rect = image.getCropRect();
        int imageWidth = rect.width();
        int imageHeight = rect.height();

        Image.Plane[] planes = image.getPlanes();

        if (rowBuffer == null || rowBuffer.length != planes[0].getRowStride()) {
            rowBuffer = new byte[planes[0].getRowStride()];
        }

        // YUV_420_888 reports 12 bits per pixel, so total is 1.5 bytes per pixel; for example,
        // 640x480 gives 460800 bytes.
        final int total = imageWidth * imageHeight * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8;

        if (buffer == null || buffer.capacity() != total) {
            buffer = ByteBuffer.allocateDirect(total);
        } else {
            // Same size as the last frame: the buffer is reused and only its position is reset.
            buffer.rewind();
        }

        int channelOffset = 0;
        int outputStride = 0;

        for (int planeIndex = 0; planeIndex < 3; planeIndex++) {
            if (planeIndex == 0) {
                channelOffset = 0;
                outputStride = 1;

            } else if (planeIndex == 1) {
                // Plane 1 (U) lands at odd offsets and plane 2 (V) at even offsets after the Y
                // plane, each written every second byte, which yields V,U pairs.
                channelOffset = imageWidth * imageHeight + 1;
                outputStride = 2;
            } else if (planeIndex == 2) {
                channelOffset = imageWidth * imageHeight;
                outputStride = 2;
            }
            ByteBuffer byteBuffer = planes[planeIndex].getBuffer();
            int rowStride = planes[planeIndex].getRowStride();

            int pixelStride = planes[planeIndex].getPixelStride();
            // Chroma planes are half size in both directions, so the crop origin and size are
            // halved; for example, a crop at left 10 and width 640 reads chroma from 5 for 320
            // samples.
            int planeCropped = planeIndex == 0 ? 0 : 1;
            int planeImageWidth = imageWidth >> planeCropped;
            int planeImageHeight = imageHeight >> planeCropped;
            int planeLeft = rect.left >> planeCropped;
            int planeTop = rect.top >> planeCropped;

            byteBuffer.position(rowStride * planeTop + planeLeft * pixelStride);

            for (int row = 0; row < planeImageHeight; row++) {
                int length;
                // Only the Y plane can take this path, since outputStride is 1 only there; a
                // tightly packed row is copied with one bulk get.
                if (pixelStride == 1 && outputStride == 1) {

                    length = planeImageWidth;
                    byteBuffer.get(buffer.array(), channelOffset, length);
                    channelOffset += length;
                } else {

                    // Spans from the first sample to the last one in the row, without the padding
                    // after it; for example, 320 samples at pixelStride 2 read 639 bytes.
                    length = (planeImageWidth - 1) * pixelStride + 1;
                    byteBuffer.get(rowBuffer, 0, length);

                    for (int col = 0; col < planeImageWidth; col++) {
                        buffer.array()[channelOffset] = rowBuffer[col * pixelStride];
                        channelOffset += outputStride;
                    }
                }

                // Skips the row padding, but not after the last row, where the plane's buffer may
                // end before a full stride.
                if (row < planeImageHeight - 1) {
                    byteBuffer.position(byteBuffer.position() + rowStride - length);
                }
            }
        }

        byte[] data = buffer.array();
        if (outputBuffer != null) {
            Log.d("ImageDecoder", "size=" + outputBuffer.length + ",bufferSize=" + buffer.capacity());
        }
        if (outputBuffer == null || outputBuffer.length != buffer.capacity()) {
            outputBuffer = new byte[buffer.capacity()];
        }
        // 90 and 270 swap the dimensions; for example, a 640x480 crop at 90 yields a 480x640 frame
        // whose row stride equals the new width.
        int outputWidth = isSideways() ? imageHeight : imageWidth;
        int outputHeight = isSideways() ? imageWidth : imageHeight;

        if (useSwappedUv) {
            rotateSwapped(data, outputBuffer, imageWidth, imageHeight, rotation);
        } else {
            rotate(data, outputBuffer, imageWidth, imageHeight, rotation);
        }

        return new ImageBytes(outputBuffer, outputWidth, outputHeight, outputWidth, null);
    }

    private boolean isSideways() {
        return rotation == 90 || rotation == 270;
    }
}
