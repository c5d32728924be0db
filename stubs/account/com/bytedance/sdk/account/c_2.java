// Stand-in for the account/passport sign-in SDK (not served): the HTTP client the host lends the SDK (GET, POST, upload) and its error mapping.
package com.bytedance.sdk.account;

import android.content.Context;

import com.ss.android.d;
import com.ss.android.e_2;

import java.util.List;
import java.util.Map;

public interface c_2 {
    e_2 a(int method, String url, List<d> headers) throws Exception;

    e_2 a(int method, String url, Map<String, String> params, List<d> headers) throws Exception;

    int a(Context context, Throwable throwable);

    e_2 a(int method, String url, Map<String, String> params, String fileParam, String fileDir, List<d> headers) throws Exception;
}
