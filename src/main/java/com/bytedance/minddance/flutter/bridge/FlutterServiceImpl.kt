/*
 * Sets up the Flutter container when the app starts and routes between native and Flutter pages.
 * initFlutter initializes Vessel, installs NativeRouteHandler, creates an engine ahead of time and
 * installs DestroyConfigProvider. When that engine registers its plugins, the callback adds the
 * loading-view factory, the generated plugins and ChannelBridge. startFlutterActivity and
 * NativeRouteHandler both open FlutterContainerActivity, and both use the package name as the view
 * token. The pre-created engine and DestroyConfigProvider key on that same token.
 */
package com.bytedance.minddance.flutter.bridge

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.bytedance.flutter.vessel.VesselManager
import com.bytedance.flutter.vessel.VesselServiceImpl
import com.bytedance.flutter.vessel.route.FlutterRouteIntentBuilder
import com.bytedance.flutter.vessel.route.INativeRouteHandler
import com.bytedance.flutter.vessel.route.RouteAppPlugin
import com.bytedance.flutter.vessel.route.RouteDestroyConfig
import com.bytedance.flutter.vessel.route.v2.FlutterEngineManager
import com.bytedance.flutter.vessel.route.viewbuilder.PluginRegisterCallback
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.er.flutter.bridge.api.IFlutterBridgeService
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import io.flutter.plugin.common.PluginRegistry
import io.flutter.plugins.GeneratedPluginRegistrant

object FlutterServiceImpl : IFlutterBridgeService {

    const val TAG = "FlutterServiceImpl"

    override fun initFlutter(application: Application) {
        Log.d(TAG, "initFlutter")
        val map = HashMap<String, String>()
        VesselManager.getInstance().init(application, map)
        VesselServiceImpl.init(application)
        initRouteApp()
        // The view token here is the package name, the same token that startFlutterActivity and
        // NativeRouteHandler put on their intents.
        preCreateFlutterEngine(application, application.packageName, null)
        RouteAppPlugin.setDestroyConfigProvider(DestroyConfigProvider(application))
    }

    /**
     * The hasPlugin check, keyed on FlutterContainerActivity's canonical name, makes this run once
     * per registry. A repeat call returns before the view factory could be registered a second
     * time.
     */
    internal fun registerWith(registry: PluginRegistry) {
        val className = FlutterContainerActivity::class.java.canonicalName
        if (registry.hasPlugin(className)) {
            return
        }
        val registrar = registry.registrarFor(className)
        val platformViewRegistry = registrar.platformViewRegistry()
        // Registers the factory under this view-type id, giving it the registrar's messenger.
        platformViewRegistry.registerViewFactory("plugins.bytedance.er/loading_view", LoadingPlatformViewFactory(registrar.messenger()))
    }

    private fun preCreateFlutterEngine(context: Context, viewToken: String, dynamicDillPath: String?) {

        val callback = object : PluginRegisterCallback {
            // Runs when the engine registers plugins. It registers this file's view factory first,
            // then the generated plugins, then ChannelBridge under its own registrar key.
            override fun onPluginRegister(pluginRegistry: PluginRegistry) {
                MLogger.logDebug(TAG, "preCreateFlutterEngine viewToken=$viewToken")
                registerWith(pluginRegistry)
                GeneratedPluginRegistrant.registerWith(pluginRegistry)
                ChannelBridge.register(context, pluginRegistry.registrarFor("er.flutter/appInfo"))
            }
        }

        FlutterEngineManager.getInstance().obtainFlutterEngine(context, viewToken, null, dynamicDillPath, callback)
    }

    override fun startFlutterActivity(activity: FragmentActivity, routerPath: String, params: HashMap<String, Any?>?) {
        MLogger.logDebug(TAG, "startFlutterActivity routerPath=$routerPath, params=$params, activity.packageName=${activity.packageName}")

        // Params may be null; the route and the package-name view token are always set.
        activity.startActivity(FlutterRouteIntentBuilder(activity, FlutterContainerActivity::class.java)
                .setRoute(routerPath)
                .setParams(params)
                .setViewToken(activity.packageName)
                .build())
    }

    private fun initRouteApp() {
        RouteAppPlugin.init(NativeRouteHandler)
    }

    object NativeRouteHandler : INativeRouteHandler {
        override fun handleNativeRoute(context: Context, openUrl: String, extraArgs: MutableMap<String, Any>?) {
            MLogger.logDebug(TAG, "openUrl=$openUrl，extraArgs=$extraArgs")
            if (openUrl.startsWith("default-flutter://host")) {
                val intent = Intent(context, FlutterContainerActivity::class.java)
                val startIndex = "default-flutter://host".length
                intent.putExtra("route", openUrl.substring(startIndex))
                if (extraArgs != null) {
                    // Copies extraArgs into a HashMap, which is Serializable and so can be put
                    // into the intent as an extra.
                    intent.putExtra("params", HashMap<String, Any>(extraArgs))
                }
                intent.putExtra("viewToken", context.packageName)
                context.startActivity(intent)
            }
        }
    }

    class DestroyConfigProvider(val application: Application) : RouteAppPlugin.IDestroyConfigProvider {
        override fun getDestroyConfig(viewToken: String?): RouteDestroyConfig? {
            MLogger.logDebug(TAG, "viewToken=$viewToken")
            // Only the app's own view token gets a config, built with -1L; every other token,
            // including null, gets null.
            if (application.packageName == viewToken) {
                return RouteDestroyConfig(-1L)
            }
            return null
        }
    }

    @JvmStatic
    @ServiceImplFactory
    fun getInst(): FlutterServiceImpl {
        return FlutterServiceImpl
    }

}
