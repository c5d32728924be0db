/*
 * Forwards Flutter setup and screen launches to one IFlutterBridgeService delegate that a.a.a
 * returns when the object initializes.
 */
package com.bytedance.minddance.android.er.flutter.bridge.api

import android.app.Application
import androidx.fragment.app.FragmentActivity
import java.util.HashMap

object FlutterBridgeService : IFlutterBridgeService {
    private val delegate: IFlutterBridgeService
    init {
        // If a.a.a returns null, the !! throws on first access.
        delegate = com.bytedance.news.common.service.manager.a.a.a(IFlutterBridgeService::class)!!
    }
    override fun initFlutter(application: Application) {
        delegate.initFlutter(application)
    }

    override fun startFlutterActivity(
        activity: FragmentActivity,
        routerPath: String,
        params: HashMap<String, Any?>?
    ) {
        // params may be null and is passed through unchanged.
        delegate.startFlutterActivity(activity, routerPath, params)
    }
}
