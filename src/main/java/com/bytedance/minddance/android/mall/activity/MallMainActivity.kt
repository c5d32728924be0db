package com.bytedance.minddance.android.mall.activity

import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.minddance.android.common.extend.hideGone as hide
import com.bytedance.minddance.android.common.log.Logger
import com.bytedance.minddance.android.mall.R
import com.bytedance.minddance.android.service.browser.BrowserRouter
import com.bytedance.minddance.android.ui.anim.AnimationFactory
import com.bytedance.minddance.android.ui.anim.AnimationKt
import com.bytedance.minddance.android.ui.widget.allfeed.quick.BaseQuickAdapter
import com.bytedance.minddance.android.ui.widget.allfeed.quick.base.QuickAdapterStatus
import com.bytedance.minddance.android.ui.widget.allfeed.quick.entity.BaseQuickItem
import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.BaseQuickViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.QuickStatus
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MallMainActivity {
    class InitView2 private constructor() :
        (View) -> Unit {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            @JvmField
            val INSTANCE = InitView2()
        }

        override fun invoke(view: View) {
            if (!PatchProxy.proxy(
                    arrayOf<Any>(view),
                    this,
                    changeQuickRedirect,
                    false,
                    7082
                ).isSupported
            ) {
                BrowserRouter.instance.openPage()
            }
        }
    }

    class InitView3 private constructor() :
        (View) -> Unit {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            @JvmField
            val INSTANCE = InitView3()
        }

        override fun invoke(view: View) {
            if (!PatchProxy.proxy(
                    arrayOf<Any>(view),
                    this,
                    changeQuickRedirect,
                    false,
                    7083
                ).isSupported
            ) {
                BrowserRouter.instance.openDetailPage()
            }
        }
    }

    class InitView4 private constructor() :
        (View) -> Unit {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            @JvmField
            val INSTANCE = InitView4()
        }

        override fun invoke(view: View) {
            if (!PatchProxy.proxy(
                    arrayOf<Any>(view),
                    this,
                    changeQuickRedirect,
                    false,
                    7084
                ).isSupported
            ) {
                BrowserRouter.instance.openDetailPage()
            }
        }
    }

    class ShowExchangeHistory1 constructor(activity: MallMainActivity) :
        (AnimationKt) -> Unit {
        private val activity: MallMainActivity

        override fun invoke(animate: AnimationKt) {
            if (!PatchProxy.proxy(
                    arrayOf<Any>(animate),
                    this,
                    changeQuickRedirect,
                    false,
                    7095
                ).isSupported
            ) {
                animate.setTargets(
                    listOf(
                        activity.findViewById<LinearLayout>(R.id.mall_lyt_activity_main_action_bar_sub_root)
                    )
                )
                // Duration is scaled by the part of the range still left to animate
                animate.setDuration(
                    ((activity.coinEndX - activity.coinStartX) * 330 / (activity.coinEndX - activity.offsetY)).toLong()
                )
                Logger.log(activity.toString() + ".showExchangeHistory1 221: " + animate.getDuration())
                animate.setInterpolator(AccelerateDecelerateInterpolator()  as TimeInterpolator)
                animate.floatValues(
                    floatArrayOf(
                        activity.coinStartX,
                        activity.coinEndX
                    ), { it: Float ->
                        if (PatchProxy.proxy(
                                arrayOf<Any>(
                                    java.lang.Float.valueOf(
                                        it
                                    )
                                ),
                                this,
                                changeQuickRedirect,
                                false,
                                7096
                            ).isSupported
                        ) return@floatValues
                        activity.coinStartX = it
                    })
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        init {
            this.activity = activity
        }
    }

    class ShowExchangeHistory2 constructor(activity: MallMainActivity) :
        (AnimationKt) -> Unit {
        private val activity: MallMainActivity

        override fun invoke(animate: AnimationKt) {
            if (!PatchProxy.proxy(
                    arrayOf<Any>(animate),
                    this,
                    changeQuickRedirect,
                    false,
                    7097
                ).isSupported
            ) {
                animate.setTargets(
                    listOf(
                        activity.findViewById<LinearLayout>(R.id.mall_lyt_activity_main_exchange_history_root)
                    )
                )
                // Duration is scaled by the part of the range still left to animate
                animate.setDuration(
                    ((activity.historyWidth - activity.historyTargetWidth) * 330).toLong() / (activity.historyWidth - activity.historyIconWidth)
                )
                Logger.log(activity.toString() + ".showExchangeHistory2 221: " + animate.getDuration())
                animate.setInterpolator(AccelerateDecelerateInterpolator()  as TimeInterpolator)
                animate.intValues(
                    floatArrayOf(
                        activity.historyTargetWidth.toFloat(),
                        activity.historyWidth.toFloat()
                    ), { it: Int ->
                        if (PatchProxy.proxy(
                                arrayOf<Any>(
                                    Integer.valueOf(
                                        it
                                    )
                                ),
                                this,
                                changeQuickRedirect,
                                false,
                                7098
                            ).isSupported
                        ) return@intValues
                        activity.historyTargetWidth = it
                    })
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        init {
            this.activity = activity
        }
    }

    class ShowExchangeHistory3Padding private constructor() :
        (View?, Int) -> Unit {

        override fun invoke(view: View?, padding: Int) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        view,
                        Integer.valueOf(padding)
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    7100
                ).isSupported
            ) return
            view?.setPadding(padding, padding, padding, padding)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            @JvmField
            val INSTANCE = ShowExchangeHistory3Padding()
        }
    }

    class StartAnimationRunnable constructor(activity: MallMainActivity) : Runnable {
        private val activity: MallMainActivity
        override fun run() {
            if (!PatchProxy.proxy(
                    arrayOfNulls<Any>(0),
                    this,
                    changeQuickRedirect,
                    false,
                    7103
                ).isSupported
            ) {
                AnimationFactory.build({
                    if (PatchProxy.proxy(
                            arrayOf<Any>(it),
                            this,
                            changeQuickRedirect,
                            false,
                            7104
                        ).isSupported
                    ) return@build
                    it.together({
                        if (PatchProxy.proxy(
                                arrayOf<Any>(it),
                                this,
                                changeQuickRedirect,
                                false,
                                7105
                            ).isSupported
                        ) return@together
                        it.animate({
                            if (PatchProxy.proxy(
                                    arrayOf<Any>(it),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    7106
                                ).isSupported
                            ) return@animate
                            val textView =
                                activity.findViewById<AppCompatTextView>(R.id.mall_tv_activity_main_coin_overdue)
                            it.setTargets(listOf(textView))
                            it.alpha(floatArrayOf())
                        })
                        it.setInterpolator(AccelerateDecelerateInterpolator() as TimeInterpolator)
                        it.setDuration(350)
                        it.onEnd({
                            if (PatchProxy.proxy(
                                    arrayOfNulls<Any>(0),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    7107
                                ).isSupported
                            ) return@onEnd
                            val textView2 =
                                activity.findViewById<AppCompatTextView>(R.id.mall_tv_activity_main_coin_overdue)
                            if (textView2 != null) {
                                hide(textView2)
                            }
                        })
                        it.onStart({
                            // nothing to do when the animation starts
                        })
                    })
                }).start()
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        init {
            this.activity = activity
        }
    }

    class StatusAdapter constructor() : BaseQuickAdapter<BaseQuickItem, BaseQuickViewHolder<BaseQuickItem>>() {
        fun createStatus(): QuickStatus {
            val patchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                7085
            )
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as QuickStatus
            } else QuickStatus()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun getStatus(): QuickAdapterStatus = createStatus()
    }

}
