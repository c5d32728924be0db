/*
 * Implements com.ss.android.b with an application Context, a passport host, three fixed flags and
 * a c_2 adapter that routes GET, form POST and file-upload calls through HttpClientHelper. Each
 * call converts the incoming header objects with convertHeaders and turns the returned x<String>
 * back into an e_2 with convertResponse, carrying message, code, headers and response.e(). A
 * separate method maps thrown errors to integer codes.
 */
package com.bytedance.minddance.android.common.thirdsdk.helper.account;

import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.retrofit2.x;
import com.bytedance.sdk.account.c_2;
import com.dallaren.android.appcontext.AppConfigDelegate;
import com.ss.android.d;
import com.ss.android.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountProvider implements com.ss.android.b {

    @Override
    public Context b() {
        // Always the application-level context taken from AppConfigDelegate, never an Activity.
        return AppConfigDelegate.INSTANCE.getApplication().getApplicationContext();
    }

    @Override
    public String a() {
        // Host under the same domain as the second entry in AccountInitializer's host list.
        return "passport.api-two.example";
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public boolean f() {
        return true;
    }

    @Override
    public c_2 c() {
        return new c_2() {
            @Override
            public e_2 a(int method, String url, List<d> headerList) throws Exception {
                x<String> response = HttpClientHelper.get(method, url, convertHeaders(headerList));
                return convertResponse(response);
            }

            @Override
            public e_2 a(int method, String url, Map<String, String> params, List<d> headerList) throws Exception {
                // Each map entry becomes one name/value pair in the map's iteration order; a null
                // map throws NullPointerException here.
                List<com.ss.android.http.legacy.a.c> parameters = new ArrayList<>();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    parameters.add(new com.ss.android.http.legacy.a.c(entry.getKey(), entry.getValue()));
                }
                x<String> response = HttpClientHelper.post(method, url, parameters, convertHeaders(headerList));
                return convertResponse(response);
            }

            @Override
            public int a(Context context, Throwable throwable) {
                // Maps failures to codes: an HttpResponseException with status 503 gives -19, one
                // with any other status (e.g. 401) gives -16, and every other throwable, including
                // null, gives 0.
                if (throwable instanceof HttpResponseException) {
                    HttpResponseException responseException = (HttpResponseException) throwable;

                    if (responseException.getStatusCode() == 503) {
                        return -19;
                    } else {
                        return -16;
                    }
                }

                return 0;
            }

            @Override
            public e_2 a(int method, String url, Map<String, String> params, String fileParam, String fileDir, List<d> headerList) throws Exception {
                // Params go to HttpClientHelper.uploadFile as the original map rather than as
                // pairs, and the null argument is passed as is.
                x<String> response = HttpClientHelper.uploadFile(method, url, fileParam, fileDir, params, null, convertHeaders(headerList));
                return convertResponse(response);
            }
        };
    }

    /**
     * Returns a fresh list in all cases: null or empty input yields an empty list, and null
     * entries are skipped, so [h1, null, h2] becomes two headers.
     */
    private List<com.ss.android.http.legacy.b> convertHeaders(List<d> headerList) {
        List<com.ss.android.http.legacy.b> list = new ArrayList<>();
        if (headerList != null && !headerList.isEmpty()) {
            for (d item : headerList) {
                if (item != null) {
                    list.add(new com.ss.android.http.legacy.a.a(item.a(), item.b()));
                }
            }
        }

        return list;
    }

    /**
     * Returns null for a null response. Without response.a(), message defaults to "" and code to
     * -1; headers are copied in order with null entries dropped, and response.e() is passed
     * through as the last value.
     */
    private e_2 convertResponse(x<String> response) {
        if (response != null) {
            String message = "";
            int code = -1;

            if (response.a() != null) {
                message = response.a().a();
                code = response.a().b();
            }

            List<d> items = new ArrayList<>();

            List<com.bytedance.retrofit2.b.b> httpHeaderList = response.c();
            if (httpHeaderList != null && httpHeaderList.size() > 0) {

                for (com.bytedance.retrofit2.b.b requestHeader : httpHeaderList) {
                    if (requestHeader != null) {
                        items.add(new d(requestHeader.a(), requestHeader.b()));
                    }
                }
            }
            return new e_2(message, code, items, response.e());
        }
        return null;
    }
}
