package com.bytedance.minddance.android.ui.widget.allfeed.layoutManager

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A list on TopLayoutManager: a smooth scroll brings the row to the list's top, even a row already in view. */
@RunWith(RobolectricTestRunner::class)
class TopLayoutManagerTest {

    @Test
    fun smoothScrollBringsAVisibleRowToTheTop() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = TopLayoutManager(activity, 1)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 50
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, 10) }) {}
        }
        activity.setContentView(list, ViewGroup.LayoutParams(100, 100))
        shadowOf(Looper.getMainLooper()).idle()

        list.smoothScrollToPosition(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(5, list.getChildAdapterPosition(list.getChildAt(0)))
        assertEquals(0, list.getChildAt(0).top)
    }
}
