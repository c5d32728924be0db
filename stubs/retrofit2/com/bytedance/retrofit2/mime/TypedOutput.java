// Stand-in for the in-house Retrofit fork (not served): a request body.
package com.bytedance.retrofit2.mime;

public interface TypedOutput extends com.bytedance.retrofit2.c.h {
}
