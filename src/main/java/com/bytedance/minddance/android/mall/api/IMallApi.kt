/*
 * Declares the points mall endpoints as Retrofit GET calls that each return an RxJava Single with
 * one parsed response, and a companion that builds the service against the app base URL.
 */
package com.bytedance.minddance.android.mall.api

import com.bytedance.minddance.android.common.config.AppUrls
import com.bytedance.minddance.android.common.utils.retrofit.RetrofitServiceCache
import com.bytedance.minddance.android.mall.model.MallCount
import com.bytedance.minddance.android.mall.model.MallGoodDetail
import com.bytedance.minddance.android.mall.model.MallGoodList
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import io.reactivex.Single

/**
 * Api for getting mall points and exchange goods
 */
interface IMallApi {
    @GET("/api_external/v1/points_mall/points/count")
    fun getMallCount(@Query("points_type") pointsType: String?): Single<MallCount>

    /**
     * Page and size are sent exactly as given, and no defaults are applied here.
     */
    @GET("/api_external/v1/points_mall/exchange_goods/list")
    fun getMallGoodList(@Query("points_type") pointsType: String?, @Query("page") page: Int,
                        @Query("size") size: Int): Single<MallGoodList>

    @GET("/api_external/v1/points_mall/exchange_goods/detail")
    fun getMallGoodDetail(@Query("points_type") pointsType: String?, @Query("goods_id") goodsId: String?):
            Single<MallGoodDetail>

    companion object {
        // A val, so it is read once when the companion is first used, and later changes to what
        // AppUrls returns do not reach getApi.
        private val BASE_URL = AppUrls.getBaseUrl()
        fun getApi() = RetrofitServiceCache.createService(BASE_URL, IMallApi::class.java)
    }
}
