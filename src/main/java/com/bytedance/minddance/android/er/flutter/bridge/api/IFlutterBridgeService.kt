/*
 * Contract for initializing Flutter with the Application and opening a screen by router path, and
 * FlutterBridgeService forwards both calls to it.
 */
package com.bytedance.minddance.android.er.flutter.bridge.api

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.bytedance.news.common.service.manager.IService
import java.util.HashMap

interface IFlutterBridgeService : IService {
    fun initFlutter(application: Application)
    fun startFlutterActivity(activity: FragmentActivity, routerPath: String, params: HashMap<String, Any?>?)
}
