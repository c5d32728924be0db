/*
 * Shows a game detection hint in a non-focusable dialog across the bottom half of the screen, and
 * closes it on its own after a delay. showPrompt calls show() first, so the layout is inflated
 * before any view lookup. It then picks either a looping Lottie animation or a static asset image
 * from the prompt type. When the first loop or the fade-in ends, it plays a matching voice line
 * and posts a delayed dismiss message through the weak handler. The param field set in showPrompt
 * is read later, both to choose the voice text and to choose the exit animation.
 */
package com.bytedance.minddance.android.game.controller.prompt

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.common.utility.handler.WeakHandler
import com.bytedance.minddance.android.common.ext.isVisible
import com.bytedance.minddance.android.common.ext.runSafely
import com.bytedance.minddance.android.common.ext.show
import com.bytedance.minddance.android.common.utils.ActivityViewUtils
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.game.R
import com.bytedance.minddance.android.game.model.PromptParam
import com.bytedance.minddance.android.service.VoiceTipsPlayer
import com.bytedance.minddance.android.ui.anim.AnimationRunner
import com.bytedance.minddance.android.ui.anim.OvershootInterpolatorCompat
import com.bytedance.minddance.android.ui.utils.PromptVoiceHelper
import com.bytedance.minddance.android.ui.widget.dialog.BaseDialog
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView

