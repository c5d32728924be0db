// Stand-in for the in-house network SDK (not served): the generic API the network requester sends
// plain GET, form POST and raw POST requests through (handed on to the Retrofit fork's client).
package com.bytedance.article.common.network;

import com.bytedance.retrofit2.b.b;
import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.List;
import java.util.Map;

public interface ICommonApi {
    @GET
    b_2<String> get(@MaxLength int maxLength, @Url String path, @QueryMap List<? extends com.bytedance.retrofit2.client.Header> query,
                    @AddCommonParam boolean addCommonParams);

    @FormUrlEncoded
    @POST
    b_2<String> postForm(@MaxLength int maxLength, @Url String path, @FieldMap Map<String, String> fields,
                         @HeaderList List<b> headers, @AddCommonParam boolean addCommonParams);

    @POST
    b_2<String> postData(@MaxLength int maxLength, @Url String path, @Body TypedOutput body,
                         @HeaderList List<b> headers, @AddCommonParam boolean addCommonParams);
}
