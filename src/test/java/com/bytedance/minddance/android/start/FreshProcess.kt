package com.bytedance.minddance.android.start

import com.android.maya.redpacket.base.subwindow.manager.SubwindowManagerProvider
import com.bytedance.minddance.android.er.course.detail.cache.CourseCacheManager
import com.bytedance.minddance.android.game.helper.GameDataHelper
import com.bytedance.minddance.android.init.tasks.BooleanLiveDataHolder
import androidx.lifecycle.LiveData
import com.bytedance.sdk.account.platform.base.PlatformRegistry
import com.ss.android.common.app.lifecycle.TopActivityTracker
import com.ss.android.common.applog.AppLog
import com.ss.android.settings.SettingsStore
import com.bytedance.news.common.settings.SettingsManager
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.util.ReflectionHelpers

/**
 * Each test starts the app as a new process would, before its Application is created: AppLog has no device
 * id registered yet and no one waiting for it (the AppLog stand-in keeps them for the process), the
 * activity tracker follows this Application's activities, and no sub-window (the splash's privacy dialog among
 * them) is queued behind an earlier test's, no named settings store holds an earlier test's values, no remote
 * settings are kept from an earlier test's backend (the settings stand-in keeps its instances and the first
 * Application's context for the process: a config that hid the game tab kept it hidden for every later test), no device
 * capability answer is kept from an earlier test (a weak device's dialog stood before the game tab's games), no class
 * download of an earlier test is still waited for, no one-key login service is registered (OneKeyLoginManager.init
 * registers it), and the privacy answer reads false until this test's pupil agrees.
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        for (name in listOf("deviceId", "installId", "sessionId")) ReflectionHelpers.setStaticField(AppLog::class.java, name, "")
        ReflectionHelpers.getStaticField<MutableList<*>>(AppLog::class.java, "configListeners").clear()
        ReflectionHelpers.setStaticField(TopActivityTracker::class.java, "registered", false)
        for (name in listOf("activities", "started")) ReflectionHelpers.getStaticField<MutableList<*>>(TopActivityTracker::class.java, name).clear()
        ReflectionHelpers.setField(SubwindowManagerProvider.getInstance(), "manager", null)
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(SettingsStore::class.java, "instances").clear()
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(SettingsManager::class.java, "instances").clear()
        ReflectionHelpers.setStaticField(SettingsManager::class.java, "context", null)
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(CourseCacheManager::class.java, "listenerMap").clear()
        ReflectionHelpers.setStaticField(GameDataHelper::class.java, "deviceCapableData", null)
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(PlatformRegistry::class.java, "registry").clear()
        // A privacy holder kept from an earlier test holds its agreement; set through the field, as no main looper runs yet.
        val unsafe = ReflectionHelpers.getStaticField<sun.misc.Unsafe>(sun.misc.Unsafe::class.java, "theUnsafe")
        if (!unsafe.shouldBeInitialized(BooleanLiveDataHolder::class.java)) {
            ReflectionHelpers.setField(LiveData::class.java, ReflectionHelpers.getStaticField<LiveData<Boolean>>(BooleanLiveDataHolder::class.java, "stateLiveData"), "mData", false)
        }
    }
}
