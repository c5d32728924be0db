// Stand-in for the account/passport sign-in SDK (not served): one HTTP answer handed back by the host (message, status, headers, body).
package com.ss.android;

import java.util.List;

public class e_2 {
    public final String message;
    public final int code;
    public final List<d> headers;
    public final String body;

    public e_2(String message, int code, List<d> headers, String body) {
        this.message = message;
        this.code = code;
        this.headers = headers;
        this.body = body;
    }
}
