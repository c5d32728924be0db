/*
 * Declares the GET endpoints for student info, parent login and parent info, each returning an
 * RxJava Single, plus a streaming file download. The companion builds the client through
 * RetrofitServiceCache against the common base URL.
 */
package com.bytedance.minddance.android.common.user

import com.bytedance.minddance.android.common.constants.CommonConstants
import com.bytedance.minddance.android.common.utils.retrofit.RetrofitServiceCache
import com.bytedance.minddance.android.service.common.model.ParentLoginResponse
import com.bytedance.retrofit2.b_2
import com.bytedance.retrofit2.c.g
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Streaming
import com.bytedance.retrofit2.http.Url

import io.reactivex.Single

interface IMineApi {

  companion object {
    /**
     * The base URL is read once, when the companion is initialized, so later changes to it are not
     * picked up.
     */
    private val BASE_URL = CommonConstants.getBaseUrl()

    /**
     * createService is called on every access; any reuse of the client depends on that cache.
     */
    val api: IMineApi
      get() = RetrofitServiceCache.createService(BASE_URL, IMineApi::class.java) as IMineApi
  }

  @GET("/api_external/v1/student")
  fun getStudentInfo(): Single<StudentInfoResponse>

  @GET("/api_external/v1/parent/login")
  fun parentLogin():Single<ParentLoginResponse>

  @GET("/api_external/v2/parent")
  fun getParentInfo():Single<ParentInfoResponse>

  /**
   * The caller passes the full URL, and the response body is streamed rather than read into
   * memory.
   */
  @Streaming
  @GET
  fun download(@Url url:String?): b_2<g>
}
