/*
 * Plays a coin-reward animation: 1 to 5 coin views rise from the bottom of the screen, fly into
 * the counter coin, and bump the counter text while a Lottie dragon animation and an optional
 * sound play. show2 drives it by posting three timed phases per coin on one main-thread handler,
 * and the last coin's final phase runs the stored completion callback. runId, animationState and
 * onAnimationEnd are shared between show2, cancelAnimation, completeIfStopped and
 * onDetachedFromWindow. A caller that cancels should later call completeIfStopped, because
 * cancelAnimation itself never invokes the callback.
 */
package com.bytedance.minddance.android.er.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.minddance.android.common.extend.hideGone
import com.bytedance.minddance.android.common.extend.makeVisible
import com.bytedance.minddance.android.common.notch.ScreenUtils
import com.bytedance.minddance.android.er.platform.api.ErAudioDelegate
import com.selrirex.android.er.biz.ui.R
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.anim.ElasticInterpolator
import com.dallaren.android.ui.anim.animators as animSet

class CoinControlView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs) {
    private val tag = "CoinControlView"

    companion object {

        /**
         * Each list and index pair lives in the companion, so every instance shares it, and the
         * last variant picked carries over to the next call of show2 on any instance.
         */
        @JvmStatic
        private val typeThreeIds = listOf(1, 2, 3)
        @JvmStatic
        private var typeThreeIndex = typeThreeIds.random()

        @JvmStatic
        private val typeTwoIds = listOf(1, 2, 3)
        @JvmStatic
        private var typeTwoIndex = typeTwoIds.random()

        @JvmStatic
        private val typeOneIds = listOf(1, 2, 3)
        @JvmStatic
        private var typeOneIndex = typeOneIds.random()

        @JvmStatic
        private val lectureIds = listOf(1, 2)
        @JvmStatic
        private var lectureIndex = lectureIds.random()
    }

    /**
     * Only stateRunning and stateStopped are tested; stateStopped is the one state in which
     * completeIfStopped will fire the callback.
     */
    private val stateIdle = 0
    private val stateRunning = 1
    private val stateStopped = 2
    private val stateFinished = 3

    /**
     * All phase delays are posted here, so removeCallbacksAndMessages(null) drops every pending
     * phase of this view at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val assetBasePath = "lottie/er_biz_ui_coin_control/"

    private var animationState = stateIdle
    private var onAnimationEnd: (() -> Unit)? = null
    /**
     * Incremented on each show2; a phase-three callback only completes the run if it still
     * matches, so a late callback from a replaced run is ignored.
     */
    private var runId = 0

    init {
        inflate(context, R.layout.er_biz_ui_interaction_coin_control_view, this)
    }

    constructor(context: Context): this(context, null)

