// Stand-in for the smash detection native library behind SmashDetect (a camera detector device, not on this host): a handle, a model that loads, and frames in which nothing is detected.
package com.bytedance.minddance.android.start

import com.bytedance.minddance.android.smash.SmashDetect
import com.bytedance.minddance.android.smash.detection.DetectionResult
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(SmashDetect::class)
class ShadowSmashDetect {
    @Implementation
    protected fun CreateHandler(): Long = 1L

    @Implementation
    protected fun InitModel(handle: Long, paraId: Long, data: ByteArray?, len: Int): Int = 0

    @Implementation
    protected fun Process0(handle: Long, image: ByteArray?, inWidth: Int, inHeight: Int, imageStride: Int, imageFormat: Int, orientation: Int): DetectionResult =
        DetectionResult(status = 0, isStable = false, environment = 0)

    @Implementation
    protected fun SetParam(handle: Long, paraId: Long, paraValue: Float): Int = 0

    @Implementation
    protected fun Release(handle: Long): Int = 0

    @Implementation
    protected fun GetVersion(): String = "stand-in"
}
