// Stand-in for the in-house Retrofit fork (not served): Request under its obfuscated name and accessors.
package com.bytedance.retrofit2.b;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.ArrayList;
import java.util.List;

public class c extends Request {
    public c(Request.Builder builder) {
        super(builder);
    }

    /** url */
    public String b() {
        return getUrl();
    }

    /** headers */
    public List<b> c() {
        List<b> list = new ArrayList<>();
        for (Header h : getHeaders()) {
            list.add(h instanceof b ? (b) h : new b(h.getName(), h.getValue()));
        }
        return list;
    }

    /** method */
    public String d() {
        return getMethod();
    }

    /** body */
    public TypedOutput g() {
        return getBody();
    }

    /** newBuilder */
    public Request.Builder j() {
        return newBuilder();
    }
}
