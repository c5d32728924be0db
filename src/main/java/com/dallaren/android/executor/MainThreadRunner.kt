package com.dallaren.android.executor

import com.bytedance.common.utility.m
import io.reactivex.android.schedulers.AndroidSchedulers

// Runs the action right away when already on the main thread, otherwise posts it there.
fun runOnMainThread(action: () -> Unit) {
    if (m.a()) action()
    else AndroidSchedulers.mainThread().scheduleDirect(ActionRunnable(action))
}
