/*
 * A DynamicFlutterFragment that registers only the generated plugins. It turns visibility hints
 * into onShow and onHide calls. It also keeps ChannelBridge's activity reference and the page
 * lifecycle manager in step with resume, stop and destroy.
 */
package com.bytedance.minddance.flutter.bridge

import androidx.fragment.app.FragmentActivity
import com.bytedance.flutter.vessel.route.v2.DynamicFlutterFragment
import com.bytedance.minddance.android.common.log.MLogger
import io.flutter.plugin.common.PluginRegistry
import io.flutter.plugins.GeneratedPluginRegistrant

class MyFlutterFragment : DynamicFlutterFragment() {
    override fun onRegisterPlugins(pluginRegistry: PluginRegistry) {
        MLogger.logDebug("onRegisterPlugins", "onRegisterPlugins")
        GeneratedPluginRegistrant.registerWith(pluginRegistry);
    }

    /**
     * isShowing reads the same hint, so it agrees with the last onShow or onHide call.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            onShow()
        } else {
            onHide()
        }
    }

    override fun isShowing(): Boolean {
        return userVisibleHint
    }

    fun releaseBridge() {
        ChannelBridge.notifyBackPress()
    }

    /**
     * The params are ignored. The host activity is finished only if the fragment is attached and
     * the activity is not already finishing.
     */
    override fun finishPage(params: Map<String?, Any?>?) {
        val activity: FragmentActivity? = this.activity
        if (activity != null && !activity.isFinishing()) {
            activity.finish()
        }
    }

    override fun showScreenShotWhenHide(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Pairs with clearActivity in onStop, so ChannelBridge holds this activity only between
        // resume and stop.
        ChannelBridge.setActivity(getActivity());
        MLogger.logDebug("MyFlutterFragment", "onResume");
        mPageLifecycleManager.onAppear();
    }

    override fun onStop() {
        super.onStop()
        MLogger.logDebug("MyFlutterFragment", "onStop");
        // Expects the fragment to still be attached when it stops; a null activity here would
        // throw.
        ChannelBridge.clearActivity(getActivity()!!)
        mPageLifecycleManager.onDisappear();
    }

    override fun onDestroy() {
        super.onDestroy();
        mPageLifecycleManager.onDestroy();

    }

    companion object
}
