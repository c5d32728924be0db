/*
 * Adds a unit title row to an Epoxy list, keyed by unit number and title, and sets its top margin
 * each time it is bound.
 */
package com.bytedance.minddance.android.course.view.coursetab

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.bytedance.er.logic.proto.Pb_Service
import com.dallaren.android.appcontext.AppConfigDelegate

fun EpoxyController.buildTitleView(
    unitNum: Int,
    missionData: Pb_Service.MissionDayCollection?,
) {
    CourseCommonTitleViewModel().apply {
        setOnModelBoundListener { _, view, position ->
            // 第一个标题的上边距为6dp，其余为18dp
            (view.layoutParams as? RecyclerView.LayoutParams)?.let {
                // position is the adapter position, so only the list's first row gets 6dp. At
                // density 3, 6dp becomes 6*3+0.5 = 18.5, truncated to 18 px.
                val marginDp = if (position == 0) 6 else 18
                it.topMargin = (AppConfigDelegate.context.resources.displayMetrics.density * marginDp + 0.5f).toInt()
            }
        }
        id("$unitNum ${missionData?.title}")
        setTitle(missionData?.title)
    }.addTo(this)
}
