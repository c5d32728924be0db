/*
 * When its step is shown, this starts playback of video_2 in the fragment's view. requireView()
 * throws if that view is gone.
 */
package com.bytedance.minddance.android.devicecheck.check

import com.bytedance.minddance.android.devicecheck.view.MyVideoView
import com.selrirex.android.er.device.check.R

class Video2HideCallback(private val parent: StepActionCallback) : DeviceInstallStepFragment.StepAnimatorCallback {
  override fun onStepShown() {
    parent.parent.parent.requireView().findViewById<MyVideoView>(R.id.video_2).start()
  }
}
