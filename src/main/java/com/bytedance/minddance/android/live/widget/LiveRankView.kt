package com.bytedance.minddance.android.live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieDrawable
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.extend.hideGone as hide
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.ui.anim.AnimScope
import com.bytedance.minddance.android.ui.anim.anim
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.dallaren.android.config.AppConfigDelegator

class LiveRankView : FrameLayout {

    private val badge: FrameLayout by bindLateDv(R.id.live_rank_bg)
    private val lamp: ImageView by bindLateDv(R.id.live_rank_title)
    private val icon: SmartImageView by bindLateDv(R.id.live_rank_icon)
    private val lottie: RecycleLottieView by bindLateDv(R.id.live_rank_lottie)
    private val reward: TextView by bindLateDv(R.id.live_rank_content)
    private val rank: View by bindLateDv(R.id.live_rank_rank)
    private val name: TextView by bindLateDv(R.id.live_rank_name)


    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.live_layout_rank_view_v3, this)
    }

    val animHandler : Handler = Handler(Looper.getMainLooper())

    fun playNarrow(person: AnimPerson, callback : (AnimScope.() -> Unit) -> Unit){
        hide(lamp)
        hide(name)
        hide(lottie)
        hide(reward)
        setText(person)

        callback(animRank(badge, lamp, icon, rank))

    }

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
            targets(listOf<View>(findViewById<View>(R.id.live_rank_bg)))
            duration(250L)
            interpolator(LinearInterpolator())
            alpha()
        }
    }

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
        hide(rank)
        setText(person)

        callback(doShowAnim)

        val lDrawable =
            (lottie as View).background as? LottieDrawable

        if (lDrawable != null) {

            lDrawable.removeAllAnimatorListeners()

            if (repeat){
                // 如果不重复播放，不需要这个监听
                lDrawable.addAnimatorListener(LottieEndListener(this, repeat, lottie, badge))
            }
            lottie.playAnimation()
            //执行文案替换动画
            animHandler.postDelayed(object : Runnable {
                override fun run() {
                    finalAnim(lamp, name)
                }
            }, 850L)
        }
    }


    fun clear() {
        animHandler.removeCallbacksAndMessages(null)
    }

    class LottieStopRunnable(val lottie: RecycleLottieView) : Runnable {
        override fun run() {
            lottie.recycle()
        }
    }

    private fun setText(person: AnimPerson){
        name.text = person.name
        setNum(this, person.rank)
        reward.text = person.reward
        icon.setImageURI(person.iconUri)
    }

    @kotlin.Suppress("unused")
    class LottieEndListener(val owner: LiveRankView, val repeat: Boolean, val lottie: RecycleLottieView, val layout: FrameLayout) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            if (repeat){
                hide(lottie)
                lottie.recycle()

                // 跳动一次，repeat 为 true 时结束后 200ms 再跳一次
                fun scheduleAnim(repeat : Boolean){
                    val curY = owner.getViewTop(layout)

                    anim {
                        addGroup {
                            add {
                                targets(listOf<View>(layout))
                                duration(480L)
                                interpolator(LinearInterpolator())
                                translationY(curY, curY, curY - (AppConfigDelegator.getContext().resources.displayMetrics.density * 17 + 0.5f).toInt(), curY)

                                doOnEnd {
                                    if (repeat) {
                                        owner.animHandler.postDelayed(object :Runnable {
                                            override fun run() {
                                                scheduleAnim(false)
                                            }
                                        }, 200L)
                                    }
                                }
                            }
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

                owner.animHandler.postDelayed(object :Runnable {
                    override fun run() {
                        scheduleAnim(true)
                    }
                }, 250L)
            }
        }
    }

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

    class HideOnStartListener(val view : TextView) : AnimatorListenerAdapter()  {
        override fun onAnimationStart(animation: Animator?) {
            super.onAnimationStart(animation)
            hide(view)
        }
    }
}
