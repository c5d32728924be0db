// Stand-in for the in-house TTNet SDK (not served): the request info of a TTNet request.
package com.bytedance.ttnet.c;

import com.bytedance.frameworks.baselib.network.http.BaseHttpRequestInfo;

public class b extends BaseHttpRequestInfo {
}
