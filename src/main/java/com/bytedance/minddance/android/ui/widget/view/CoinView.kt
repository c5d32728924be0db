/*
 * Inflates a coin badge layout and ties it to an integer user value through ErUserInfoDelegate,
 * using the hosting context as the lifecycle owner. Each non-null value shows the view and writes
 * the number into the count text. After layout, it also pads the content row on the left relative
 * to the view's height. A null value hides the view instead.
 */
package com.bytedance.minddance.android.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.er.platform.api.ErUserInfoDelegate
import com.selrirex.android.er.biz.ui.R
import com.dallaren.android.appcontext.AppConfigDelegate

class CoinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        LayoutInflater.from(context).inflate(R.layout.coin_view, this)
        // The context must be a LifecycleOwner, such as an activity; any other context makes this
        // cast throw during construction.
        ErUserInfoDelegate.registerCurrentUserInfoListenerByPoint(
            context as LifecycleOwner,

            object : Observer<Int> {
                override fun onChanged(o: Int?) {
                    updateCoin(o)
                }

                private fun updateCoin(integer: Int?) {
                    integer?.let {

                        ViewUtils.show(this@CoinView)
                        // Posted so it runs after layout params are assigned. Padding is applied
                        // only for a positive fixed height and only while the start padding is
                        // still zero, so later updates don't apply it again.
                        post {
                            val p = this@CoinView.layoutParams
                            if ((p?.height ?: 0) > 0) {
                                val layout =
                                    this@CoinView.findViewById<LinearLayout>(R.id.lyt_home_activity_coin_root)
                                if ((layout?.paddingStart ?: 0) == 0) {
                                    val layout =
                                        this@CoinView.findViewById<LinearLayout>(R.id.lyt_home_activity_coin_root)
                                    // Left padding is 3/8 of the height minus 9dp, rounded. For
                                    // example, with height 160 px and density 2: 60 - (int)18.5 =
                                    // 60 - 18 = 42 px.
                                    layout.setPadding(
                                        p!!.height * 3 / 8 - (9 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt(),
                                        0,
                                        0,
                                        0
                                    )
                                }
                            }

                        }
                        val view = findViewById<AppCompatTextView>(R.id.tv_home_activity_coin)
                        view.text = it.toString()
                    } ?: kotlin.run {
                        ViewUtils.setGone(this@CoinView)
                    }
                }
            })
    }

    fun getCoinImageView(): View {
        // The !! throws if the inflated layout has no view with this icon id.
        return findViewById<AppCompatImageView?>(R.id.iv_home_activity_coin_icon)!!
    }
}
