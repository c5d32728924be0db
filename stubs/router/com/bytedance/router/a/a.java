// Stand-in for the SmartRouter SDK: a route interceptor. a(route) says whether it wants the route;
// a(context, route) handles it and returns true when the route must not open.
package com.bytedance.router.a;

import android.content.Context;

import com.bytedance.router.b_2;

public interface a {
    boolean a(b_2 routeUri);

    boolean a(Context context, b_2 routeUri);
}
