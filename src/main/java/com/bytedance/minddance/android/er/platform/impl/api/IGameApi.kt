/*
 * Declares three POST endpoints as a Retrofit-style service: a multipart image upload that yields
 * an UploadResult, and two JSON reports whose replies stay untyped as Any. Callers get an instance
 * through the companion's getApi, which builds the service for the app base URL through
 * RetrofitServiceCache. Each call returns an RxJava Single.
 */
package com.bytedance.minddance.android.er.platform.impl.api

import com.bytedance.minddance.android.common.config.AppUrls
import com.bytedance.minddance.android.common.utils.retrofit.RetrofitServiceCache
import com.bytedance.minddance.android.er.platform.impl.model.UploadResult
import com.bytedance.retrofit2.c.e
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.Headers
import com.bytedance.retrofit2.http.Multipart
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Part
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.Single
import java.util.HashMap

interface IGameApi {
    /**
     * 上传图片
     */
    @Multipart
    @POST("/api_external/v1/file/upload")
    fun uploadImage(@Part(value = "file") part: e): Single<UploadResult>

    /**
     * 上传游戏上报记录
     */
    @Headers("Content-Type:application/json")
    @POST("/api_external/v1/game/bug/report")
    fun reportGameTracer(@Body body: HashMap<String, Any>): Single<Any>

    /**
     * 上报算法结果
     */
    @Headers("Content-Type:application/json")
    @POST("/api_external/v1/game/algorithm/report")
    fun reportAlgorithmResult(@Body body: JsonObject): Single<Any>

    companion object ApiFactory {
        // Read once when the companion is initialised, so getApi does not see a later change to
        // AppUrls' base URL.
        private val BASE_URL = AppUrls.getBaseUrl()

        fun getApi(): IGameApi  {
            // When an installed Robust patch claims this call, its result is returned in place of
            // building a service.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5142)
            if (result.isSupported) {
                return result.result as IGameApi
            }

            return RetrofitServiceCache.createService(BASE_URL, IGameApi::class.java)
        }

        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
