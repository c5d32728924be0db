// Stand-in for the in-house Retrofit fork (not served): a response body.
package com.bytedance.retrofit2.mime;

public interface TypedInput extends com.bytedance.retrofit2.c.g {
}
