/*
 * Runs a device installation check screen: a guide animation first, then, once the user confirms,
 * a camera preview whose environment results drive the shared view model. onAttach builds the
 * loading helper and the camera helper, which bindView and initCamera then need. initData
 * subscribes to checkState, and every change goes through handleEnvironment. That method hides the
 * loading dialog no sooner than about a second after checking began, slides the result panel up,
 * updates the instructions and shows or hides the retry link. Both the confirm button and the
 * retry link clear the host activity's in-progress flag and finish it.
 */
package com.bytedance.minddance.android.devicecheck.check

import android.animation.Animator
import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.bytedance.common.utility.collection.d
import com.bytedance.minddance.android.common.extend.setGone
import com.bytedance.minddance.android.common.extend.setInvisible
import com.bytedance.minddance.android.common.extend.setVisible
import com.bytedance.minddance.android.common.log.Logger
import com.bytedance.minddance.android.common.ui.click.ClickUtils
import com.bytedance.minddance.android.devicecheck.R
import com.bytedance.minddance.android.devicecheck.tracker.DeviceCheckTracker
import com.bytedance.minddance.android.devicecheck.view.CheckBottomSheepView
import com.bytedance.minddance.android.devicecheck.viewmodel.DeviceState
import com.bytedance.minddance.android.devicecheck.viewmodel.DeviceViewModel
import com.bytedance.minddance.android.er.device.check.api.DeviceCheckApi
import com.bytedance.minddance.android.smash.CheckStatusHelper
import com.bytedance.minddance.android.smash.camera2.Camera2Helper
import com.bytedance.minddance.android.smash.detection.DetectionResult
import com.bytedance.minddance.android.ui.anim.AnimationFactory
import com.bytedance.minddance.android.ui.base.CommonFragment
import com.bytedance.minddance.android.ui.widget.dialog.LoadingHelper
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.threadpool.PrekThreadPool
import java.util.UUID

class DeviceInstallCheckFragment : CommonFragment(), d.a {

    /**
     * All delayed and main-thread work goes through this handler, so onDestroy can drop every
     * pending callback in one call.
     */
    private val handler = d(this)
    /**
     * Set in startChecking and read by handleEnvironment to keep the loading dialog up for roughly
     * 1000 ms after checking starts.
     */
    private var startTime: Long = 0
    private lateinit var mLoadingHelper: LoadingHelper
    /**
     * Both lateinit helpers are created in onAttach, so nothing may use them before attach;
     * onDestroy releases camera2Helper.
     */
    private lateinit var camera2Helper: Camera2Helper

    // Set once the check has succeeded; later state changes are then ignored
    private var retryShown = false

    // True while the delayed loading dismissal is scheduled
    private var loadingDismissPending = false

    /**
     * Scoped to the host activity, so this fragment shares its state with the activity and any
     * sibling fragments.
     */
    private val viewModel: DeviceViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.log(TAG, "onViewCreated: ")
        super.onViewCreated(view, savedInstanceState)


        if (activity == null) {
            activity?.finish()
            return
        }

        // Posted through the handler, so if the fragment is destroyed within the 500 ms the guide
        // animation never runs against a dead view.
        handler.postDelayed({
            showGuideAnim()
        }, 500)

