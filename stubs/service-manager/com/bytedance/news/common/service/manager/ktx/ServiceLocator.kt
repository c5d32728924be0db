// Stand-in for the service-manager SDK: ServiceLocator as imported from the ktx package.
package com.bytedance.news.common.service.manager.ktx

typealias ServiceLocator = com.bytedance.news.common.service.manager.ServiceLocator
