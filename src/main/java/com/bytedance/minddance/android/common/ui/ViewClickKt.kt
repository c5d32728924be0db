package com.bytedance.minddance.android.common.ui

import android.annotation.SuppressLint
import android.view.View
import com.bytedance.minddance.android.common.ui.click.createClickListener

/**
 * 防止频繁点击
 */
@SuppressLint("CheckResult")
fun View.throttleClick(
    windowDuration: Long = 500,
    onError: ((throwable: Throwable) -> Unit)? = null,
    block: (view: View?) -> Unit
) {
    // onError 目前未被使用
    setOnClickListener(createClickListener(windowDuration, block))
}
