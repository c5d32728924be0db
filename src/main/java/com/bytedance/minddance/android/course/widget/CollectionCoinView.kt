/*
 * Plays a coin-reward effect on top of a target CoinView. A play shows this view, puts the coin
 * image into the lottie view and starts it after 100 ms, fades a mask in and out, and pulses the
 * target's coin icon. After 1000 ms it flies `coin` copies of a coin image from the middle of the
 * container toward the target. When the flight ends, one main-handler post per coin raises the
 * shown count by one and calls UserManager.addCoin(1). The delayed lottie start and the flight
 * start are tagged with playToken, so a new play can drop them without touching the count posts.
 */
package com.bytedance.minddance.android.course.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.util.LruCache
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bytedance.common.utility.h
import com.bytedance.minddance.android.common.app.BaseApplication
import com.bytedance.minddance.android.common.user.UserManager
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.ui.widget.view.CoinView

import kotlinx.android.synthetic.main.course_collection_coin_view.view.*

import java.lang.ref.SoftReference
import java.util.ArrayList

class CollectionCoinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflates the layout into this view and starts hidden. The "image_1" slot gets a null bitmap
     * until a play sets a coin image.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.course_collection_coin_view, this)
        visibility = View.INVISIBLE
        course_lottie_activity_interaction_coin_reward.updateBitmap("image_1", null)

    }

    /**
     * Public so CoinFlyEndListener can post the per-coin count updates on it; every post runs on
     * the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Tag for this view's delayed starts, so removeCallbacksAndMessages(playToken) removes only
     * those posts.
     */
    private val playToken = Any()
    /**
     * Latest reward set, kept so the next play can cancel it before starting its own.
     */
    private var rewardAnimatorSet: AnimatorSet? = null
    /**
     * Holds at most 3 entries. A SoftReference may be cleared, in which case the lookup yields
     * null and the bitmap is decoded again.
     */
    private val bitmapCache = LruCache<String, SoftReference<Bitmap>>(3)
    /**
     * Only coin values 1, 2 and 3 map to a drawable; any other value returns null and caches
     * nothing. For example, coin=2 gives the key "X2": the first call decodes course_point_imgae_2
     * and stores it, and later calls return the cached bitmap.
     */
    private fun loadCoinBitmap(coin: Int): Bitmap? {
        val cacheKey = "X$coin"
        var coinBitmap: Bitmap? = null

        // 从缓存获取
        bitmapCache.get(cacheKey)?.get()?.let { return it }

        when (coin) {
            1 -> coinBitmap = BitmapFactory.decodeResource(resources,
                R.drawable.course_point_imgae_1
            )
            2 -> coinBitmap = BitmapFactory.decodeResource(resources,
                R.drawable.course_point_imgae_2
            )
            3 -> coinBitmap = BitmapFactory.decodeResource(resources,
                R.drawable.course_point_imgae_3
            )
        }

        // 存入缓存
        coinBitmap?.let {
            bitmapCache.put(cacheKey, SoftReference(it))
        }

        return coinBitmap
    }

    fun playRewardAnimation(coin: Int, coinView: CoinView, callback: () -> Unit) {
        // A zero amount returns before anything is shown, so the callback is not invoked for it.
        if (coin == 0 ) return

        // Ends an earlier play first: its end listener hides the view and runs its callback once,
        // before this play shows the view again.
        rewardAnimatorSet?.cancel()
        visibility = View.VISIBLE

        // Drops the delayed lottie start and fly start still pending from an earlier play.
        // Coin-count increments are kept.
        mainHandler.removeCallbacksAndMessages(playToken)
        // 设置要显示的金币图片
        course_lottie_activity_interaction_coin_reward.updateBitmap("image_1", loadCoinBitmap(coin))
        // 延迟播放奖励动画
        mainHandler.postAtTime({
            course_lottie_activity_interaction_coin_reward.a()

        }, playToken, SystemClock.uptimeMillis() + 100L)

        coinView.setCoinText(UserManager.getOrCreate().value?.coinCount.toString())
        // Built now with the target and the amount, but only started by CoinStartRunnable 1000 ms
        // later.
        val coinMoveComplete = CoinFlyAction(this,coinView, coin)

        // The mask rises to 0.3 during the first 120 ms of the set.
        val alpha_0_3 =  ObjectAnimator.ofFloat(mask_layout, "alpha", 0f, 0.3f).apply {
            duration = 120
        }

        // Because of the 1000 ms delay, the mask fades back out from 1000 to 1200 ms.
        val alpha_3_0 =  ObjectAnimator.ofFloat(mask_layout, "alpha", 0.3f, 0f).apply {
            duration = 200
            startDelay = 1000
        }



        // 创建金币缩放动画
        val scaleX =   // 放大到115%再缩小到100%
            ObjectAnimator.ofFloat(coinView.getCoinImageView(), "scaleX", 1f, 1.15f, 1f).apply {
                // The pulse runs from 1650 to 1850 ms. The flight starts at 1000 ms, and its first
                // coin moves 200 ms later for 450 ms, so it reaches the target at 1650 ms, the
                // moment the pulse begins.
                duration = 200
                startDelay = 1650
            }

        val scaleY =   // 放大到115%再缩小到100%
            ObjectAnimator.ofFloat(coinView.getCoinImageView(), "scaleY", 1f, 1.15f, 1f).apply {
                duration = 200
                startDelay = 1650
            }


        // 创建动画集合
        val animatorSet = AnimatorSet().apply {
            // Inside playTogether, each startDelay counts from the start of the set. The set
            // therefore lasts 1650+200=1850 ms, and that is when the end listener hides the view.
            playTogether(alpha_0_3, alpha_3_0, scaleX, scaleY)
        }
        // 设置动画结束监听
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                // 隐藏金币视图
                visibility = View.INVISIBLE
                callback()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })

        // 开始动画
        animatorSet.start()
        rewardAnimatorSet = animatorSet




        // Posted with playToken so that a later play can drop a flight that has not started yet.
        mainHandler.postAtTime(CoinStartRunnable(coinMoveComplete), playToken, SystemClock.uptimeMillis() + 1000)




    }
    /**
     * Passing null removes every pending post on mainHandler, including queued per-coin count
     * updates, not just the token-tagged starts.
     */
    fun cancelPendingCallbacks() {
        mainHandler.removeCallbacksAndMessages(null)
    }
    companion object

    /**
     * Function object that starts the flight; invoke and startCoinAnimations do the same thing.
     */
    private class CoinFlyAction(            private val  owner: CollectionCoinView,
                                            private val  coinView: CoinView,private val coin: Int) : (() -> Unit) {
        override fun invoke() {
            startCoinAnimations()
        }

        fun startCoinAnimations() {
            // The target's x and y are used directly as the flight end point in the container's
            // coordinates.
            val coinX = coinView.x
            val coinY = coinView.y
            h.b("CollectionCoinView","coinX=$coinX,coinY=$coinY")

            // 开始飞入动画
            val animatorList: MutableList<Animator> = ArrayList()
            for (i in 0 until coin) {
                // 创建新的ImageView
                val newImageView = ImageView(owner.context).apply {
                    setImageResource(R.drawable.common_ui_coin)
                }
                // 设置布局参数,实现随机位移
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                    // maxOffset is 15 dp in pixels, rounded. The offset is maxOffset times a value
                    // in [-0.5, 0.5), so density 2 gives 30 px and margins from -15 to 14.
                    val maxOffset = (15 * BaseApplication.inst.resources.displayMetrics.density + 0.5f).toInt()
                    marginStart = (maxOffset * (Math.random() - 0.5)).toInt()
                    topMargin = (maxOffset * (Math.random() - 0.5)).toInt()
                }
                // 添加到父容器
                owner.image_view_container.addView(newImageView, params)
                // 29 dp in pixels, rounded; at density 2 this is 58.
                val d_29 =  (29 * BaseApplication.inst.resources.displayMetrics.density +0.5f).toInt()

                // 计算位移距离
                val image_view_1 =  owner.image_view_container.width/2 + params.marginStart-d_29/2
                // Start point: the container's centre plus the random margin, minus half of 29 dp.
                // For example, a 1000x600 container with zero margins at density 2 gives
                // 500-29=471 and 300-29=271.
                val y =  owner.image_view_container.height/2 + params.topMargin-d_29/2
                val positionInterpolator = PathInterpolator(
                    0.470f, 0.000f, 0.745f, 0.715f) // 加速插值器

                h.b("CollectionCoinView","image_view_1=$image_view_1,y=$y,translationX=${(coinX- image_view_1)},translationY=${coinY-y}")

                // The image moves from its laid-out spot by the gap to the target. With a start x
                // of 471 and a target x of 800, it travels 329 px.
                val translationX = ObjectAnimator.ofFloat(newImageView, "translationX",  0f, coinX- image_view_1)
                val translationY =  ObjectAnimator.ofFloat(newImageView, "translationY",  0f, coinY-y)

                // Coin i starts 200+100·i ms into the flight and moves for 450 ms, so with 3 coins
                // the last one lands at 200+200+450=850 ms.
                translationX.startDelay = 200+i*100L  // 错开开始时间
                translationY.startDelay = 200+i*100L
                translationX.duration = 450
                translationY.duration = 450

                translationX.interpolator = positionInterpolator
                translationY.interpolator = positionInterpolator


                animatorList.add(translationX)
                animatorList.add(translationY)
            }

            // 创建动画集合
            val animatorSet = AnimatorSet().apply {
                playTogether(animatorList)
            }
            animatorSet.addListener(CoinFlyEndListener(owner, coinView, coin))
            // 开始动画
            animatorSet.start()
        }

    }


    /**
     * On end, removes every child of the container, not only this flight's coins. It then posts
     * one CoinCountRunnable per coin, spread over less than 400 ms.
     */
    private  class CoinFlyEndListener(private val  owner: CollectionCoinView,
                                      private val  coinView: CoinView,
                                      private val coin: Int) : Animator.AnimatorListener {
        // 动画开始回调
        override fun onAnimationStart(animation: Animator?) {
        }

        // 动画结束回调
        override fun onAnimationEnd(animation: Animator?) {
            // 移除所有子视图
            owner.image_view_container.removeAllViews()

            // 使用Handler执行一系列延时操作
            val handler = owner.mainHandler

            // 为每个金币创建延时任务
            for (i in 1..coin) {
                // The delay uses integer division. For coin=3, 400/3=133, so the updates run at 0,
                // 133 and 266 ms.
                handler.postDelayed(
                    CoinCountRunnable(coinView),
                    (400/coin * (i - 1)).toLong()
                )
            }
        }

        // 动画取消回调
        override fun onAnimationCancel(animation: Animator?) {
        }

        // 动画重复回调
        override fun onAnimationRepeat(animation: Animator?) {
        }
    }

    /**
     * Shows the stored count plus one before calling addCoin(1). The stored count must be non-null
     * here, because the !! throws otherwise.
     */
    private  class CoinCountRunnable(private val  coinView: CoinView) : Runnable {
        override fun run() {
            // 更新金币计数
            coinView.setCoinText((UserManager.getOrCreate().value?.coinCount!!)
                .plus(1)
                .toString())
            // 增加金币
            UserManager.addCoin(1)
        }
    }

    /**
     * Runnable wrapper that lets the flight start be posted with playToken.
     */
    private class CoinStartRunnable( private val  flyAction: CoinFlyAction ) : Runnable {
        override fun run() {
            // 开始金币飞行动画
            flyAction.startCoinAnimations()
        }
    }
}
