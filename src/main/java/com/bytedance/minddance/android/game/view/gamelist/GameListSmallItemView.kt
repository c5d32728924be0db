/*
 * Renders a compact game card for an Epoxy list, using the same binding pattern as the full item
 * but only for icon, name, difficulty, description and click props, with no lock, aid or styling
 * handling. Each setter looks up its child view by id and overwrites it, so binds can happen in
 * any order.
 */
package com.bytedance.minddance.android.game.view.gamelist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.er.platform.api.ErUiHelperDelegate
import com.bytedance.minddance.android.game.view.gamelist.common.difficultyLabel
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.selrirex.android.er.game.R
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.click.setThrottledClickListener

@ModelView
class GameListSmallItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var gameData: Pb_Service.GameV2? = null
        @ModelProp set

    @ModelProp
    fun setIcon(url: String?) {
        url ?: LogDelegator.e(TAG,"setIcon url is null")
        url ?: return
        // Deferred with post so the rounded icon's laid-out width and height reach the loader, and
        // the log line records those sizes.
        findViewById<RoundImageView>(R.id.ivIcon).post {
            val ivIcon = findViewById<RoundImageView>(R.id.ivIcon)
            ErUiHelperDelegate.setImageUrl(ivIcon,url,ivIcon.width,ivIcon.height,null)
            LogDelegator.i(TAG, "${toString()}.setIcon 32: ${findViewById<RoundImageView>(R.id.ivIcon).width} , ${findViewById<RoundImageView>(R.id.ivIcon).height}")
        }
    }

    @TextProp
    fun setName(name: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvName).text = name
    }

    @ModelProp
    fun setDifficulty(difficulty: Int?) {
        // Null hides the level text; otherwise difficultyLabel supplies the text that is shown.
        if (difficulty != null) {
            ViewUtils.show(findViewById<AppCompatTextView>(R.id.tvLevel2))
            findViewById<AppCompatTextView>(R.id.tvLevel2).text = difficultyLabel(difficulty)
        } else {
            ViewUtils.setGone(findViewById<AppCompatTextView>(R.id.tvLevel2))
        }

    }

    @ModelProp
    fun setLevel(levelList: List<Int>?) {
    }

    @TextProp
    fun setDesp(name: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvDesp).text = name
    }

    @CallbackProp
    fun setClick(callback: View.OnClickListener?) {
        // The lambda wraps a callback that may be null, so clearing the callback leaves a listener
        // that does nothing.
        this.setThrottledClickListener() {
            callback?.onClick(it)
        }
    }

    companion object {
        /**
         * Tag for both log calls in setIcon.
         */
        private const val TAG = "GameListSmallItemView"
    }
}
