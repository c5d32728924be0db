package com.bytedance.minddance.android.ui.base

import android.os.Bundle
import android.view.View

/**
 * Activity base with the init hooks that subclasses fill: after the layout is set, onCreate reads
 * the arguments, sets up the bridge and the bars, then the views, the data and the listeners.
 * Once a step finishes the activity the later ones are skipped.
 */
abstract class CommonActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val steps = listOf(
            ::initArguments, ::initBridge, ::initStatusBar, ::initActionBar,
            ::initView, ::initViews, ::initData,
            ::initListener, ::initListeners, ::initAction, ::initActions
        )
        for (step in steps) {
            if (isFinishing) {
                return
            }
            step()
        }
    }

    open fun initArguments() {}

    open fun initBridge() {}

    open fun initStatusBar() {}

    open fun initActionBar() {}

    open fun initView() {}

    open fun initViews() {}

    open fun initData() {}

    open fun initListener() {}

    open fun initListeners() {}

    open fun initAction() {}

    open fun initActions() {}

    /** Views by id, each looked up once. */
    open fun findViewCached(id: Int): View? = getCachedView(id)

    open fun findCachedView(id: Int): View? = getCachedView(id)

    /** Called from onDestroy. */
    open fun releaseResources() {}

    override fun onDestroy() {
        releaseResources()
        super.onDestroy()
    }
}
