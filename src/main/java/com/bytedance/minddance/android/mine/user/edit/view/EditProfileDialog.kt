/*
 * A bottom dialog shows either avatar actions or a gender choice, chosen by mode, and reports the
 * tap to an EditListener. create() sets the content layout, binds the click handlers and computes
 * the slide distance before the dialog is shown. onCreate then pins the window to the bottom of
 * the screen and plays the enter animation, which reads that distance. Each bound button closes
 * the dialog through the exit animation, which blocks further taps and dismisses only when it
 * finishes.
 */
package com.bytedance.minddance.android.mine.user.edit.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.minddance.android.common.util.ViewUtils
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.report.MineReportHelper
import com.bytedance.minddance.android.mine.user.edit.dialog.DialogHelper
import com.bytedance.minddance.android.ui.widget.dialog.BaseDialog
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.ui.anim.ElasticInterpolator

class EditProfileDialog(
    private val activity: Activity, private val listener: EditListener?,
    private val mode: Int
) : BaseDialog(activity, R.style.Dialog_Base_Theme) {

    /**
     * Slide distance in pixels for both animations; stays 0 until matchWindowSize runs.
     */
    private var dialogHeight: Int = 0

    companion object Factory {

        private fun dismissAnimated(dialog: EditProfileDialog) = dialog.playExitAnimation()

        private fun initContent(dialog: EditProfileDialog) = dialog.matchWindowSize()

        /**
         * Calls matchWindowSize right after construction, so the layout and dialogHeight exist
         * before show() triggers onCreate, whose animation looks up views in that layout.
         */
        fun create(activity: Activity, mode: Int, listener: EditListener): EditProfileDialog {
            return EditProfileDialog(activity, listener, mode).apply {
                initContent(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Full width, height from content, anchored to the bottom; the translucent-navigation flag
        // lets the window extend behind the navigation bar.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.dialog_bottom_up_animation)
        playEnterAnimation()
        setupWindow()
    }

    /**
     * When a navigation bar is present, gives the LStatusBar spacer the bar's height so the
     * content sits above the bar the window now draws behind.
     */
    private fun setupWindow() {
        if (ViewUtils.hasNavigationBar(activity)) {
            val statusBar = findViewById<LinearLayout>(R.id.LStatusBar)
            statusBar.layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.getNavigationBarHeight(activity))
        }
    }

    private fun matchWindowSize() {
        // 190 dp in pixels, rounded: at density 3.0, 190 * 3 + 0.5 = 570.5 truncates to 570.
        dialogHeight = (190 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
        // 0 shows the avatar actions, 1 the gender choice
        when (mode) {
            0 -> {
                setContentView(R.layout.mine_edit_profile_avator_dialog)
                installActionModeCallback()
            }
            1 -> {
                setContentView(R.layout.mine_edit_profile_gender_dialog)
                bindGenderActions()
            }
        }
    }

    /**
     * Each choice notifies the listener before the exit animation starts; cancel only animates
     * out.
     */
    private fun installActionModeCallback() {
        findViewById<TextView>(R.id.tvChoosePhoto).setOnClickListener {
            listener?.onChoosePhoto()
            dismissAnimated(this)
        }
        findViewById<TextView>(R.id.tvTakePhoto).setOnClickListener {
            listener?.onTakePhoto()
            dismissAnimated(this)
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismissAnimated(this) }
    }

    /**
     * Passes 1 for tvBoy and 2 for tvGirl to onGenderSelected and reports the save with the
     * matching label.
     */
    private fun bindGenderActions() {
        findViewById<TextView>(R.id.tvBoy).setOnClickListener {
            listener?.onGenderSelected(1)
            dismissAnimated(this)
            MineReportHelper.reportClickProfilePageSexSave("from_personal_center", "male")
        }
        findViewById<TextView>(R.id.tvGirl).setOnClickListener {
            listener?.onGenderSelected(2)
            MineReportHelper.reportClickProfilePageSexSave("from_personal_center", "female")
            dismissAnimated(this)
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismissAnimated(this) }
    }

    /**
     * Fades flDialog in while clContent slides up from dialogHeight pixels below, together in one
     * 490 ms set.
     */
    private fun playEnterAnimation() {
        val flDialogAlpha = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.flDialog), View.ALPHA, 0.0f, 1.0f)
        val clContentTranslationY = ObjectAnimator.ofFloat(
            findViewById<ConstraintLayout>(R.id.clContent), View.TRANSLATION_Y,
            dialogHeight.toFloat(), 0f
        )
        val animatorSet = AnimatorSet().apply {
            interpolator = ElasticInterpolator(2.83f)
            duration = 490
            play(flDialogAlpha).with(clContentTranslationY)
        }
        animatorSet.start()
    }

    private fun playExitAnimation() {
        val flDialogAlpha = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.flDialog), View.ALPHA, 1.0f, 0.0f)
        val clContentTranslationY = ObjectAnimator.ofFloat(
            findViewById<ConstraintLayout>(R.id.clContent), View.TRANSLATION_Y,
            0f, dialogHeight.toFloat()
        )
        val animatorSet = AnimatorSet().apply {
            interpolator = ElasticInterpolator(2.83f)
            duration = 490
            play(flDialogAlpha).with(clContentTranslationY)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                    // Disables flDialog and every descendant so a second tap cannot fire another
                    // listener call or another exit animation.
                    val findViewById = findViewById<LinearLayout>(R.id.flDialog)
                    findViewById.isClickable = false
                    disableClicks(findViewById)
                }

                override fun onAnimationEnd(animation: Animator?) {
                    DialogHelper.dismissQuietly(this@EditProfileDialog)
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

            })
        }
        animatorSet.start()
    }

    /**
     * Sets isEnabled false on the view and, recursively, on all its descendants.
     */
    private fun disableClicks(view: View) {
        view.isEnabled = false
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) disableClicks(view.getChildAt(i))
        }
    }

    /**
     * gender is 1 or 2, as bound in bindGenderActions.
     */
    interface EditListener {
        fun onTakePhoto()

        fun onGenderSelected(gender: Int)

        fun onChoosePhoto()
    }
}
