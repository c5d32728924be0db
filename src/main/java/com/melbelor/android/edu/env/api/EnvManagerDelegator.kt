/*
 * Singleton that forwards every IEnvManager call to the instance a.a returns; loading fails if
 * that is null.
 */
package com.melbelor.android.edu.env.api

import com.bytedance.news.common.service.manager.a.a

object EnvManagerDelegator:IEnvManager by a.a(IEnvManager::class)!! {
}
