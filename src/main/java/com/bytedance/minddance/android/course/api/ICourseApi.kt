/*
 * Declares the HTTP endpoints the course module calls, covering schedules, resources, lesson
 * structure, step records, game answers, rankings, parent status and a raw streaming download.
 * Most calls return an RxJava Single, so a caller subscribes once and gets either the parsed model
 * or an error. The companion gets the implementation from RetrofitServiceCache against a base URL
 * that it reads once. loadCourseFromUrl wraps the streaming download in a Single, runs it
 * synchronously, joins the body text and parses it as a DownloadedCourse.
 */
package com.bytedance.minddance.android.course.api

import com.bytedance.minddance.android.common.config.CommonConstants
import com.bytedance.minddance.android.common.utils.retrofit.RetrofitServiceCache
import com.bytedance.minddance.android.common.utils.JsonUtils
import com.bytedance.minddance.android.course.model.ParentMeetingInfo
import com.bytedance.minddance.android.course.model.PurchaseTrialInfo
import com.bytedance.minddance.android.course.model.StepStatusResult
import com.bytedance.minddance.android.course.model.CourseTitleList
import com.bytedance.minddance.android.course.model.GameAnswerResult
import com.bytedance.minddance.android.course.model.ChestLesson
import com.bytedance.minddance.android.course.model.CurrentCourse
import com.bytedance.minddance.android.course.model.DownloadedCourse
import com.bytedance.minddance.android.course.model.CourseScheduleList
import com.bytedance.minddance.android.course.model.NextLessons
import com.bytedance.minddance.android.course.model.CourseRankingList
import com.bytedance.minddance.android.course.model.CourseResource
import com.bytedance.minddance.android.course.model.ParentCourseStatus
import com.bytedance.minddance.android.course.model.StepRecordResult
import com.bytedance.minddance.android.course.model.CourseAllList
import com.bytedance.minddance.android.service.common.model.CommonResponse
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Headers
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query
import com.bytedance.retrofit2.http.Streaming
import com.bytedance.retrofit2.http.Url
import com.bytedance.retrofit2.mime.TypedInput

import io.reactivex.Single

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

interface ICourseApi {

    @GET("/api_external/v1/schedule/current")
    fun getCurrentCourse(): Single<CurrentCourse>

    @GET("/api_external/v1/schedule/list")
    fun getCourseList(@Query("page")page:Int): Single<CourseScheduleList>

    @GET("/api_external/v2/resource")
    fun getResource(@Query("resource_id")resourceId:String,
                    @Query("resource_type")resourceType:Int): Single<CourseResource>

    @GET("/api_external/v1/course_structure/next_lessons")
    fun getNextLessons(@Query("course_type")courseType:Int?,  @Query("lesson_id")lessonId:String?,  @Query("num")num:Int): Single<NextLessons>

    /**
     * The map is serialized by the service's converter as the JSON request body, and the header
     * declares that content type.
     */
    @Headers("Content-Type:application/json")
    @POST("/api_external/v1/schedule/update_status")
    fun updateCourseStatus(@Body body:HashMap<String, Any>):Single<CommonResponse>

    @POST("/api_external/v3/step_record/update_status")
    fun updateStatus(@Body body:HashMap<String, Any>):Single<StepStatusResult>

    @Headers("Content-Type:application/json")
    @POST("/api_external/v1/step_record/create")
    fun createStepRecord(@Body body:HashMap<String, Any>):Single<StepRecordResult>

    @GET("/api_external/v1/free/meta")
    @Headers("Content-Type:application/json")
    fun getParentMeetingInfo(@Query("key") key:String):Single<ParentMeetingInfo>

    @Headers("Content-Type:application/json")
    @POST("/api_external/v1/question/submit_game")
    fun submitGame(@Body body:HashMap<String, Any>):Single<CommonResponse>

    @GET("/api_external/v1/parent/trial_info")
    fun getPurchaseTrialInfo():Single<PurchaseTrialInfo>

    /**
     * 获取课程所有关卡
     */
    @GET("/api_external/v2/course_structure/table")
    fun getCourseAllTitleList(): Single<CourseTitleList>

    /**
     * 获取课程所有课程关卡数据
     */
    @GET("/api_external/v2/course_structure/table/detail")
    fun getCourseAllList(@Query("spu_id")spuId:String?,@Query("page")page:Int): Single<CourseAllList>


    /**
     * Returns Single<Any>, so the caller has to cast or convert the parsed body to a concrete
     * shape.
     */
    @GET("/api_external/v2/course_structure/list")
    fun getCourseLessonStructure(@Query("course_key")courseKey: String?,@Query("level")level: String?,@Query("level_list_str")levelList: String?,@Query("interact_type")interactType: String?) : Single<Any>


    @GET(value = "/api_external/v2/meta/course_structure")
    fun getCourseLevelAndUnitStructure(@Query("course_key") courseKey: String?):Single<Any>

    @GET("/api_external/v1/step_record/ranks")
    fun getCourseRankingList(@Query("module_id") moduleId: String, @Query("is_week") isWeek: Boolean,@Query("lesson_id") lessonId:String): Single<CourseRankingList>

    @GET("/api_external/v1/parent/status")
    fun getCourseStatus(): Single<ParentCourseStatus>

    @POST("/api_external/v2/question/answer")
    @Headers("Content-Type:application/json")
    fun postGameAnswer(@Body body: HashMap<String, Any>): Single<GameAnswerResult>

    @GET("/api_external/v1/chest/lesson")
    fun getChestLesson(): Single<ChestLesson>

    @GET
    @Streaming
    fun download(@Url url: String?): Call<TypedInput>

    companion object CourseApiProvider {
        // Read once, when the companion is first initialized. Later changes to
        // CommonConstants.getBaseUrl() are not seen by getCourseApi.
        private val BASE_URL = CommonConstants.getBaseUrl()
        fun getCourseApi(): ICourseApi {
            return RetrofitServiceCache.createService(BASE_URL, ICourseApi::class.java)
        }

        /**
         * Downloads the JSON document at [url] and parses it into a [DownloadedCourse].
         */
        fun loadCourseFromUrl(url: String?) = Single.create<DownloadedCourse>{ emitter ->
            var inputStream: InputStream? = null
            try {
                // execute() blocks the thread the Single is subscribed on. A null body fails the
                // cast and throws, and Single.create turns anything thrown here into onError.
                inputStream = (this.getCourseApi().download(url).execute().body() as TypedInput).`in`()
                val sb = StringBuilder()
                var line: String? = null
                val br = BufferedReader(InputStreamReader(inputStream))
                // readLine drops line terminators, so the lines are joined with no separator. JSON
                // still parses, because newlines are only whitespace between tokens and cannot
                // appear raw inside strings.
                while (br.readLine().also { line = it } != null) {
                    sb.append(line)
                }
                // The !! throws if the parser returns null, and that exception also reaches the
                // subscriber as onError rather than a success.
                emitter.onSuccess(JsonUtils.fromJson(sb.toString(), DownloadedCourse::class.java)!!)
            } finally {
                // Runs on both success and failure, so the download stream is released even when
                // reading or parsing throws.
                com.facebook.common.internal.Closeables.closeQuietly(inputStream)
            }
        }
    }
}
