/*
 * Shows an app update prompt as a full activity. It reads a title, a content text and a force flag
 * from the launching intent's extras, fills the dialog views and plays an entry animation. The
 * cancel button appears only when the flag is not 1; tapping it reports "old", dispatches 2 to
 * UpdateNotifier and plays the exit animation, which finishes the activity. Tapping confirm
 * dispatches 1 and reports "new"; when forced, the dialog stays open with a disabled "updating"
 * button. Both animations use topMargin, computed once in onCreate, as the slide distance.
 */
package com.bytedance.minddance.android.service.update.dialog

import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bytedance.common.utility.ScreenUtils
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.er.update.R
import com.bytedance.minddance.android.service.update.UpdateNotifier
import com.bytedance.minddance.android.service.update.monitor.UpdateMonitor
import com.bytedance.minddance.android.ui.base.BaseActivity
import com.bytedance.router.annotation.RouteUri
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.ui.anim.ElasticInterpolator
import com.dallaren.android.ui.anim.animators as animatorSet

/**
 * 更新弹窗 Activity
 */
@RouteUri
class UpdateDialogActivity : BaseActivity() {

    private var title: String? = null
    private var content: String? = null
    /**
     * Stays null when the intent has no extras; every use falls back to 0 through ?: 0, except the
     * == 1 checks, where null simply counts as not forced.
     */
    private var forceUpdate: Int? = null
    /**
     * Vertical offset in pixels that the card and image slide from on entry and back to on exit; 0
     * until onCreate sets it.
     */
    private var topMargin: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        MLogger.logVerbose("UpdateDialogActivity", "UpdateDialogActivity onCreate")

        addFlag(1L)
        addFlag(128L)
        addFlag(256L)

        super.onCreate(savedInstanceState)
        intent.extras?.let {
            title = it.getString("updateTitle")
            content = it.getString("updateContent")
            // Bundle.getInt returns 0 for a missing key, so only an explicit 1 marks the update as
            // forced.
            forceUpdate = it.getInt("forceUpdate")
        }
        // The offset is half the space left beside the dialog root plus 50dp rounded to pixels;
        // for example, screen 2000 px, root 800 px, density 3 gives (2000 - 800) / 2 + (150 +
        // 0.5).toInt() = 600 + 150 = 750.
        val needHeight = ScreenUtils.getScreenHeight(this)
        val upgradeLayoutHeight = findViewById<RelativeLayout>(R.id.update_dialog_need_root).height
        // 50dp 换算成像素
        topMargin = (needHeight - upgradeLayoutHeight) / 2 +
            (AppConfigDelegate.context.resources.displayMetrics.density * 50 + 0.5f).toInt()

        UpdateMonitor.reportPopupUpdate(forceUpdate ?: 0)
        //设置标题
        findViewById<AppCompatTextView>(R.id.update_tv_dialog_need_title).text = title
        //设置content
        findViewById<AppCompatTextView>(R.id.update_tv_dialog_need_content).text = content
        // 是非强制更新
        if (forceUpdate != 1) {
            // Any value other than 1, including null or 0, treats the update as optional and shows
            // the cancel button.
            ViewUtils.show(findViewById<AppCompatTextView>(R.id.update_tv_dialog_need_cancel))
        } else {
            ViewUtils.setGone(findViewById<AppCompatTextView>(R.id.update_tv_dialog_need_cancel))
        }

        //取消弹框，还使用之前的版本
        findViewById<AppCompatTextView>(R.id.update_tv_dialog_need_cancel)
            .setOnClickListener(createClickListener {
                MLogger.logVerbose("UpdateDialogActivity", "update_tv_dialog_need_cancel click")
                UpdateMonitor.reportButtonClick(forceUpdate ?: 0, "old")
                // Listeners are notified at the tap, before the exit animation starts, not when
                // the activity finishes.
                UpdateNotifier.dispatch(2)
                exitAnim()
            })

        //确定弹框，点击更新按钮
        findViewById<AppCompatTextView>(R.id.update_tv_dialog_need_sure).setOnClickListener(
            createClickListener {
                MLogger.logVerbose("UpdateDialogActivity", "update_tv_dialog_need_sure click")
                UpdateNotifier.dispatch(1)
                UpdateMonitor.reportButtonClick(forceUpdate ?: 0, "new")
                // A forced update never closes the dialog; disabling the button stops further taps
                // from dispatching 1 again.
                if (forceUpdate == 1) {
                    findViewById<AppCompatTextView>(R.id.update_tv_dialog_need_sure)
                        .setText(R.string.er_update_dialog_updating)
                    findViewById<AppCompatTextView>(R.id.update_tv_dialog_need_sure).isEnabled =
                        false
                } else {
                    exitAnim()
                }
            })
        enterAnim()
    }

    private fun enterAnim() {
        // The background fades in over 120 ms, while the card and image fade in over 120 ms and
        // slide from topMargin up to 0 over 700 ms with an elastic curve.
        animatorSet {
            addSet {
                addAnimator {
                    setTargets(listOf(findViewById<View>(R.id.view_bg)))
                    animateAlpha(0f, 1f)
                    duration = 120
                    interpolator = LinearInterpolator()
                }
                addAnimator {
                    setTargets(
                        listOf(
                            findViewById<LinearLayout>(R.id.update_lyt_dialog_need_root),
                            findViewById<AppCompatImageView>(R.id.update_iv_dialog_need)
                        )
                    )
                    animateAlpha(0f, 1f)
                    duration = 120
                    interpolator = LinearInterpolator()
                }
                addAnimator {
                    setTargets(
                        listOf(
                            findViewById<LinearLayout>(R.id.update_lyt_dialog_need_root),
                            findViewById<AppCompatImageView>(R.id.update_iv_dialog_need)
                        )
                    )
                    animateTranslationY(topMargin.toFloat(), 0f)
                    duration = 700
                    interpolator = ElasticInterpolator(.92f)
                }
            }
        }.start()
    }

    private fun exitAnim() {
        animatorSet {
            addSet {
                addAnimator {
                    setTargets(listOf(findViewById<View>(R.id.view_bg)))
                    animateAlpha(1f, 0f)
                    duration = 120
                    interpolator = LinearInterpolator()
                }
                addAnimator {
                    setTargets(
                        listOf(
                            findViewById<LinearLayout>(R.id.update_lyt_dialog_need_root),
                            findViewById<AppCompatImageView>(R.id.update_iv_dialog_need)
                        )
                    )
                    animateAlpha(1f, 0f)
                    duration = 120
                    interpolator = LinearInterpolator()
                    // The finish callback hangs on the 120 ms fade animator, not the 700 ms slide.
                    // overridePendingTransition(0, 0) turns off the window close transition, so
                    // only this fade is seen.
                    onEnd = {
                        finish()
                        overridePendingTransition(0, 0)
                    }
                }
                addAnimator {
                    setTargets(
                        listOf(
                            findViewById<LinearLayout>(R.id.update_lyt_dialog_need_root),
                            findViewById<AppCompatImageView>(R.id.update_iv_dialog_need)
                        )
                    )
                    // Mirrors the entry slide, moving from 0 back down to topMargin.
                    animateTranslationY(0f, topMargin.toFloat())
                    duration = 700
                    interpolator = ElasticInterpolator(.92f)
                }
            }
        }.start()
    }

    /**
     * Left empty so the back key never dismisses the dialog, even for an optional update; only the
     * two buttons can close it.
     */
    override fun onBackPressed() {
        // do nothing
    }

    override fun getLayoutId() = R.layout.er_update_dialog_need
}
