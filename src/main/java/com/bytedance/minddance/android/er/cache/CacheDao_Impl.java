/*
 * Stores and looks up rows of the SQLite `cache` table through Room. insert wraps the shared
 * insertion adapter in a transaction, and the adapter binds a CacheInfo's four fields to an INSERT
 * OR REPLACE statement, so a row with the same key is overwritten. findByKeyAndType binds its
 * arguments at once but returns a Maybe whose callable runs the query only on subscription,
 * mapping the first matching row back to a CacheInfo. Each method, including those of the
 * anonymous classes, first lets the patch hook supply the outcome.
 */
package com.bytedance.minddance.android.er.cache;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

public final class CacheDao_Impl implements CacheDao {
  // Hot-patch hook; every method asks it first whether a patch takes over.
  public static ChangeQuickRedirect changeQuickRedirect;

  private final RoomDatabase database;

  /**
   * Built once per DAO and reused by every insert; its SQL comes from createQuery below.
   */
  private final EntityInsertionAdapter insertionAdapter;

  public CacheDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CacheInfo>(database) {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public String createQuery() {
        // OR REPLACE makes an insert whose key already exists replace that row instead of failing.
        return "INSERT OR REPLACE INTO `cache`(`key`,`content`,`type`,`update_time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheInfo value) {
        if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 2946).isSupported) {
          return;
        }
        // Parameter positions 1 to 4 follow the column order in createQuery; a null key or content
        // is bound as SQL NULL.
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.content == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.content);
        }
        stmt.bindLong(3, value.type);
        stmt.bindLong(4, value.updateTime);
      }
    };
  }

  @Override
  public void insert(CacheInfo info) {
    if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 2943).isSupported) {
      return;
    }
    // endTransaction in the finally block rolls back if insert throws before
    // setTransactionSuccessful, so the row is either fully written or not at all.
    database.beginTransaction();
    try {
      insertionAdapter.insert(info);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Maybe<CacheInfo> findByKeyAndType(String key, int type) {
    // The int is boxed to fit the hook's Object array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Integer(type)}, this, changeQuickRedirect, false, 2945);
    if (result.isSupported) {
      return (Maybe) result.result;
    }
    final String _sql = "select * from cache where key= ? and type =?";
    // The pooled query holds both arguments for as long as the callable lives, so each
    // subscription reruns the same bound query; it goes back to the pool in finalize, not after a
    // single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    // fromCallable defers the query until subscription; when call returns null the Maybe completes
    // empty instead of emitting.
    return Maybe.fromCallable(new Callable<CacheInfo>() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public CacheInfo call() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2947);
        if (patchResult.isSupported) {
          return (CacheInfo) patchResult.result;
        }
        final Cursor _cursor = database.query(_statement);
        try {
          // Columns are found by name, so `select *` works whatever the table's column order; a
          // missing column throws.
          final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
          final CacheInfo _result;
          // Only the first row is read; key is the table's primary key, so at most one row can
          // match.
          if(_cursor.moveToFirst()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _result = new CacheInfo(_tmpKey,_tmpContent,_tmpType,_tmpUpdateTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2948).isSupported) {
          return;
        }
        // Returns the query to Room's pool once the callable is collected.
        _statement.release();
      }
    });
  }
}
