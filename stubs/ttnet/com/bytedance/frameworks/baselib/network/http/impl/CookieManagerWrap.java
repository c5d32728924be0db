// Stand-in for the in-house network stack (not served): the stack's cookie store wrapper (no cookies kept here).
package com.bytedance.frameworks.baselib.network.http.impl;

public class CookieManagerWrap {
}
