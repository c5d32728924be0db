/*
 * Runs the speaker step of the device check as a small state machine of bubble views, driven by
 * voice prompts and button taps. initView starts it through playVoice, which counts attempts and
 * shows the "can you hear me" bubble. A "not heard" answer on the first attempt leads to the
 * adjust screen, whose confirm button loops back through playVoice. A second "not heard", or
 * "ignore", records failed item 1 on the host activity. Every path ends in showCheckRecordResult,
 * which either offers a finish button or hands off to the activity's failure screen. Each method
 * first asks PatchProxy whether patchRedirect takes over; when isSupported, the body is skipped.
 */
package com.bytedance.minddance.android.devicecheck.check

import android.os.Message
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.minddance.android.common.view.ViewUtils
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper as LocalCommonSettingHelper
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.devicecheck.R
import com.bytedance.minddance.android.service.VoiceTipsPlayer
import com.bytedance.minddance.android.service.tracker.DeviceCheckTracker
import com.bytedance.minddance.android.service.report.VoiceCheckReporter
import com.bytedance.minddance.android.ui.base.CommonFragment
import com.bytedance.minddance.android.ui.widget.view.ClickUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ttnet.org.chromium.base.WeakHandler

class DevicePermissionCheckFragment : CommonFragment(), WeakHandler.IHandler {

    /**
     * Number of times the voice test has been shown. The "not heard" handler reads it to allow
     * exactly one adjust-and-retry round: it is 1 after initView and 2 after a retry.
     */
    private var playCount = 0

    /**
     * One shared player for every prompt. doActionAfterVoicePlay stops it before each new prompt,
     * and onPause stops it as well.
     */
    private var voiceTipsPlayer: VoiceTipsPlayer = VoiceTipsPlayer()

    /**
     * Holds this fragment weakly. handleMsg ignores every message, and onDestroy drops anything
     * still queued.
     */
    private val handler = WeakHandler(this)

