package com.bytedance.minddance.android.ui.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View

/**
 * Activity base with the init hooks that subclasses fill: after the layout is set, onCreate reads
 * the arguments, sets up the bridge and the bars, then the views, the data and the listeners.
 * Once a step finishes the activity the later ones are skipped.
 */
abstract class CommonActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        isScreenPortrait()?.let { portrait ->
            if (screenOrientation == -1) {
                screenOrientation = if (portrait) ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }
        super.onCreate(savedInstanceState)
        val steps = listOf(
            ::initArguments, ::initBridge, ::initStatusBar, ::applyStatusBarMargin, ::initActionBar, ::adjustActionBarMargin,
            ::initPageCallback, ::initView, ::initViews, ::initData, ::bindView,
            ::initListener, ::initListeners, ::initAction, ::initActions
        )
        for (step in steps) {
            if (isFinishing) {
                return
            }
            step()
        }
    }

    /** The screen's orientation; null leaves the manifest's. */
    open fun isScreenPortrait(): Boolean? = null

    open fun initArguments() {}

    open fun initBridge() {}

    open fun initStatusBar() {}

    /** Moves the screen's own top controls below the status bar. */
    open fun applyStatusBarMargin() {}

    open fun initActionBar() {}

    /** Fits the action bar's top margin to the screen's shape. */
    open fun adjustActionBarMargin() {}

    /** Sets up the screen's page callbacks, before the views and data that use them. */
    open fun initPageCallback() {}

    open fun initView() {}

    open fun initViews() {}

    open fun initData() {}

    /** Binds the loaded data to the views, after initData. */
    open fun bindView() {}

    open fun initListener() {}

    open fun initListeners() {}

    open fun initAction() {}

    open fun initActions() {}

    /** Views by id, each looked up once. */
    open fun findViewCached(id: Int): View? = getCachedView(id)

    open fun findCachedView(id: Int): View? = getCachedView(id)

    /** The extras the route (or the starter) handed to this screen. */
    fun getRouteIntent(): RouteIntent? = intent?.let { RouteIntent(it) }

    /** Read access to a route's extras under the router's short names. */
    class RouteIntent(private val intent: Intent) {
        fun a(key: String, defaultValue: Int): Int = intent.getIntExtra(key, defaultValue)

        fun d(key: String): ArrayList<String>? = intent.getStringArrayListExtra(key)
    }

    /** Called from onResume. */
    open fun onPageResume() {}

    /** Called from onPause. */
    open fun onPagePause() {}

    override fun onResume() {
        super.onResume()
        onPageResume()
    }

    override fun onPause() {
        onPagePause()
        super.onPause()
    }

    /** Called from onDestroy. */
    open fun releaseResources() {}

    /** Called from onDestroy, after releaseResources. */
    open fun onPageDestroy() {}

    override fun onDestroy() {
        releaseResources()
        onPageDestroy()
        super.onDestroy()
    }
}