    @SuppressLint("SetTextI18n")
    fun show2(
        star: Int,
        currentCount: Int,
        isLive: Boolean = false,
        isLecture: Boolean = false,
        playSound: Boolean = true,
        isCountFixed: Boolean = false,
        onAnimationEnd: () -> Unit
    ) {
        LogDelegator.d(tag, "show() called with: star = [$star], currentCount = [$currentCount], isLive = [$isLive] ")

        // Pending phases of a previous run are dropped, and that run's callback is invoked now,
        // before it is overwritten, so each callback is invoked at most once.
        handler.removeCallbacksAndMessages(null)
        runAnimationEnd()
        val currentRun = ++runId

        animationState = stateRunning
        val coinViewGroup: LinearLayout = findViewById(R.id.coinViewGroup)
        coinViewGroup.makeVisible()

        this.onAnimationEnd = onAnimationEnd


        val moveCoins = mutableListOf<TextView>()

        // Star 5 uses coin_4_top and coin_5 in place of coin_4; any star outside 1..5 throws. By
        // then the old callback has already run and the state is stateRunning.
        when (star) {
            1 -> {
                moveCoins.add(findViewById(R.id.coin_1))
            }
            2 -> {
                moveCoins.add(findViewById(R.id.coin_1))
                moveCoins.add(findViewById(R.id.coin_2))
            }
            3 -> {
                moveCoins.add(findViewById(R.id.coin_1))
                moveCoins.add(findViewById(R.id.coin_2))
                moveCoins.add(findViewById(R.id.coin_3))
            }
            4 -> {
                moveCoins.add(findViewById(R.id.coin_1))
                moveCoins.add(findViewById(R.id.coin_2))
                moveCoins.add(findViewById(R.id.coin_3))
                moveCoins.add(findViewById(R.id.coin_4))
            }
            5 -> {
                moveCoins.add(findViewById(R.id.coin_4_top))
                moveCoins.add(findViewById(R.id.coin_5))
                moveCoins.add(findViewById(R.id.coin_1))
                moveCoins.add(findViewById(R.id.coin_2))
                moveCoins.add(findViewById(R.id.coin_3))
            }
            else -> {
                throw IllegalStateException("not support star $star")
            }
        }

        // Coins stay hidden until their phase one makes each one visible.
        moveCoins.forEach { it.visibility = View.INVISIBLE }


        // Star is clamped to 1..3 to pick the sound and animation family, so stars 4 and 5 reuse
        // the type-3 assets.
        var type = star.coerceAtLeast(1).coerceAtMost(3)
        if (isLecture) {
            // Filtering out the current index forces a different variant from last time; with two
            // lecture ids this alternates strictly, for example 1 becomes 2 and then 1 again.
            lectureIndex = lectureIds.filter { it != lectureIndex }.random()
            findViewById<LottieAnimationView>(R.id.lavDragon).imageAssetsFolder = "${assetBasePath}littleLecture/$lectureIndex/images/"
            findViewById<LottieAnimationView>(R.id.lavDragon).setAnimation("${assetBasePath}littleLecture/$lectureIndex/data.json")
        } else {
            when (type) {
                1 -> {
                    typeOneIndex = typeOneIds.filter { it != typeOneIndex }.random()
                    findViewById<LottieAnimationView>(R.id.lavDragon).imageAssetsFolder = "${assetBasePath}1/$typeOneIndex/images/"
                    findViewById<LottieAnimationView>(R.id.lavDragon).setAnimation("${assetBasePath}1/$typeOneIndex/data.json")
                }
                2 -> {
                    typeTwoIndex = typeTwoIds.filter { it != typeTwoIndex }.random()
                    findViewById<LottieAnimationView>(R.id.lavDragon).imageAssetsFolder = "${assetBasePath}2/$typeTwoIndex/images/"
                    findViewById<LottieAnimationView>(R.id.lavDragon).setAnimation("${assetBasePath}2/$typeTwoIndex/data.json")
                }
                3 -> {
                    typeThreeIndex = typeThreeIds.filter { it != typeThreeIndex }.random()
                    findViewById<LottieAnimationView>(R.id.lavDragon).imageAssetsFolder = "${assetBasePath}3/$typeThreeIndex/images/"
                    findViewById<LottieAnimationView>(R.id.lavDragon).setAnimation("${assetBasePath}3/$typeThreeIndex/data.json")
                }
            }
        }

        // A FragmentActivity below STARTED counts as in the background, which only mutes the
        // sound; the animation still runs. Any other context never counts as background.
        val isBack = if (context is FragmentActivity) {
            val currentState = (context as FragmentActivity).lifecycle.currentState
            val back = currentState.isAtLeast(Lifecycle.State.STARTED).not()
            LogDelegator.d(tag, "state is $currentState")
            back
        } else false

        LogDelegator.d(tag, "isBack is $isBack")
        if (playSound && !isBack) {
            if (isLecture) {
                playLectureSound(lectureIndex)
            } else {
                when(type) {
                    1 -> playTypeOneSound(typeOneIndex)
                    2 -> playTypeTwoSound(typeTwoIndex)
                    3 -> playTypeThreeSound(typeThreeIndex)
                }
            }
        }

        findViewById<LottieAnimationView>(R.id.lavDragon).playAnimation()

        val screenHeight = ScreenUtils.getScreenHeight(context)

        // For star = 3, phase one starts at 0, 300 and 600 ms, phase two at 1750, 1850 and 1950
        // ms, and phase three at 2330, 2430 and 2530 ms.
        for(index in 0 until star) {
            // Clears the offset left by a previous run's phase two, so each coin starts from its
            // layout position.
            moveCoins[index].translationX = 0f
            moveCoins[index].translationY = 0f

            // 第一阶段
            handler.postDelayed({
                // The height is read inside the posted runnable, after layout. With screenHeight
                // 2000 and coin height 60, the coin starts 1940 px below its slot and springs up
                // while it grows from half size.
                val transY = (screenHeight - moveCoins[index].height).toFloat()
                animSet {
                    addAnimator {
                        moveCoins[index].visibility = View.VISIBLE
                        setTargets(mutableListOf(moveCoins[index]))
                        animateTranslationY(transY, 0f)
                        animateScale(0.5f, 1f)
                        setInterpolator(ElasticInterpolator(3.203f))
                        setDuration(300);
                    }
                }.start()
            }, (300 * index).toLong())

            // 第二阶段
            handler.postDelayed({
                val rectBottomCoin = Rect()
                findViewById<TextView>(R.id.rightCoin).getGlobalVisibleRect(rectBottomCoin)
                val rect = Rect()
                moveCoins[index].getGlobalVisibleRect(rect)

                // Halving the sum of edges gives the centre difference. With a counter at left
                // 900, right 1000 and a coin at left 100, right 160, transX = (1900 - 260) / 2 =
                // 820. Integer division truncates odd differences.
                val transX = (rectBottomCoin.left + rectBottomCoin.right - rect.left - rect.right) / 2
                val transY = (rectBottomCoin.top + rectBottomCoin.bottom - rect.top - rect.bottom) / 2

                LogDelegator.d(tag, "$index $rect")
                LogDelegator.d(tag, "show() called  transX:$transX transY:$transY")

                // Translation toward the counter and shrink to half size both use 580 ms, the same
                // offset that phase three adds to its delay.
                animSet {
                    addSet {
                        addAnimator {
                            setTargets(mutableListOf(moveCoins[index]))
                            animateTranslationX(0f, transX.toFloat())
                            animateTranslationY(0f, transY.toFloat())
                            setInterpolator(PathInterpolator(.42f, 0f, .58f, 1f))
                            setDuration(580);
                        }
                        addAnimator {
                            setTargets(mutableListOf(moveCoins[index]))
                            animateScale(1f, 0.5f)
                            setInterpolator(LinearInterpolator())
                            setDuration(580);
                        }
                    }
                    // Hides the coin once it reaches the counter, so phase three's pulse shows in
                    // its place.
                    onEnd = {
                        moveCoins[index].visibility = View.INVISIBLE
                    }
                }.start()
            }, (1750 + 100 * index).toLong())

            // 第三阶段
            handler.postDelayed({
                findViewById<TextView>(R.id.rightCoin).clearAnimation()
                // With currentCount 10 and star 3, the counter shows 11, 12 and 13 in turn. When
                // isCountFixed is set, the text is left for the caller, for example via
                // setCoinCount.
                if (!isCountFixed) {
                    findViewById<TextView>(R.id.rightCoinCount).text = (currentCount + index + 1).toString()
                }
                // Pulses the counter coin from scale 1 up to 2 and back to 1, each step taking 100
                // ms.
                animSet {
                    addAnimator {
                        setTargets(mutableListOf(findViewById<TextView>(R.id.rightCoin)))
                        animateScale(1f, 2f)
                        setInterpolator(LinearInterpolator())
                        setDuration(100);
                    }
                    addAnimator {
                        setTargets(mutableListOf(findViewById<TextView>(R.id.rightCoin)))
                        animateScale(2f, 1f)
                        setInterpolator(LinearInterpolator())
                        setDuration(100);
                    }
                    // Only the last coin of the current run completes it. A superseded run leaves
                    // completion to the newer call.
                    onEnd = {
                        if (index == star - 1 && currentRun == runId) {
                            runAnimationEnd()
                            moveCoins.forEach {
                                it.hideGone()
                            }
                        }
                    }
                }.start()
            }, (1750 + 100 * index + 580).toLong())
        }
    }

