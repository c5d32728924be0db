/*
 * Clears a resource cache directory off the main thread, then reports completion on the main
 * thread through OnClearCacheListener.
 */
package com.bytedance.minddance.android.resourcemanager.utils

import com.bytedance.common.utility.io.FileUtils
import com.dallaren.android.executor.SafeRunner
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.melbelor.android.edu.resourcemanager.api.IResourceFacadeApi
import com.dallaren.android.threadpool.ThreadSchedulers

class ResourceCacheManager {
    interface OnClearCacheListener {
        fun onCacheCleared()
    }

    companion object {
        fun clearCache(onClearCacheListener: OnClearCacheListener) {
            ThreadSchedulers.runOnIoThread {
                SafeRunner.runSafely {
                    // Only the first returned directory is passed to removeDir. A missing service
                    // or a null list skips the removal but still lets the callback below run.
                    ServiceLocator.getService<IResourceFacadeApi>()?.getUserCacheDirs()?.get(0)?.let {
                        FileUtils.removeDir(it.toString())
                    }
                    ThreadSchedulers.runOnMainThread {
                        SafeRunner.runSafely {
                            onClearCacheListener.onCacheCleared()
                        }
                    }
                }
            }
        }
    }


}
