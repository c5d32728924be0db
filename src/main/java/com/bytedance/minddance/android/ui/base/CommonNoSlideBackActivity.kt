/*
 * Clears features 1, 128 and 256, the numbers BaseSlideBackActivity reads to enable sliding,
 * before super.onCreate. It then calls parseIntent, initData, initListeners, initViews and
 * onAllReady in order, so views are set up after data and listeners.
 */
package com.bytedance.minddance.android.ui.base

import android.content.Intent
import android.os.Bundle

/**
 * Activity基类
 *
 */
abstract class CommonNoSlideBackActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        clearFeature(1)
        clearFeature(128)
        clearFeature(256)
        super.onCreate(savedInstanceState)
        parseIntent(intent)
        initData()
        initListeners()
        initViews()
        onAllReady()
    }

    /**
     * 解析intent
     *
     * @param intent
     */
    abstract fun parseIntent(intent: Intent)

    /**
     * 初始化数据
     *
     */
    abstract fun initData()

    /**
     * 初始化监听器
     *
     */
    abstract fun initListeners()

    /**
     * 初始化视图
     *
     */
    abstract fun initViews()

    /**
     * 相关组件初始化都完毕
     */
    abstract fun onAllReady()
}
