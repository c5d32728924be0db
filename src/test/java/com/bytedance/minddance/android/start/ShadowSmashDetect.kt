// Stand-in for the smash detection native library behind SmashDetect (a camera detector device, not on this host): a handle, a model that loads, and frames in which nothing is detected unless a test says what the camera sees (seen).
package com.bytedance.minddance.android.start

import com.bytedance.minddance.android.smash.SmashDetect
import com.bytedance.minddance.android.smash.detection.DetectionResult
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

@Implements(SmashDetect::class)
class ShadowSmashDetect {
    @Implementation
    protected fun CreateHandler(): Long = 1L

    @Implementation
    protected fun InitModel(handle: Long, paraId: Long, data: ByteArray?, len: Int): Int = 0

    @Implementation
    protected fun Process0(handle: Long, image: ByteArray?, inWidth: Int, inHeight: Int, imageStride: Int, imageFormat: Int, orientation: Int): DetectionResult =
        seen.copy()

    @Implementation
    protected fun SetParam(handle: Long, paraId: Long, paraValue: Float): Int = 0

    @Implementation
    protected fun Release(handle: Long): Int = 0

    @Implementation
    protected fun GetVersion(): String = "stand-in"

    companion object {
        val nothing = DetectionResult(status = 0, isStable = false, environment = 0)

        /** What the detector finds in every frame. */
        @JvmStatic
        var seen = nothing

        @Resetter
        @JvmStatic
        fun reset() {
            seen = nothing
        }
    }
}