    /**
     * Returns the redirected result when one is supplied. Otherwise it casts the host activity,
     * which yields null if the fragment is detached or hosted by another activity type, so callers
     * use ?. and then do nothing.
     */
    private fun findDeviceCheckActivity(): DeviceCheckActivity? {
        PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2321).run {
            if (isSupported) {
                return result as DeviceCheckActivity?
            }
        }
        LogUtils.d("DevicePermissionCheck", "findDeviceActivity: ")
        return activity as? DeviceCheckActivity
    }

    override fun getLayoutResId(): Int {
        return R.layout.device_check_permission_fragment
    }

    /**
     * Starts the first voice-test round at once, then sizes the banner image after the first
     * layout pass, when the root width is known.
     */
    override fun initView(view: View) {
        PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 2322).run {
            if (isSupported) {
                return
            }
        }
        playVoice()

        // The listener is added to the root's ViewTreeObserver, so it runs on every global layout
        // of the tree, not only the first one.
        this.requireView().findViewById<ConstraintLayout>(R.id.root_fragment_view)
            .viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                // Guards against reapplying the size on later layout passes. Without it, each
                // requestLayout would trigger the same work again.
                private var laidOut = false
                override fun onGlobalLayout() {
                    PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2339).run {
                        if (isSupported) {
                            return
                        }
                    }
                    // The width must be copied first because the height below is computed from the
                    // width already stored in the layout params.
                    if (!laidOut) {
                        laidOut = true
                        (this@DevicePermissionCheckFragment.requireView()
                            .findViewById<ImageView>(R.id.iv_long)
                            .layoutParams).run {
                            // Takes the root ConstraintLayout's measured width, so the image spans
                            // the full fragment.
                            width = (this@DevicePermissionCheckFragment.requireView()
                                .findViewById<ConstraintLayout>(R.id.root_fragment_view)).width
                        }
                        // keep the image at its 1125 x 519 aspect ratio
                        (this@DevicePermissionCheckFragment.requireView()
                            .findViewById<ImageView>(R.id.iv_long)
                            .layoutParams).run {
                            // Integer arithmetic truncates the result. For example, a root width
                            // of 1080 gives 1080 * 519 / 1125 = 498.
                            height =
                                (this@DevicePermissionCheckFragment.requireView()
                                    .findViewById<ImageView>(R.id.iv_long)
                                    .layoutParams.width) * 519 / 1125
                        }
                        (this@DevicePermissionCheckFragment.requireView()
                            .findViewById<ImageView>(R.id.iv_long)).requestLayout()
                    }
                }
            })
    }

    /**
     * Shows the question bubble with two buttons and the single button hidden, sets the title and
     * content text, rebinds both buttons, and then plays the prompt without a completion callback.
     */
    private fun showVoiceCheckViews() {
        PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2323).run {
            if (isSupported) {
                return
            }
        }

        LogUtils.d(
            "DevicePermissionCheck",
            "showVoiceCheckViews: "
        )
        // Tracking event for each entry into the voice test, including retries.
        DeviceCheckTracker.VoiceEventReporter.report("enter_hardware_voice_test")

        ViewUtils.show(this.requireView().findViewById<LinearLayout>(R.id.ll_bubble_tips))

        ViewUtils.show(this.requireView().findViewById<TextView>(R.id.tv_bubble_content))
        ViewUtils.show(this.requireView().findViewById<LinearLayout>(R.id.ll_buttons_two))
        // Hides the single-button variant so that only the two-button row can be tapped.
        ViewUtils.hide(this.requireView().findViewById<TextView>(R.id.tv_button_one))

        (this.requireView().findViewById<TextView>(R.id.tv_bubble_title)).setText(
            R.string.device_check_can_hear_my_voice
        )
        (this.requireView().findViewById<TextView>(R.id.tv_bubble_content)).setText(
            R.string.device_check_voice_content
        )

        // 没听到
        (this.requireView().findViewById<TextView>(R.id.tv_cancel)).setText(
            R.string.device_no_hear
        )
        // 听到了
        (this.requireView().findViewById<TextView>(R.id.tv_ok)).setText(R.string.device_heard)

        // The listener is replaced on every call. A tap therefore uses the playCount value at tap
        // time, not at bind time.
        this.requireView().findViewById<TextView>(R.id.tv_cancel)
            .setOnClickListener(ClickUtils.createClickListener {
                PatchProxy.proxy(arrayOf<Any?>(it), this, patchRedirect, false, 2346).run {
                    if (isSupported) {
                        return@createClickListener
                    }
                }

                DeviceCheckTracker.VoiceEventReporter.report("click_hardware_voice_test_unheard")

                // playCount is 1 on the first round, so the user gets the adjust screen. After a
                // retry it is 2, so the failure is recorded instead.
                if (playCount <= 1) {
                    showVoiceCheckAdjustViews()
                } else {
                    // If the activity cannot be found, no failure is recorded, but
                    // showCheckRecordResult still runs and does nothing for the same reason.
                    var deviceCheckActivity = this@DevicePermissionCheckFragment.findDeviceCheckActivity()
                    deviceCheckActivity?.addFailedItem(1)
                    showCheckRecordResult()
                }

            })
        this.requireView().findViewById<TextView>(R.id.tv_ok)
            .setOnClickListener(ClickUtils.createClickListener {
                PatchProxy.proxy(arrayOf<Any?>(it), this, patchRedirect, false, 2347).run {
                    if (isSupported) {
                        return@createClickListener
                    }
                }

                DeviceCheckTracker.VoiceEventReporter.report("click_hardware_voice_test_heard")
                // Stores a persistent flag that the speaker check passed. apply() writes it
                // asynchronously.
                LocalCommonSettingHelper.getInstance().edit()
                    .putBoolean("device_check_complete_speaker", true).apply()
                showCheckRecordResult()
            })

        doActionAfterVoicePlay(R.raw.device_can_hear_me)
    }

    /**
     * Shows the bubble with only a title, and rebinds the same two buttons to "ignore" and
     * "adjusted".
     */
    private fun showVoiceCheckAdjustViews() {
        PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2324).run {
            if (isSupported) {
                return
            }
        }

        LogUtils.d(
            "DevicePermissionCheck",
            "showVoiceCheckAdjustViews: "
        )
        DeviceCheckTracker.VoiceEventReporter.report("enter_hardware_voice_adjust")

        ViewUtils.show(this.requireView().findViewById<LinearLayout>(R.id.ll_bubble_tips))

        // The content line is hidden here because this screen sets only the title text.
        ViewUtils.hide(this.requireView().findViewById<TextView>(R.id.tv_bubble_content))
        ViewUtils.show(this.requireView().findViewById<LinearLayout>(R.id.ll_buttons_two))
        ViewUtils.hide(this.requireView().findViewById<TextView>(R.id.tv_button_one))

        (this.requireView().findViewById<TextView>(R.id.tv_bubble_title)).setText(
            R.string.device_check_voice_tips
        )
        (this.requireView().findViewById<TextView>(R.id.tv_cancel)).setText(R.string.device_ignore)
        (this.requireView().findViewById<TextView>(R.id.tv_ok)).setText(R.string.device_adjust_ok)

        this.requireView().findViewById<TextView>(R.id.tv_cancel)
            .setOnClickListener(ClickUtils.createClickListener {
                PatchProxy.proxy(arrayOf<Any?>(it), this, patchRedirect, false, 2344).run {
                    if (isSupported) {
                        return@createClickListener
                    }
                }

                DeviceCheckTracker.VoiceEventReporter.report("click_hardware_voice_adjust_ignore")
                // Ignoring the adjustment counts the speaker check as failed, just like a second
                // "not heard".
                val findDeviceCheckActivity = findDeviceCheckActivity()
                findDeviceCheckActivity?.addFailedItem(1)
                showCheckRecordResult()
            })
        this.requireView().findViewById<TextView>(R.id.tv_ok)
            .setOnClickListener(ClickUtils.createClickListener {
                PatchProxy.proxy(arrayOf<Any?>(it), this, patchRedirect, false, 2345).run {
                    if (isSupported) {
                        return@createClickListener
                    }
                }

                DeviceCheckTracker.VoiceEventReporter.report("click_hardware_voice_adjust_already")
                // Goes back through playVoice, so playCount increases and the next "not heard"
                // ends the check.
                playVoice()
            })

        doActionAfterVoicePlay(R.raw.device_adjust_voice)
    }

    /**
     * Plays promptRes and then runs callback once, whether playback completes or fails. When
     * callback is null, the caller only wants the sound.
     */
    private fun doActionAfterVoicePlay(promptRes: Int, callback: (() -> Unit)? = null) {
        PatchProxy.proxy(arrayOf<Any?>(promptRes, callback), this, patchRedirect, false, 2325).run {
            if (isSupported) {
                return
            }
        }

        LogUtils.d(
            "DevicePermissionCheck",
            "doActionAfterVoicePlay: "
        )
        // With no attached activity, nothing plays and callback never runs.
        activity?.let {
            // Stops any prompt still playing before the new one starts.
            voiceTipsPlayer.stop()
            voiceTipsPlayer.play(it, promptRes, object : VoiceTipsPlayer.PlaybackListener {
                override fun onPlaybackComplete() {
                    PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2340).run {
                        if (isSupported) {
                            return
                        }
                    }
                    // Clears the listener before invoking callback, so a later event from this
                    // playback cannot run callback a second time.
                    voiceTipsPlayer.setPlaybackListener(null)
                    callback?.invoke()
                }

                override fun onPlaybackError(code: Int) {
                    PatchProxy.proxy(arrayOf<Any?>(code), this, patchRedirect, false, 2341).run {
                        if (isSupported) {
                            return
                        }
                    }
                    voiceTipsPlayer.setPlaybackListener(null)
                    callback?.invoke()
                }
            })
        }

    }

    /**
     * Decides the end state from the activity's failed-item list. If the activity is missing,
     * nothing is shown.
     */
    private fun showCheckRecordResult() {
        PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2327).run {
            if (isSupported) {
                return
            }
        }

        LogUtils.d(
            "DevicePermissionCheck",
            "showCheckRecordResult: "
        )
        var findDeviceCheckActivity = findDeviceCheckActivity()
        // The report is sent once per result, before branching on pass or fail.
        findDeviceCheckActivity?.run {
            VoiceCheckReporter.report()
            // An empty list means every recorded item passed, including this speaker check.
            if (getFailedItems().isEmpty()) {

                // Starts fading in the finish button at once. The callback below shows it again
                // after the pass prompt ends or fails.
                ViewUtils.fadeIn(this@DevicePermissionCheckFragment.requireView()
                    .findViewById<TextView>(R.id.tv_button_one))

                // This lambda returns from doActionAfterVoicePlay's callback when isSupported, not
                // from showCheckRecordResult.
                doActionAfterVoicePlay(R.raw.device_check_pass) {
                    PatchProxy.proxy(arrayOf<Any?>(), this@DevicePermissionCheckFragment, patchRedirect, false, 2342).run {
                        if (isSupported) {
                            return@doActionAfterVoicePlay
                        }
                    }
                    ViewUtils.show(this@DevicePermissionCheckFragment.requireView()
                        .findViewById<TextView>(R.id.tv_button_one))
                }

                ViewUtils.show(this@DevicePermissionCheckFragment.requireView()
                    .findViewById<LinearLayout>(R.id.ll_bubble_tips))

                ViewUtils.show(this@DevicePermissionCheckFragment.requireView()
                    .findViewById<TextView>(R.id.tv_bubble_title))

                ViewUtils.hide(this@DevicePermissionCheckFragment.requireView()
                    .findViewById<TextView>(R.id.tv_bubble_content))

                ViewUtils.hide(this@DevicePermissionCheckFragment.requireView()
                    .findViewById<LinearLayout>(R.id.ll_buttons_two))

                (this@DevicePermissionCheckFragment.requireView()
                    .findViewById<TextView>(R.id.tv_bubble_title)).setText(
                    R.string.device_check_pass_check
                )
                (this@DevicePermissionCheckFragment.requireView()
                    .findViewById<TextView>(R.id.tv_button_one)).setText(R.string.device_go)

                (this@DevicePermissionCheckFragment.requireView()
                    .findViewById<TextView>(R.id.tv_button_one))
                    .setOnClickListener(ClickUtils.createClickListener {
                        PatchProxy.proxy(arrayOf<Any?>(it), this@DevicePermissionCheckFragment, patchRedirect, false, 2343).run {
                            if (isSupported) {
                                return@createClickListener
                            }
                        }

                        // Finishing the host activity closes the whole device check.
                        var findDeviceCheckActivity: DeviceCheckActivity? = this@DevicePermissionCheckFragment.findDeviceCheckActivity()
                        findDeviceCheckActivity?.finish()
                    })
            } else {
                // The failure screen belongs to the activity, which receives the items added by
                // addFailedItem.
                var findDeviceCheckActivity: DeviceCheckActivity? = this@DevicePermissionCheckFragment.findDeviceCheckActivity()
                findDeviceCheckActivity?.showFailedResult()
            }
        }

    }

    /**
     * Every call opens a new voice-test round.
     */
    private fun playVoice() {
        PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2328).run {
            if (isSupported) {
                return
            }
        }

        LogUtils.d(
            "DevicePermissionCheck",
            "playVoice: "
        )
        // Incremented before the views are rebound, so the "not heard" handler sees the updated
        // count.
        playCount++
        showVoiceCheckViews()
    }

    /**
     * Stops playback when the fragment pauses. A stopped prompt does not by itself show that its
     * completion callback will run.
     */
    override fun onPause() {
        PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2329).run {
            if (isSupported) {
                return
            }
        }

        super.onPause()
        voiceTipsPlayer.stop()
    }

    /**
     * Clears every pending message and callback. The null token matches all of them.
     */
    override fun onDestroy() {
        PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2330).run {
            if (isSupported) {
                return
            }
        }

        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Messages posted to handler are accepted and ignored.
     */
    override fun handleMsg(message: Message?) {
    }

    override fun onViewsReady() {
    }

    override fun onVoiceTipsStart() {
    }

    override fun onDestroyView() {
        PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2337).run {
            if (isSupported) {
                return
            }
        }

        super.onDestroyView()
    }

    companion object {

        /**
         * Redirect target read by every PatchProxy.proxy call in this class. When it is null, the
         * normal body runs.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Creates a fresh fragment and hands it to builder for setup before returning it.
         */
        fun newInstance(builder: (DevicePermissionCheckFragment) -> Unit): DevicePermissionCheckFragment {
            PatchProxy.proxy(arrayOf<Any?>(builder), this, patchRedirect, false, 2338).run {
                if (isSupported) {
                    return result as DevicePermissionCheckFragment
                }
            }

            val fragment =
                DevicePermissionCheckFragment()
            builder(fragment)
            return fragment
        }
    }
}
