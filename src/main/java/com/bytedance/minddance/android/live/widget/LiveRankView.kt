/*
 * Runs a staged three-place leaderboard reveal inside an inflated layout, plus a single-card
 * presentation path driven by caller-supplied animation scopes. For the leaderboard, doShowAnim2
 * fills the avatars and names, then uses animHandler to schedule the first, second and third
 * entries, the flower and tube animations, and a final move of every badge into a column at the
 * right edge. layoutRankViews must run before finalAnim2, because it computes the target
 * coordinates that finalAnim2 reads. The card path (playNarrow, playExpand, playFinal) writes an
 * AnimPerson into the bound views and hands an AnimScope block back to the caller to run. Every
 * delayed step goes through animHandler, so clear(), which also runs on detach, drops whatever has
 * not started yet.
 */
package com.bytedance.minddance.android.live.widget

import android.animation.Animator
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
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.lighten.core.n
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.app.AppHolder
import com.bytedance.minddance.android.common.audio.AudioPlayer2
import com.bytedance.minddance.android.common.extend.hideGone as hide
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.live.LiveSessionStore
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.utils.toLogString
import com.bytedance.minddance.android.ui.anim.AnimRunner
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.dallaren.android.config.AppConfigDelegator
import kotlinx.android.synthetic.main.er_live_view_rank.view.*
import android.animation.AnimatorListenerAdapter
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import com.airbnb.lottie.LottieDrawable
import com.bytedance.minddance.android.ui.anim.AnimScope
import com.bytedance.minddance.android.ui.anim.anim

/**
 * The view has only a Context constructor, so it is meant to be created in code rather than from
 * XML attributes.
 */
