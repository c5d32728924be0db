/*
 * Keeps the server's device capability answer in memory and in a serialized cache file, and
 * decides whether the capability dialogs should be shown. updateDeviceCapable compares the new
 * answer with the cached one, setting one-shot change flags, then overwrites the file; the
 * in-memory copy still holds the previous answer until loadCapableData runs again. Whether each
 * dialog was already shown is kept as a persistent flag in the GameSpHelper settings store.
 */
package com.bytedance.minddance.android.game.helper

import com.bytedance.er.logic.proto.Pb_Service.GetGameDeviceIsCapableResponse
import com.bytedance.er.logic.proto.Pb_Service.IsCapableDeviceResp
import com.bytedance.minddance.android.common.device.CacheDirUtils
import com.bytedance.minddance.android.common.serialize.SerializeUtil
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.ss.android.settings.SettingsStore
import java.io.Serializable

object GameDataHelper {
    private const val TAG = "GameDataHelper"
    private const val PREF_NAME = "GameSpHelper"
    private const val DEVICE_CAPABLE_DIALOG_HAS_SHOW = "device_capable_dialog_has_show"
    private const val DEVICE_CAPABLE_SCREEN_DIALOG_SHOWN = "device_screen_capable_dialog_has_show"

    /**
     * Null until loadCapableData finds a cache file; shouldShowDialog returns false while it is
     * null.
     */
    private var deviceCapableData: IsCapableDeviceResp? = null
    /**
     * Set when the general capability or message differs from the cache; a type 1 check that
     * reaches its branch clears it.
     */
    private var capabilityChanged = false
    private var screenConfigChanged = false

    fun updateDeviceCapable(data: GetGameDeviceIsCapableResponse) {
        val capableData = data.data
        compareCapableInfo(capableData)
        // Saving comes after the comparison so that the comparison still reads the previous copy;
        // the cast throws if the response is not Serializable.
        SerializeUtil.saveToFile(data as Serializable, getCacheKey())
    }

    // Compares freshly received capability info with the cached one; nothing counts as changed without a cache.
    private fun compareCapableInfo(capableDeviceResp: IsCapableDeviceResp) {
        // Loads the answer written by the previous update into deviceCapableData, so the new
        // answer is compared against it.
        loadCapableData()
        screenConfigChanged = (deviceCapableData != null && (capableDeviceResp.screenCapability != deviceCapableData?.screenCapability || capableDeviceResp.screenMessage != deviceCapableData?.screenMessage))
        capabilityChanged = (deviceCapableData != null && (capableDeviceResp.capability != deviceCapableData?.capability || capableDeviceResp.message != deviceCapableData?.message))
        LogDelegator.d(TAG, "compareCapableInfo configChanged ${capabilityChanged} screenConfigChanged = $screenConfigChanged")
    }

    private fun getCacheKey(): String {
        // The file name is appended directly to the folder string, with no separator added here.
        return CacheDirUtils.getFolder("game") + "device_capable_info"
    }

    fun loadCapableData() {
        // When the load yields null, deviceCapableData keeps whatever value it already had.
        val capableResponse = SerializeUtil.loadFromFile(getCacheKey()) as GetGameDeviceIsCapableResponse?
        if (capableResponse != null) {
            deviceCapableData = capableResponse.data
            LogDelegator.d(TAG, "deviceCapableData $deviceCapableData")
        }
    }

    fun getDeviceCapableData(): IsCapableDeviceResp? {
        return deviceCapableData
    }

    fun markCapableDialogShown() {
        SettingsStore.getNamedInstance(AppConfigDelegate.getContext(), PREF_NAME).putBoolean(DEVICE_CAPABLE_DIALOG_HAS_SHOW, true)
    }

    private fun isCapableDialogShown(): Boolean {
        return SettingsStore.getNamedInstance(AppConfigDelegate.getContext(), PREF_NAME).getBoolean(DEVICE_CAPABLE_DIALOG_HAS_SHOW, false)
    }

    fun markScreenCapableDialogShown() {
        SettingsStore.getNamedInstance(AppConfigDelegate.getContext(), PREF_NAME).putBoolean(DEVICE_CAPABLE_SCREEN_DIALOG_SHOWN, true)
    }

    private fun isScreenCapableDialogShown(): Boolean {
        return SettingsStore.getNamedInstance(AppConfigDelegate.getContext(), PREF_NAME).getBoolean(DEVICE_CAPABLE_SCREEN_DIALOG_SHOWN, false)
    }

    // type 2 checks the screen capability, any other type the general capability.
    fun shouldShowDialog(type: Int?): Boolean {
        LogDelegator.i(TAG, "type = $type")
        if (deviceCapableData != null && type != null) {
            val capability = if (type == 2) deviceCapableData!!.screenCapability else deviceCapableData!!.capability
            val shownFlag: Boolean = if (type == 2) isScreenCapableDialogShown() else isCapableDialogShown()
            // Devices not in the list never get a dialog, whatever the change flags say.
            if (!deviceCapableData!!.isInList) return false
            // Capability 3 shows the dialog every time, ignoring the shown flag and leaving the
            // change flags set.
            if (capability == 3) {
                return true
            } else if (screenConfigChanged && type == 2) {
                screenConfigChanged = false
                return capability != 2
            } else if (capabilityChanged && type == 1) {
                capabilityChanged = false
                return capability != 2
            } else if (shownFlag) {
                return false
            } else if (capability == 2) {
                return false
            }
            return true
        }
        return false
    }
}
