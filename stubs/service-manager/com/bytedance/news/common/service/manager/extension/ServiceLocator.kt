// Stand-in for the service-manager SDK: ServiceLocator as imported from the extension package.
package com.bytedance.news.common.service.manager.extension

typealias ServiceLocator = com.bytedance.news.common.service.manager.ServiceLocator
