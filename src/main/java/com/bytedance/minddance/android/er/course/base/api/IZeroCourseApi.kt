/*
 * Declares the free zero-course HTTP endpoints: read its structure, read its status, and apply for
 * it.
 */
package com.bytedance.minddance.android.er.course.base.api

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST

import io.reactivex.Flowable
import io.reactivex.Single

interface IZeroCourseApi {

    /**
     * The structure comes back as a Flowable, which may emit repeatedly; status and apply each
     * emit one result.
     */
    @GET("/api_external/v1/free/zero_course")
    fun getZeroCourseStruct(): Flowable<Any>

    @GET("/api_external/v1/free/status")
    fun getZeroCourseStateInfo(): Single<Any>

    @POST("/api_external/v1/free/apply")
    fun applyZeroCourse(): Single<Any>

}
