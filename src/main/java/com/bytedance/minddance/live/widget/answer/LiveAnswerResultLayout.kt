/*
 * Shows a result panel of count badges: the number who answered right, the number revived when
 * that count is not negative, and the number eliminated. Each call to showAnswerResults rebuilds
 * the children, fills them and then reveals them one after another, each show waiting for the
 * previous one to finish. Ten seconds after the last badge appears, they hide in the same order,
 * and the stored callback runs after the last hide. A single Handler holds the pending hide, and
 * it is cleared on each new call and when the view is detached.
 */
package com.bytedance.minddance.live.widget.answer

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.bytedance.minddance.android.resources.AppResources.DrawableIds
import com.bytedance.minddance.android.resources.AppResources.LayoutIds
import com.bytedance.minddance.android.resources.AppResources.ViewIds
import com.bytedance.minddance.android.common.app.BaseApplication
import com.bytedance.minddance.android.common.view.ViewUtils
import com.bytedance.minddance.android.common.utils.LogUtils

class LiveAnswerResultLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "LiveAnswerResultLayout"
    }

    /**
     * All delayed work goes through this one Handler, so removeCallbacksAndMessages(null) cancels
     * every pending hide at once.
     */
    private val handler = Handler()

    private lateinit var firstView: LiveAnswerResultCountView
    private lateinit var secondView: LiveAnswerResultCountView
    private lateinit var threeView: LiveAnswerResultCountView

    private var callback: (() -> Unit)? = null
    /**
     * Set by showAnswerResults and read later by setupViews and scheduleFinish to decide whether
     * the third badge takes part in the show and hide chains.
     */
    private var hasRevival = true

    /**
     * Converts dp to px with rounding, e.g. 173 dp at density 2.0 gives 346.5, which truncates to
     * 346 px.
     */
    private var rightWidth = (173 * BaseApplication.inst.resources.displayMetrics.density + 0.5f).toInt()
    private var eliminateWidth = (126 * BaseApplication.inst.resources.displayMetrics.density + 0.5f).toInt()
    private var revivalWidth = (102 * BaseApplication.inst.resources.displayMetrics.density + 0.5f).toInt()

    fun inflateViews() {
        val view = View.inflate(context, LayoutIds.live_view_answer_result_layout, this)
        firstView = view.findViewById(ViewIds.live_v_answer_result_1)
        secondView = view.findViewById(ViewIds.live_v_answer_result_2)
        threeView = view.findViewById(ViewIds.live_v_answer_result_3)
        firstView.minimumWidth = (173 * BaseApplication.inst.resources.displayMetrics.density + 0.5f).toInt()
        orientation = LinearLayout.VERTICAL

    }

    /**
     * 复活大于等于0的时候，需要展示复活、淘汰、答对数据
     * 复活 < 0 需要展示淘汰、答对的人数
     */
    fun showAnswerResults(right: Int, eliminate: Int, revival: Int, callback: (() -> Unit)?) {
        LogUtils.d(TAG,"showAnswerResults right:$right eliminate:$eliminate revival:$revival")
        // Clearing and re-inflating first keeps repeated calls from stacking extra badge rows.
        removeAllViews()
        inflateViews()
        // Drops a pending hide from an earlier call, so an old timer cannot hide the new badges or
        // run the new callback early.
        handler.removeCallbacksAndMessages(null)
        this.callback = callback

        val array = intArrayOf(right, eliminate, revival)
        array.sort()
        // Chooses a width by rank among the three sorted counts. The smallest gets rightWidth (173
        // dp), the middle gets eliminateWidth and the largest gets revivalWidth. For example, with
        // right=5, eliminate=20 and revival=3, the sorted array is [3,5,20], so right gets
        // eliminateWidth, revival gets rightWidth and eliminate gets revivalWidth. Equal counts
        // match the earliest branch.
        val findMin = { num: Int ->
            if (num == array[0]) {
                rightWidth
            } else if (num == (array[1])) {
                eliminateWidth
            } else {
                revivalWidth
            }
        }
        setRightData(firstView, right)
        firstView.minimumWidth = findMin(right)
        // With revival shown, the top-to-bottom order is right, revival, eliminate. Without it,
        // the eliminate badge moves up into the second slot.
        if (revival >= 0) {
            hasRevival = true
            setRevivalData(secondView, revival)
            secondView.minimumWidth = findMin(revival)
            setEliminateData(threeView, eliminate)
            threeView.minimumWidth = findMin(eliminate)
        } else {
            hasRevival = false
            setEliminateData(secondView, eliminate)
            secondView.minimumWidth = findMin(eliminate)
            ViewUtils.gone(threeView)
        }
        setupViews()
    }

    private fun setRightData(view: LiveAnswerResultCountView, right: Int){
        LogUtils.d(TAG,"setRightData right:$right  ")
        view.setAnswerText("$right人答对")
        view.setBg(DrawableIds.live_shape_answer_result_right)
        view.setIcon(DrawableIds.live_ic_answer_result_right)
    }

    private fun setEliminateData(view: LiveAnswerResultCountView, right: Int){
        LogUtils.d(TAG,"setEliminateData right:$right  ")
        view.setAnswerText("$right人淘汰")

        view.setBg(DrawableIds.live_shape_answer_result_eliminate)
        view.setIcon(DrawableIds.live_ic_answer_result_eliminate)
    }

    private fun setRevivalData(view: LiveAnswerResultCountView, right: Int){
        LogUtils.d(TAG,"setRevivalData right:$right  ")
        view.setAnswerText("$right人复活")
        view.setBg(DrawableIds.live_shape_answer_result_revival)
        view.setIcon(DrawableIds.live_ic_answer_result_revival)
    }

    /**
     * All badges start invisible. Each show callback starts the next badge, and the hide timer is
     * scheduled only after the last badge has appeared.
     */
    private fun setupViews() {
        ViewUtils.invisible(firstView)
        ViewUtils.invisible(secondView)
        ViewUtils.invisible(threeView)
        firstView.show {
            secondView.show {
                if (hasRevival) {
                    threeView.show { scheduleFinish() }
                } else {
                    scheduleFinish()
                }
            }
        }
    }

    private fun scheduleFinish() {
        // Hides the badges in the same order they appeared. The callback runs only after the final
        // hide has completed.
        handler.postDelayed({
            firstView.hide {
                secondView.hide {
                    if (hasRevival) {
                        threeView.hide { callback?.invoke() }
                    } else {
                        callback?.invoke()
                    }
                }

            }
        }, 10 * 1000)
    }

    /**
     * Cancels the pending hide so no animation or callback runs after the view has left the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
    }
}
