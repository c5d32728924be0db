package com.bytedance.minddance.android.start

import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import com.bytedance.minddance.android.smash.camera2.Camera2Helper
import com.bytedance.minddance.android.smash.camera2.ImageBytes
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

/**
 * The camera the host lacks: a front camera in the camera service (Robolectric's), and its frames, which the
 * host cannot fill, handed to a screen's frame helper as the camera's reader would. What the detector finds
 * in them is ShadowSmashDetect.seen.
 */
object AppCamera {
    fun install() {
        val front = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        shadowOf(front).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder().addOutputSize(ImageFormat.YUV_420_888, Size(640, 480)).build())
        val cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        shadowOf(cameras).addCamera("1", front)
    }

    /** One 4x4 NV21 frame, as the front camera's reader gives it. */
    fun frame(helper: Camera2Helper) = helper.pushImage(ImageBytes(ByteArray(24), 4, 4, 4, null))

    /** The frame helper a screen keeps in its field of that name. */
    fun helperOf(owner: Any, field: String): Camera2Helper =
        owner.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(owner) as Camera2Helper
}
