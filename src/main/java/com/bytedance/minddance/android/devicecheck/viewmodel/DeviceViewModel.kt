/*
 * Runs a camera-based device check screen as an MvRx view model, keeping the page, the detection
 * status and the install step in DeviceState. Construction picks the first page from the
 * activity's source type and from camera permission. setPageState starts camera collection and
 * registers a callback that copies each new environment status into checkState. beginCheck and
 * nextInstallStep later classify that checkState to choose a success or error page, releasing the
 * current voice tip before playing the next. The activity lifecycle is observed so the camera is
 * closed on stop, capture is paused again on resume and the helper is destroyed on destroy.
 */
package com.bytedance.minddance.android.devicecheck.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.bytedance.minddance.android.devicecheck.VoiceTipsPlayer
import com.bytedance.minddance.android.devicecheck.check.DeviceCheckActivity
import com.bytedance.minddance.android.smash.DetectionUtils
import com.bytedance.minddance.android.smash.camera2.Camera2Helper
import com.bytedance.minddance.android.smash.detection.DetectionResult
import com.bytedance.minddance.android.ui.widget.dialog.DelayedLoadingDialog
import com.selrirex.android.er.device.check.R
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.dallaren.android.threadpool.PrekThreadPool
import com.ss.android.common.app.permission.PermissionChecker
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class DeviceViewModel constructor(initState: DeviceState, private val activity: FragmentActivity) :
    MvRxViewModel<DeviceState>(initState, false), LifecycleObserver {

    /**
     * Set on ON_STOP and cleared by the next ON_RESUME, so resume only touches the camera after a
     * stop.
     */
    private var stopped = false
    val tag: String = "DeviceViewModel"
    private val voiceTipsPlayer = VoiceTipsPlayer()
    /**
     * Lazy, so the camera helper is only built on first use, normally the first startDetection
     * call.
     */
    val camera2Helper: Camera2Helper by lazy {
        Camera2Helper(
            activity, 960, 1280, 16L, false
        )
    }
    /**
     * Loading dialog shown only during the 500 ms wait in beginCheck.
     */
    private val mLoadingHelper: DelayedLoadingDialog by lazy {
        DelayedLoadingDialog(
            activity, 0L, false, title = "正在检测中"
        )
    }

    // 接收相机检测结果的回调
    class DetectionCallback(private val model: DeviceViewModel) : Camera2Helper.ResultListener {
        /**
         * Equal statuses are skipped, so the state changes only when the status changes; for
         * example, statuses 2, 2, 5 give two updates.
         */
        override fun onStatus(environment: Int, reason: Int) {
            model.withState { state ->
                if (environment == state.checkState) {
                    return@withState
                }
                LogDelegator.d(model.tag, "environment=$environment, oldCheckState=${state.checkState}")
                model.setState { copy(checkState = environment) }
            }
        }

        /**
         * Stable results are ignored; only onStatus feeds the state.
         */
        override fun onStableResult(
            detectionResult: DetectionResult,
            efficiency: Int,
            bytes: ByteArray?,
            cost: Long,
            width: Int,
            height: Int
        ) {
        }
    }

    // 应用引导页逻辑
    init {
        // The game path starts detection on the empty page with no voice tip, then runs beginCheck
        // on the main thread 500 ms later; with beginCheck's own 500 ms delay, the result is
        // judged about one second after creation.
        if (DeviceCheckActivity.typeFrom == "game") {
            setPageState("empty")
            PrekScheduler.main().scheduleDirect({ beginCheck() }, 500L, TimeUnit.MILLISECONDS)
        } else {
            if (PermissionChecker.getInstance()
                    .hasPermission(activity, "android.permission.CAMERA")
            ) { // 已获取到相机权限
                setPageState("guide_tips")
            } else { // 当未获取到相应的摄像头权限时,显示【去打开摄像头权限】
                // Detection is not started here, because setPageState only starts it for
                // guide_tips and empty.
                setPageState("get_camera_permission")
                voiceTipsPlayer.play(activity,R.raw.device_adjustment_guide)
            }
        }

        // Registered last, so the lifecycle callbacks below only run once the starting page is
        // chosen.
        activity.lifecycle.addObserver(this)
    }

    // 开始检测
    private fun startDetection() {
        // Capture is paused, then collection runs on an io pool thread, and the listener is
        // attached after the task is submitted.
        camera2Helper.pauseCapture()
        PrekThreadPool.io().submit(Runnable { camera2Helper.startCollecting(4) })
        camera2Helper.setResultListener(DetectionCallback(this))
    }

    // 页面状态
    fun setPageState(state: String) {
        LogDelegator.d(tag, "setPageState state=$state")
        // Any tip from the previous page is stopped before a new one plays, so on guide_tips only
        // tips_1001 is heard.
        setState { copy(pageState = state) }
        // 状态切换时释放检测的语音
        voiceTipsPlayer.release()
        LogDelegator.d(tag, "setPageState state1=$state")
        // Any other state only updates pageState; destroy tears the camera down here as well.
        when (state) {
            "guide_tips", "empty" -> {
                startDetection()
                // 加上语音提示
                if (state == "guide_tips") {
                    voiceTipsPlayer.play(activity,R.raw.tips_1001)
                }
            }
            "destroy" -> {
                camera2Helper.onDestroy()
            }
        }
    }

    // 检测进度状态
    fun beginCheck(preCallback: (() -> Unit?)? = null) {
        // The decision uses the checkState present after the delay; preCallback runs inside
        // withState before the page is chosen. A classification of 3 gives detect_success, and
        // anything else gives detect_error_report with tips_1008.
        mLoadingHelper.setLoadingVisible(true)
        GlobalScope.launch {
            // 延迟500ms后再读取检测结果
            kotlinx.coroutines.delay(500)
            mLoadingHelper.setLoadingVisible(false)
            // 结束检测时释放检测的语音
            voiceTipsPlayer.release()
            withState { state ->
                preCallback?.invoke()
                LogDelegator.d(
                    tag,
                    "checkState=${state.checkState}"
                )
                if (DetectionUtils.classifyEnvironment(state.checkState)
                    == 3
                ) {
                    setState { copy(pageState = "detect_success") }
                } else { // 检测失败,显示【检测失败,拍摄建议】
                    setState { copy(pageState = "detect_error_report") }
                    voiceTipsPlayer.play(activity,R.raw.tips_1008)
                }
            }
        }
    }

    // 切换到下一个机位确认步骤
    fun nextInstallStep() {
        LogDelegator.d(tag, "nextInstallStep")
        voiceTipsPlayer.release()
        withState { state ->
            LogDelegator.d(tag, "nextInstallStep=${state.installState}")
            // Each call moves one step, 0 to 1 to 2 to 3, playing tips_1002, tips_1004 and
            // tips_1006 in turn; for example, state 1 becomes 2 with tips_1004. Values outside 0
            // to 3 do nothing.
            when (state.installState) {
                0 -> {
                    setState { copy(installState = 1) }
                    voiceTipsPlayer.play(activity,R.raw.tips_1002)
                }
                1 -> {
                    setState {
                        LogDelegator.d(tag, "installState1=${state.installState}")
                        copy(installState = 2)
                    }
                    voiceTipsPlayer.play(activity,R.raw.tips_1004)
                }
                2 -> {
                    setState {
                        LogDelegator.d(tag, "installState2=${state.installState}")
                        copy(installState = 3)
                    }
                    voiceTipsPlayer.play(activity,R.raw.tips_1006)
                }
                // installState stays 3 here, so a later call judges the current checkState again
                // and picks detect_result or detect_error_report.
                3 -> {
                    setState {
                        LogDelegator.d(tag, "installState3=${state.installState}")
                        copy(
                            pageState = if (DetectionUtils.classifyEnvironment(state.checkState)
                                == 3
                            ) {
                                "detect_result"
                            } else {
                                "detect_error_report"
                            }
                        )
                    }
                    // A failure tip is played only when the classification is not 3.
                    if (DetectionUtils.classifyEnvironment(state.checkState) != 3) {
                        voiceTipsPlayer.play(activity,R.raw.tips_1008)
                    }
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        // The observer is removed first, so no further lifecycle events reach this model once the
        // camera is destroyed.
        activity.lifecycle.removeObserver(this)
        camera2Helper.onDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        if (stopped) { // 表示stop的时候关闭了摄像头，需要重新开启
            stopped = false
            withState { state ->
                // 在权限引导页时不重启相机
                if (state.pageState != "get_camera_permission") {
                    camera2Helper.pauseCapture()
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        stopped = true
        withState { state ->
            if (state.pageState != "get_camera_permission") { // 引导页进入后台就不必关闭相机
                camera2Helper.closeCamera()
            }
        }
    }


    companion object :
        MvRxViewModelFactory<DeviceViewModel, DeviceState> {
        /**
         * The view model is built from the context's activity, which supplies the camera, voice
         * tips and lifecycle.
         */
        override fun create(
            viewModelContext: ViewModelContext,
            state: DeviceState
        ): DeviceViewModel {
            return DeviceViewModel(state, viewModelContext.activity)
        }

        override fun initialState(viewModelContext: ViewModelContext): DeviceState? {
            return super.initialState(viewModelContext)
        }
    }
}
