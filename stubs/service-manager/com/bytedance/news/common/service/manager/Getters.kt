// Stand-in for the service-manager SDK: `import ...service.manager.a` then a.a(X::class).
@file:JvmName("ServiceGetters")

package com.bytedance.news.common.service.manager

val a = com.bytedance.news.common.service.manager.a.a
