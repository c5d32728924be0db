// Stand-in for the SmartRouter SDK: ParamInfo is the SmartBundle of a route.
package com.bytedance.router

typealias ParamInfo = SmartBundle
