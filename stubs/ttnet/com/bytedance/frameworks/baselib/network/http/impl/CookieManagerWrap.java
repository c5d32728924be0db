// Stand-in for the in-house network stack (not served): the stack's cookie store wrapper, a plain java.net
// cookie manager (get(uri, headers) answers the "Cookie" header for a URI).
package com.bytedance.frameworks.baselib.network.http.impl;

import java.net.CookieManager;

public class CookieManagerWrap extends CookieManager {
}
