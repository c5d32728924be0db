/*
 * Declares the HTTP endpoints for live Q&A, campaigns, emoji, reservations and lotteries as a
 * Retrofit-style interface in which every call returns an RxJava Flowable. Instances come from
 * RetrofitServiceCache with a base URL taken from CommonConstants. Relative paths are resolved
 * against that base, except in the polling call, whose full address comes from an @Url argument.
 * POST bodies are either a HashMap sent as JSON or a typed request model.
 */
package com.bytedance.minddance.android.service.live.api

import com.bytedance.minddance.android.common.constants.CommonConstants
import com.bytedance.minddance.android.common.utils.retrofit.RetrofitServiceCache
import com.bytedance.minddance.android.service.common.model.CommonResponse
import com.bytedance.minddance.android.service.live.model.AllMiniGameResponse
import com.bytedance.minddance.android.service.live.model.CampaignGameInfoResponse
import com.bytedance.minddance.android.service.live.model.CampaignResultResponse
import com.bytedance.minddance.android.service.live.model.EmojiListResponse
import com.bytedance.minddance.android.service.live.model.LotteryPrizeResponse
import com.bytedance.minddance.android.service.live.model.ReservationInfoResponse
import com.bytedance.minddance.android.service.live.model.CampaignDetailsResponse
import com.bytedance.minddance.android.service.live.model.GameInfoResponse
import com.bytedance.minddance.android.service.live.model.SubmitAnswerRequest
import com.bytedance.minddance.android.service.live.model.SubmitAnswerResponse
import com.bytedance.minddance.android.service.live.model.UseCandyRequest
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Headers
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query
import com.bytedance.retrofit2.http.Url
import io.reactivex.Flowable
import live_message.LivePushMessageServiceResponse
import java.util.HashMap

interface ILiveApi {

    companion object {
        /**
         * Read once when the companion is initialized, so a base URL changed later in
         * CommonConstants is not picked up by services built afterwards.
         */
        private val BASE_URL = CommonConstants.getBaseUrl()

        fun buildApi(): ILiveApi {
            return RetrofitServiceCache.createService(BASE_URL, ILiveApi::class.java)
        }

        /**
         * Uses the same call and arguments as buildApi; in the shown code the two differ only in
         * name.
         */
        fun buildApiDirect(): ILiveApi {
            return RetrofitServiceCache.createService(BASE_URL, ILiveApi::class.java)
        }
    }

    /**
     * Map keys are unchecked at compile time, and the map is sent as the JSON body that the
     * Content-Type header declares.
     */
    @POST("/api_external/v2/campaign/reserve")
    @Headers("Content-Type:application/json")
    fun liveReserve(@Body body: HashMap<String, Any>): Flowable<CommonResponse>

    @POST("/api_external/v1/live_qa/ack")
    @Headers("Content-Type:application/json")
    fun messageAck(@Body body: HashMap<String, Any>): Flowable<CommonResponse>

    @GET
    fun fetchEmojiMessagePolling(
        @Url url: String,
        @Query("live_id") liveId: Int = 55,
        @Query("cursor") cursor: String = "0",
        @Query("version_code") versionCode: String,
        @Query("app_name") appName: String,
        @Query("ts") ts: Long,
        @Query("aid") aid: String = "2624",
        @Query("resp_content_type") respContentType: String = "protobuf"
    ): Flowable<LivePushMessageServiceResponse>

    /**
     * 游戏相关接口
     */
    @GET("/api_external/v1/live_qa/billboard")
    fun getNewEnter(@Query("campaign_game_id") campaignGameId: String): Flowable<Any>

    /**
     * Makes one request for the state of a single game, keyed by game_id rather than
     * campaign_game_id.
     */
    @GET("/api_external/v1/live_qa/game/info")
    fun polingMessageOnce(@Query("game_id") gameId: String): Flowable<GameInfoResponse>

    @GET("/api_external/v1/campaign/campaign_game")
    fun getCampaignGameInfo(@Query("campaign_game_id") campaignGameId: String): Flowable<CampaignGameInfoResponse>

    @GET("/api_external/v1/live_qa/answer/campaign_result")
    fun getCampaignResult(@Query("campaign_game_id") campaignGameId: String): Flowable<CampaignResultResponse>

    @GET("/api_external/v1/emoji/list")
    fun getEmojiList(@Query("campaign_game_id") campaignGameId: String): Flowable<EmojiListResponse>

    @Headers("Content-Type:application/json")
    @POST("/api_external/v1/emoji/send")
    fun sendEmoji(@Body body: HashMap<String, Any>): Flowable<CommonResponse>

    /**
     * Unlike the other POST calls here, this one declares no Content-Type header, so the typed
     * SubmitAnswerRequest is encoded by whatever converter the service was built with.
     */
    @POST("/api_external/v1/live_qa/answer/submit")
    fun submitAnswer(@Body body: SubmitAnswerRequest): Flowable<SubmitAnswerResponse>

    /**
     * Both ids are required and are sent as separate query parameters.
     */
    @GET("/api_external/v2/campaign/reservation")
    fun getReservationInfo(
        @Query("campaign_id") campaignId: String,
        @Query("campaign_game_id") campaignGameId: String
    ): Flowable<ReservationInfoResponse>

    /**
     * 游戏结束退出
     */
    @POST("/api_external/v1/live_qa/exit")
    @Headers("Content-Type:application/json")
    fun liveQaExit(@Body body: HashMap<String, Any>): Flowable<CommonResponse>

    /**
     * 使用泡泡糖
     */
    @POST("/api_external/v1/campaign/candy/use")
    @Headers("Content-Type:application/json")
    fun useCandy(@Body body: UseCandyRequest): Flowable<CommonResponse>
    /**
     * 获取活动下所有的游戏
     */
    @GET("/api_external/v1/game/of_campaign")
    fun getAllMiniGameId(@Query("id") campaignId: String): Flowable<AllMiniGameResponse>


    /**
     * Shares its path with submitLotteryPrize, so the HTTP method alone selects a fetch (GET) or a
     * submit (POST with a JSON map).
     */
    @GET("/api_external/v1/activity_lottery/live_qa/lottery_prize")
    fun getLotteryPrize(@Query("campaign_game_id") campaignGameId: String): Flowable<LotteryPrizeResponse>
    /**
     * 提交抽奖信息
     */
    @Headers("Content-Type:application/json")
    @POST("/api_external/v1/activity_lottery/live_qa/lottery_prize")
    fun submitLotteryPrize(@Body body: HashMap<String, Any>): Flowable<CommonResponse>



    //直播列表接口
    @GET("/api_external/v1/campaign/details")
    @Headers("Content-Type:application/json")
    fun getGameInfo(
        @Query("page") page: Int?,
        @Query("size") size: Int?,
        @Query("next_week") nextWeek: Int?
    ): Flowable<CampaignDetailsResponse>

    /**
     * Takes the same nullable page, size and next_week parameters and returns the same
     * CampaignDetailsResponse as the campaign details list call, but requests recent_next.
     */
    @GET("/api_external/v1/campaign/recent_next")
    @Headers("Content-Type:application/json")
    fun getLiveStatusInfo(
        @Query("page") page: Int?,
        @Query("size") size: Int?,
        @Query("next_week") nextWeek: Int?
    ): Flowable<CampaignDetailsResponse>
}
