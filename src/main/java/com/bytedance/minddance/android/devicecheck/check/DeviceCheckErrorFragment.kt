/*
 * Shows which hardware checks failed, as reported by the hosting DeviceCheckActivity, and adds one
 * row for each failed device. setupViews reads the failed types and sends an enter event. It then
 * wires the retry and dismiss buttons, each of which sends its own event before acting, and
 * finally appends the rows. trackCheckResult reads the types and a stored preference flag again on
 * every call, so each event reflects the activity's current list. Outside a DeviceCheckActivity
 * the list is null, so no rows are added and both error flags are reported false.
 */
package com.bytedance.minddance.android.devicecheck.check

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper as LocalCommonSettingHelper
import com.bytedance.minddance.android.devicecheck.R
import com.bytedance.minddance.android.service.VoiceTipsPlayer
import com.bytedance.minddance.android.service.tracker.DeviceCheckTracker
import com.bytedance.minddance.android.ui.base.CommonFragment
import com.bytedance.minddance.android.ui.widget.view.throttleClick

class DeviceCheckErrorFragment : CommonFragment() {
  override fun getLayoutRes(): Int {
    return R.layout.device_check_error_fragment
  }

  // 用于播放提示音
  private val voiceTipsPlayer = VoiceTipsPlayer()

  private fun getCheckedTypes(): List<Int>? =
    (activity as? DeviceCheckActivity)?.checkedTypes()

  override fun setupViews(view: View) {
    val types = getCheckedTypes()
    trackCheckResult("enter_hardware_device_test_result")
    view.findViewById<TextView>(R.id.tv_button_retry).setOnClickListener(throttleClick {
      trackCheckResult("click_hardware_device_test_result_again")
      (activity as? DeviceCheckActivity)?.also {
        it.restartCheck()
        it.showStep(1)
      }
    })
    view.findViewById<TextView>(R.id.tv_button_known).setOnClickListener(throttleClick {
      trackCheckResult("click_hardware_device_test_result_already")
      activity?.finish()
    })
    // 1 为扬声器，2 为摄像头
    types?.forEach { type ->
      when(type) {
        1 -> {
          val name = resources.getString(R.string.device_speaker)
          val advice = resources.getString(R.string.device_speaker_error_advice)
          addErrorItem(name, advice)
        }
        2 -> {
          val name = resources.getString(R.string.device_camera)
          val advice = resources.getString(R.string.device_camera_error_advice)
          addErrorItem(name, advice)
        }
      }
    }
  }

  private fun trackCheckResult(eventId: String) {
    // A missing key reads as false, so until the flag is stored, every event counts as a first
    // entry.
    val isFirstEntry = !(LocalCommonSettingHelper.getInstance().getPreferences().getBoolean("device_check_has_checked", false))
    val types = getCheckedTypes()
    val cameraError = types?.contains(2) == true
    val speakerError = types?.contains(1) == true
    DeviceCheckTracker.VoiceEventReporter.report(
        eventId = eventId,
        isFirstEntry = isFirstEntry,
        cameraError = cameraError,
        speakerError = speakerError,
    )
  }

  private fun addErrorItem(name: String, advice: String) {
    // Throws if the fragment has no view at this point.
    val itemContainer = view!!.findViewById<LinearLayout>(R.id.ll_item_container)

    // The row is inflated with attachToRoot false, so it takes the container's layout params but
    // is attached only by the addView call below.
    val checkItem = LayoutInflater
        .from(itemContainer.context)
        .inflate(
            R.layout.device_check_error_item,
            view!!.findViewById<LinearLayout>(R.id.ll_item_container),
            false,
        )

    checkItem.findViewById<TextView>(R.id.tv_name).apply {
      text = name
    }
    checkItem.findViewById<TextView>(R.id.tv_advice).apply {
      text = advice
    }
    view!!.findViewById<LinearLayout>(R.id.ll_item_container).addView(checkItem)
  }

  override fun onDestroy() {
    super.onDestroy()
    voiceTipsPlayer.release()
  }

  override fun initData() {}

  override fun initObservers() {}

  companion object {
    /**
     * Lets callers configure the new fragment inside a lambda before it is returned.
     */
    inline fun build(builder: DeviceCheckErrorFragment.() -> Unit): DeviceCheckErrorFragment {
      val fragment = DeviceCheckErrorFragment()

      builder(fragment)

      return fragment
    }
  }
}
