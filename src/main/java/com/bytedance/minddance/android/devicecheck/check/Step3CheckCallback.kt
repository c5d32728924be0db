/*
 * When step 3 is shown, this starts the presenter's check and passes a Step3CheckAction for it to
 * invoke.
 */
package com.bytedance.minddance.android.devicecheck.check

class Step3CheckCallback(val parent: StepActionCallback) : DeviceInstallStepFragment.StepAnimatorCallback {
  override fun onStepShown() {
    DeviceInstallStepFragment.presenterOf(parent.parent.parent).beginCheck(Step3CheckAction(this))
  }
}
