/*
 * Opens the front-facing camera through Camera2 and streams its frames to an ImageListener on a
 * dedicated background thread. The constructor starts that thread. openCamera asks for the CAMERA
 * permission if needed. doOpenCamera then picks the first front lens with usable output sizes,
 * builds a one-image ImageReader and a DecodeImageAdapter, and opens the device. The device
 * callback creates a capture session that targets only the reader surface, and the session
 * callback starts a repeating preview request, so each frame reaches imageAvailableCallback. The
 * volatile isCameraOpened flag is shared by all these steps and lets closeCamera stop late
 * callbacks from using a closed camera.
 */
package com.bytedance.minddance.android.smash.camera2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import androidx.fragment.app.FragmentActivity
import com.bytedance.common.utility.DebugLog
import com.bytedance.minddance.android.smash.SizeAreaComparator
import com.bytedance.minddance.android.smash.SmashDelegator
import com.bytedance.minddance.android.ui.widget.dialog.showMessageDialog
import com.bytedance.services.apm.api.ExceptionMonitor
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.dallaren.android.threadpool.PrekThreadPool
import com.ss.android.common.app.permission.PermissionCallback
import com.ss.android.common.app.permission.PermissionChecker
import java.util.Collections
import java.util.concurrent.Semaphore

class Camera2Helper2(
        private val activity: FragmentActivity, //大小写严格按系统API，Camera、Surface等
        private val targetHeight: Int,
        private val targetWidth: Int,
        private val imageListener: ImageListener
) {
    /**
     * Written by callers of openCamera and closeCamera and by callbacks on the background thread,
     * hence volatile. It is set true just before openCamera so the later callbacks proceed, and
     * cleared by closeCamera, by onError or by a failed open.
     */
    @Volatile
    var isCameraOpened = false
        private set

    private var cameraId: String? = null

    /**
     * A [Handler] for running tasks in the background.
     */
    private var backgroundHandler: Handler? = null

    /**
     * An additional thread for running tasks that shouldn't block the UI.
     */
    private var backgroundThread: HandlerThread? = null
    /**
     * [CaptureRequest.Builder] for the camera preview
     */
    private var previewBuilder: CaptureRequest.Builder? = null
    private var imageReader: ImageReader? = null

    private var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    private var flashAvailable = false
    private val cameraLock = Semaphore(1)
    /**
     * Never changed in this class, so doOpenCamera only ever matches front-facing lenses.
     */
    private var lensFacing = CameraCharacteristics.LENS_FACING_FRONT
    /**
     * Fallback used until a camera's SENSOR_ORIENTATION is read; the value is passed to
     * DecodeImageAdapter.create.
     */
    private var sensorOrientation = 270
    /**
     * Assigned in doOpenCamera before the ImageReader and its listener exist, so
     * imageAvailableCallback never reads it uninitialized.
     */
    lateinit var decodeImageAdapter: DecodeImageAdapter

    private val cameraStateCallback: CameraStateCallback = CameraStateCallback()

    private val captureSessionCallback = object : CameraCaptureSession.StateCallback() {

        override fun onConfigured(session: CameraCaptureSession) {
            // If closeCamera ran between creating the session and this callback, the flag is false
            // and no repeating request is started.
            if (!isCameraOpened) {
                return
            }
            DebugLog.d(TAG, "onConfigured")
            // When the session is ready, we start the repeating preview request.
            try {
                captureSession = session
                //设置自动聚焦
                previewBuilder!!.set(CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)


                // The builder already targets the ImageReader surface from
                // createCameraPreviewSession, so repeating this request keeps filling the reader
                // with frames.
                val previewRequest = previewBuilder!!.build()
                //keep capturing image
                session.setRepeatingRequest(previewRequest, null, backgroundHandler)

            } catch (e: Exception) {
                DebugLog.d(TAG, "onConfigured " + "e:$e")
                LogDelegator.w("Camera2Helper", "Exception", e)
            }

        }

        // Nothing is retried here, so no frames arrive for this open.
        override fun onConfigureFailed(session: CameraCaptureSession) {
            DebugLog.d(TAG, "onConfigureFailed")

        }
    }

    /**
     * Runs on backgroundHandler for each frame. acquireLatestImage returns null when no new image
     * is queued, and the callback then returns quietly. If acquiring throws, the whole reader is
     * closed, which ends frame delivery until the camera is opened again.
     */
    private val imageAvailableCallback = ImageReader.OnImageAvailableListener { reader ->
        reader?.let {
            val image = try {
                it.acquireLatestImage() ?: return@OnImageAvailableListener
            } catch (e: Exception) {
                it.close()
                LogDelegator.e("Camera2Helper", e, e.message ?: "")
                return@OnImageAvailableListener
            }
            // Frames that arrive after closeCamera are closed and dropped.
            if (!isCameraOpened) {
                image.close()
                return@OnImageAvailableListener
            }
            // The listener runs synchronously on the background thread, and the image is closed
            // right after it returns, so the listener must be done with it by then. With maxImages
            // 1, the next frame cannot be acquired until this close.
            imageListener.onImageAvailable(image, decodeImageAdapter)
            image.close()
        }
    }

    /**
     * The thread must exist before doOpenCamera, because the reader listener and all camera
     * callbacks are posted to backgroundHandler.
     */
    init {
        startBackgroundThread()
    }


    /**
     * Starts a background thread and its [Handler].
     */
    private fun startBackgroundThread() {
        backgroundThread = HandlerThread("CameraBackground")
        backgroundThread!!.start()
        backgroundHandler = Handler(backgroundThread!!.looper)
    }

    fun openCamera() {
        // Without the permission, the open is deferred to the grant callback; a denial leaves the
        // camera closed with no further action.
        if (!PermissionChecker.getInstance().hasPermission(activity, Manifest.permission.CAMERA)) {
            PermissionChecker.getInstance().requestPermission(activity, arrayOf(Manifest.permission.CAMERA), object : PermissionCallback {
                override fun onGranted() {
                    doOpenCamera()
                }

                override fun onDenied(s: String?) {
                }
            })
            return
        }
        doOpenCamera()
    }


    @SuppressLint("MissingPermission")
    private fun doOpenCamera() {
        LogDelegator.d(TAG, "doOpenCamera thread=" + Thread.currentThread().id + ", " + isCameraOpened)

        // Guards against double opens: a second call while the flag is set does nothing.
        if (activity.isFinishing || isCameraOpened) {
            return
        }

        val cameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            LogDelegator.d(TAG, "cameraIdList=" + cameraManager.cameraIdList.size)
            for (cameraId1 in cameraManager.cameraIdList) {
                val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId1)
                val currentLensFacing=cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
                LogDelegator.d(TAG, "cameraId=$cameraId1")
                // The first camera whose lens facing equals lensFacing is used, provided it has a
                // stream configuration map and output sizes for the adapter format; a camera
                // missing either is skipped by continue.
                if (currentLensFacing != null && currentLensFacing == lensFacing) {
                    LogDelegator.d(TAG, "cameraId1=$cameraId1")
                    val streamConfigurationMap = cameraCharacteristics.get(
                            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) ?: continue
                    sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 270
                    // YUV_420_888 is not JPEG, so the factory returns RenderScriptImageConverter;
                    // the mirror flag is true for a front lens.
                    decodeImageAdapter=DecodeImageAdapter.create(activity,sensorOrientation,currentLensFacing==CameraCharacteristics.LENS_FACING_FRONT,ImageFormat.YUV_420_888)
                    val sizes=streamConfigurationMap
                            .getOutputSizes(decodeImageAdapter.getImageFormat())?: continue;
                    val finalSize = chooseOptimalSize(sizes.toList());


                    LogDelegator.d(TAG, "finalDetectSize=$finalSize,sensorOrientation=$sensorOrientation")
                    // Releases a reader left by an earlier open, or by an earlier loop pass whose
                    // openCamera threw.
                    imageReader?.close()
                    imageReader = ImageReader.newInstance(finalSize.width, finalSize.height,
                            decodeImageAdapter.getImageFormat(), /*maxImages*/ 1)


                    // Check if the flash is supported.
                    flashAvailable = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true

                    imageReader!!.setOnImageAvailableListener(imageAvailableCallback, backgroundHandler)

                    try {
                        // Set before openCamera because onOpened checks it on the background
                        // thread and closes the device if it is false. If openCamera throws, the
                        // flag is reset and the loop tries the next matching camera.
                        isCameraOpened = true
                        cameraManager.openCamera(cameraId1, cameraStateCallback, backgroundHandler)
                        cameraId = cameraId1
                        return
                    } catch (e: Exception) {
                        isCameraOpened = false
                        LogDelegator.e("Camera2Helper", e, e.message ?: "")
                    }
                }
            }
        } catch (e: Throwable) {
            LogDelegator.e("Camera2Helper", e, e.message ?: "")
        }


        //上传最近的日志
        PrekThreadPool.network().execute(UploadLogTask.UPLOAD_TASK)
        // Reached only when no camera was opened, either because none matched or because every
        // attempt threw; recent logs are uploaded and an IllegalStateException is reported.
        ExceptionMonitor.ensureNotReachHere(2, IllegalStateException("no suit cameraId"), "获取前置摄像头异常", true)
    }

    // 优先在宽高比与目标一致的尺寸中选取长边不小于targetHeight的第一个,都不满足就取其中最后一个
    // 没有宽高比一致的尺寸时,在全部尺寸中按同样规则选取
    private fun chooseOptimalSize(choices: List<Size>): Size {
        // Example: a target 1280 wide and 720 high gives aspect 1280/720. Sizes 640x480, 1280x720
        // and 1920x1080 in that order after sorting give ratios 1.333, 1.777 and 1.777. The suit
        // list then holds 1280x720 and 1920x1080, and 1280x720 is returned as the first whose long
        // side reaches 720.
        val aspect = targetWidth.toFloat() / targetHeight
        // Sorts the list in place; the order set by SizeAreaComparator decides which qualifying
        // size is found first and which one is the fallback.
        Collections.sort(choices, SizeAreaComparator())

        var suitList = ArrayList<Size>();
        choices.forEach {
            // Long side over short side, so portrait and landscape sizes of the same shape give
            // the same ratio. The exact float == then matches only when the ratio rounds to the
            // same float as aspect, as 1920/1080 and 1280/720 both do.
            if (it.width > it.height) {
                it.width.toFloat() / it.height
            } else {
                it.height.toFloat() / it.width
            }.apply {
                val qualify = this == aspect
                if (qualify) {
                    suitList.add(it)
                }
            }
        }

        if (suitList.isNotEmpty()) {
            suitList.forEach {
                if (it.height.coerceAtLeast(it.width) >= targetHeight) {
                    return it
                }
            }
            return suitList.last()
        } else {
            choices.forEach {
                if (it.height.coerceAtLeast(it.width) >= targetHeight) {
                    return it
                }
            }
            // For an empty list this index is -1 and throws; the Throwable catch in doOpenCamera
            // logs it before the failure report.
            return choices[choices.size - 1]
        }

    }

    /**
     * Closes the current [CameraDevice].
     */
    fun closeCamera() {
        DebugLog.d(TAG, "closeCamera thread=" + Thread.currentThread().id)
        try {

            // Cleared first so the image and session callbacks still running on the background
            // thread drop their work. It also makes onOpened close a device that finishes opening
            // after this call.
            isCameraOpened = false
            captureSession?.close()
            captureSession = null
            cameraDevice?.close()
            cameraDevice = null


            imageReader?.close()
            imageReader = null
        } catch (e: InterruptedException) {
            LogDelegator.w("Camera2Helper", "Exception", e)
        }

    }

    /**
     * Creates a new [CameraCaptureSession] for camera previewData.
     */
    private fun createCameraPreviewSession() {
        try {
            // Only the reader surface is targeted, so frames go to imageAvailableCallback and
            // nothing is drawn on screen.
            if (imageReader != null) {
                val surfaceList = ArrayList<Surface>();
                surfaceList.add(imageReader!!.surface)
                previewBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)

                for (surface in surfaceList) {
                    previewBuilder!!.addTarget(surface)
                }
                // Here, we create a CameraCaptureSession for camera previewData.
                cameraDevice!!.createCaptureSession(surfaceList,
                        captureSessionCallback, backgroundHandler)
            }

        } catch (e: CameraAccessException) {
            LogDelegator.w("Camera2Helper", "Exception", e)
        } catch (e: IllegalStateException) {
            LogDelegator.w("Camera2Helper", "Exception", e)
        }

    }

    inner class CameraStateCallback : CameraDevice.StateCallback() {

        /**
         * Every method here runs on backgroundHandler, as passed to openCamera.
         */
        override fun onOpened(camera: CameraDevice) {
            DebugLog.d(TAG, "CameraDevice onOpened isCameraOpened=" + isCameraOpened)
            cameraLock.release()

            // False when closeCamera ran while the open was pending, so the just-opened device is
            // closed instead of kept.
            if (isCameraOpened) {
                cameraDevice = camera
                createCameraPreviewSession()
            } else {
                camera.close()
            }
        }

        override fun onDisconnected(camera: CameraDevice) {
            DebugLog.d(TAG, "CameraDevice onDisconnected")
            cameraLock.release()
            // Releases the session, device and reader and clears the flag, so a later openCamera
            // can open again.
            closeCamera();
        }

        override fun onError(camera: CameraDevice, error: Int) {
            DebugLog.d(TAG, "CameraDevice error=" + error + "，thread=" + Thread.currentThread().id)
            cameraLock.release()
            camera.close()
            isCameraOpened = false;
            // The dialog is posted to the main thread because this callback runs on the background
            // thread; confirming it finishes the activity.
            PrekScheduler.main().scheduleDirect(Runnable {
                showMessageDialog(activity, "相机权限被占用，请重启手机再试", null, "确定") { isConfirm: Boolean? ->
                    if (isConfirm == true) {
                        activity.finish()
                    }
                }
            })
        }

    }


    /**
     * Implementations are called on the camera background thread and must not keep the Image after
     * returning, since Camera2Helper2 closes it.
     */
    fun interface ImageListener {
        fun onImageAvailable(image: Image, decodeImageAdapter: DecodeImageAdapter)
    }

    /**
     * One shared instance is posted to the network pool each time doOpenCamera finds no camera to
     * open.
     */
    private class UploadLogTask : Runnable {

        override fun run() {
            SmashDelegator.uploadRecentSixHourAlog()
        }

        companion object {
            val UPLOAD_TASK = UploadLogTask();
        }

    }

    companion object {
        private const val TAG = "Camera2Helper"
    }

}
