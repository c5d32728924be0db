/*
 * Turns JPEG camera frames into ImageBytes and then into an upright bitmap, JPEG bytes or
 * detection input. convertImage copies the single plane's bytes out and closes the Image. The
 * other methods all go through decodeToBitmap, which decodes the frame once and stores the bitmap
 * on the ImageBytes, so compressing and detecting the same frame reuse it.
 */
package com.bytedance.minddance.android.smash.camera2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.media.Image
import com.bytedance.minddance.android.smash.DetectManager
import com.bytedance.minddance.android.smash.PixelFormat
import com.bytedance.minddance.android.smash.detection.BaseDetectResult
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * JPEG frames: the file is kept as it came, decoded upright (mirrored for the front lens) for
 * detection as RGBA pixels.
 */
class Camera2ImageConverter(
    private val context: Context,
    private val sensorOrientation: Int,
    private val useMirror: Boolean
) : DecodeImageAdapter {

    override fun convertImage(image: Image): ImageBytes {
        try {
            val buffer = image.planes[0].buffer
            // The bytes are copied out before the finally block closes the image, because the
            // plane's buffer must not be read after close.
            val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
            // Width and height are the frame's as captured, and the stride is set to the width.
            return ImageBytes(bytes, image.width, image.height, image.width, null)
        } finally {
            image.close()
        }
    }

    override fun decodeToBitmap(imageBytes: ImageBytes): Bitmap? {
        // A stored bitmap is returned as is, so rotation and mirroring run only once per frame.
        imageBytes.bitmap?.let { return it }
        val raw = BitmapFactory.decodeByteArray(imageBytes.bytes, 0, imageBytes.bytes.size) ?: return null
        val matrix = Matrix().apply {
            // Rotation comes before the mirror: with sensorOrientation 90, a 640x480 frame becomes
            // 480x640 and is then flipped left to right when useMirror is set.
            postRotate(sensorOrientation.toFloat())
            if (useMirror) postScale(-1f, 1f)
        }
        return Bitmap.createBitmap(raw, 0, 0, raw.width, raw.height, matrix, true).also { imageBytes.bitmap = it }
    }

    override fun compressToBytes(imageBytes: ImageBytes): ByteArray? {
        val bitmap = decodeToBitmap(imageBytes) ?: return null
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }

    override fun getImageFormat(): Int = ImageFormat.JPEG

    override fun detect(imageBytes: ImageBytes, detectManager: DetectManager): BaseDetectResult<*> {
        // An undecodable frame throws here.
        val bitmap = decodeToBitmap(imageBytes)!!
        // For the ARGB_8888 bitmap that BitmapFactory returns, byteCount is width*height*4, and
        // copyPixelsToBuffer writes the bytes in R,G,B,A order, which matches RGBA8888.
        val pixels = ByteBuffer.allocate(bitmap.byteCount).also { bitmap.copyPixelsToBuffer(it) }.array()
        return detectManager.detect(pixels, bitmap.width, bitmap.height, PixelFormat.RGBA8888.swigValue())
    }
}