    /**
     * The index is the variant chosen in show2, so the sound matches the Lottie folder that was
     * loaded; values outside 1..3 play nothing.
     */
    private fun playTypeThreeSound(typeThreeIndex: Int) {
        when (typeThreeIndex) {
            1 -> ErAudioDelegate.playAudio(R.raw.er_course_interaction_earned_coin_3_1)
            2 -> ErAudioDelegate.playAudio(R.raw.er_course_interaction_earned_coin_3_2)
            3 -> ErAudioDelegate.playAudio(R.raw.er_course_interaction_earned_coin_3_3)
        }
    }

    private fun playTypeTwoSound(typeTwoIndex: Int) {
        when (typeTwoIndex) {
            1 -> ErAudioDelegate.playAudio(R.raw.er_course_interaction_earned_coin_2_1)
            2 -> ErAudioDelegate.playAudio(R.raw.er_course_interaction_earned_coin_2_2)
            3 -> ErAudioDelegate.playAudio(R.raw.er_course_interaction_earned_coin_2_3)
        }
    }

    private fun playTypeOneSound(typeOneIndex: Int) {
        when (typeOneIndex) {
            1 -> ErAudioDelegate.playAudio(R.raw.er_course_interaction_earned_coin_1_1)
            2 -> ErAudioDelegate.playAudio(R.raw.er_course_interaction_earned_coin_1_2)
            3 -> ErAudioDelegate.playAudio(R.raw.er_course_interaction_earned_coin_1_3)
        }
    }

