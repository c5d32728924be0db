/*
 * Describes the home endpoints for the live reserve guide as Retrofit calls that return RxJava
 * Single results. Callers get an instance through getApi, which binds the interface to the common
 * base URL.
 */
package com.bytedance.minddance.android.home

import com.bytedance.minddance.android.common.constants.CommonConstants
import com.bytedance.minddance.android.common.utils.retrofit.RetrofitServiceCache
import com.bytedance.minddance.android.home.model.HomeLiveReserveGuideRawRsp
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Headers
import com.bytedance.retrofit2.http.POST
import io.reactivex.Single

interface IHomeApi {

    companion object {
        /**
         * Read once, when the companion object is first initialized, and reused by every later
         * getApi call.
         */
        private val BASE_URL = CommonConstants.getBaseUrl()
        /**
         * Each call asks RetrofitServiceCache for this interface bound to BASE_URL.
         */
        fun getApi(): IHomeApi =
            RetrofitServiceCache.createService(BASE_URL, IHomeApi::class.java)
    }

    @GET("/api_external/v1/campaign/reserve/guide")
    fun getReserveGuide(): Single<HomeLiveReserveGuideRawRsp?>

    /**
     * Uses the same path as the GET above; the map is serialized as the JSON request body.
     */
    @POST("/api_external/v1/campaign/reserve/guide")
    @Headers("Content-Type:application/json")
    fun ackReserveGuide(@Body body: HashMap<String, Any?>): Single<String>

}
