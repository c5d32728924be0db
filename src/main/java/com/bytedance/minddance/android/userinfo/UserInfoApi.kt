/*
 * Declares two Retrofit GET endpoints, one for the current student's details and one for the
 * parent's, each returning an RxJava Single of its response wrapper. createApi builds the
 * implementation through RetrofitServiceCache, against a base URL read once when the companion is
 * first initialized.
 */
package com.bytedance.minddance.android.userinfo

import com.bytedance.minddance.android.common.config.AppUrls
import com.bytedance.minddance.android.common.utils.retrofit.RetrofitServiceCache
import com.bytedance.retrofit2.http.GET
import io.reactivex.Single

interface UserInfoApi {

    companion object {
        private val BASE_URL = AppUrls.getBaseUrl()

        fun createApi(): UserInfoApi {
            return RetrofitServiceCache.createService(
                BASE_URL,
                UserInfoApi::class.java
            )
        }
    }

    //学生详情
    @GET("/api_external/v1/student")
    fun getStudentInfo(): Single<StudentInfoResponse>

    //家长详情
    @GET("/api_external/v2/parent")
    fun getParentInfo(): Single<ParentInfoResponse>
}
