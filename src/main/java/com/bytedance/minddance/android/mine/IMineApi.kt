/*
 * Declares the Retrofit HTTP contract for the student's own account area: profile, deliveries,
 * orders, coupons, candy, addresses, help and feedback. Each call returns an RxJava Single, and no
 * request is sent until that Single is subscribed. Relative paths resolve against a base URL read
 * once in the companion object. The two feedback methods instead pass an absolute @Url default,
 * which replaces that base. Callers get an implementation through createApi. Endpoints typed
 * Single<Any> leave parsing of the payload to the caller.
 */
package com.bytedance.minddance.android.mine

import com.bytedance.minddance.android.common.reward.CandyHistoryList
import com.bytedance.minddance.android.common.reward.ObjectList
import com.bytedance.minddance.android.common.config.AppUrls
import com.bytedance.minddance.android.common.utils.retrofit.RetrofitServiceCache
import com.bytedance.minddance.android.mine.model3.GetCharacterResponse
import com.bytedance.minddance.android.mine.model3.AvatarListResponse
import com.bytedance.minddance.android.mine.model3.UrlResponse
import com.bytedance.minddance.android.mine.model4.CouponResponse
import com.bytedance.minddance.android.mine.model4.MineInfoResponse
import com.bytedance.minddance.android.mine.model4.MineDetailResponse
import com.bytedance.minddance.android.mine.model4.MineFeedbackResponse
import com.bytedance.minddance.android.mine.model4.MineOrderResponse
import com.bytedance.minddance.android.mine.model4.MineTradeResponse
import com.bytedance.minddance.android.mine.model4.UserUnifyNoticeResponse
import com.bytedance.minddance.android.service.common.response.BaseResponse
import com.bytedance.minddance.android.userinfo.StudentInfoResponse
import com.bytedance.retrofit2.b_2
import com.bytedance.retrofit2.c.e
import com.bytedance.retrofit2.c.f
import com.bytedance.retrofit2.c.g
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Headers
import com.bytedance.retrofit2.http.Multipart
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Part
import com.bytedance.retrofit2.http.Query
import com.bytedance.retrofit2.http.Streaming
import com.bytedance.retrofit2.http.Url

import io.reactivex.Single

import java.util.HashMap

interface IMineApi {
    @GET("/api_external/v1/student")
    fun getUserInfo(): Single<StudentInfoResponse>

    @GET("/api_external/v1/delivery/list")
    fun getDeliveryList(@Query("page") page: Int?, @Query("size") size: Int?,
                        @Query("is_need_prek") isNeedPrek: Boolean = true)
            : Single<MineDetailResponse>
    /**
     * The converter serializes the whole map as the request body, so its keys are the field names
     * the server sees.
     */
    @POST("/api_external/v1/student")
    fun updateUserInfo(@Body request: HashMap<String, Any>): Single<BaseResponse>

    /**
     * The explicit header labels the map body as JSON. cancelOrder, addressAdd and addressUpdate
     * declare the same header.
     */
    @POST("/api_external/v1/student/has_been_reminded_to_update_info")
    @Headers("Content-Type:application/json")
    fun hasCompleteInfo(@Body body: HashMap<String, Any>): Single<BaseResponse>

    @Multipart
    @POST("/api_external/v1/file/upload")
    fun uploadImage(
        @Part("file") file: e,
        @Part("private") isPrivate: Boolean
    ): Single<UrlResponse>

    @GET("/api_external/v1/meta/tags")
    fun getCharacterTags(): Single<GetCharacterResponse>

    @GET("/api_external/v1/meta/avatars")
    fun getUserAvatarList(): Single<AvatarListResponse>

    /**
     * The Number parameters go through toString, so an Int 2 or a Long 2L both produce page=2.
     */
    @GET("/api_external/v1/package_history/list")
    fun getPackageHistory(
        @Query("package_type") package_type: Number,
        @Query("page") page: Number,
        @Query("size") size: Number
    ): Single<ObjectList>

