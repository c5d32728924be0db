/*
 * Marker service type extending IService; it declares no members of its own.
 */
package com.bytedance.minddance.android.er.course.interaction.api

import com.bytedance.news.common.service.manager.IService

interface ICourseDetailApi : IService
