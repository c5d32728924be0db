/*
 * Runs a detection test screen: a Camera2Helper reports stable DetectionResult values, which
 * onStableResult posts as message 1 to handler and handleMsg reads. handleMsg adds each result to
 * the top of tv_result. Once an expected device id is typed, it also scores the result against
 * that id and an optional expected orientation, and updateRadioText shows the counters in
 * tv_radio. The two text watchers write the expected values straight into the activity's fields.
 * The camera button closes a ready camera; otherwise it resets the counters, pauses capture and
 * schedules a restart of the activity, capped by a process-wide count.
 */
package com.bytedance.minddance.android.game.activity

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bytedance.common.utility.collection.d
import com.bytedance.minddance.android.common.safety.runSafely
import com.bytedance.minddance.android.er.platform.api.ErUiHelperDelegate
import com.bytedance.minddance.android.smash.camera2.Camera2Helper
import com.bytedance.minddance.android.smash.detection.DetectionResult
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.selrirex.android.er.game.R
import com.dallaren.android.log.LogDelegator
import kotlinx.android.synthetic.main.game_smash_test_activity.*
import java.text.DecimalFormat

class SmashTestActivity : CommonActivity(), d.a {

    /**
     * Null until initViews creates it; onStop and OpenCameraListener read it and so rely on
     * initViews having run.
     */
    private var cameraController: Camera2Helper? = null
    private val handler = d(this)
    /**
     * Only scored results are counted here, and each one also increments exactly one of failCount,
     * successCount, multiDeviceCount or orientationMismatchCount, so those four always add up to
     * totalCount.
     */
    private var totalCount = 0
    private var failCount = 0
    private var successCount = 0
    private var multiDeviceCount = 0

    /**
     * -1 means no expected device, which switches scoring off in handleMsg; the value comes from
     * et_expect_device.
     */
    private var expectDeviceId = -1
    private var expectOrientation = -1

    /**
     * Mirrors the only_show_id checkbox and changes only how results are displayed, never how they
     * are scored.
     */
    private var onlyShowId = true
    private var orientationMismatchCount = 0

    override fun handleMsg(msg: Message?) {
        when (msg?.what) {
            1 -> {
                // The old text is read before being overwritten so each new result lands on top,
                // newest first.
                val result = tv_result.text?.toString()
                val obj = msg?.obj as? DetectionResult
                if (onlyShowId) {
                    // A null result or an empty list shows a fixed placeholder; otherwise the
                    // device IDs are joined with commas, so ids 3 and 7 give "3,7".
                    val message = if (obj?.detectionResult.isNullOrEmpty()) {
                        "空"
                    } else {
                        if (obj?.detectionResult?.isNotEmpty()!!) {
                            obj.detectionResult.map { it.deviceID }.joinToString(",")
                        } else {
                            ""
                        }
                    }
                    tv_result.text = "$message\n${result}"
                } else {
                    tv_result.text =
                        "${obj?.toString()}\n${result}"
                }
                // Results that arrive while the expected-id field is empty or non-numeric are
                // shown but not counted.
                if (obj != null && expectDeviceId != -1) {
                    this.totalCount++
                    if (obj.status == 0 && obj.detectionResult.isNotEmpty()) {
                        // More than one entry goes to its own counter and is never scored as a
                        // success or a failure.
                        if (obj.detectionResult.size > 1) {
                            // 识别出了多个设备
                            multiDeviceCount++
                        } else {
                            val entry = obj.detectionResult.last()
                            // A single entry fails unless it is satisfied and carries the expected
                            // id.
                            if (!entry.satisfied || entry.deviceID != expectDeviceId) {
                                this.failCount++
                            } else {
                                // 设备对了
                                if (expectOrientation == -1 || expectOrientation.toFloat() == entry.orientation) {
                                    this.successCount++
                                } else {
                                    orientationMismatchCount++
                                }
                            }
                        }
                    } else {
                        this.failCount++
                    }
                    updateRadioText()
                }
            }
        }
    }

