/*
 * Renders one game card in an Epoxy-driven list: the generated model calls the annotated setters
 * to push icon, name, difficulty, description, lock status, teaching-aid icons, weekly label,
 * click handling and text styling into child views found by id. Each setter looks its views up on
 * every call, so setters can run in any order and a later bind simply overwrites the earlier one.
 * The main icon loads after a post so the loader can get the view's real size, while aid icons are
 * loaded with zero sizes.
 */
package com.bytedance.minddance.android.game.view.gamelist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.er.platform.api.ErUiHelperDelegate
import com.bytedance.minddance.android.game.view.gamelist.common.AidsStatus
import com.bytedance.minddance.android.game.view.gamelist.common.TopRoundView
import com.bytedance.minddance.android.game.view.gamelist.common.difficultyLabel
import com.selrirex.android.er.game.R
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.click.setThrottledClickListener

@ModelView
class GameListItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var gameData: Pb_Service.GameV2? = null
        @ModelProp set

    @ModelProp
    fun setIcon(url: String?) {
        // A null url is logged and then ignored, so whatever image an earlier bind set stays in
        // place.
        url ?: LogDelegator.e("GameListItemView","setIcon url is null")
        url ?: return
        // Posting defers the load to a later message on the UI thread, when the view has usually
        // been laid out, so its width and height are not yet zero as on a fresh view.
        findViewById<TopRoundView>(R.id.ivIcon).post {
            val ivIcon = findViewById<TopRoundView>(R.id.ivIcon)
            ErUiHelperDelegate.setImageUrl(ivIcon,url,ivIcon.width,ivIcon.height,null)
        }
    }

    @TextProp
    fun setName(name: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvName).text = name
    }

    @ModelProp
    fun setDifficulty(difficulty: Int?) {
        // Null hides the difficulty text entirely; any non-null value is turned into text by
        // difficultyLabel.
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

    /**
     * Both branches bind the aids data, so the status only decides whether the lock overlay is
     * visible.
     */
    @ModelProp
    fun setStatus(aidsStatus: AidsStatus) {
        // Status 3 shows the lock overlay
        if (aidsStatus.status != 3) {
            ViewUtils.setGone(findViewById<LinearLayout>(R.id.fytLock))
            setAidsData(aidsStatus.aidsData)
        } else {
            ViewUtils.show(findViewById<LinearLayout>(R.id.fytLock))
            setAidsData(aidsStatus.aidsData)
        }
    }

    /**
     * Shows at most two aid icons. An empty or null list hides both slots. One entry fills only
     * the first slot. With two or more entries, for example [A, B, C], ivAidIcon1 gets B,
     * ivAidIcon2 gets A, and C is not shown.
     */
    private fun setAidsData(aidsData: List<Pb_Service.GameV2TeachingAidPackage?>?) {
        if (aidsData == null || aidsData.isEmpty()) {
            ViewUtils.setGone(findViewById<SmartImageView>(R.id.ivAidIcon1))
            ViewUtils.setGone(findViewById<SmartImageView>(R.id.ivAidIcon2))
        } else {
            if (1 == aidsData.size) {
                ErUiHelperDelegate.setImageUrl(findViewById<SmartImageView>(R.id.ivAidIcon1),aidsData[0]?.imgUri,0,0,null)
                ViewUtils.show(findViewById<SmartImageView>(R.id.ivAidIcon1))
                ViewUtils.setGone(findViewById<SmartImageView>(R.id.ivAidIcon2))
            } else {
                ErUiHelperDelegate.setImageUrl(findViewById<SmartImageView>(R.id.ivAidIcon1),aidsData[1]?.imgUri,0,0,null)
                ErUiHelperDelegate.setImageUrl(findViewById<SmartImageView>(R.id.ivAidIcon2),aidsData[0]?.imgUri,0,0,null)
                ViewUtils.show(findViewById<SmartImageView>(R.id.ivAidIcon1))
                ViewUtils.show(findViewById<SmartImageView>(R.id.ivAidIcon2))
            }
        }
    }

    @CallbackProp
    fun setClick(callback: View.OnClickListener?) {
        // The listener is installed even when callback is null, and clicks then do nothing;
        // setThrottledClickListener controls the click throttling.
        this.setThrottledClickListener() {
            callback?.onClick(it)
        }
    }

    @TextProp
    fun setDesp(des: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvDesp).text = des
    }

    @ModelProp
    fun setWeekLabelVisible(visible: Int) {
        // Only View.VISIBLE shows the label; INVISIBLE and GONE both set it to gone.
        if (visible == View.VISIBLE) {
            ViewUtils.show(findViewById<TextView>(R.id.weekly_label))
        } else {
            ViewUtils.setGone(findViewById<TextView>(R.id.weekly_label))
        }
    }

    @ModelProp
    fun setConfig(config: GameItemConfig?) {
        // A null config changes nothing, so sizes and colors from an earlier bind persist. The
        // sizes are assigned through textSize, which TextView reads as scaled pixels.
        config?.let { config ->
            findViewById<AppCompatTextView>(R.id.tvDesp).apply {
                textSize = config.gameDesSize.toFloat()
                setTextColor(config.gameDesColor)
            }

            findViewById<AppCompatTextView>(R.id.tvName).textSize = config.gameNameSize.toFloat()
            findViewById<AppCompatTextView>(R.id.tvLevel2).apply {
                textSize = config.gameLevelSize.toFloat()
                setTextColor(config.gameLevelColor)
            }

            findViewById<AppCompatTextView>(R.id.tvName).apply {
                setTextColor(config.gameNameColor)
            }

        }
    }
}
