package com.bytedance.minddance.android.course

import android.view.View
import android.view.ViewGroup
import com.bytedance.minddance.android.start.AppHost

/** Helpers shared by the course job tests. */
object CourseTestSetup {
    fun <T> waitFor(what: String, found: () -> T?): T {
        repeat(300) {
            AppHost.passTime(20)
            found()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting: $what")
    }

    fun <T : View> viewsIn(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { viewsIn(view.getChildAt(it), type) }
        else -> emptyList()
    }
}
