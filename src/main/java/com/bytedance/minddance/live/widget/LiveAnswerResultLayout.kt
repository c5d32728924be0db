/*
 * Shows the result of one answer round as up to three stacked count rows (answered right, revived,
 * eliminated), each with its own text, background, icon and minimum width. showAnswerResults
 * rebuilds the rows, then resetViews plays their entrance animations one after another. The last
 * row to appear starts a ten-second timer that slides the rows out in the same order and then
 * calls the stored onFinished callback. hasRevival is set on each call and decides whether the
 * third row takes part in both chains.
 */
package com.bytedance.minddance.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.common.app.CommonContext
import com.bytedance.minddance.android.common.view.hide
import com.bytedance.minddance.android.common.view.show
import com.bytedance.minddance.android.common.utils.Logger

class LiveAnswerResultLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
  private lateinit var firstView: LiveAnswerResultCountView
  private lateinit var secondView: LiveAnswerResultCountView
  private lateinit var threeView: LiveAnswerResultCountView
  /**
   * Called once the last row has slid out; each showAnswerResults call replaces it.
   */
  private var onFinished:(() -> Unit)? = null
  private var hasRevival = true
  private var rightWidth = 0
  private var eliminateWidth = 0
  private var revivalWidth = 0

  init {
    // Converts 173, 126 and 102 dp to pixels, adding 0.5 to round. At density 2.0 these become
    // 346, 252 and 204 px.
    rightWidth = (173 * CommonContext.ResourceHelper.inst.resources.displayMetrics.density + 0.5f).toInt()
    eliminateWidth = (126 * CommonContext.ResourceHelper.inst.resources.displayMetrics.density + 0.5f).toInt()
    revivalWidth = (102 * CommonContext.ResourceHelper.inst.resources.displayMetrics.density + 0.5f).toInt()
  }

  /**
   * Handler bound to the looper of the thread that builds the view. It only carries the auto-hide
   * timer, so clearing all its callbacks cancels that timer.
   */
  private val handler = Handler()

  fun inflateViews() {
    // Inflates with this layout as root, so the rows are added as children; callers remove the old
    // children first so rows are not duplicated.
    val view = View.inflate(context, R.layout.live_view_answer_result_layout, this)
    firstView = view.findViewById(R.id.live_v_answer_result_1)
    secondView = view.findViewById(R.id.live_v_answer_result_2)
    threeView = view.findViewById(R.id.live_v_answer_result_3)
    // showAnswerResults overwrites this with a width based on the count's rank.
    firstView.minimumWidth = (173 * CommonContext.ResourceHelper.inst.resources.displayMetrics.density + 0.5f).toInt()
    orientation = LinearLayout.VERTICAL
  }

  @SuppressLint("SetTextI18n")
  fun showAnswerResults(right: Int, eliminate: Int, revival: Int, onFinished:(() -> Unit)?) {
    Logger.log(TAG, "showAnswerResults right:$right eliminate:$eliminate revival:$revival")
    // Discarding and reinflating gives each round fresh rows, rather than rows the previous round
    // left hidden or partly slid out.
    removeAllViews()
    inflateViews()
    // Cancels a previous round's pending auto-hide so it cannot slide out the new rows early.
    handler.removeCallbacksAndMessages(null)
    this.onFinished = onFinished
    val result = intArrayOf(right, eliminate, revival)
    result.sort()

    // Maps a count to a width by rank: the smallest count gets rightWidth, the middle one
    // eliminateWidth and the largest revivalWidth. For right=5, eliminate=20, revival=3 the sorted
    // array is [3,5,20], so right gets eliminateWidth, revival gets rightWidth and eliminate gets
    // revivalWidth. Equal counts match the earlier slot and share its width.
    fun getWidth(number:Int): Int{
      if (number == result[0]) {
        return rightWidth
      } else if (number == result[1]) {
        return eliminateWidth
      } else {
        return revivalWidth
      }
    }

    // 第一个索引必然是正确答案
    setRightData(firstView, right)
    firstView.minimumWidth = getWidth(right)
    // 如果可以复活就不会 < 0
    if (revival >= 0) {
      hasRevival = true
      setRevivalData(secondView, revival)
      secondView.minimumWidth = getWidth(revival)
      setEliminateData(threeView, eliminate)
      threeView.minimumWidth = getWidth(eliminate)
    } else {
      hasRevival = false
      setEliminateData(secondView, eliminate)
      secondView.minimumWidth = getWidth(eliminate)
      hide(threeView)
    }

    resetViews()
  }

  @SuppressLint("SetTextI18n")
  private fun setRightData(view: LiveAnswerResultCountView, right: Int) {
    Logger.log(TAG, "setRightData right:$right  ")
    view.setAnswerText("${right}人答对")
    view.setBg(R.drawable.live_shape_answer_result_right)
    view.setIcon(R.drawable.live_ic_answer_result_right)
  }

  @SuppressLint("SetTextI18n")
  private fun setEliminateData(view: LiveAnswerResultCountView, eliminate: Int) {
    Logger.log(TAG, "setEliminateData right:$eliminate  ")
    view.setAnswerText("${eliminate}人淘汰")
    view.setBg(R.drawable.live_shape_answer_result_eliminate)
    view.setIcon(R.drawable.live_ic_answer_result_eliminate)
  }

  @SuppressLint("SetTextI18n")
  private fun setRevivalData(view: LiveAnswerResultCountView, revival: Int) {
    Logger.log(TAG, "setRevivalData right:$revival  ")
    view.setAnswerText("${revival}人复活")
    view.setBg(R.drawable.live_shape_answer_result_revival)
    view.setIcon(R.drawable.live_ic_answer_result_revival)
  }

  private fun resetViews() {
    show(firstView)
    show(secondView)
    // The third row appears only when this round set hasRevival; otherwise it stays hidden.
    if (hasRevival) show(threeView)

    // Each row's animation starts in the completion callback of the row above, so rows appear
    // strictly top to bottom.
    firstView.showAnimated {
      secondView.showAnimated {
        // 启用十秒自动隐藏的 handler
        if (hasRevival) {
          threeView.showAnimated {
            scheduleAutoHide()
          }
        } else {
          scheduleAutoHide()
        }
      }
    }
  }

  private fun scheduleAutoHide() {
    // Fires once, 10,000 ms after the last row finishes appearing. Rows then leave top to bottom,
    // and onFinished runs only after the last one has gone.
    handler.postDelayed({
      firstView.slideOut {
        secondView.slideOut {
          if (hasRevival) {
            threeView.slideOut {
              onFinished?.invoke()
            }
          } else {
            onFinished?.invoke()
          }
        }
      }
    }, 10 * 1000)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Drops the pending timer so the slide-out and onFinished do not run for a detached view.
    handler.removeCallbacksAndMessages(null)
  }

  companion object {
    private const val TAG = "LiveAnswerResultLayout"
  }
}
