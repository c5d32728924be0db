/*
 * Builds the SQLite open helper for the cache database and hands out its CacheDao.
 * createOpenHelper wires a version-1 delegate that creates or drops the `cache` table and records
 * an identity hash in room_master_table. After a migration, the delegate checks that the table
 * still has the expected shape. On open, it stores the database handle and starts the invalidation
 * tracker before running registered callbacks. clearAllTables empties the table, then checkpoints
 * and vacuums the file. cacheDao lazily creates one CacheDao_Impl, using double-checked locking on
 * a volatile field.
 */
package com.bytedance.minddance.android.er.cache;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.HashSet;

public final class CacheDatabase_Impl extends CacheDatabase {
  // Hot-patch hook; every method asks it first whether a patch takes over.
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * volatile so a DAO assigned inside the synchronized block is seen fully built by threads that
   * read it without the lock.
   */
  private volatile CacheDao cacheDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 2949);
    if (result.isSupported) {
      return (SupportSQLiteOpenHelper) result.result;
    }
    // The 1 is the schema version; the first string after the delegate is the same hash written
    // into room_master_table below, so RoomOpenHelper can compare it with what an existing file
    // stores.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 2954).isSupported) {
          return;
        }
        // key is the only primary key, so rows are unique per key regardless of type, and all four
        // columns reject NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`key` TEXT NOT NULL, `content` TEXT NOT NULL, `type` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7db27ea674422a11452cd72284672e90\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 2955).isSupported) {
          return;
        }
        _db.execSQL("DROP TABLE IF EXISTS `cache`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 2956).isSupported) {
          return;
        }
        // mCallbacks stays null when no callbacks were registered, hence the guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 2957).isSupported) {
          return;
        }
        // mDatabase is set and the tracker initialized before callbacks run, so callbacks already
        // see a usable database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 2958).isSupported) {
          return;
        }
        // In Column(name, type, notNull, primaryKeyPosition), key has position 1 and the rest 0,
        // matching the single-column primary key in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCache = new HashMap<String, TableInfo.Column>(4);
        _columnsCache.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsCache.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        _columnsCache.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsCache.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCache = new TableInfo("cache", _columnsCache, _foreignKeysCache, _indicesCache);
        final TableInfo _existingCache = TableInfo.read(_db, "cache");
        // Equality covers columns, foreign keys and indices; any difference, for example a missing
        // update_time column, aborts the open with both layouts in the message.
        if (! _infoCache.equals(_existingCache)) {
          throw new IllegalStateException("Migration didn't properly handle cache(com.bytedance.minddance.android.er.cache.CacheInfo).\n"
                  + " Expected:\n" + _infoCache + "\n"
                  + " Found:\n" + _existingCache);
        }
      }
    }, "7db27ea674422a11452cd72284672e90", "93af6bf64daf1af131e0d5975e126bee");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The open callback above only runs once this helper opens the file under configuration.name.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2950);
    if (result.isSupported) {
      return (InvalidationTracker) result.result;
    }
    // Only the `cache` table is tracked, so observers are notified when it changes.
    return new InvalidationTracker(this, "cache");
  }

  @Override
  public void clearAllTables() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2951).isSupported) {
      return;
    }
    // Room rejects this call on the main thread unless the database was configured to allow it.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cache`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint copies pages into the main file; VACUUM
      // cannot run inside a transaction, so it is skipped when an outer transaction is still open
      // after endTransaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CacheDao cacheDao() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2952);
    if (result.isSupported) {
      return (CacheDao) result.result;
    }
    // Fast path without locking once the DAO exists; the second null check inside the lock stops
    // two threads that both saw null from each creating one.
    if (cacheDao != null) {
      return cacheDao;
    } else {
      synchronized(this) {
        if(cacheDao == null) {
          cacheDao = new CacheDao_Impl(this);
        }
        return cacheDao;
      }
    }
  }
}
