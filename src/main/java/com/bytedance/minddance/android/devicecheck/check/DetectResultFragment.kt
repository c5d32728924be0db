/*
 * Shows live camera frames in a viewfinder and binds a bottom sheet to the activity-scoped device
 * view model, logging check-state changes. initViews registers a bitmap listener on the view
 * model's camera helper, and each frame is posted through the handler before it is drawn.
 * onDestroyView removes that listener and onDestroy drops any pending posts. initListeners binds
 * the bottom sheet and subscribes to checkState.
 */
package com.bytedance.minddance.android.devicecheck.check

import android.graphics.Bitmap
import android.os.Message
import android.view.View
import android.widget.ImageView
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.activityViewModel
import com.bytedance.common.utility.collection.WeakHandler
import com.bytedance.minddance.android.devicecheck.view.CheckBottomSheepView
import com.bytedance.minddance.android.devicecheck.viewmodel.DeviceState
import com.bytedance.minddance.android.devicecheck.viewmodel.DeviceViewModel
import com.bytedance.minddance.android.er.device.check.api.DeviceCheckEventReporter
import com.bytedance.minddance.android.smash.camera2.Camera2Helper.BitmapListener
import com.bytedance.minddance.android.ui.base.CommonFragment
import com.selrirex.android.er.device.check.R
import com.dallaren.android.log.LogDelegator
import java.util.UUID

class DetectResultFragment : CommonFragment(), WeakHandler.IHandler {
    /**
     * Used only to post frame updates, since handleMsg ignores any message sent to it.
     */
    private val handler: WeakHandler = WeakHandler(this)
    override fun getLayoutId(): Int {
        return R.layout.er_device_check_install_fragment
    }

    private var success = false

    override fun onDestroy() {
        super.onDestroy()
        LogDelegator.d(TAG, "onDestroy")
        // A null token removes every pending frame post, so none runs after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun handleMsg(msg: Message?) {
    }

    private val deviceViewModel: DeviceViewModel by activityViewModel()

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener registered in observeBitmaps so the camera helper stops delivering
        // frames to a fragment without a view.
        deviceViewModel.camera2Helper.setBitmapListener(null)
    }

    /** Shows every camera frame delivered by the view model in the viewfinder. */
    private fun observeBitmaps() {
        deviceViewModel.camera2Helper.setBitmapListener(object : BitmapListener {

            override fun onBitmapReady(bitmap: Bitmap) {
                // Each frame is handed to the handler rather than drawn inside the callback, so
                // the ImageView is set on the handler's thread.
                handler.post(object : Runnable {
                    override fun run() {
                        // requireView throws once the view is gone, and the catch below then drops
                        // that frame after logging it.
                        try {
                            requireView().findViewById<ImageView>(R.id.view_finder)
                                .setImageBitmap(bitmap)
                        } catch (e: Exception) {
                            LogDelegator.d(TAG, "bitmap is null")
                        }
                    }
                })
            }
        })
    }

    private fun logEnvironment(status: Int) {
        LogDelegator.d(TAG, "environment $status\uff0csuccess=$success")
    }

    override fun initData() {
        LogDelegator.d(TAG, "initData")
    }

    override fun initViews(view: View) {
        LogDelegator.d(TAG, "bindView")
        DeviceCheckEventReporter.reportEvent("enter_hardware_installation_guide")
        observeBitmaps()
    }

    override fun initListeners() {
        LogDelegator.d(TAG, "initAction")
        requireView().findViewById<CheckBottomSheepView>(R.id.cl_install_certain_l).bind(
            requireActivity(),
            deviceViewModel
        )

        // The delivery-mode id joins a random UUID with the class name, so each call subscribes
        // under a new id; each value received is logged twice, the second time through
        // logEnvironment with the success flag.
        deviceViewModel.selectSubscribe(
            DeviceState::checkState,
            deliveryMode = UniqueOnly("${UUID.randomUUID()}_${javaClass.name}")
        ) { status ->
            LogDelegator.d(TAG, "checkState = $status")
            logEnvironment(status)
        }
    }

    companion object {
        private const val TAG = "DetectResultFragment"
    }

}
