/*
 * Declares the HTTP calls ttnet makes through its Retrofit-style client, where each method's
 * annotations build the request. The URL is passed in whole with @Url, query and body maps are
 * attached, and @HeaderList and @ExtraInfo carry per-call headers and extra data. Each method
 * returns an SsCall that the caller executes. Text responses come back as String, and the
 * downloadFile variants return a TypedInput stream.
 */
package com.bytedance.ttnet;

import com.bytedance.retrofit2.SsCall;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Streaming;
import com.bytedance.retrofit2.http.Url;

import java.util.List;
import java.util.Map;

public interface INetworkApi {

    /**
     * encoded = true passes the query map's keys and values as given, so callers must encode them
     * first.
     */
    @GET
    SsCall<String> doGet(@AddCommonParam boolean isShowError, @MaxLength int inBlackListRetry,
                         @Url String url,
                         @QueryMap(encoded = true) Map<String, String> params,
                         @HeaderList List<Header> headerList,
                         @ExtraInfo Object extraInfo);

    /**
     * Only postParam is marked encoded; the client encodes the getParams query map.
     */
    @FormUrlEncoded
    @POST
    SsCall<String> doPost(@MaxLength int inBlackListRetry,
                          @Url String url, @QueryMap Map<String, String> getParams,
                          @FieldMap(encoded = true) Map<String, String> postParam,
                          @HeaderList List<Header> headerList,
                          @ExtraInfo Object extraInfo);

    //GET请求方法
    @GET
    @Streaming
    SsCall<TypedInput> downloadFile(@AddCommonParam boolean isShowError, @MaxLength int inBlackListRetry,
                           @Url String url,
                           @QueryMap(encoded = true) Map<String, String> params);

    @GET
    @Streaming
    SsCall<TypedInput> downloadFile(@AddCommonParam boolean isShowError, @MaxLength int inBlackListRetry,
                           @Url String url,
                           @QueryMap(encoded = true) Map<String, String> params,
                           @HeaderList List<Header> headerList,
                           @ExtraInfo Object extraInfo);

    //POST请求方法
    @POST
    SsCall<String> postBody(@MaxLength int inBlackListRetry,
                            @Url String url, @QueryMap(encoded = true) Map<String, String> getParams,
                            @Body TypedOutput typedOutput,
                            @HeaderList List<Header> headerList);

    /**
     * Each entry of partMap becomes one multipart part named by its key.
     */
    @Multipart
    @POST
    SsCall<String> postMultiPart(@MaxLength int inBlackListRetry,
                                 @Url String url, @QueryMap(encoded = true) Map<String, String> getParams,
                                 @PartMap Map<String, TypedOutput> partMap,
                                 @HeaderList List<Header> headerList);
}
