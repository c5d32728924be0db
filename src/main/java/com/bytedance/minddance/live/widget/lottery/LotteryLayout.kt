/*
 * Stacks a wheel view with a centred compass image and a centred pointer image, and turns a click
 * on the wheel into one animated spin. The click computes a sector count, and spinWheel and
 * startRotation rotate the wheel by that many sectors with an ObjectAnimator. When the animation
 * ends, the shared animatorListener reads the final rotation, picks the gift and passes it to
 * OnLotteryListener. Gifts must be set through setGifts before a click can spin anything.
 */
package com.bytedance.minddance.live.widget.lottery

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.bytedance.minddance.android.resources.AppResources
import com.bytedance.minddance.android.common.app.BaseApplication
import com.bytedance.minddance.android.common.toast.ToastUtils
import com.bytedance.minddance.android.ui.widget.view.ClickUtils
import java.util.Random
import kotlin.jvm.JvmOverloads

class LotteryLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int=0): FrameLayout(context, attrs, defStyleAttr) {
    private var lotteryView:LotteryView ?= null
    private var compassPointer:ImageView ?= null
    private var animator: ObjectAnimator? = null
    /**
     * Set from onAnimationStart until the animation ends or is cancelled; spinWheel will not start
     * a new spin while it is true.
     */
    private var spinning = false
    private var lotteryListener: OnLotteryListener?=null
    var selectIndex = 0
    /**
     * Set by the first accepted click and never cleared in this class, so later clicks return
     * early until a caller resets it.
     */
    var clickToLottery = false

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        lotteryView = LotteryView(context)
        // The zero height does not stick, because LotteryView measures its height from the width
        // spec and so comes out square.
        addView(lotteryView, LayoutParams(LayoutParams.MATCH_PARENT, 0))

        val compass = ImageView(context)
        compass.setImageResource(AppResources.DrawableIds.live_ic_lottery_luck_compass_bg)
        // Converts 140 dp to pixels with rounding; at density 3 this gives 420.5, which is
        // truncated to 420.
        addView(compass, LayoutParams((BaseApplication.inst.resources.displayMetrics.density * 140 + 0.5f).toInt(), LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        })

        compassPointer = ImageView(context)
        compassPointer!!.setImageResource(AppResources.DrawableIds.live_ic_lottery_luck_compass_now)
        addView(compassPointer, LayoutParams((BaseApplication.inst.resources.displayMetrics.density * 88 + 0.5f).toInt(), LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
        })

        lotteryView?.setOnClickListener(ClickUtils.createClickListener{
            if(clickToLottery) {
                if("local_test" == BaseApplication.inst.getAppInfo()?.d()) {
                    ToastUtils.showToast("已经参与过抽奖")
                }
                return@createClickListener
            }

            // Without gifts there is nothing to draw, so the click is ignored and may be repeated.
            if (lotteryView!!.giftCount == 0) {
                return@createClickListener
            }

            clickToLottery = true

            val random = Random()
            // 设置选择的索引
            val index = lotteryView!!.giftCount * (10+random.nextInt(5)) + selectIndex
            spinWheel(index)
            compassPointer!!.setImageResource(AppResources.DrawableIds.live_ic_lottery_luck_compass_ing)
        })
    }

    fun setOnLotteryListener(listener: OnLotteryListener?) {
        lotteryListener = listener
    }

    /**
     * Cancelling a running spin on detach stops the animator from driving a view that has left the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        animator?.apply {
            if(isRunning) {
                cancel()
            }
        }
    }

    fun setGifts(gifts: List<LotteryGift>) {
        lotteryView!!.setGifts(gifts)
    }


    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            spinning = true
        }
        override fun onAnimationRepeat(animation: Animator) {
        }
        override fun onAnimationEnd(animation: Animator) {
            lotteryView!!.apply {
                // Drops the hardware layer that startRotation turned on for the spin.
                setLayerType(View.LAYER_TYPE_NONE, null)

                // Rotation keeps adding up across spins, so only its remainder mod 360 picks the
                // sector. With 6 gifts, 4500 % 360 = 180 and 180 / 60 = 3. The last % giftCount
                // keeps the index in range when rounding reaches giftCount.
                val giftCount = lotteryView!!.giftCount
                // 每次旋转的角度
                val rotationDegree = 360f / giftCount

                // 根据停止时的角度计算落在哪个扇区
                val index = Math.round(rotation % 360 / rotationDegree) % giftCount
                val gift = lotteryView!!.getGifts()[index]
                lotteryListener?.onLotteryResult(index, gift)
                spinning = false
            }
        }
        override fun onAnimationCancel(animation: Animator) {
            spinning = false
        }
    }

    private fun spinWheel(index: Int) {
        val giftCount = lotteryView!!.giftCount
        // An index of 0 would mean no rotation, so the method returns without animating, as it
        // also does mid-spin or when there are no gifts.
        if (spinning || giftCount == 0 || index == 0) {
            return
        }
        val rotationDegree = 360f / giftCount


        //需要滑动的角度 = 360 * 转动的圈数 + 选中的索引 * 每个矩形占的角度
        startRotation(lotteryView!!, index, rotationDegree)
    }

    private fun startRotation(view: View, rotationCount: Int, rotationDegreeForPer: Float) {
        // Starting from the current rotation keeps the turns from earlier spins, which is why
        // onAnimationEnd reduces the angle mod 360.
        val startAngle = view.rotation
        // 设置硬件加速
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // The duration grows by 100 ms per sector, so a 74-sector spin lasts 7.4 seconds.
        animator = ObjectAnimator.ofFloat(view, View.ROTATION,
                startAngle, startAngle + (rotationCount * rotationDegreeForPer)).setDuration(rotationCount * 100L)

        animator!!.interpolator = AccelerateDecelerateInterpolator()
        animator!!.addListener(animatorListener)
        animator!!.start()
    }


    interface OnLotteryListener {
        /**
         * Receives the sector index computed from the final rotation, along with the gift at that
         * index in LotteryView's list.
         */
        fun onLotteryResult(index: Int, gift: LotteryGift?)
    }



}
