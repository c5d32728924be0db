/*
 * Runs frame detection on its own thread, fed by frames from Camera2Helper2. The camera callback
 * in init drops frames unless collecting is on and stopped is off, and it also drops frames that
 * arrive less than captureInternal after the last accepted one. Accepted frames go through
 * pushImage into a single slot guarded by lock. run() waits on that slot, optionally decodes a
 * bitmap for the BitmapListener, and runs DetectManager. It then reports status for every
 * processed frame, a stable result on an unstable-to-stable change, and onDetected periodically
 * while unstable. startCollecting must load a model before frames are accepted, and onDestroy ends
 * the loop, which then releases the detector.
 */
package com.bytedance.minddance.android.smash.camera2

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.bytedance.common.utility.h
import com.bytedance.minddance.android.smash.DetectManager
import com.bytedance.minddance.android.smash.camera2.debug.CameraDebugPopupWindow
import com.bytedance.minddance.android.smash.detection.DetectionResult
import com.bytedance.minddance.android.smash.detection.DeviceCategoryItem
import com.dallaren.android.log.LogDelegator
import org.json.JSONException

/**
 * 拍摄照片核心
 */
class Camera2Helper(
  private val activity: FragmentActivity,
  private var adviceWidth: Int = 480,
  private var adviceHeight: Int = 640,
  private val captureInternal: Long = 48, // 每次采集间隔时间差
  private val needImageBytes: Boolean = true
) : Thread("camera_${System.currentTimeMillis()}") {
  /**
   * onStatus and onDetected have empty defaults, so an implementer only has to provide
   * onStableResult.
   */
  interface ResultListener {
    @Throws(JSONException::class)
    fun onStatus(status: Int, frames: Int) {
    }

    @Throws(JSONException::class)
    fun onStableResult(
      result: DetectionResult, imageCount: Int,
      bytes: ByteArray?, elapsedTime: Long, srcWidth: Int, srcHeight: Int
    )

    fun onDetected(
      result: DetectionResult, imageCount: Int,
      bytes: ByteArray?, elapsedTime: Long
    ) {
    }
  }

  interface BitmapListener {
    fun onBitmapReady(bitmap: Bitmap)
  }

  /**
   * Lazy, because camera is assigned in init after the property initializers run; the adapter is
   * first read inside run().
   */
  private val decodeImageAdapter by lazy { camera.decodeImageAdapter }
  private var debugPopup: CameraDebugPopupWindow? = null
  private val camera: Camera2Helper2
  private var lastCaptureTime = 0L
  private var resultListener: ResultListener? = null
  private var bitmapListener: BitmapListener? = null
  private var imageCount = 0
  /**
   * Written by onDestroy on the caller's thread and read by the run loop and the camera callback.
   */
  @Volatile
  private var stopped = false
  /**
   * True while run() processes a frame; pushImage discards frames during that time instead of
   * queueing them.
   */
  @Volatile
  private var detecting = false
  /**
   * One-slot handoff between pushImage and run(), guarded by lock; a newer frame replaces one not
   * yet taken.
   */
  private var pendingImage: ImageBytes? = null
  private var frameCount = 0
  /**
   * Stability of the previous processed frame; stable results are reported only when this changes
   * from false to true.
   */
  private var lastStable = false
  /**
   * Counts unstable frames since the last unstable-to-stable change; it drives the every-20th
   * onDetected call.
   */
  private var unstableCount = 0
  @Volatile
  private var collecting = false // 正在采集图像
  private var cameraReady: Boolean = false
  /**
   * Last reported stable result, compared by isSameResult; cleared on start and stop so the next
   * stable result is reported.
   */
  private var lastResult: DetectionResult? = null
  private var lastElapsedTime = 0L
  private var frameDetector: DetectManager = DetectManager()
  private val lock = java.lang.Object()

  init {
    camera = Camera2Helper2(
      activity = activity,
      targetHeight = adviceHeight,
      targetWidth = adviceWidth
    ) { image, adapter ->
      LogDelegator.d(
        "Camera2Helper",
        "onImageAvailable isCollectionPic=$isCollecting, isStop=$stopped, thread=${Thread.currentThread().id}"
      )
      // Frames are ignored until startCollecting succeeds and after onDestroy.
      if (!isCollecting || stopped) {
        return@Camera2Helper2
      }
      val currentTime = System.currentTimeMillis()
      // With captureInternal 48: a frame at t=1000 is taken, one at 1030 is skipped, and one at
      // 1050 is taken.
      if (currentTime - lastCaptureTime >= captureInternal) {
        try {
          val imageBytes = adapter.convertImage(image)
          pushImage(imageBytes)
        } catch (e: Exception) {
          LogDelegator.e("Camera2Helper", e, e.message ?: "")
          // On conversion failure only this image is closed here.
          image.close()
        }
        // The time and count advance even when conversion failed, so the next attempt still waits
        // a full interval.
        lastCaptureTime = currentTime
        imageCount++
      }
    }

    // Read once at construction; isCameraReady does not track later opens or closes.
    cameraReady = camera.isCameraOpened
    // Starts run() at once; it blocks on lock until the first frame arrives.
    start()
  }

  fun setBitmapListener(bitmapListener: BitmapListener?) {
    this.bitmapListener = bitmapListener
  }

  fun setResultListener(resultListener: ResultListener?) {
    this.resultListener = resultListener
  }

  val isCollecting: Boolean get() = collecting

  val isCameraReady: Boolean get() = cameraReady


  fun startCollecting(index: Int) {
    // Collecting turns on only when loadModel returns 0; otherwise frames stay ignored.
    if (frameDetector.loadModel(index) == 0) {
      lastResult = null
      lastStable = false
      collecting = true
    }
  }

  fun stopCollecting() {
    collecting = false
    lastResult = null
    lastStable = false
  }

  fun pauseCapture() {
    camera.openCamera()
  }

  fun closeCamera() {
    h.b("Camera2Helper", "closeCamera thread=${Thread.currentThread().id}")
    try {
      debugPopup?.dismiss()
      debugPopup = null

      camera.closeCamera()
    } catch (e: InterruptedException) {
      LogDelegator.w("Camera2Helper", "Exception", e)
    }
  }

  fun onDestroy() {
    LogDelegator.d("Camera2Helper", "onDestroy isStop=$stopped")
    try {
      // Repeat calls return early, so the camera is closed only once.
      if (stopped) {
        return
      }
      stopped = true
      // Wakes run() if it is blocked in wait, so it sees stopped, leaves the loop and releases the
      // detector.
      synchronized(lock) { (lock as Object).notifyAll() }
      closeCamera()
    } catch (e: InterruptedException) {
      e.printStackTrace()
    }
  }

  val detectorName: String get() = frameDetector.getSmashVersion()

  // region Check Detection Result
  // Check detection result is at the same position
  private fun isSameResult(result: List<DeviceCategoryItem>): Boolean {
    // With no previous result nothing counts as the same, so the first stable result is reported.
    val last = lastResult ?: return false
    // A previous empty result matches only a new empty result.
    if (last.detectionResult?.isNotEmpty() != true) {
      if (result.isEmpty()) {
        return true
      }
    }
    if (result.size != last.detectionResult.size) {
      return false
    }
    var index = 0
    var isSame = true
    for (item in result) {
      if (item.deviceID == last.detectionResult[index].deviceID) {
        // Items are compared index by index and must share deviceID and lie within 20 on each
        // axis; x 100 versus 115 matches, 100 versus 125 does not.
        if (Math.abs(item.x - last.detectionResult[index].x) > 20 || Math.abs(item.y - last.detectionResult[index].y) > 20) {
          isSame = false
        }
      } else {
        isSame = false
      }
      index++
    }
    return isSame
  }
  // endregion

  fun pushImage(image: ImageBytes) {
    LogDelegator.d("Camera2Helper", "pushImageBytes isDetect=$detecting, isStop=$stopped")
    if (detecting || stopped) {
      return
    }

    synchronized(lock) {
      // Replaces any unprocessed frame and wakes run() if it is waiting.
      pendingImage = image
      (lock as Object).notify()
    }
  }


  override fun run() {
    while (!stopped) {
      synchronized(lock) {
        // Waits only when the slot is empty and not stopped, so a notify that came before the wait
        // is not missed.
        if (pendingImage == null && !stopped) {
          (lock as Object).wait()
        }
      }
      LogDelegator.d("Camera2Helper", "imageBytes=$pendingImage")
      // Makes pushImage drop incoming frames until this frame is done.
      detecting = true
      val imageBytes = pendingImage
      if (imageBytes != null) {
        LogDelegator.d("Camera2Helper", "run bitmap=${imageBytes.bitmap}")
        if (bitmapListener != null) {
          // 解码出bitmap并回调给监听者
          val bitmap = decodeImageAdapter.decodeToBitmap(pendingImage!!)
          if (bitmap != null) {
            bitmapListener?.onBitmapReady(bitmap)
          }
        }
        val startDetectTime = System.currentTimeMillis()
        val result = decodeImageAdapter.detect(
          imageBytes, frameDetector
        ) as DetectionResult
        val elapsedTime = System.currentTimeMillis() - startDetectTime
        LogDelegator.d(
          "Camera2Helper",
          "elapsedTime=$elapsedTime" +
            "，environment=${result.environment}"
        )
        resultListener?.onStatus(result.environment, frameCount)
         // Compressed before the stability checks, so the bytes exist for whichever listener call
         // follows.
         val compressedImageBytes = if (needImageBytes) {
           decodeImageAdapter.compressToBytes(imageBytes)
         } else null
        // Reports only on a change from unstable to stable, and only if the detections differ from
        // the last report and collecting is still on.
        if (result.isStable && !lastStable) {
          unstableCount = 0
          val isSame = isSameResult(result.detectionResult)
          LogDelegator.d("Camera2Helper", "isSame=$isSame, last=$lastResult")
          if (!isSame && isCollecting) {
            lastResult = result
            lastElapsedTime = elapsedTime
            resultListener?.onStableResult(
              result, imageCount,
              compressedImageBytes,
              elapsedTime,
              imageBytes.width,
              imageBytes.height
            )
          }
        } else if (!result.isStable && !lastStable) {
          // onDetected fires when this count reaches 20, 40, 60 and so on.
          unstableCount++

          if (unstableCount % 20 == 0) {
            resultListener?.onDetected(
              result, imageCount,
              compressedImageBytes,
              elapsedTime
            )
          }
        }
        LogDelegator.d(
          "Camera2Helper",
          "isStable=${result.isStable}, lastStable=$lastStable，${result.detectionResult}"
        )
        lastStable = result.isStable
      }
      frameCount++
      detecting = false
      // Empties the slot so the next loop waits for a fresh frame.
      pendingImage = null
    }
    // Reached only after stopped is set; the detector is released on this thread.
    frameDetector.release()
    LogDelegator.d("Camera2Helper", "run finish bye")
  }

  fun configureDetector() {
    frameDetector.setDetectParam(12L, 0.0f)
  }

  companion object
}
