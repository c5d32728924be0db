package com.bytedance.minddance.android.devicecheck.check

import com.dallaren.android.log.LogDelegator

class Step3CheckAction(val parent: Step3CheckCallback) : () -> Unit? {
  override fun invoke(): Unit? {
    // This logs the calling thread's id, because the view changes are posted to the UI thread
    // below.
    LogDelegator.d("DeviceInstallStepFragment", "beginCheck=${Thread.currentThread().id}")

    // Null when the fragment is no longer attached to an activity
    return parent.parent.parent.parent.activity?.runOnUiThread(Step3CheckRunnable(this))
  }
}
