/*
 * Popup window that adds nothing to BaseSpringPopupWindow.
 */
package com.bytedance.minddance.android.course.widget

import com.bytedance.minddance.android.ui.widget.window.BaseSpringPopupWindow

class CoursePopupWindow : BaseSpringPopupWindow()
