/*
 * Plays a timed top-three leaderboard reveal in an overlay inflated from a layout. showRank sizes
 * the spread-flower Lottie view and fills in avatars and names. It then uses one Handler to
 * stagger each slot's entrance (spring drop and shrink, fade, border Lottie), the spread flower,
 * the optional flower tubes and finally a RankUpdateTask. That task calls playFinalAnim for all
 * three slots at once, moving each badge into a right-hand column whose coordinates
 * computeFinalPositions stores in the shared finalX and rank Y fields. Every delayed step goes
 * through animHandler, so clearing its callbacks on a new showRank or on detach cancels whatever
 * has not run yet.
 */
package com.bytedance.minddance.android.live.home.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.lighten.core.ImageRequestBuilder2
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.extend.setInvisible
import com.bytedance.minddance.android.common.extend.setVisible
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.home.utils.toJson
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.anim.valueAnimator
import com.dallaren.android.ui.anim.animators as animate
import com.dallaren.android.ui.sound.SoundPlayer

class LiveRankView(context: Context) : FrameLayout(context) {

    //动画最终落点x坐标
    private var finalX = 0
    //动画最终落点y坐标
    private var firstRankY = 0
    /**
     * Tops of the second and third slots in the final column. Each sits one finalSize plus gap
     * below the one above, and all are set by computeFinalPositions.
     */
    private var secondRankY = 0
    private var thirdRankY = 0
    private val tag = "LiveRankView"

    /**
     * Pixel sizes converted from dp once in init. finalSize is the badge's target size, middleSize
     * is the divisor for the icon's final scale, and smallSize is how far the me marker sits in
     * from the badge's final right edge.
     */
    private var rightMargin = 0
    private var baseTop = 0
    private var gap = 0
    private var finalSize = 0
    private var middleSize = 0
    private var smallSize = 0

    /**
     * Single queue for every delayed step of the reveal, so removeCallbacksAndMessages(null)
     * cancels all of them. It uses the looper of the thread that builds the view.
     */
    val animHandler = Handler()

