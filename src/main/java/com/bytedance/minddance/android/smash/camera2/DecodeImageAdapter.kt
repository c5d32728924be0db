/*
 * Defines how a captured camera Image becomes ImageBytes, a Bitmap, compressed bytes or a
 * detection result, and which format the camera reader must produce. Camera2Helper2 creates one
 * per open, sizes its ImageReader by getImageFormat, and passes the adapter with each frame.
 */
package com.bytedance.minddance.android.smash.camera2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image
import com.bytedance.minddance.android.smash.DetectManager
import com.bytedance.minddance.android.smash.detection.BaseDetectResult
import java.io.IOException

interface DecodeImageAdapter {

    fun convertImage(image: Image): ImageBytes

    fun decodeToBitmap(imageBytes: ImageBytes): Bitmap?

    @Throws(IOException::class)
    fun compressToBytes(imageBytes: ImageBytes): ByteArray?

    fun getImageFormat(): Int

    fun detect(imageBytes: ImageBytes,detectManager: DetectManager): BaseDetectResult<*>

    companion object Factory {

        // Only JPEG selects Camera2ImageConverter; any other value, such as the YUV_420_888 that
        // Camera2Helper2 passes, selects RenderScriptImageConverter.
        fun create(context: Context, sensorOrientation: Int, useMirror: Boolean, imageFormat: Int): DecodeImageAdapter {
            return if (imageFormat==ImageFormat.JPEG) {
                Camera2ImageConverter(context, sensorOrientation, useMirror)
            } else {
                RenderScriptImageConverter(context, sensorOrientation, useMirror)
            }

        }
    }
}
