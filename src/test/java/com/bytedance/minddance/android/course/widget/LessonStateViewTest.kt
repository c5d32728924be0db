/*
 * Builds a three-step LessonStateView, advances one step and undoes it, then reads the icons'
 * tags, expecting only the first to be type_current.
 */
package com.bytedance.minddance.android.course.widget

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LessonStateViewTest {

    @Test
    fun undoStepTakesBackTheLastAdvance() {
        val view = LessonStateView(RuntimeEnvironment.getApplication())
        view.initSteps(3, 0)
        view.advanceStep()
        view.undoStep()
        // Icons are children 0, 2 and 4.
        assertEquals(listOf("type_current", "type_start", "type_start"), listOf(0, 2, 4).map { view.getChildAt(it).tag })
    }
}
