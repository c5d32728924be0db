package com.bytedance.minddance.android.smash.camera2

import android.graphics.Bitmap

/**
 * One camera frame ready for detection: its pixel bytes (NV21 for YUV frames, the JPEG file for JPEG
 * frames), its size after rotation, its row stride, and the bitmap once one was decoded.
 */
class ImageBytes(
    val bytes: ByteArray,
    val width: Int,
    val height: Int,
    val stride: Int,
    var bitmap: Bitmap?
)