    /**
     * A null statuses drops the filter from the query entirely, just as a null page or size does.
     */
    @GET("/api_external/v1/coupon/list")
    fun getCouponsList(@Query("page") page: Int?,
                       @Query("size") size: Int?,
                        @Query("statuses") statuses: Int?
    ) : Single<CouponResponse>

    @GET("/api_external/v1/campaign/candy/histories")
    fun getCandyHistory(): Single<CandyHistoryList>

    /**
     * With Single<Any>, the converter's generic result is handed back, and callers must cast or
     * inspect it themselves.
     */
    @GET("/api_external/v1/campaign/candy/count")
    fun getCandyCount(): Single<Any>

    /**
     * isIap is non-null, so is_iap is always present, unlike the nullable paging values.
     */
    @GET("/api_external/v1/order/list")
    fun getOrderList(@Query("page") page: Int?,
                     @Query("size") size: Int?,
                     @Query("is_iap") isIap:Boolean
                     ): Single<MineTradeResponse>

    @GET("/api_external/v1/order/detail")
    fun getOrderDetail(@Query("order_id") orderId:String?,
                        @Query("is_iap") isIap:Boolean
                        ): Single<MineOrderResponse>

    @GET("/api_external/v1/delivery/detail")
    fun getDeliveryDetail(@Query("delivery_id") deliveryId: String): Single<MineInfoResponse>

    @Headers("Content-Type:application/json")
    @POST("/api_external/v1/order/cancel")
    fun cancelOrder(@Body body: HashMap<String, Any>): Single<BaseResponse>

    @Headers("Content-Type:application/json")
    @POST("/api_external/v1/address/add")
    fun addressAdd(@Body body:HashMap<String, Any>):Single<Any>

    @Headers("Content-Type:application/json")
    @POST("/api_external/v1/address/update")
    fun addressUpdate(@Body body:HashMap<String, Any>):Single<Any>

    /**
     * This GET carries a Content-Type header even though it sends no body.
     */
    @GET("/api_external/v1/address/list")
    @Headers("Content-Type:application/json")
    fun addressList():Single<Any>

    @GET("/api_external/v1/teacher/current")
    fun getTeacher():Single<Any>

    @GET("/api_external/v2/meta/scenes")
    fun getFeedbackScenes():Single<Any>

    @GET("/api_external/v1/meta/qas")
    fun getHelpList():Single<Any>

    @GET("/api_external/v2/parent/to_show_user_unify_notice")
    fun getShowUserUnifyNotice(): Single<UserUnifyNoticeResponse>

    @FormUrlEncoded
    @POST()
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun postFeedback(
        @Field("content") content: String,
        @Field("contact") contact: String,
        @Field("multi_image") multi_image: Int = 1,
        @Field("image_list") image_list: String,
        @Field("extra_persistent_params") extra_persistent_params: String,
        @Url url: String = "https://feedback-api.example/feedback/2/post_message/"
    ): Single<MineFeedbackResponse>

    /**
     * This follows the same absolute-URL default as postFeedback, sending the image as a multipart
     * part named "image".
     */
    @Multipart
    @POST()
    fun postFeedbackImage(
        @Part("image") part: f,
        @Url url: String = "https://feedback-api.example/feedback/image/v1/upload/"
    ): Single<MineFeedbackResponse>

    @Streaming
    @GET
    fun download(@Url url: String?): b_2<g>

    companion object ApiHolder {
        // This value is read once when the companion initializes, so a later change to the value
        // returned by AppUrls.getBaseUrl is not picked up here.
        private val baseUrl = AppUrls.getBaseUrl()

        // Every implementation comes from RetrofitServiceCache.createService with the same fixed
        // base URL.
        fun createApi(): IMineApi {
            return RetrofitServiceCache.createService(baseUrl, IMineApi::class.java)
        }
    }

}
