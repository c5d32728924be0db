// Stand-in for the in-house Retrofit fork (not served): Call under its obfuscated name.
package com.bytedance.retrofit2;

public interface b_2<T> extends SsCall<T> {
}
