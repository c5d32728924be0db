/*
 * HTTP contract for game endpoints: two JSON POSTs report algorithm results and bug-tracing data,
 * and a multipart POST uploads an image. Callers get an implementation from the companion's
 * getApi(), which asks RetrofitServiceCache for a service bound to the app base URL. Each call
 * returns an RxJava Single with the parsed response.
 */
package com.bytedance.minddance.android.game.api

import com.bytedance.minddance.android.common.config.AppUrls
import com.bytedance.minddance.android.common.utils.retrofit.RetrofitServiceCache
import com.bytedance.minddance.android.game.model.ImageUploadResult
import com.bytedance.retrofit2.c.e
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.Headers
import com.bytedance.retrofit2.http.Multipart
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Part
import com.google.gson.JsonObject
import io.reactivex.Single

interface IGameApi {
  /**
   * 游戏特定上传算法日志
   */
  @Headers("Content-Type:application/json")
  @POST("/api_external/v1/game/algorithm/report")
  fun reportAlgorithmResult(@Body body : JsonObject): Single<Any>

  /**
   * 游戏过程中发生bug上报调试信息
   * @return Single
   */
  @Headers("Content-Type:application/json")
  @POST("/api_external/v1/game/bug/report")
  fun reportGameTracer(@Body body: HashMap<String, Any>): Single<Any>

  @Multipart
  @POST("/api_external/v1/file/upload")
  fun uploadImage(@Part(value = "file") file: e): Single<ImageUploadResult>

  companion object GameApiHolder {
        // Read once when the companion initializes, so a base URL that changes later is not picked
        // up by getApi().
        private val BASE_URL = AppUrls.getBaseUrl()
        fun getApi(): IGameApi {
        return RetrofitServiceCache.createService(
                BASE_URL, IGameApi::class.java
        )
        }
  }
}
