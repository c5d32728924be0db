/*
 * Holds one teacher card's values and pushes them to a CourseTeacherView when Epoxy binds it,
 * clearing the click on unbind.
 */
package com.bytedance.minddance.android.course.view.coursetab

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.course.R

/**
 * Epoxy model of [CourseTeacherView], under the name and properties the teacher-card builder uses.
 * Setting [stringId] sets the model id.
 */
class CourseTeacherModel : EpoxyModel<CourseTeacherView>() {
    var stringId: String? = null
        set(value) {
            field = value
            // Models given the same string get the same Epoxy id, which is how the list matches
            // them across updates.
            id(value)
        }
    var missionItem: Pb_Service.MissionItem? = null
    var courseIndex: Int? = null
    var courseMissionIndex: Int? = null
    var title: CharSequence? = null
    var name: CharSequence? = null
    var icon: String? = null
    var showTag: Boolean? = null
    var clickListener: OnModelClickListener<CourseTeacherModel, CourseTeacherView>? = null

    override fun getDefaultLayout(): Int = R.layout.er_course_list_course_teacher_view

    /**
     * Every field is passed on at each bind, nulls included, not skipped.
     */
    override fun bind(view: CourseTeacherView) {
        super.bind(view)
        view.courseMissionData = missionItem
        view.courseIndex = courseIndex
        view.courseMissionIndex = courseMissionIndex
        view.setTitle(title)
        view.setName(name)
        view.setIcon(icon)
        view.setShowTag(showTag)
        // The listener is wrapped into a view click listener; with none, null is passed.
        view.setClick(clickListener?.let { WrappedEpoxyModelClickListener(it) })
    }

    override fun unbind(view: CourseTeacherView) {
        super.unbind(view)
        // Clears the click so a recycled view doesn't reach this model's listener.
        view.setClick(null)
    }
}
