// Stand-in for the service-manager SDK: ServiceLocator as imported from the locator package.
package com.bytedance.news.common.service.manager.locator

typealias ServiceLocator = com.bytedance.news.common.service.manager.ServiceLocator
