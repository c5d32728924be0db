/*
 * Shows a bottom-anchored dialog with three number wheels for year, month and day, set up from a
 * content object. onCreate sets the layout and window, then initPickers bounds the year wheel by
 * startDate and endDate, which parseDate reads as eight-digit year-month-day strings. The year and
 * month wheels' listeners call updateDayRange, which clamps the day to the month's length and, in
 * the current year, caps month and day at today. getSelectedDate reads the three wheels back.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.ui.ScreenUtils
import com.selrirex.android.er.biz.ui.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.min

class CommonDatePickerDialog(
    private val activity: Activity,
    private val content: CommonDatePickerDialogContent
) : BaseDialog(activity, R.style.Dialog_Base_Theme), LifecycleObserver {

  /**
   * Assigned only in initPickers; they stay null if onCreate never ran or initPickers dismissed
   * early, which makes getSelectedDate return null.
   */
  var yearPicker: CommonNumberPicker? = null
    private set
  var monthPicker: CommonNumberPicker? = null
    private set
  var dayPicker: CommonNumberPicker? = null
    private set

  /**
   * Takes characters 0–3 as year, 4–5 as month and 6–7 as day, so "20001231" gives (2000, 12, 31);
   * a null string, one shorter than 8 characters or a non-numeric part yields null because the
   * exception is caught.
   */
  private fun parseDate(date: String?): Triple<Int, Int, Int>? {
    return try {
      date?.let {
        val year = date.substring(0, 4).toInt()
        val month = date.substring(4, 6).toInt()
        val day = date.substring(6, 8).toInt()
        Triple(year, month, day)
      }
    } catch (e: Exception) {
      null
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Must come before initPickers, whose findViewById calls look up views in this layout.
    setContentView(R.layout.minddance_triple_picker_dialog_layout)
    setCanceledOnTouchOutside(content.cancelWhenTouchOutside)

    content.onDismissListener?.let {
      this.setOnDismissListener(it)
    }

    window?.run {
      this.setLayout(
          WindowManager.LayoutParams.MATCH_PARENT,
          WindowManager.LayoutParams.WRAP_CONTENT
      )
      this.setGravity(Gravity.BOTTOM)
      this.setWindowAnimations(R.style.dialog_bottom_up_animation)
    }
    initPickers()
  }

  private fun initPickers() {
    // Both bounds are required; without them the dialog closes at once and every picker field
    // stays null.
    if (content.startDate == null || content.endDate == null) {
      dismiss()
      return
    }

    // The !! throws if the layout has no status_bar_layout view.
    if (ScreenUtils.hasNavigationBar(activity)) {
      findViewById<LinearLayout>(R.id.status_bar_layout)!!.layoutParams = LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ScreenUtils.getNavigationBarHeight()
      )
    }

    yearPicker = findViewById(R.id.mind_picker_1)
    yearPicker?.apply {
      setWrapSelectorWheel(true)
      // Unparseable bounds fall back to 1900 and the current year; the initial value comes from
      // initDate, else startDate, else 1993.
      minValue = parseDate(content.startDate)?.first ?: 1900
      maxValue = parseDate(content.endDate)?.first ?: Calendar.getInstance().get(Calendar.YEAR)
      textColorWheel = content.textSelectColor ?: Color.WHITE
      separatorColor = content.dividerColor ?: Color.WHITE
      value = parseDate(content.initDate ?: content.startDate)?.first ?: 1993
      // The listener ignores its arguments and re-reads both wheels, so it sees the newly selected
      // value.
      setOnValueChangedListener { picker, oldVal, newVal ->
        updateDayRange(yearPicker?.value ?: -1, monthPicker?.value ?: -1)
      }
    }

    monthPicker = findViewById(R.id.mind_picker_2)
    monthPicker?.apply {
      setWrapSelectorWheel(true)
      minValue = 1
      maxValue = 12
      textColorWheel = content.textSelectColor ?: Color.WHITE
      separatorColor = content.dividerColor ?: Color.WHITE
      // Unlike the year, the month does not fall back to startDate, only to 1.
      value = parseDate(content.initDate)?.second ?: 1
      setOnValueChangedListener { picker, oldVal, newVal ->
        updateDayRange(yearPicker?.value ?: -1, monthPicker?.value ?: -1)
      }
    }

    dayPicker = findViewById(R.id.mind_picker_3)
    dayPicker?.apply {
      setWrapSelectorWheel(true)
      textColorWheel = content.textSelectColor ?: Color.WHITE
      separatorColor = content.dividerColor ?: Color.WHITE
      // The day maximum starts at the initial day itself and updateDayRange then widens it; with
      // initDate "20000215" the max goes from 15 to 29 and the value stays 15.
      val dayValue = parseDate(content.initDate)?.third ?: 1
      minValue = 1
      maxValue = dayValue

      value = dayValue
      // Runs inside apply after dayPicker is assigned, so the clamping below reaches this wheel.
      updateDayRange(yearPicker?.value ?: -1, monthPicker?.value ?: -1)
    }

    // The right option styles button_one and the left option styles button_two.
    content.rightBtnOption?.let {
      it.applyTextStyle(findViewById<TextView>(R.id.button_one))
    }
    content.leftBtnOption?.let {
      it.applyTextStyle(findViewById<TextView>(R.id.button_two))
    }
  }

  private fun updateDayRange(year: Int, month: Int) {
    // A non-positive year, including the -1 passed for a missing year wheel, skips all range
    // updates.
    if (year <= 0) {
      return
    }
    ViewUtils.runCatching {
      val sdf = SimpleDateFormat("yyyy-MM-dd")
      val calendar = Calendar.getInstance()
      // Parsing the second day of the chosen month lets getActualMaximum return that month's
      // length, e.g. year 2001, month 2 gives 28.
      calendar.time = sdf.parse("$year-${month}-02")
      val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

      calendar.time = Date(System.currentTimeMillis())
      val currentYear = calendar.get(Calendar.YEAR)
      val currentMonth = calendar.get(Calendar.MONTH) + 1
      val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

      // Compares against the year wheel rather than the year argument; if today is month 3 day 15,
      // picking month 5 snaps the month to 3 and caps the day at 15.
      if (currentYear == yearPicker?.value) {
        monthPicker?.maxValue = currentMonth
        if ((monthPicker?.value ?: 0) > currentMonth) {
          monthPicker?.value = currentMonth
        }
        if ((monthPicker?.value ?: 0) == currentMonth) {
          dayPicker?.maxValue = currentDay
          if ((dayPicker?.value ?: 0) > currentDay) {
            dayPicker?.value = currentDay
          }
        } else {
          val value = dayPicker?.value ?: 1
          dayPicker?.maxValue = days
          dayPicker?.value = min(value, days)
        }
      } else {
        // Other years get all 12 months back and the day clamped to the month length, e.g. day 31
        // becomes 30 when switching to month 4.
        monthPicker?.maxValue = 12
        val value = dayPicker?.value ?: 1
        dayPicker?.maxValue = days
        dayPicker?.value = min(value, days)
      }
    }
  }

  /**
   * Returns null if any wheel is unset; the month is 1-based, as the wheel runs 1 to 12.
   */
  fun getSelectedDate(): Triple<Int, Int, Int>? {
    val year = yearPicker?.value ?: return null
    val month = monthPicker?.value ?: return null
    val day = dayPicker?.value ?: return null
    return Triple(year, month, day)
  }
}
