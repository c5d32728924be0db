package com.bytedance.minddance.android

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.minddance.android.common.util.ActivityFinder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The harness: the app's manifest and aapt-built resources load, and the app's code runs on them. */
@RunWith(RobolectricTestRunner::class)
class BuildHarnessTest {

    @Test
    fun appResourcesInflateAndViewsFindTheirActivity() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertEquals("Kids English", activity.getString(R.string.app_name))
        // A pinned id of a first-commit R.java keeps its number in the built resources.
        assertEquals(com.bytedance.flutter.vessel.R.layout.vessel_dialog_error_information, R.layout.vessel_dialog_error_information)

        val wrapped = ContextThemeWrapper(activity, R.style.AppTheme)
        val dialog = LayoutInflater.from(wrapped).inflate(R.layout.vessel_dialog_error_information, null)
        val title = dialog.findViewById<TextView>(R.id.title)
        assertSame(activity, ActivityFinder.findActivityFromView(title!!))
    }
}
