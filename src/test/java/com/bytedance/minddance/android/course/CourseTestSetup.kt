package com.bytedance.minddance.android.course

import android.view.View
import android.view.ViewGroup
import com.bytedance.minddance.android.start.AppHost

/** Helpers shared by the course tests. */
object CourseTestSetup {
    /** AppHost.waitFor, the clock moving on by 20 ms a turn, handing back what it waited for. */
    fun <T> waitFor(what: String, found: () -> T?): T {
        var result: T? = null
        AppHost.waitFor(what, 20) { found().also { result = it } != null }
        return result!!
    }

    fun <T : View> viewsIn(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { viewsIn(view.getChildAt(it), type) }
        else -> emptyList()
    }
}