    private fun updateRadioText() {
        // Avoids dividing by zero before any result has been counted.
        val radio = if (totalCount <= 0) {
            0f
        } else {
            successCount.toFloat() / totalCount
        }
        // For example, 3 successes out of 4 gives 0.75, which formats as "75.00%".
        val percent = DecimalFormat(".00%").format(radio)
        LogDelegator.d("SmashTestActivity", "capture radio:$radio")
        // The order is success/fail/multi/mismatch/total, for example "3/1/0/0/4(75.00%)".
        tv_radio.text =
            "${successCount}/${failCount}/${multiDeviceCount}/${orientationMismatchCount}/${totalCount}($percent)"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The watchers update the expected values on every keystroke, so later results are scored
        // against the new targets right away.
        et_expect_device.addTextChangedListener(ExpectDeviceWatcher(this))
        et_expect_orientation.addTextChangedListener(ExpectOrientationWatcher(this))
        only_show_id.isChecked = onlyShowId
        only_show_id.setOnCheckedChangeListener { _, isChecked ->
            onlyShowId = isChecked
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.game_smash_test_activity
    }

    override fun initViews() {
        cameraController = Camera2Helper(this)
        cameraController!!.startCollecting(4)
        cameraController!!.setResultListener(object : Camera2Helper.ResultListener {
            override fun onStableResult(
                result: DetectionResult,
                format: Int,
                mBitmapData: ByteArray?,
                timeStamp: Long,
                bitmapWidth: Int,
                bitmapHeight: Int
            ) {
                // Removing any pending message 1 first leaves only the newest result queued, so a
                // burst of results yields one update.
                handler.removeMessages(1)
                val message = handler.obtainMessage(1)
                message.obj = result
                message.sendToTarget()
            }
        })
        // Permission request code 1 is matched in onRequestPermissionsResult; if the permission is
        // already granted, the picker opens directly.
        findViewById<Button>(R.id.btn_select_image).setOnClickListener(View.OnClickListener {
            if (ContextCompat.checkSelfPermission(
                    this@SmashTestActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // 申请WRITE_EXTERNAL_STORAGE权限
                ActivityCompat.requestPermissions(
                    this@SmashTestActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                );
            } else {
                openImagePicker()
            }
        })
        // Long-press copies the whole result log; returning true consumes the event.
        findViewById<View>(R.id.tv_result).setOnLongClickListener {
            val text = (findViewById<View>(R.id.tv_result) as TextView).text.toString()
            copyToClipboard("识别结果", text)
            return@setOnLongClickListener true;
        }
        val openCameraBtn = findViewById<Button>(R.id.btn_test_camera)
        openCameraBtn.setOnClickListener(OpenCameraListener(this))
        // Runs OpenCameraListener once as soon as the views are set up, so the close-or-restart
        // decision happens at launch without a tap.
        openCameraBtn.performClick()
    }

    override fun onStop() {
        super.onStop()
        cameraController!!.closeCamera()
    }

    private fun copyToClipboard(label: String?, text: String) {
        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val data = ClipData.newPlainText(label, text)
        clipboardManager.setPrimaryClip(data)
        ErUiHelperDelegate.showMindToast("复制 $label: $text 成功")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        if (requestCode == 1) {
            // Only the first grant result is checked, matching the single permission requested.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker()
            } else {
                Toast.makeText(this, "你拒绝了", Toast.LENGTH_SHORT).show()
            }
        }
    }


    fun openImagePicker() {
        val intent = Intent()
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent.action = Intent.ACTION_GET_CONTENT
        } else {
            intent.action = Intent.ACTION_OPEN_DOCUMENT
        }
        startActivityForResult(intent, 258)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The expected id and orientation are left untouched, so the targets survive a counter reset.
     */
    private fun clearCounters() {
        this.totalCount = 0
        this.failCount = 0
        this.successCount = 0
        multiDeviceCount = 0
        orientationMismatchCount = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraController?.onDestroy()
    }

    override fun initData() {
    }

    override fun initActions() {
    }

    class ExpectDeviceWatcher(private val activity: SmashTestActivity) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        /**
         * Empty or non-numeric text maps to -1, which stops scoring in handleMsg until a number is
         * typed again.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            runSafely {
                activity.expectDeviceId = s.toString().toIntOrNull() ?: -1
            }
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    class ExpectOrientationWatcher(private val activity: SmashTestActivity) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            runSafely {
                // Empty or non-numeric text maps to -1, which turns the orientation check off.
                activity.expectOrientation = s.toString().toIntOrNull() ?: -1
            }
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    class OpenCameraListener(private val activity: SmashTestActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            LogDelegator.d("SmashTestActivity", "openCamera")
            // If initViews has not created the helper yet, the click skips the camera branch but
            // still installs the long-press handler below.
            val controller = activity.cameraController
            if (controller != null) {
                // When the camera is ready the click only closes it; the reset-and-restart path
                // runs only when it is not ready.
                if (controller.isCameraReady) {
                    controller.closeCamera()
                } else {
                    // Counters are cleared and redrawn before capture pauses, so tv_radio shows
                    // "0/0/0/0/0" during the wait.
                    activity.clearCounters()
                    activity.updateRadioText()
                    controller.pauseCapture()
                    // Post-increment on the companion counter: the values 0, 1 and 2 schedule a
                    // restart, and from 3 on clicks only reset and pause.
                    if (openCameraCount++ < 3) {
                        // After 3000 ms RestartActivityTask runs on the looper of the thread that
                        // built this Handler.
                        Handler().postDelayed(RestartActivityTask(controller, this), 3000)
                    }
                }
            }
            // Reinstalled on every click; it copies tv_radio only when its text is non-empty and
            // always consumes the long-press.
            activity.tv_radio.setOnLongClickListener {
                (activity.tv_radio.text?.toString()?.takeIf { it.isNotEmpty() })?.apply {
                    activity.copyToClipboard("准确率", this)
                }
                true
            }
        }

        /**
         * Recreates the screen: releases the camera helper, then launches a fresh
         * SmashTestActivity and finishes the current instance.
         */
        class RestartActivityTask(
            private val camera: Camera2Helper, private val listener: OpenCameraListener
        ) : Runnable {
            override fun run() {
                camera.onDestroy()
                listener.activity.startActivity(
                    Intent(
                        listener.activity, SmashTestActivity::class.java
                    )
                )
                listener.activity.finish()
            }
        }
    }

    companion object {
        /**
         * Kept in the companion, so it counts across activity instances for as long as the process
         * lives; nothing shown ever resets it.
         */
        var openCameraCount = 0
    }
}
