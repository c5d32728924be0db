/*
 * Declares a Retrofit-style HTTP interface where every request goes to a full URL given by the
 * caller, not to a path under a base URL. Every method also takes a flag that it passes to
 * @AddCommonParam. The GET calls put their map into the query string, fetchPost sends its map as
 * form fields, fetchPostJson sends a body object unchanged, and uploadPicture sends one multipart
 * part.
 */
package com.bytedance.minddance.android.service.browser.bridge

import com.bytedance.retrofit2.b_2
import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.HeaderList
import com.bytedance.retrofit2.http.Multipart
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Part
import com.bytedance.retrofit2.http.QueryMap
import com.bytedance.retrofit2.http.Streaming
import com.bytedance.retrofit2.http.Url

interface IBrowserApi {
    @GET
    fun fetchGet(@Url url: String,
                 @AddCommonParam addCommonParam: Boolean,
                 @HeaderList headers: List<com.bytedance.retrofit2.b.b>,
                 @QueryMap queryParams: Map<String, String>): b_2<String>

    /**
     * Form-encoded, so each FieldMap entry becomes a form field in the request body, while
     * fetchGet puts the same kind of map into the URL.
     */
    @FormUrlEncoded
    @POST
    fun fetchPost(@Url url: String,
                  @AddCommonParam addCommonParam: Boolean,
                  @HeaderList headers: List<com.bytedance.retrofit2.b.b>,
                  @FieldMap fieldParams: Map<String, String>): b_2<String>

    @POST
    fun fetchPostJson(@Url url: String,
                      @AddCommonParam addCommonParam: Boolean,
                      @HeaderList headers: List<com.bytedance.retrofit2.b.b>,
                      @Body body: com.bytedance.retrofit2.c.h): b_2<com.bytedance.retrofit2.c.g>

    @GET
    @Streaming
    fun fetchGetTypedInput(@Url url: String,
                           @AddCommonParam addCommonParam: Boolean,
                           @HeaderList headers: List<com.bytedance.retrofit2.b.b>,
                           @QueryMap queryParams: Map<String, String>): b_2<com.bytedance.retrofit2.c.g>

    /**
     * This is the only method whose query map may be null, and the file is sent as the multipart
     * part named image.
     */
    @Multipart
    @POST
    fun uploadPicture(@Url url: String,
                      @AddCommonParam addCommonParam: Boolean,
                      @QueryMap queryParams: Map<String, String>?,
                      @Part(a = "image") file: com.bytedance.retrofit2.c.f): b_2<String>
}