class DetectionPromptDialog(private val activity: FragmentActivity) : BaseDialog(
    activity,
    R.style.Dialog_Base_Theme
), WeakHandler.Callback {

    companion object {
        /**
         * Milliseconds between the end of the voice line (or of the entry animation, when there is
         * no text) and the auto-dismiss message.
         */
        private const val TIP_DISPLAY_TIME = 2000L

        private const val TAG = "DetectionPromptDialog"

        /**
         * The only message this dialog posts; handleMsg ignores any other what value.
         */
        private const val MSG_DISMISS_ANIM = 1
    }

    /**
     * Not read or written anywhere in this class.
     */
    var state = 0

    /**
     * Set only by dismissImmediately; the animated dismiss path leaves it unchanged.
     */
    var dismissed = false
        private set

    private var voicePlayer = VoiceTipsPlayer()

    private val handler: WeakHandler = WeakHandler(this)

    private var param: PromptParam? = null

    private var repeatListener: Animator.AnimatorListener? = null

    /**
     * Removes any other queued dismiss messages before starting the animated close, so a duplicate
     * delayed message cannot start a second exit animation.
     */
    override fun handleMsg(msg: Message?) {
        if (msg?.what != MSG_DISMISS_ANIM) {
            return
        }
        handler.removeMessages(MSG_DISMISS_ANIM)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.game_prompt_dialog)

        // Window height is half the display, so a 1920 px tall display gives a 960 px window.
        // Assigning FLAG_NOT_FOCUSABLE with = replaces the flags rather than adding to them.
        window?.let { win ->
            val attrs = win.attributes
            attrs.dimAmount = 0f
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT
            attrs.height = (win.windowManager.defaultDisplay.height) / 2
            attrs.gravity = Gravity.BOTTOM
            attrs.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            attrs.windowAnimations = com.bytedance.minddance.android.ui.R.style.dialog_no_animation
            win.attributes = attrs
        }

        setCanceledOnTouchOutside(false)
        ActivityViewUtils.applyLayout(activity, findViewById<FrameLayout>(R.id.game_prompt_dialog))
    }

    /**
     * Each type maps to an animation file, an asset folder, an image name and an asset path. The
     * image types close at once when no asset path resolves, so no dismiss is ever scheduled for
     * them.
     */
    fun showPrompt(param: PromptParam) {
        show()

        this.param = param

        var anim: String = ""
        var lottieDir: String = ""
        var gemPath: String? = null
        var imgName: String? = null
        var delayFrame = 0

        when (param.type()) {
            "removeItems" -> {
                anim = "handClean.json"
                lottieDir = "lottie/game_lottie_detection_prompt_clean/"
            }
            "placePrompt", "emptyCount" -> {
                imgName = "groupitem.png"
                // The group image is chosen from the first value only; any further values are
                // ignored here.
                gemPath = PromptVoiceHelper.getGroupImagePath(param.values()?.first())
                if (gemPath == null) {
                    dismissImmediately()
                    return
                }
                anim = "handMovein.json"
                lottieDir = "lottie/game_lottie_detection_prompt/"
                // After the first full loop, playLottie moves the minimum frame to 50, so later
                // loops restart at frame 50 instead of frame 0.
                delayFrame = 50
            }
            "invalidType", "invalidCount" -> {
                imgName = "item.png"
                gemPath = PromptVoiceHelper.getItemImagePath(param.item())
                if (gemPath == null) {
                    dismissImmediately()
                    return
                }
                anim = "handMoveout.json"
                lottieDir = "lottie/game_lottie_detection_prompt/"
                delayFrame = 50
            }
            "switchType" -> {
                // This type has no Lottie animation. The empty anim string routes it to
                // loadAndShowImage below.
                gemPath = PromptVoiceHelper.getGroupImagePath(param.values()?.first())
                if (gemPath == null) {
                    dismissImmediately()
                    return
                }
                anim = ""
                lottieDir = ""
            }

        }

        LogUtils.log(TAG, " showPrompt param:${param}")
        // A non-empty animation wins. Otherwise only switchType has an image to show, and any
        // other or unknown type closes without animation.
        if (anim.length > 0) {
            playLottie(lottieDir, anim, delayFrame, imgName, gemPath) {
                scheduleAutoDismiss()
            }
        } else if (param.type() == "switchType") {
            loadAndShowImage(gemPath) {
                scheduleAutoDismiss()
            }
        } else {
            // 无对应素材，直接关闭
            dismissImmediately()
        }
    }

    /**
     * Example: for "invalidCount" the text is non-zero, so the dismiss message is posted 2000 ms
     * after the voice finishes or fails. For a switchType value with no text, it is posted 2000 ms
     * from now.
     */
    private fun scheduleAutoDismiss() {
        // 当类型有对应文案，则播放音频
        val textRes = getPromptTextRes()
        if (textRes != 0) {
            playVoicePrompt(param?.type(), textRes) {
                handler.sendEmptyMessageDelayed(MSG_DISMISS_ANIM, TIP_DISPLAY_TIME)
            }
        } else {
            handler.sendEmptyMessageDelayed(MSG_DISMISS_ANIM, TIP_DISPLAY_TIME)
        }
    }

    /**
     * Decodes the asset at path into the tips image and fades it in. Both a missing path and an
     * exception while opening or decoding close the dialog without animation.
     */
    private fun loadAndShowImage(path: String?, endAction: () -> Unit) {
        if (path == null) {
            dismissImmediately()
            return
        }
        try {
            val inputStream = activity.resources.assets.open(path)

            val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            findViewById<ImageView>(R.id.iv_normal_tips).setImageBitmap(bitmap)
        } catch (e: Exception) {
            dismissImmediately()
            return
        }
        val imageView = findViewById<ImageView>(R.id.iv_normal_tips)
        imageView.show()
        // Two alpha steps of 120 ms each, the first with an overshoot interpolator. endAction runs
        // from onEnd, so the voice and the dismiss timer start only once the fade-in completes.
        AnimationRunner.animate {
            then {
                step {
                    targets(listOf(findViewById<ImageView>(R.id.iv_normal_tips)))
                    alpha(floatArrayOf(0.5f, 1f))
                    interpolator(OvershootInterpolatorCompat(0.76f))
                    duration(120)
                }
                step {
                    targets(listOf(findViewById<ImageView>(R.id.iv_normal_tips)))
                    alpha(floatArrayOf(0.0f, 1f))
                    interpolator(LinearInterpolator())
                    duration(120)
                }

                onEnd {
                    endAction()
                }
            }
        }.start()
    }

    /**
     * The animation file is dir + anim, for example
     * "lottie/game_lottie_detection_prompt/handMovein.json". Its images load from dir + "images/"
     * through a delegate that also gets the image name and the chosen asset path. The animation
     * loops forever until a dismiss path pauses and resets it.
     */
    private fun playLottie(
        dir: String,
        anim: String,
        delay: Int,
        imgName: String?,
        imgPath: String?,
        action: () -> Unit
    ) {
        findViewById<RecycleLottieView>(R.id.lottie_view)?.let { lottieView ->
            lottieView.visibility = View.VISIBLE
            lottieView.translationY = 0f
            lottieView.setAnimation(dir + anim)
            val imgDir = dir + "images/"
            lottieView.imageAssetsFolder = imgDir
            lottieView.setImageAssetDelegate(PromptImageDelegate(imgDir, imgName, imgPath))
            lottieView.repeatMode = ValueAnimator.RESTART
            lottieView.repeatCount = ValueAnimator.INFINITE
            lottieView.playAnimation()
            // Repeat 后再跳帧、动作
            repeatListener?.let { lottieView.removeAnimatorListener(it) }
            lottieView.addAnimatorListener(object : Animator.AnimatorListener {
                private var firstReapt = true
                // The first repeat marks the end of one full playthrough. action then runs exactly
                // once per listener, and the frame floor is raised; later repeats do nothing.
                override fun onAnimationRepeat(animation: Animator?) {
                    if (firstReapt) {
                        action.invoke()
                        lottieView.setMinFrame(delay)
                        firstReapt = false
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            }.also { repeatListener = it })

        }
    }

    @StringRes
    private fun getPromptTextRes(): Int {
        return when (param?.type()) {
            "removeItems", "invalidType" -> R.string.prompt_voice_invalid_type
            "placePrompt", "emptyCount" -> R.string.prompt_voice_place_prompt
            "switchType" -> getVoiceTypeRes()
            "invalidCount" -> R.string.prompt_voice_invalid_count
            else -> 0
        }
    }

    @StringRes
    private fun getVoiceTypeRes(): Int {
        // Any value not listed, such as "1009", yields 0, so that switchType prompt shows its
        // image silently and closes after TIP_DISPLAY_TIME.
        val currentValue = param?.values()?.first()
        return when (currentValue) {
            "1001" -> R.string.prompt_voice_type_1001
            "1002" -> R.string.prompt_voice_type_1002
            "1003" -> R.string.prompt_voice_type_1003
            "1004" -> R.string.prompt_voice_type_1004
            "1005" -> R.string.prompt_voice_type_1005

            "1006" -> R.string.prompt_voice_type_1006
            "1007" -> R.string.prompt_voice_type_1007
            "1008" -> R.string.prompt_voice_type_1008
            "1010" -> R.string.prompt_voice_type_1010

            "1021" -> R.string.prompt_voice_type_1021
            "1025" -> R.string.prompt_voice_type_1025
            else -> 0
        }
    }

    /**
     * Both completion and error clear the listener and run action. The dismiss timer is therefore
     * scheduled even when playback fails.
     */
    private fun playVoicePrompt(reportType: String?, resId: Int, action: (() -> Unit)?) {
        LogUtils.log(TAG, "doActionAfterVoicePlay promptType:$reportType")
        activity?.let { activity ->
            voicePlayer.play(
                activity,
                resId,
                object : VoiceTipsPlayer.PlaybackListener {
                    override fun onSuccessComplete() {
                        voicePlayer.setPlaybackListener(null)
                        LogUtils.log(TAG, "onSuccessComplete")
                        action?.invoke()
                    }

                    override fun onError(what: Int) {
                        voicePlayer.setPlaybackListener(null)
                        LogUtils.log(TAG, "onError: what:$what")
                        action?.invoke()
                    }
                }
            )
            LogUtils.log(TAG, "playVoiceTips promptType:$reportType")
        }
    }

    /**
     * Calls BaseDialog's dismiss directly, which bypasses the overridden dismiss and its exit
     * animation. It then stops the voice, drops queued messages and rewinds the Lottie view, with
     * any failure in that cleanup handled by runSafely.
     */
    fun dismissImmediately() {
        dismissed = true
        super.dismiss()

        runSafely {
            voicePlayer.stop()
            LogUtils.log(TAG, "dismissImmediately")
            handler.removeCallbacksAndMessages(null)
            findViewById<RecycleLottieView>(R.id.lottie_view)?.pauseAnimation()
            findViewById<RecycleLottieView>(R.id.lottie_view)?.resetAnimation()
        }
    }

    /**
     * Pending messages are cleared before the exit animation starts, so a queued dismiss cannot
     * re-enter while the view is still sliding or fading. The window itself is removed later by
     * dismissWithAnimation.
     */
    override fun dismiss() {
        LogUtils.log(TAG, "dismiss")
        handler.removeCallbacksAndMessages(null)
        voicePlayer.stop()
        dismissWithAnimation()
    }

    private fun dismissWithAnimation() {
        // A null param also takes this branch, because null != "switchType".
        if (param?.type() != "switchType") {
            val view = findViewById<RecycleLottieView>(R.id.lottie_view)
            if (view != null && view.isVisible()) {
                // The Lottie view is paused so it holds its current frame, then slides down by its
                // own height over 300 ms. The super.dismiss inside the lambda calls BaseDialog's
                // version, so it does not recurse into the override.
                AnimationRunner.animate {
                    findViewById<RecycleLottieView>(R.id.lottie_view).pauseAnimation();
                    then {
                        step {
                            targets(listOf(findViewById(R.id.lottie_view)))
                            translationY(
                                floatArrayOf(
                                    0f,
                                    findViewById<RecycleLottieView>(R.id.lottie_view).height.toFloat()
                                )
                            )
                            duration(300)
                            interpolator(DecelerateInterpolator(1.5f))
                            onEnd {
                                super.dismiss()
                                findViewById<RecycleLottieView>(R.id.lottie_view)
                                    ?.resetAnimation();
                            }
                        }
                    }
                }.start()
            } else {
                // A hidden Lottie view has nothing to animate out, so the window is removed at
                // once and the view rewound.
                super.dismiss()
                findViewById<RecycleLottieView>(R.id.lottie_view)?.resetAnimation();
            }
        } else {
            val imageView = findViewById<ImageView>(R.id.iv_normal_tips)
            if (imageView != null && imageView.isVisible()) {
                // The reverse of the entry fade: two alpha steps of 180 ms each. The window is
                // removed only when the second step ends.
                AnimationRunner.animate {
                    then {
                        step {
                            targets(listOf(findViewById<ImageView>(R.id.iv_normal_tips)))
                            alpha(floatArrayOf(1f, .5f))
                            interpolator(OvershootInterpolatorCompat(0.76f))
                            duration(180)
                        }
                        step {
                            targets(listOf(findViewById<ImageView>(R.id.iv_normal_tips)))
                            alpha(floatArrayOf(1f, 0.0f))
                            interpolator(LinearInterpolator())
                            duration(180)
                            onEnd {
                                super.dismiss()
                            }
                        }
                    }
                }.start()

            } else {
                super.dismiss()
            }
        }
    }

    /**
     * Runs on ON_STOP when this object observes a lifecycle, closing the dialog without animation
     * and stopping the voice.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onActivityStop() {
        dismissImmediately()
    }

}
