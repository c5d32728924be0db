/*
 * Declares a service interface whose one method supplies the current CourseConfig.
 */
package com.bytedance.minddance.android.er.course.setting

import com.bytedance.minddance.android.er.platform.impl.settings.course.CourseConfig
import com.bytedance.news.common.service.manager.IService

interface ICourseConfigFactory : IService {

  fun getCourseConfig(): CourseConfig
}
