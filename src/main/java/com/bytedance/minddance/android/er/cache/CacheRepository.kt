package com.bytedance.minddance.android.er.cache

import android.content.Context
import androidx.room.Room
import com.bytedance.common.utility.DebugLog
import com.dallaren.android.appcontext.AppConfigDelegate

object CacheRepository {

    @Volatile
    private var database: CacheDatabase? = null

    /**
     * Builds the cache database once; failures are only logged.
     *
     * @param applicationContext The application context.
     */
    @Synchronized
    fun initDatabase(applicationContext: Context) {
        if (database == null) {
            try {
                // Main-thread queries are allowed so callers may read synchronously.
                database = Room.databaseBuilder(
                    applicationContext,
                    CacheDatabase::class.java,
                    "model_cache"
                ).fallbackToDestructiveMigration().fallbackToDestructiveMigrationOnDowngrade()
                    .allowMainThreadQueries().build()
            } catch (e: Throwable) {
                DebugLog.e("CacheRepository", " init " + e)
            }
        }
    }

    /**
     * Returns the cache DAO, initializing the database with the application context if needed.
     */
    fun getCacheDao(): CacheDao {
        // Unlocked fast check; initDatabase rechecks under the lock, so concurrent callers build
        // once.
        if (database == null) {
            initDatabase(AppConfigDelegate.getApplication())
        }
        // Throws when the build failed, since initDatabase only logs the error.
        return database?.cacheDao() ?: throw NullPointerException()
    }
}
