/*
 * Step3CheckAction posts this to the UI thread, where it hides the step-3 video, stops that
 * video's playback and hides the install_guide_2 layout.
 */
package com.bytedance.minddance.android.devicecheck.check

import android.widget.LinearLayout
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.devicecheck.view.MyVideoView
import com.selrirex.android.er.device.check.R

class Step3CheckRunnable(private val parent: Step3CheckAction) : Runnable {
  override fun run() {
    // Each lookup goes through activity?, so nothing happens once the fragment is detached.
    parent.parent.parent.parent.parent.activity?.findViewById<MyVideoView>(R.id.video_3)?.let {
      ViewUtils.setInvisible(it)
    }
    parent.parent.parent.parent.parent.activity?.findViewById<MyVideoView>(R.id.video_3)?.stopPlayback()
    parent.parent.parent.parent.parent.activity?.findViewById<LinearLayout>(R.id.install_guide_2)?.let {
      ViewUtils.setInvisible(it)
    }
  }

}
