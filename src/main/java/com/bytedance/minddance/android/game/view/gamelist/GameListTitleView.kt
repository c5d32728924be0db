/*
 * Renders a game-list section header as an Epoxy model view, with a title, a detail text and a
 * question-mark icon inside this ConstraintLayout. Each annotated setter is a separate model
 * property, so the text, top margin, click callback and text styling are applied independently.
 * Every setter looks up its child by id on each call and does nothing if that child is absent.
 */
package com.bytedance.minddance.android.game.view.gamelist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.selrirex.android.er.game.R
import com.dallaren.android.ui.click.setThrottledClickListener

@ModelView
class GameListTitleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @TextProp
    fun setTitle(title: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvTitle)?.text = title
    }

    @TextProp
    fun setDetail(detail: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvDetail)?.text = detail
    }

    /**
     * Overloads View.setLayoutParams with an Int. It changes only the top margin, and only when
     * the view already holds RecyclerView params; otherwise it has no effect.
     */
    @ModelProp
    fun setLayoutParams(marginTop: Int) {
        (layoutParams as? RecyclerView.LayoutParams)?.topMargin = marginTop
    }

    /**
     * The detail text and the question-mark icon forward to the same callback. The callback is
     * read when the tap happens, so if it is null, taps do nothing.
     */
    @CallbackProp
    fun setClick(callback: View.OnClickListener?) {
        findViewById<AppCompatTextView>(R.id.tvDetail)?.setThrottledClickListener {
            callback?.onClick(it)
        }
        findViewById<ImageView>(R.id.question_mark)?.setThrottledClickListener {
            callback?.onClick(it)
        }
    }

    @ModelProp
    fun applyConfig(config: GameItemConfig?) {
        // A null config leaves the text sizes and colors the view already had.
        if (config != null) {
            findViewById<AppCompatTextView>(R.id.tvTitle)
                    ?.setTextSize(config.titleSize.toFloat())
            findViewById<AppCompatTextView>(R.id.tvTitle)
                    ?.setTextColor(config.titleColor)
            findViewById<AppCompatTextView>(R.id.tvDetail)
                    ?.setTextSize(config.questionTipsSize.toFloat())
            findViewById<AppCompatTextView>(R.id.tvDetail)
                    ?.setTextColor(config.questionTipsColor)
        }

    }
}
