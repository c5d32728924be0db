/*
 * Bottom panel that shows the per-part results of a device check and, once everything passes,
 * switches to a completion page with an animation. bind subscribes to the view model's checkState,
 * so each change runs through updateInstructions, which maps the classified state onto the
 * environment and teaching CheckInstructView rows. The complete button forwards clicks to
 * whichever listener was set last, and bind points that listener at the detect_success page state.
 * Child views are fetched through findCachedView, which keeps findViewById results in a map that
 * is created on first use.
 */
package com.bytedance.minddance.android.devicecheck.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.minddance.android.common.extend.hideGone as hide
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.common.ui.click.ClickUtils
import com.bytedance.minddance.android.devicecheck.R
import com.bytedance.minddance.android.devicecheck.viewmodel.DeviceState
import com.bytedance.minddance.android.devicecheck.viewmodel.DeviceViewModel
import com.bytedance.minddance.android.smash.DetectionUtils
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CheckBottomSheepView constructor(context: Context?, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Id-to-view memo filled by findCachedView; it stays null until the first lookup.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Only one listener is held; each setCompleteClickListener call replaces the previous one, and
     * a click before any is set does nothing.
     */
    private var completeClickListener: OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.device_check_result_view, this, true)
        (findCachedView(R.id.check_complete_btn) as TextView).setOnClickListener(
            ClickUtils.createClickListener {
                if (PatchProxy.proxy(arrayOf<Any?>(it), this, patchRedirect, false, 2745).isSupported)
                    return@createClickListener
                completeClickListener?.onClick(this)
            }
        )
    }

    /**
     * Example: a state that classifyEnvironment maps to 2 marks the environment row right and the
     * teaching row wrong; any value outside 3, 2, 1 and -1 leaves both rows unchanged.
     */
    fun updateInstructions(currentState: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(currentState), this, patchRedirect, false, 2741).isSupported) return
        // 3: all passed, 2: only environment passed, 1: only teaching material passed, -1: none passed
        when (DetectionUtils.classifyEnvironment(currentState)) {
            3 -> {
                showCompleteAnimation()
            }

            2 -> {
                (findCachedView(R.id.environment_instruct_view) as CheckInstructView).showCorrect()
                (findCachedView(R.id.teach_instruct_view) as CheckInstructView).showWrong()
            }

            1 -> {
                (findCachedView(R.id.environment_instruct_view) as CheckInstructView).showWrong()
                (findCachedView(R.id.teach_instruct_view) as CheckInstructView).showCorrect()
            }

            -1 -> {
                (findCachedView(R.id.environment_instruct_view) as CheckInstructView).showWrong()
                (findCachedView(R.id.teach_instruct_view) as CheckInstructView).showWrong()
            }
        }
    }

    /**
     * Both rows are marked correct first, so they show as passed for 500 ms before the layouts
     * swap.
     */
    private fun showCompleteAnimation() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2739).isSupported) return
        (findCachedView(R.id.teach_instruct_view) as CheckInstructView).showCorrect()
        (findCachedView(R.id.environment_instruct_view) as CheckInstructView).showCorrect()
        // The delayed swap shows the completion layout, hides the start layout and plays the
        // lottie view; nothing cancels it if the view is detached during the delay.
        postDelayed(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2746).isSupported) return
                (findCachedView(R.id.check_complete_layout) as ConstraintLayout).show()
                (findCachedView(R.id.start_check_layout) as ConstraintLayout).hide()
                (findCachedView(R.id.check_complete_lottie) as RecycleLottieView).play()
            }
        }, 500)
    }

    /** Follows the check's state on [activity]'s screen; "complete" shows the success page. */
    fun bind(activity: FragmentActivity, viewModel: DeviceViewModel) {
        // Each emitted checkState value goes to updateInstructions, so the rows always reflect the
        // latest state.
        viewModel.selectSubscribe(activity, DeviceState::checkState) { updateInstructions(it) }
        // Pressing complete moves the view model to the "detect_success" page state.
        setCompleteClickListener(OnClickListener { viewModel.setPageState("detect_success") })
    }

    fun setCompleteClickListener(completeClickListener: OnClickListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(completeClickListener), this, patchRedirect, false, 2742).isSupported) return
        this.completeClickListener = completeClickListener
    }

    fun findCachedView(id: Int): View? {
        val patch = PatchProxy.proxy(arrayOf<Any?>(id), this, patchRedirect, false, 2743)
        if (patch.isSupported) return patch.result as View
        // A missed id stores null, and a null entry falls through to findViewById again on the
        // next call, so only views that were found are effectively reused.
        return viewCache?.get(id) ?: findViewById<View>(id).apply {
            if (viewCache == null) viewCache = HashMap()
            viewCache?.put(id, this)
        }
    }
}
