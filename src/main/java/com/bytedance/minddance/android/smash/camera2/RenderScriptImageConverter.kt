/*
 * Handles YUV_420_888 frames: convertImage passes the Image to the frame converter, which produces
 * the rotated ImageBytes, and closes the Image even if the conversion throws. Detection uses those
 * bytes directly. decodeToBitmap instead goes through compressToBytes, encoding the frame to JPEG
 * and decoding it back. Each call repeats that work and replaces the bitmap stored on the
 * ImageBytes.
 */
package com.bytedance.minddance.android.smash.camera2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import com.bytedance.minddance.android.smash.DetectManager
import com.bytedance.minddance.android.smash.ImageFrameConverter
import com.bytedance.minddance.android.smash.PixelFormat
import com.bytedance.minddance.android.smash.detection.BaseDetectResult
import java.io.ByteArrayOutputStream

/**
 * YUV_420_888 frames: rotated upright to NV21 (NV12 when mirrored) by [ImageFrameConverter], detected
 * as such, and turned into a bitmap or JPEG bytes through [YuvImage].
 */
class RenderScriptImageConverter(
    private val context: Context,
    sensorOrientation: Int,
    private val useMirror: Boolean
) : DecodeImageAdapter {

    private val frameConverter = ImageFrameConverter(sensorOrientation, useMirror)

    override fun convertImage(image: Image): ImageBytes {
        try {
            // Closing in finally returns the buffer to the camera's ImageReader even when convert
            // throws.
            return frameConverter.convert(image)
        } finally {
            image.close()
        }
    }

    override fun decodeToBitmap(imageBytes: ImageBytes): Bitmap? {
        val jpeg = compressToBytes(imageBytes) ?: return null
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size).also { imageBytes.bitmap = it }
    }

    override fun compressToBytes(imageBytes: ImageBytes): ByteArray? {
        val out = ByteArrayOutputStream()
        // The whole frame is encoded: the Rect spans 0,0 to width,height, so a 480x640 frame gives
        // a 480x640 JPEG at quality 90.
        YuvImage(imageBytes.bytes, ImageFormat.NV21, imageBytes.width, imageBytes.height, null)
            .compressToJpeg(Rect(0, 0, imageBytes.width, imageBytes.height), 90, out)
        return out.toByteArray()
    }

    override fun getImageFormat(): Int = ImageFormat.YUV_420_888

    override fun detect(imageBytes: ImageBytes, detectManager: DetectManager): BaseDetectResult<*> {
        // Mirrored frames are handed over as NV12 and the others as NV21, matching the layout the
        // frame converter wrote for each case.
        val format = if (useMirror) PixelFormat.NV12 else PixelFormat.NV21
        return detectManager.detect(imageBytes.bytes, imageBytes.width, imageBytes.height, format.swigValue())
    }
}
