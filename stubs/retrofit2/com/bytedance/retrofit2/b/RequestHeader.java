// Stand-in for the in-house Retrofit fork (not served): a header passed through @HeaderList.
package com.bytedance.retrofit2.b;

import com.bytedance.retrofit2.client.Header;

public class RequestHeader extends Header {
    public RequestHeader(String name, String value) {
        super(name, value);
    }
}
