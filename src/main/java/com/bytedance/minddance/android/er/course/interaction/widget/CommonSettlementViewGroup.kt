/*
 * A full-screen result overlay that swallows taps and wires its restart, next, back and done
 * buttons to callbacks, or to finishing the host Activity, with tracking reports. renderResult
 * shows the buttons and picks a Lottie animation and sound: by star count 0 to 3, or, with no
 * star, a video-playback or common variant. It then plays the animation. A repeat listener,
 * attached on the first render only, narrows the loop after one full pass. It reads the
 * renderedStar and isFirstRepeat fields that each render sets.
 */
package com.bytedance.minddance.android.er.course.interaction.widget

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.notch.NotchScreenUtils
import com.bytedance.minddance.android.common.ui.throttleClick
import com.bytedance.minddance.android.common.ui.makeInvisible
import com.dallaren.android.ui.click.show
import com.bytedance.minddance.android.er.course.interaction.R
import com.bytedance.minddance.android.er.course.interaction.api.events.CourseTrackingInfo
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.dallaren.android.ui.sound.SoundPlayer

class CommonSettlementViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var success = false
    /**
     * Guards the single Animator listener on the star view, so repeated renderResult calls do not
     * stack extra listeners.
     */
    private var starListenerAdded = false
    /**
     * Written by every renderResult before play and read by the repeat listener, which captures no
     * render arguments of its own.
     */
    private var renderedStar: Int? = null
    private var isFirstRepeat = true
    var onClickRestart: OnClickListener? = null
    /**
     * auto is false for a tap on the next button and true when autoNextTask runs.
     */
    var onClickNext: ((view: View, auto:Boolean) -> Unit)? = null

    var onClickBack: OnClickListener? = null

    init {
        inflate(context, R.layout.er_course_interaction_layout_settlement_viewgroup, this)
        setOnClickListener {  }  // 消费一下事件不让往下传了
        findViewById<RecycleLottieView>(R.id.lavBtnRestart).setOnClickListener { v ->
            onClickRestart?.onClick(v)
            CourseTrackingInfo.reportWithTitle("click_restudy")
        }
        findViewById<TextView>(R.id.lavBtnNext).throttleClick(1500) {
            MLogger.logDebug(TAG, "onClickNext")
            onClickNext?.invoke(findViewById(R.id.lavBtnNext), false)
            // After a manual next, the stored auto-next Runnable is dropped and the field stays
            // null from then on.
            autoNextTask = null
            CourseTrackingInfo.reportWithTitle("next")
        }

        findViewById<ImageView>(R.id.ivSettlementGoBack).throttleClick {
            // When onClickBack is set, it receives the done button view, not the back image.
            // Otherwise the context, if it is an Activity, finishes with RESULT_OK. The quit event
            // is reported either way.
            if (onClickBack != null) {
                onClickBack?.onClick(findViewById<TextView>(R.id.lavBtnDone))
            } else {
                (context as? Activity)?.let {
                    it.setResult(Activity.RESULT_OK)
                    it.finish()
                }
            }
            CourseTrackingInfo.reportWithTitle("quit")
        }

        // Done only finishes a host Activity; it has no callback and reports no event.
        findViewById<TextView>(R.id.lavBtnDone).setOnClickListener {
            (context as? Activity)?.let {
                MLogger.logDebug(TAG, "lavBtnDone onClick")
                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Runs only when this view is inflated from XML. The back button's start margin is raised
        // to at least the notch height: a notch of 80 with a margin of 24 gives 80, and a notch of
        // 0 keeps 24.
        val goBackLp = findViewById<ImageView>(R.id.ivSettlementGoBack).layoutParams as LayoutParams
        goBackLp.marginStart =
            NotchScreenUtils.getNotchHeight(context).coerceAtLeast(goBackLp.marginStart)
        findViewById<ImageView>(R.id.ivSettlementGoBack).layoutParams = goBackLp
    }

    fun hideSettlementStar() {
        makeInvisible(findViewById<RecycleLottieView>(R.id.lavSettlementStar))
    }

    fun clearState() {
    }

    /** The finish sound, for a settlement shown without renderResult (the evaluation's success page). */
    fun showSound() {
        SoundPlayer.play(R.raw.er_course_interaction_module_finish)
    }

    /** Next goes to this listener: the evaluation's settlement leads on to its report. */
    fun setSettlementFinishListener(listener: OnClickListener) {
        // The auto flag is discarded, so the listener handles automatic and manual next the same
        // way.
        onClickNext = { view, _ -> listener.onClick(view) }
    }

    /**
     * Each call shows the star, restart and next views again, undoing a video-playback render that
     * hid restart and next. Done is never hidden here, so it stays visible once such a render has
     * shown it.
     */
    fun renderResult(success: Boolean, @IntRange(from = 0, to = 3) star: Int?, isVideoVer: Boolean) {
        MLogger.logDebug(TAG, "render star $star")
        this.success = success
        findViewById<RecycleLottieView>(R.id.lavSettlementStar).show()
        findViewById<RecycleLottieView>(R.id.lavBtnRestart).show()
        findViewById<TextView>(R.id.lavBtnNext).show()
        // 0星也会给出动画
        if (star != null) {
            // For star 2, frames come from modulefinish/2/images/ and the animation from
            // modulefinish/2/data.json. A non-null value outside 0 to 3 still sets these paths but
            // matches no sound branch.
            findViewById<RecycleLottieView>(R.id.lavSettlementStar).imageAssetsFolder="modulefinish/$star/images/"
            findViewById<RecycleLottieView>(R.id.lavSettlementStar).setAnimation("modulefinish/$star/data.json")
            when (star) {
                0 -> {
                    SoundPlayer.play(R.raw.er_course_interaction_module_finish_star_0)
                }
                1 -> {
                    SoundPlayer.play(R.raw.er_course_interaction_module_finish_star_1)
                }
                2 -> {
                    SoundPlayer.play(R.raw.er_course_interaction_module_finish_star_2)
                }
                3 -> {
                    SoundPlayer.play(R.raw.er_course_interaction_module_finish_star_3)
                }
            }
        } else {
            // With no star, the video-playback variant swaps restart and next for done. The common
            // variant keeps the buttons shown above.
            if (isVideoVer) {
                findViewById<RecycleLottieView>(R.id.lavBtnRestart).visibility = View.GONE
                findViewById<TextView>(R.id.lavBtnNext).visibility = View.GONE
                findViewById<TextView>(R.id.lavBtnDone).visibility = View.VISIBLE
                findViewById<RecycleLottieView>(R.id.lavSettlementStar).imageAssetsFolder = "modulefinish/liveplayback/images/"
                findViewById<RecycleLottieView>(R.id.lavSettlementStar).setAnimation("modulefinish/liveplayback/data.json")
                SoundPlayer.play(R.raw.er_course_interaction_module_finish)
            } else {
                findViewById<RecycleLottieView>(R.id.lavSettlementStar).imageAssetsFolder = "modulefinish/common/images/"
                findViewById<RecycleLottieView>(R.id.lavSettlementStar).setAnimation("modulefinish/common/data.json")
                SoundPlayer.play(R.raw.er_course_interaction_module_finish)
            }
        }

        // Stored before play so the shared listener picks the loop frames for this render rather
        // than an earlier one.
        renderedStar = star
        isFirstRepeat = true
        findViewById<RecycleLottieView>(R.id.lavSettlementStar).play()
        // takeIf yields null once the flag is set, so only the first render attaches the listener.
        findViewById<RecycleLottieView>(R.id.lavSettlementStar).takeIf { !starListenerAdded }?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {
                // After the first full pass, the loop narrows to the tail of the animation. Star
                // animations loop from frame 240 to the end; the others loop from frame 89 to 210.
                // The flag is reset by each render, so the narrowing happens once per render.
                if (isFirstRepeat) {
                    findViewById<RecycleLottieView>(R.id.lavSettlementStar).setMinFrame(if (renderedStar != null) 240 else 89)
                    if (renderedStar == null) {
                        findViewById<RecycleLottieView>(R.id.lavSettlementStar).setMaxFrame(210)
                    }
                    isFirstRepeat = false
                }
            }

            override fun onAnimationEnd(p0: Animator?) {
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationStart(p0: Animator?) {
            }
        })
        starListenerAdded = true
        // The restart button plays its own animation even when the video-playback branch has
        // hidden it.
        findViewById<RecycleLottieView>(R.id.lavBtnRestart).play()
    }

    /**
     * onClickNext is read when the Runnable runs, not when it is created, so a listener set later
     * through setSettlementFinishListener is the one called.
     */
    private var autoNextTask: Runnable? = Runnable {
        onClickNext?.invoke(findViewById<TextView>(R.id.lavBtnNext), true)
        CourseTrackingInfo.reportWithTitle("auto")
    }

    companion object {
        private const val TAG = "CommonSettlementViewGroup"
    }
}