class LiveRankView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * view. All staged steps go through it so they can be cancelled together.
     */
    val animHandler = Handler()
    private val TAG = "LiveRankView"

    init {
        View.inflate(context, R.layout.er_live_view_rank, this)
    }

    /**
     * Converts dp to px with rounding, the same way as the sizes below: 48 dp at density 3 gives
     * 48*3+0.5 = 144.5, which truncates to 144 px.
     */
    private val rightMargin = (48 * AppConfigDelegator.getContext().resources.displayMetrics.density + 0.5f).toInt()

    private val startOffset = (17 * AppConfigDelegator.getContext().resources.displayMetrics.density + 0.5f).toInt()

    private val gap = (7 * AppConfigDelegator.getContext().resources.displayMetrics.density + 0.5f).toInt()

    private var finalSize =  (60 * AppConfigDelegator.getContext().resources.displayMetrics.density + 0.5f).toInt()

    private var secondSize = (37 * AppConfigDelegator.getContext().resources.displayMetrics.density + 0.5f).toInt()
    private var thirdSize = (30 * AppConfigDelegator.getContext().resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Target coordinates for the final layout. They stay 0 until layoutRankViews fills them.
     */
    private var finalX = 0
    private var startX = 0
    private var secondX = 0
    private var thirdX = 0

    /**
     * Places the final column finalSize plus rightMargin in from the right edge. It stacks the
     * three slots startOffset, then one finalSize+gap step apart. At density 2 and width 1080,
     * finalX = 1080-96-120 = 864, and the slots are 34, 168 and 302.
     */
    private fun layoutRankViews() {
        // falls back to the live area width while the view has not been laid out yet
        val w = if (width == 0) LiveSessionStore.getLiveWidth() else width
        finalX = w - rightMargin - finalSize
        Logger.d(TAG, "finalAnim: w:$w width:$width  lw:${LiveSessionStore.getLiveWidth()} lh:${LiveSessionStore.getLiveHeight()} rightMargin$rightMargin  finalSize:$finalSize")
        startX = startOffset
        // Although named as X values, these three are used as the vertical positions of the final
        // column in finalAnim2.
        secondX = startOffset + finalSize + gap
        thirdX = startOffset + finalSize + gap + finalSize + gap
    }

    /**
     * meIndex is 1-based: 1 to 3 highlights that entry, and any value above 0 also turns on the
     * tubes and the alternative sound. With meIndex 4, the tubes and that sound play, but no entry
     * is highlighted.
     */
    fun doShowAnim2(meIndex: Int, rankInfo: List<Pb_Service.LeaderboardInfo>) {
        Logger.d(
            TAG,
            "doShowAnim() called with: meIndex:$meIndex rankInfo = ${rankInfo.toLogString()} "
        )
        // A width of 0 means the view was never laid out. The whole reveal is skipped, nothing is
        // shown and nothing is scheduled.
        if (width == 0) {
            Logger.d(TAG, "doShowAnim: 在后台时出现的动效，直接整个不显示")
            return
        }
        // the flower animation keeps its 2048x1536 aspect ratio across the full width
        live_rank_spread_flower.layoutParams = live_rank_spread_flower.layoutParams.apply {
            width = this@LiveRankView.width
            // Integer arithmetic, for example a width of 1080 gives 1080*1536/2048 = 810.
            height = this@LiveRankView.width * 1536 / 2048
        }
        live_rank_spread_flower.invalidate()
        // At least three entries are required because indexes 0 to 2 are read below. With fewer,
        // the flower is resized but the view is never shown.
        if (rankInfo.size < 3) return
        show()
        layoutRankViews()
        // Moves the flower from the top centre to the middle of the view at a constant scale of 1.
        AnimRunner {
            translationFrom = floatArrayOf(width / 2f, 0f)
            translationTo = floatArrayOf(width / 2f, height / 2f)
            scaleStartAt = { 1f }
            scaleEndAt = { 1f }
            whenUpdate = { _, x, y, scaleX ->
                live_rank_spread_flower.translationX = x
                live_rank_spread_flower.translationY = y
                live_rank_spread_flower.scaleX = scaleX
                live_rank_spread_flower.scaleY = scaleX
            }
        }.start()
        //设置头像
        setIcon2(live_rank_icon_1, rankInfo[0].userAvatar)
        setIcon2(live_rank_icon_2, rankInfo[1].userAvatar)
        setIcon2(live_rank_icon_3, rankInfo[2].userAvatar)
        //设置名字
        live_rank_name_1.text = rankInfo[0].userName
        live_rank_name_2.text = rankInfo[1].userName
        live_rank_name_3.text = rankInfo[2].userName
        // Entry 1 starts immediately, and entries 2 and 3 follow at 330 ms and 670 ms, so the
        // three spring in one after another.
        val hasMe = meIndex == 1
        animRank(1, hasMe, live_rank_1, live_rank_lamp_1, live_rank_badge_1, live_rank_icon_1, live_rank_me_1, live_rank_badge_border_1, live_rank_name_1)
        animHandler.postDelayed({
            val hasMe1 = meIndex == 2
            animRank(2, hasMe1, live_rank_2, live_rank_lamp_2, live_rank_badge_2, live_rank_icon_2, live_rank_me_2, live_rank_badge_border_2, live_rank_name_2)
        }, 330)
        animHandler.postDelayed({
            val hasMe3 = meIndex == 3
            animRank(3, hasMe3, live_rank_3, live_rank_lamp_3, live_rank_badge_3, live_rank_icon_3, live_rank_me_3, live_rank_badge_border_3, live_rank_name_3)
        }, 670)
        animHandler.postDelayed({
            live_rank_spread_flower.show()
            live_rank_spread_flower.playAnimation()
        }, 1500)
        // Timeline after the entries: the flower plays at 1500 ms, the tubes at 1770 ms (only when
        // the user is ranked), and the final move at 3750 ms.
        val haveMe = meIndex > 0
        if (haveMe) {
            animHandler.postDelayed({
                live_rank_flower_tube_left.show()
                live_rank_flower_tube_left.playAnimation()
                live_rank_flower_tube_right.show()
                live_rank_flower_tube_right.playAnimation()
            }, 1770)
        }
        // All three entries move to the final column in the same posted step, each to its own
        // slot.
        animHandler.postDelayed({
            finalAnim2(1, meIndex == 1, live_rank_lamp_1, live_rank_name_1, live_rank_badge_1, live_rank_icon_1, live_rank_me_1)
            finalAnim2(2, meIndex == 2, live_rank_lamp_2, live_rank_name_2, live_rank_badge_2, live_rank_icon_2, live_rank_me_2)
            finalAnim2(3, meIndex == 3, live_rank_lamp_3, live_rank_name_3, live_rank_badge_3, live_rank_icon_3, live_rank_me_3)
        }, 3750)
        // The sound starts right away, not on the delayed timeline.
        AudioPlayer2.play(if (haveMe) R.raw.er_live_rank_have_me else R.raw.er_live_rank)
    }
    /**
     * A null URL leaves the icon unchanged, so any previous image stays visible.
     */
    private fun setIcon2(icon: SmartImageView, url: String?) {
        if (url != null) {
            val newUrl = url.img()
            Logger.d("LiveRankView--", "setIcon() called with: newUrl = [$newUrl] ")
            icon.a(n.a(newUrl).a(AppHolder.getApplication()).a())
        }
    }

    /**
     * Shrinks the lamp and name slightly and grows them back, slides the badge and icon (and the
     * highlight, when hasMe) into the slot, and lowers the icon's bottom margin to 6 dp.
     */
    private fun finalAnim2(
        index: Int,
        hasMe: Boolean,
        lamp: ImageView,
        name: TextView,
        rankBadge: FrameLayout,
        icon: SmartImageView,
        me: RecycleLottieView
    ) {
        Logger.d(TAG, "finalAnim() called with: index = [${index}], hasMe = [$hasMe], lamp = [$lamp], name = [$name], rankBadge = [$rankBadge], icon = [$icon], me = [$me]")
        // The lamp's current scale is captured before the animation starts, so the 0.75 to 1
        // factor is applied relative to that scale rather than replacing it.
        AnimRunner {
            val lampScaleX = lamp.scaleX
            val lampScaleY = lamp.scaleY
            scaleStartAt = { 0.75f }
            scaleEndAt = { 1f }
            whenUpdate = { _, _, _, sX ->
                lamp.scaleX = sX * lampScaleX
                lamp.scaleY = sX * lampScaleY
                name.scaleX = sX
                name.scaleY = sX
            }
        }.start()
        // Chooses the vertical slot: index 2 and 3 get their own slots, and any other index falls
        // back to the first slot.
        var viewY = when (index) {
            2 -> secondX
            3 -> thirdX
            else -> startX
        }
        Logger.d(TAG, "finalAnim: finalX.toFloat():${finalX.toFloat()} viewY.toFloat():${viewY.toFloat()}")
        // The badge and icon share one path, starting from the badge's layout left and top, so the
        // icon ends on the badge's position.
        AnimRunner {
            translationFrom = floatArrayOf(rankBadge.getViewLeft().toFloat(), rankBadge.getViewTop().toFloat())
            translationTo = floatArrayOf(finalX.toFloat(), viewY.toFloat())
            whenUpdate = { _, tX, tY, _ ->
                rankBadge.x = tX
                rankBadge.y = tY
                icon.x = tX
                icon.y = tY
            }
        }.start()
        // The highlight starts from its own layout position but ends on the same slot as the
        // badge.
        if (hasMe) {
            AnimRunner {
                translationFrom = floatArrayOf(me.getViewLeft().toFloat(), me.getViewTop().toFloat())
                translationTo = floatArrayOf(finalX.toFloat(), viewY.toFloat())
                whenUpdate = { _, tX, tY, _ ->
                    me.x = tX
                    me.y = tY
                }
            }.start()
        }
        // The margin is changed in place on the existing params. requestLayout on every frame is
        // needed for the new margin to take effect during the 500 ms run.
        val params = icon.layoutParams as ViewGroup.MarginLayoutParams
        val animator = ValueAnimator.ofInt(
            params.bottomMargin,
            (6 * AppConfigDelegator.getContext().resources.displayMetrics.density + 0.5f).toInt()
        )
        animator.addUpdateListener { valueAnimator ->
            params.bottomMargin = valueAnimator.animatedValue as Int
            icon.requestLayout()
            Logger.d(TAG, "finalAnim() called end")
        }
        animator.duration = 500
        animator.start()
    }
    /**
     * Reveals one entry with spring motion, a horizontal movement, the badge Lottie, and a delayed
     * fade-in of the name. Text colour marks whether this entry belongs to the user.
     */
    private fun animRank(
        index: Int,
        hasMe: Boolean,
        rank: View,
        lamp: ImageView,
        rankBadge: FrameLayout,
        icon: SmartImageView,
        me: RecycleLottieView,
        badge: RecycleLottieView,
        name: TextView
    ) {

        val color = if (hasMe) resources.getColor(R.color.er_live_rank_name_select) else resources.getColor(
            R.color.er_live_rank_name_normal
        )
        name.setTextColor(color)

        // Each view starts shifted down by its own top offset and springs to translation 0, which
        // is its layout position.
        lamp.springTo(DynamicAnimation.TRANSLATION_Y, lamp.getViewTop().toFloat(), 0f)
        rankBadge.springTo(DynamicAnimation.TRANSLATION_Y, rankBadge.getViewTop().toFloat(), 0f)
        icon.springTo(DynamicAnimation.TRANSLATION_Y, icon.getViewTop().toFloat(), 0f)
        // The views also spring from 1.33x to normal size. A damping ratio of 0.5 makes them
        // overshoot before they settle.
        lamp.springTo(DynamicAnimation.SCALE_X, 1.33f, 1f)
        lamp.springTo(DynamicAnimation.SCALE_Y, 1.33f, 1f)
        rankBadge.springTo(DynamicAnimation.SCALE_X, 1.33f, 1f)
        rankBadge.springTo(DynamicAnimation.SCALE_Y, 1.33f, 1f)
        icon.springTo(DynamicAnimation.SCALE_X, 1.33f, 1f)
        icon.springTo(DynamicAnimation.SCALE_Y, 1.33f, 1f)
        // Only the runner's x output is used, applied as translationX to the lamp, badge and icon,
        // with updates every 12 ms.
        AnimRunner {
            updateFrequencyMillis = 12
            translationFrom = floatArrayOf(0f, 0f, 3f, 0f)
            translationTo = floatArrayOf(0f, 0f, 3f, 0f, 0f, 0f)
            whenUpdate = { _, x, _, _ ->
                lamp.translationX = x
                rankBadge.translationX = x
                icon.translationX = x
                rank.invalidate()
            }
        }.start()
        // The highlight stays hidden while the badge animation plays and appears only after it
        // ends, and only for the user's entry.
        me.hide()
        badge.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                if (hasMe) {
                    me.show()
                }
            }
            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationStart(animation: Animator?) {
                me.hide()
            }
        })
        // The badge animation starts 120 ms after the springs.
        animHandler.postDelayed({ badge.playAnimation() }, 120)
        name.hide()
        // The name is hidden until the fade starts, then goes from transparent to opaque between
        // 170 ms and 390 ms.
        val animator = ObjectAnimator.ofFloat(name, View.ALPHA, 0f, 1f)
        animator.duration = 220
        animator.interpolator = LinearInterpolator()
        animator.startDelay = 170
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationStart(animation: Animator?) {
                name.show()
            }
        })
        animator.start()
    }

    /**
     * Spring with a damping ratio of 0.5 and a stiffness of 150 that starts at from and settles at
     * to on the given property.
     */
    private fun View.springTo(
        property: FloatPropertyCompat<View>,
        from: Float,
        to: Float
    ) {
        SpringAnimation(this, property).setSpring(
            SpringForce(to)
                .setDampingRatio(0.5f)
                .setStiffness(150f)
        ).setStartValue(from).start()
    }

    private fun View.getViewTop(): Int = top

    private fun View.getViewLeft(): Int = left

    /**
     * Views of the single-card layout, bound by id. The badge is the same live_rank_bg view that
     * doShowAnim looks up by id.
     */
    private val badge: FrameLayout by bindLateDv(R.id.live_rank_bg)
    private val lamp: ImageView by bindLateDv(R.id.live_rank_title)
    private val icon: SmartImageView by bindLateDv(R.id.live_rank_icon)
    private val lottie: RecycleLottieView by bindLateDv(R.id.live_rank_lottie)
    private val reward: TextView by bindLateDv(R.id.live_rank_content)
    private val rank: View by bindLateDv(R.id.live_rank_rank)
    private val name: TextView by bindLateDv(R.id.live_rank_name)

    /**
     * Hides everything except the badge, icon and rank, fills the card, and passes the caller a
     * scope that fades the badge, lamp and icon in while hiding rank.
     */
    fun playNarrow(person: AnimPerson, callback : (AnimScope.() -> Unit) -> Unit){
        hide(lamp)
        hide(name)
        hide(lottie)
        hide(reward)
        setText(person)

        callback(animRank(badge, lamp, icon, rank))

    }

    /**
     * Hides rank, fills the card, and passes the caller the card fade-in.
     */
    fun playExpand(person: AnimPerson, callback : (AnimScope.() -> Unit) -> Unit){
        hide(rank)

        setText(person)

        callback(doShowAnim)
    }

    /**
     * 显示卡片
     */
    private val doShowAnim : AnimScope.() -> Unit = {
        add {
            // Looks up the card background by id each time the scope runs, and fades it over 250
            // ms.
            targets(listOf<View>(findViewById<View>(R.id.live_rank_bg)))
            duration(250L)
            interpolator(LinearInterpolator())
            alpha()
        }
    }

    /**
     * A 130 ms fade on the lamp and name; both are shown again when it ends.
     */
    private fun finalAnim(lamp: ImageView, name: TextView) {
        anim {
            addGroup {
                add {
                    targets(listOf<View>(lamp, name))
                    duration(130L)
                    interpolator(LinearInterpolator())
                    alpha()
                    doOnEnd {
                        // 结束的时候，把角标跟名字都显示出来
                        show(lamp)
                        show(name)
                    }
                }
            }
        }.start()
    }

    /**
     * intro
     *
     *  1. 收到动画数据
     *  2. 播放卡片出现效果
     *  3. 循环播放角标扫光效果
     *  4. 延时执行文案替换动画
     *
     */
    @kotlin.Suppress("unused")
    fun playFinal(person: AnimPerson, repeat: Boolean = false, callback: (AnimScope.() -> Unit) -> Unit){
        // Same start as playExpand, followed by the corner-badge Lottie and the delayed text step.
        hide(rank)
        setText(person)

        callback(doShowAnim)

        // The Lottie steps and the 850 ms text step run only when the view's background is a
        // LottieDrawable. Otherwise only the card fade-in happens.
        val lDrawable =
            (lottie as View).background as? LottieDrawable

        if (lDrawable != null) {

            // Clears earlier listeners so that repeated calls do not stack end handlers.
            lDrawable.removeAllAnimatorListeners()

            if (repeat){
                // 如果不重复播放，不需要这个监听
                lDrawable.addAnimatorListener(LottieEndListener(this, repeat, lottie, badge))
            }
            lottie.playAnimation()
            //执行文案替换动画
            animHandler.postDelayed(object : Runnable {
                // Runs 850 ms after the Lottie starts, through animHandler, so clear() can cancel
                // it.
                override fun run() {
                    finalAnim(lamp, name)
                }
            }, 850L)
        }
    }


    /**
     * Passing null removes every pending callback and message. Animators that have already started
     * keep running.
     */
    fun clear() {
        animHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Pending steps are dropped before detaching, so none of them run against a detached view.
     */
    override fun onDetachedFromWindow() {
        clear()
        super.onDetachedFromWindow()
    }

    /**
     * Releases the Lottie view's resources when posted or run.
     */
    class LottieStopRunnable(val lottie: RecycleLottieView) : Runnable {
        override fun run() {
            lottie.recycle()
        }
    }

    /**
     * Fills the name, rank number, reward text and icon URI from the person.
     */
    private fun setText(person: AnimPerson){
        name.text = person.name
        setNum(this, person.rank)
        reward.text = person.reward
        icon.setImageURI(person.iconUri)
    }

    @kotlin.Suppress("unused")
    class LottieEndListener(val owner: LiveRankView, val repeat: Boolean, val lottie: RecycleLottieView, val layout: FrameLayout) : AnimatorListenerAdapter() {

        /**
         * Acts only when repeat is true: it hides and releases the Lottie, then makes the card
         * bounce.
         */
        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            if (repeat){
                hide(lottie)
                lottie.recycle()

                // 跳动一次，repeat 为 true 时结束后 200ms 再跳一次
                fun scheduleAnim(repeat : Boolean){
                    // Reads the card's layout top at the moment each bounce starts, so the bounce
                    // is relative to the current position.
                    val curY = with(owner) { layout.getViewTop() }

                    anim {
                        addGroup {
                            add {
                                targets(listOf<View>(layout))
                                duration(480L)
                                interpolator(LinearInterpolator())
                                // Over 480 ms the card holds, rises by 17 dp (51 px at density 3),
                                // and returns. The scale tracks below run alongside to give a
                                // squash-and-stretch.
                                translationY(curY, curY, curY - (AppConfigDelegator.getContext().resources.displayMetrics.density * 17 + 0.5f).toInt(), curY)

                                doOnEnd {
                                    // Only the first bounce schedules another, so there are two
                                    // bounces in total: one 250 ms after the Lottie ends, and one
                                    // 200 ms after the first finishes.
                                    if (repeat) {
                                        owner.animHandler.postDelayed(object :Runnable {
                                            override fun run() {
                                                scheduleAnim(false)
                                            }
                                        }, 200L)
                                    }
                                }
                            }
                            // Widens slightly and then narrows, while the vertical track below
                            // squashes first, both over the same 480 ms.
                            add {
                                targets(listOf<View>(layout))
                                duration(480L)
                                interpolator(LinearInterpolator())
                                scaleX(1.0f,1.04f,0.9f,1.0f)
                            }
                            add {
                                targets(listOf<View>(layout))
                                duration(480L)
                                interpolator(LinearInterpolator())
                                scaleY(1.0f,0.88f,1.0f,1.0f)
                            }
                        }
                    }.start()
                }

                // Posting through the owner's handler lets clear() cancel a bounce that has not
                // started.
                owner.animHandler.postDelayed(object :Runnable {
                    override fun run() {
                        scheduleAnim(true)
                    }
                }, 250L)
            }
        }
    }

    /**
     * Builds, rather than runs, a 220 ms fade for the badge, lamp and icon. The rank view is
     * hidden when that fade starts.
     */
    private fun animRank(badge: FrameLayout, lamp: ImageView, icon: SmartImageView, rank: View): AnimScope.() -> Unit = {
        add {
            targets(listOf<View>(badge, lamp, icon))
            duration(220L)
            interpolator(LinearInterpolator())
            alpha()
            doOnStart {
                hide(rank)
            }
        }
    }

    /**
     * Hides the given text view as soon as the animator it listens to starts.
     */
    class HideOnStartListener(val view : TextView) : AnimatorListenerAdapter()  {
        override fun onAnimationStart(animation: Animator?) {
            super.onAnimationStart(animation)
            hide(view)
        }
    }
}