        viewModel.trackPage("device_detection-installation_guide")
        DeviceCheckTracker.trackEnterPage(
            "device_detection-installation_guide"
        )

    }

    /**
     * The safe cast gives null under any other host, which is why callers use ?. and then simply
     * skip the finish.
     */
    private fun findDeviceActivity(): DeviceCheckActivity? {
        Logger.log(TAG, "findDeviceActivity: ")
        return activity as? DeviceCheckActivity
    }

    /**
     * Stops the result lottie, releases the camera through CameraHelper rather than camera2Helper,
     * clears the in-progress flag and closes the activity.
     */
    private fun showCheckSuccess() {
        Logger.log(TAG, "showCheckSuccess: ")
        view?.findViewById<RecycleLottieView>(R.id.lottie_install_certain)?.stop()
        context?.let {
            CameraHelper.releaseCamera(it)
        }
        val deviceActivity = findDeviceActivity()
        deviceActivity?.setCheckInProgress(false)
        deviceActivity?.finish()
    }

    /**
     * Records startTime before showing the loading dialog so the minimum display time counts from
     * this tap. The environment listener is attached only here, so no environment result reaches
     * the view model until the user has pressed the start button.
     */
    private fun startChecking() {
        Logger.log(TAG, "startChecking: ")
        startTime = System.currentTimeMillis()
        setupEnvironmentListener()
        viewModel.trackPage("device_detection-debug")
        DeviceCheckTracker.trackEnterPage(
            "device_detection-debug"
        )
        setGone(requireView().findViewById<TextView>(R.id.tv_install_ok))
        setInvisible(requireView().findViewById<ConstraintLayout>(R.id.ll_guide))
        setVisible(requireView().findViewById<RelativeLayout>(R.id.fl_texture_container))
        // Resets the view model's stage to 0 before any environment result of this run arrives.
        viewModel.setStage(0)
        // 开始检测，播放最终 lottie
        requireView().findViewById<RecycleLottieView>(R.id.lottie_install_certain).play()
        // Shown here and hidden only by the delayed callback that handleEnvironment schedules.
        mLoadingHelper.show(true)
        // The confirm handler tracks the click with the step and page derived from the current
        // checkState, then finishes the check.
        requireView().findViewById<CheckBottomSheepView>(R.id.cl_install_certain_l)
            .setCompleteClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    withState(viewModel) { checkState ->
                        DeviceCheckTracker.trackClick(
                            "confirm",
                            CheckStatusHelper.stepOf(checkState.checkState),
                            "device_detection-debug",
                            CheckStatusHelper.pageOf(checkState.checkState)
                        )
                    }
                    showCheckSuccess()
                }
            })
    }

    private fun initCamera() {
        camera2Helper.setImageListener(object : Camera2Helper.ImageListener {

            override fun onBitmap(bitmap: Bitmap) {
                // Frames are posted to the handler before views are touched. requireView throws
                // once the view is gone, and the catch logs and drops that frame.
                handler.post {
                    Logger.log(
                        TAG,
                        "imageAvailListener onAvail bitmap $bitmap"
                    )
                    try {
                        requireView().findViewById<ImageView>(R.id.view_finder)
                            .setImageBitmap(bitmap)
                    } catch (e: Exception) {
                        Logger.log(TAG, "bitmap is null")
                    }
                }
            }
        })
        // detect(4) is submitted to the IO pool so the call does not block the main thread.
        camera2Helper.start()
        PrekThreadPool.io()
            .submit {
                camera2Helper.detect(4)
            }
    }

    private fun setupEnvironmentListener() {
        camera2Helper.setEnvironmentListener(object : Camera2Helper.EnvironmentListener {
            override fun onEnvironmentResult(environment: Int, missEnvCount: Int) {
                Logger.log(
                    TAG,
                    "onEnvironmentResult environment $environment"
                )
                // Only the environment code is forwarded; onDetectionResult below does nothing.
                viewModel.onEnvironmentResult(environment)
            }

            override fun onDetectionResult(
                result: DetectionResult,
                index: Int,
                bitmap: Bitmap,
                costTime: Long
            ) {

            }
        })
    }

    /**
     * Many states can arrive inside the dismissal window, and the pending flag lets only one
     * delayed dismissal be queued. Example: a state arrives 300 ms after startChecking, so the
     * dismissal and panel slide are posted 1000 - 300 = 700 ms later.
     */
    private fun handleEnvironment(environment: Int) {
        Logger.log(TAG, "environment $environment")
        if (mLoadingHelper.isShowing() && !loadingDismissPending) {
            loadingDismissPending = true
            handler.postDelayed({
                loadingDismissPending = false
                mLoadingHelper.show(false)
                playCertainAnim()
            }, 1000 - (System.currentTimeMillis() - startTime))
        }

        // Once retryShown is set, the instructions and the retry link stop changing, but the
        // loading dismissal above still runs.
        if (retryShown) {
            return
        }

        requireView().findViewById<CheckBottomSheepView>(R.id.cl_install_certain_l)
            .updateInstructions(environment)

        // A status of 3 tracks the check result once and hides the retry link; any other status
        // shows it.
        if (CheckStatusHelper.statusOf(environment) == 3) {
            retryShown = true
            withState(viewModel) { checkState ->
                DeviceCheckTracker.trackCheckResult(
                    CheckStatusHelper.stepOf(checkState.checkState),
                    checkState.pageState,
                    CheckStatusHelper.pageOf(checkState.checkState)
                )
            }
            setGone(requireView().findViewById<TextView>(R.id.late_retry))
        } else {
            setVisible(requireView().findViewById<TextView>(R.id.late_retry))
        }
    }

    /**
     * Puts the screen in guide mode: the guide and start button become visible and the camera
     * preview container is hidden.
     */
    private fun showGuideAnim() {
        Logger.log(TAG, "showGuideAnim: ")
        setVisible(requireView().findViewById(R.id.ll_guide))
        requireView().findViewById<RecycleLottieView>(R.id.lottie_guide).play()
        setVisible(requireView().findViewById<TextView>(R.id.tv_guide_tips))
        setGone(requireView().findViewById<RelativeLayout>(R.id.fl_texture_container))
        setVisible(requireView().findViewById<TextView>(R.id.tv_install_ok))
        requireView().findViewById<RecycleLottieView>(R.id.lottie_guide).playWithListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            }
        )
    }

    /**
     * The throttled click wrappers drop rapid repeat taps. initCamera runs last, so the camera
     * starts while the guide is still on screen.
     */
    override fun bindView(view: View) {
        DeviceCheckApi.trackEvent("enter_hardware_installation_guide")

        requireView().findViewById<TextView>(R.id.tv_install_ok).setOnClickListener(
            ClickUtils.throttleClick {
                DeviceCheckTracker.trackClick(
                    "wait",
                    partnerPage = "device_detection-installation_guide"
                )
                startChecking()
            }
        )
        // The retry link finishes the activity without calling showCheckSuccess, so the lottie
        // stop and CameraHelper release are skipped. camera2Helper is left for onDestroy.
        requireView().findViewById<TextView>(R.id.late_retry).setOnClickListener(
            ClickUtils.throttleClick {
                withState(viewModel) { checkState ->
                    DeviceCheckTracker.trackClick(
                        "wait",
                        CheckStatusHelper.stepOf(checkState.checkState),
                        "device_detection-debug",
                        CheckStatusHelper.pageOf(checkState.checkState)
                    )
                }
                val deviceActivity = findDeviceActivity()
                deviceActivity?.setCheckInProgress(false)
                deviceActivity?.finish()
            }
        )
        initCamera()
    }

    override fun initData() {
        subscribeState()
    }

    override fun onDataReady() {

    }

    override fun getLayoutId(): Int {
        return R.layout.device_check_install_fragment
    }

    /**
     * The activity cast throws ClassCastException unless the host is a FragmentActivity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mLoadingHelper = LoadingHelper(activity, 0L, false, contentText = "正在检测中")
        camera2Helper = Camera2Helper(activity as FragmentActivity, 960, 1280, 16L)
    }

    /**
     * Pending handler callbacks are removed before the camera is released, so no queued dismissal
     * or frame update runs after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        camera2Helper.release()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun handleMsg(msg: Message?) {

    }

    /**
     * Slides cl_install_certain up from density * 179 + 0.5 px down to 0, over 800 ms after a 200
     * ms delay. Example: at density 3.0 it starts 537.5 px below its resting place. The check
     * result is tracked here as well as in handleEnvironment, so one run can log it twice.
     */
    private fun playCertainAnim() {
        AnimationFactory.quickAnimate {
            animate {
                targets(
                    listOf<View>(
                        requireView().findViewById<ConstraintLayout>(
                            R.id.cl_install_certain
                        )
                    )
                )
                translationY(
                    AppConfigDelegate.getContext().resources.displayMetrics.density * 179 + 0.5f,
                    0f
                )
                duration(800)
                this@quickAnimate.delay(200)
                interpolator(DecelerateInterpolator(3.0f))
                onEnd {
                }
            }
        }.start()
        withState(viewModel) { checkState ->
            DeviceCheckTracker.trackCheckResult(
                CheckStatusHelper.stepOf(checkState.checkState),
                checkState.pageState,
                CheckStatusHelper.pageOf(checkState.checkState)
            )
        }

    }

    /**
     * The UniqueOnly key joins a random UUID with the class name, which gives each fragment
     * instance its own subscription id. withState reads the state again instead of taking the
     * selected value.
     */
    private fun subscribeState() {
        selectSubscribe(
            viewModel,
            DeviceState::checkState,
            UniqueOnly(UUID.randomUUID().toString() + "_" + javaClass.name)
        ) {
            withState(viewModel) {
                Logger.log(
                    TAG,
                    "onSubscribe it.checkState ${it.checkState}"
                )
                handleEnvironment(it.checkState)
            }
        }
    }

    companion object {
        private const val TAG = "DeviceInstallCheckFragment"

        /**
         * The builder runs on the new instance, letting callers configure the fragment before it
         * is returned.
         */
        fun create(builder: DeviceInstallCheckFragment.() -> Unit) =
            DeviceInstallCheckFragment().apply {
                this.let {
                    builder.invoke(this)
                }
            }
    }
}