    /**
     * Lecture variants are only 1 and 2; any other value plays nothing.
     */
    private fun playLectureSound(lectureIndex: Int) {
        when (lectureIndex) {
            1 -> {
                ErAudioDelegate.playAudio(R.raw.er_biz_ui_littlelecture_earned_coin_1)
            }
            2 -> {
                ErAudioDelegate.playAudio(R.raw.er_biz_ui_littlelecture_earned_coin_2)
            }
        }
    }

    /**
     * Clearing the callback after invoking it keeps later calls from firing it twice; the state
     * becomes stateFinished even when no callback was set.
     */
    private fun runAnimationEnd() {
        onAnimationEnd?.invoke()
        onAnimationEnd = null
        animationState = stateFinished
    }

    /**
     * Does nothing unless a run is in progress. It drops pending phases and hides every coin view,
     * but keeps the callback for completeIfStopped.
     */
    fun cancelAnimation() {
        if (animationState == stateRunning) {
            handler.removeCallbacksAndMessages(null)
            findViewById<TextView>(R.id.coin_1)?.clearAnimation()
            findViewById<TextView>(R.id.coin_1)?.hideGone()

            findViewById<TextView>(R.id.coin_2)?.clearAnimation()
            findViewById<TextView>(R.id.coin_2)?.hideGone()

            findViewById<TextView>(R.id.coin_3)?.clearAnimation()
            findViewById<TextView>(R.id.coin_3)?.hideGone()

            findViewById<TextView>(R.id.coin_4)?.clearAnimation()
            findViewById<TextView>(R.id.coin_4)?.hideGone()

            findViewById<TextView>(R.id.coin_4_top)?.hideGone()
            findViewById<TextView>(R.id.coin_4_top)?.hideGone()

            findViewById<TextView>(R.id.coin_5)?.clearAnimation()
            findViewById<TextView>(R.id.coin_5)?.hideGone()

            animationState = stateStopped
        }
    }

    /**
     * Runs the held callback once after cancelAnimation; in any other state this call does
     * nothing.
     */
    fun completeIfStopped() {
        if (animationState == stateStopped) {
            runAnimationEnd()
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the group keeps its space in the layout.
     */
    fun setCoinVisibility(show: Boolean) {
        val coinViewGroup: LinearLayout = findViewById(R.id.coinViewGroup)
        coinViewGroup.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    fun setCanNotCollectedVisible(visible: Boolean) {
        val textView: TextView = findViewById(R.id.txCanNotCollected)
        textView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Posting defers the change until the group's queued work has run. Reassigning layoutParams
     * requests a new layout, and the cast assumes the parent gives margin params.
     */
    fun setCoinViewGroupMarginEnd(value: Int) {
        val coinViewGroup: LinearLayout? = findViewById(R.id.coinViewGroup)
        coinViewGroup?.post {
            val layoutParams = findViewById<LinearLayout>(R.id.coinViewGroup)
                .layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMarginEnd(value)
            findViewById<LinearLayout>(R.id.coinViewGroup).layoutParams = layoutParams
        }
    }

    /**
     * Works like setCoinViewGroupMarginEnd but sets the top margin.
     */
    fun setCoinViewGroupMarginTop(value: Int) {
        val llCoinViewGroup: LinearLayout? = findViewById(R.id.coinViewGroup)
        llCoinViewGroup?.post {
            val layoutParams = findViewById<LinearLayout>(R.id.coinViewGroup)
                .layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = value
            findViewById<LinearLayout>(R.id.coinViewGroup).layoutParams = layoutParams
        }
    }

    /**
     * Stops pending phases and audio when the view leaves the window. The callback is invoked here
     * without changing animationState.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
        onAnimationEnd?.invoke()
        onAnimationEnd = null
        ErAudioDelegate.stopAudio()
    }

    fun setCoinCount(count: Int) {
        findViewById<TextView>(R.id.rightCoinCount).text = count.toString()
    }

    /**
     * While disabled, every touch is reported as handled, so it never reaches this view's
     * children.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!isEnabled) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }
}