    init {
        inflate(getContext(), R.layout.er_live_view_rank, this)

        // Converts dp to px, rounding half up, using the application context's density. At density
        // 2.75, 48dp gives 132 + 0.5, which truncates to 132, and 17dp gives 47.25, which
        // truncates to 47.
        rightMargin = (48 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
        baseTop = (17 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
        gap = (7 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()

        finalSize = (60 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
        middleSize = (37 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
        smallSize = (30 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Drops pending slot, flower and RankUpdateTask posts so none of them touches the views after
     * the overlay leaves the window.
     */
    override fun onDetachedFromWindow() {
        animHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    private fun computeFinalPositions() {
        // A width of 0 means no layout has happened yet, so the calculation falls back to the
        // screen width from LiveRoomState.
        val w = if (width != 0) width else LiveRoomState.screenWidth

        // Example at density 2.75 with w 1080: finalX = 1080 - 132 - 165 = 783, the left edge of a
        // badge that ends 48dp from the right.
        finalX = w - rightMargin - finalSize

        LogDelegator.d(
            tag,
            "finalAnim: w:$w width:$width" +
                    "  lw:${LiveRoomState.screenWidth} lh:${LiveRoomState.screenHeight}" +
                    " rightMargin${rightMargin}" +
                    "  finalSize:${finalSize}"
        )

        // Slots stack downward. With baseTop 47, finalSize 165 and gap 19, the three tops are 47,
        // 231 and 415.
        firstRankY = baseTop
        secondRankY = firstRankY + finalSize + gap
        thirdRankY = secondRankY + finalSize + gap
    }

    fun showRank(meIndex: Int, rankInfo: List<Pb_Service.LeaderboardInfo>) {
        LogDelegator.d(tag, "doShowAnim() called with: meIndex:$meIndex rankInfo = ${rankInfo.toJson()} ")
        // Width 0 means the view was never laid out, so the whole reveal is skipped, including the
        // sound.
        if (width == 0) {
            LogDelegator.d(tag, "doShowAnim: 在后台时出现的动效，直接整个不显示")
            return
        }
        val flowerView: View = findViewById(R.id.live_rank_spread_flower)
        // The spread-flower view is resized to the full width at a 2048:1536 aspect ratio. Integer
        // math turns a width of 1080 into a height of 810.
        val layoutParams = flowerView.layoutParams
        layoutParams.width = width
        layoutParams.height = width * 1536/2048
        findViewById<RecycleLottieView>(R.id.live_rank_spread_flower).setLayoutParams(layoutParams)
        findViewById<RecycleLottieView>(R.id.live_rank_spread_flower).invalidate()

        // Fewer than three entries stop here: the flower has been resized, but nothing has been
        // made visible or animated.
        if (rankInfo.size < 3) return

        // Clears posts left by an earlier call so two reveals never interleave.
        animHandler.removeCallbacksAndMessages(null)
        setVisible()
        computeFinalPositions()
        // Fades the whole overlay in while each slot runs its own fade.
        valueAnimator {
            values(0f, 1f)
            onUpdate { value -> this@LiveRankView.alpha = value }
        }.play()

        val avatar1 = rankInfo[0].userAvatar
        setIcon(findViewById<SmartImageView>(R.id.live_rank_icon_1), rankInfo[0].userAvatar)
        setIcon(findViewById<SmartImageView>(R.id.live_rank_icon_2), rankInfo[1].userAvatar)
        setIcon(findViewById<SmartImageView>(R.id.live_rank_icon_3), rankInfo[2].userAvatar)

        findViewById<TextView>(R.id.live_rank_name_1).text = rankInfo[0].userName
        findViewById<TextView>(R.id.live_rank_name_2).text = rankInfo[1].userName
        findViewById<TextView>(R.id.live_rank_name_3).text = rankInfo[2].userName


        // Any positive meIndex counts. A value above 3 still plays the flower tubes and the
        // have-me sound, but no slot gets the marker, while 0 or a negative value skips both.
        val hasMe = meIndex > 0

        // Slot 1 starts at once, slot 2 after 330 ms and slot 3 after 670 ms. The boolean tells
        // each slot whether meIndex points at it.
        playRankAnim(
            1,
            meIndex == 1,
            findViewById<ConstraintLayout>(R.id.live_rank_1),
            findViewById<ImageView>(R.id.live_rank_lamp_1),
            findViewById<FrameLayout>(R.id.live_rank_badge_1),
            findViewById<SmartImageView>(R.id.live_rank_icon_1),
            findViewById<RecycleLottieView>(R.id.live_rank_me_1),
            findViewById<RecycleLottieView>(R.id.live_rank_badge_border_1),
            findViewById<TextView>(R.id.live_rank_name_1)
        )

        animHandler.postDelayed(object : Runnable{
            override fun run() {
                playRankAnim(
                    2,
                    meIndex == 2,
                    findViewById<ConstraintLayout>(R.id.live_rank_2),
                    findViewById<ImageView>(R.id.live_rank_lamp_2),
                    findViewById<FrameLayout>(R.id.live_rank_badge_2),
                    findViewById<SmartImageView>(R.id.live_rank_icon_2),
                    findViewById<RecycleLottieView>(R.id.live_rank_me_2),
                    findViewById<RecycleLottieView>(R.id.live_rank_badge_border_2),
                    findViewById<TextView>(R.id.live_rank_name_2)
                )
            }
        }, 330)

        animHandler.postDelayed(object : Runnable{
            override fun run() {
                playRankAnim(
                    3,
                    meIndex == 3,
                    findViewById<ConstraintLayout>(R.id.live_rank_3),
                    findViewById<ImageView>(R.id.live_rank_lamp_3),
                    findViewById<FrameLayout>(R.id.live_rank_badge_3),
                    findViewById<SmartImageView>(R.id.live_rank_icon_3),
                    findViewById<RecycleLottieView>(R.id.live_rank_me_3),
                    findViewById<RecycleLottieView>(R.id.live_rank_badge_border_3),
                    findViewById<TextView>(R.id.live_rank_name_3)
                )
            }
        }, 670)

        // At 1500 ms, once all three slot entrances have started, the spread-flower Lottie is
        // shown and played.
        animHandler.postDelayed(object : Runnable{
            override fun run() {
                val flowerAnim: RecycleLottieView = findViewById(R.id.live_rank_spread_flower)
                flowerAnim.setVisible()
                findViewById<RecycleLottieView>(R.id.live_rank_spread_flower).playAnimation()
            }
        }, 1500)

        // The left and right flower tubes play only when hasMe is true, at 1770 ms.
        if(hasMe){
            animHandler.postDelayed(object:Runnable{
                override fun run() {
                    findViewById<RecycleLottieView>(R.id.live_rank_flower_tube_left).setVisible()
                    findViewById<RecycleLottieView>(R.id.live_rank_flower_tube_left).playAnimation()
                    findViewById<RecycleLottieView>(R.id.live_rank_flower_tube_right).setVisible()
                    findViewById<RecycleLottieView>(R.id.live_rank_flower_tube_right).playAnimation()
                }
            }, 1770)
        }

        // 3000 * 5 / 4 is 3750 ms, the point at which all slots move to the final column together.
        animHandler.postDelayed(RankUpdateTask(this, meIndex), 3000 * 5 / 4)

        // The sound starts immediately rather than with the delayed steps, and
        // removeCallbacksAndMessages does not stop it.
        SoundPlayer.play(if (hasMe) R.raw.er_live_rank_have_me else R.raw.er_live_rank)
    }

    private fun setIcon(icon: SmartImageView, url:String?) {
        // A null avatar leaves the icon with whatever image it already had, which can be one from
        // an earlier reveal.
        if(url == null) return
        // The URL passes through RankImagePreloader.getRankImageUrl before loading, and the
        // request is built on the application context rather than this view's context.
        val newUrl = RankImagePreloader.getRankImageUrl(url)
        LogDelegator.d("LiveRankView--", "setIcon() called with: newUrl = [$newUrl] ")
        val request = ImageRequestBuilder2.of(newUrl).setContext(AppConfigDelegate.application as Context).build()
        icon.setImageRequest(request)
    }

    /**
     * Declared internal rather than private so the nested RankUpdateTask, which holds no outer
     * instance, can call it through rankView. Lamp and name fade out while the badge slides into
     * its final slot, the icon grows and its bottom margin shrinks.
     */
    internal fun playFinalAnim(
        index: Int,
        hasMe: Boolean,
        lamp: ImageView,
        name: TextView,
        badge: FrameLayout,
        icon: SmartImageView,
        me: RecycleLottieView,
    ) {
        LogDelegator.d(tag,
            "finalAnim() called with: " +
                    "index = [$index], " +
                    "hasMe = [$hasMe], " +
                    "lamp = [$lamp], " +
                    "name = [$name], " +
                    "rankBadge = [$badge], " +
                    "icon = [$icon], " +
                    "me = [$me]")

        //灯笼
        valueAnimator {
            // Lamp and name fade from 1 to 0. They only come back when a later playRankAnim fades
            // the lamp in and titleAnim fades the name in.
            values(1f, 0f)
            onUpdate { value ->
                lamp.alpha = value
                name.alpha = value
            }
        }.play()
        // The slot index picks the target top. Any index other than 2 or 3 falls back to the first
        // slot's top.
        var viewY = when (index) {
            2 -> secondRankY
            3 -> thirdRankY
            else -> firstRankY
        }
        LogDelegator.d(tag, "finalAnim: finalX.toFloat():${finalX.toFloat()} viewY.toFloat():${viewY.toFloat()}")
        //角标
        valueAnimator {
            values(0f, 1f)
            onUpdate { fraction ->
                badge.translationX = (finalX - getViewLeft(badge)) * fraction
                badge.translationY = (viewY - getViewTop(badge)) * fraction
                // Icon scale runs from 1 to finalSize / middleSize, which is 165 / 102, about
                // 1.62, at density 2.75. Only the icon is scaled, not the badge frame.
                val scale = 1f + (finalSize.toFloat() / middleSize - 1f) * fraction
                icon.scaleX = scale
                icon.scaleY = scale
            }
        }.play()
        //有我标识
        if (hasMe) {
            valueAnimator {
                values(0f, 1f)
                onUpdate { fraction ->
                    me.translationX = (finalX + finalSize - smallSize - getViewLeft(me)) * fraction
                    me.translationY = (viewY - getViewTop(me)) * fraction
                }
            }.play()
        }

        //头像
        val layoutParams = icon.layoutParams
        // The cast requires the icon's parent to use margin-carrying LayoutParams; any other kind
        // throws ClassCastException.
        val marginParams = layoutParams as ViewGroup.MarginLayoutParams
        // Animates the bottom margin from its current value to 6dp (17px at density 2.75) over 500
        // ms. Each frame mutates the same params and calls requestLayout, because a margin change
        // only takes effect on layout.
        val iconBottomAnim = ValueAnimator.ofInt(
            marginParams.bottomMargin,
            (6 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
        )
        iconBottomAnim.addUpdateListener { valueAnimator ->
            marginParams.bottomMargin = valueAnimator.animatedValue as Int
            icon.requestLayout()
            LogDelegator.d(tag,
                "finalAnim() called end")
        }
        iconBottomAnim.duration = 500
        iconBottomAnim.start()
    }

    private fun playRankAnim(
        index: Int,
        hasMe: Boolean,
        rankItem: View,
        lamp: ImageView,
        badge: FrameLayout,
        icon: SmartImageView,
        me: RecycleLottieView,
        border: RecycleLottieView,
        name: TextView
    ) {
        // The name colour is set on every call, so a slot that was marked in an earlier reveal is
        // repainted in the normal colour.
        val nameColor = if (hasMe) context.resources.getColor(R.color.er_live_rank_name_select) else context.resources.getColor(R.color.er_live_rank_name_normal)
        name.setTextColor(nameColor)
        // Starting translationY at the view's own top draws it that much below its layout
        // position, and the spring then pulls it back to 0. A view with top 40 starts 40px lower.
        springTo(lamp, DynamicAnimation.TRANSLATION_Y, getViewTop(lamp).toFloat(), 0f)
        springTo(badge, DynamicAnimation.TRANSLATION_Y, getViewTop(badge).toFloat(), 0f)
        springTo(icon, DynamicAnimation.TRANSLATION_Y, getViewTop(icon).toFloat(), 0f)

        // Lamp, badge and icon also shrink from 1.33 to 1 on the same kind of spring, so they
        // bounce as they land.
        springTo(lamp, DynamicAnimation.SCALE_X, 1.33f, 1f)
        springTo(lamp, DynamicAnimation.SCALE_Y, 1.33f, 1f)

        springTo(badge, DynamicAnimation.SCALE_X, 1.33f, 1f)
        springTo(badge, DynamicAnimation.SCALE_Y, 1.33f, 1f)

        springTo(icon, DynamicAnimation.SCALE_X, 1.33f, 1f)
        springTo(icon, DynamicAnimation.SCALE_Y, 1.33f, 1f)

        // This fade-in also restores the lamp, which a previous playFinalAnim left at alpha 0.
        valueAnimator {
            values(0f, 1f)
            onUpdate { value ->
                rankItem.alpha = value
                lamp.alpha = value
                badge.alpha = value
                icon.alpha = value
            }
        }.play()
        // 有我标识
        me.setInvisible()
        // The marker stays hidden until this slot's border Lottie finishes; AnimEndListener then
        // decides whether to show it.
        border.addAnimatorListener(AnimEndListener(hasMe, me, badge))
        // The border Lottie starts 120 ms after the slot's entrance.
        animHandler.postDelayed(PlayLottieRunnable(border), 220 - 100)

        // The name is hidden, then fades in linearly over 220 ms after a 170 ms delay.
        // ShowViewOnStartListener makes it visible when the fade begins, since animating alpha
        // alone would leave an INVISIBLE view undrawn.
        name.setInvisible()
        val titleAnim = ObjectAnimator.ofFloat(name, View.ALPHA, 0f, 1f)
        titleAnim.duration = 220
        titleAnim.interpolator = LinearInterpolator()
        titleAnim.startDelay = 220 - 50
        titleAnim.addListener(ShowViewOnStartListener(name))
        titleAnim.start()
    }

    private fun springTo(view: View,
                         compat: FloatPropertyCompat<View>,
                         startValue: Float,
                         endValue: Float) {
        // Each call creates a fresh SpringAnimation. A damping ratio of 0.5 is underdamped, so the
        // value overshoots before settling at endValue, and a stiffness of 150, below
        // SpringForce.STIFFNESS_LOW, keeps the motion slow.
        val animation = SpringAnimation(view, compat)
        val floatAnimation = animation
        floatAnimation.setSpring(
            SpringForce(endValue).setDampingRatio(0.5f).setStiffness(
            150f))
        // setStartValue jumps the property to startValue before the spring runs, whatever its
        // current value is.
        floatAnimation.setStartValue(startValue)
        floatAnimation.start()
    }

    /**
     * Both helpers return the layout position within the parent, which ignores translation.
     * Targets computed from them therefore stay fixed while the views are being translated.
     */
    private fun getViewTop(view: View): Int {
        return view.top
    }

    private fun getViewLeft(view: View): Int {
        return view.left
    }

    /**
     * Runs the final animation for each of the first three rank slots,
     * marking the slot whose position equals [rank].
     */
    class RankUpdateTask(val rankView: LiveRankView, val rank: Int) : Runnable {
        /**
         * All three slots are started in the same call, so they move together. A rank outside 1 to
         * 3 marks none of them.
         */
        override fun run() {
            animate(RankUpdateTaskAnim(this)).start()
            rankView.playFinalAnim(
                1,
                rank == 1,
                rankView.findViewById(R.id.live_rank_lamp_1),
                rankView.findViewById(R.id.live_rank_name_1),
                rankView.findViewById(R.id.live_rank_badge_1),
                rankView.findViewById(R.id.live_rank_icon_1),
                rankView.findViewById(R.id.live_rank_me_1)
            )
            rankView.playFinalAnim(
                2,
                rank == 2,
                rankView.findViewById(R.id.live_rank_lamp_2),
                rankView.findViewById(R.id.live_rank_name_2),
                rankView.findViewById(R.id.live_rank_badge_2),
                rankView.findViewById(R.id.live_rank_icon_2),
                rankView.findViewById(R.id.live_rank_me_2)
            )
            rankView.playFinalAnim(
                3,
                rank == 3,
                rankView.findViewById(R.id.live_rank_lamp_3),
                rankView.findViewById(R.id.live_rank_name_3),
                rankView.findViewById(R.id.live_rank_badge_3),
                rankView.findViewById(R.id.live_rank_icon_3),
                rankView.findViewById(R.id.live_rank_me_3)
            )
        }
    }

    // 边框动画结束后，显示有我标识
    private inner class AnimEndListener(
        private val hasMe: Boolean,
        private val me: RecycleLottieView,
        private val badge: FrameLayout
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Every slot gets this listener, but only the one built with hasMe true shows and
            // plays its marker.
            if (hasMe) {
                me.setVisible()
                me.playAnimation()
            }
        }
    }

    /**
     * A named Runnable posted to animHandler, so it is cancelled along with the rest of the
     * reveal.
     */
    private class PlayLottieRunnable(private val lottieView: RecycleLottieView) : Runnable {
        override fun run() {
            lottieView.playAnimation()
        }
    }

    /**
     * The view becomes visible when the animator actually starts, which is after any startDelay,
     * not when the animator is created.
     */
    private class ShowViewOnStartListener(private val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            view.setVisible()
        }
    }
}
