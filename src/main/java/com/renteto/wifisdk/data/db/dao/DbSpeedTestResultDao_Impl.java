/*
 * Stores DbSpeedTestResult objects as rows of speed_test_results through Room and reads them back.
 * The constructor builds the insert, delete and update adapters and two shared DELETE statements
 * on one RoomDatabase. Each write method runs its adapter or statement inside a transaction that
 * commits only if setTransactionSuccessful is reached. The read methods bind the id into a pooled
 * RoomSQLiteQuery, find columns by name and build one DbSpeedTestResult per row. They either
 * return the result once or wrap the query in a Flowable that reruns it whenever the table
 * changes.
 */
package com.renteto.wifisdk.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renteto.wifisdk.data.db.entity.DbSpeedTestResult;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The speed test results DAO, written as Room generates it, over the table `speed_test_results`.
 */
@SuppressWarnings("unchecked")
public final class DbSpeedTestResultDao_Impl implements DbSpeedTestResultDao {
  /**
   * Database that every adapter, statement and query here runs against; a transaction begun on it
   * covers the adapter calls made inside it.
   */
  private final RoomDatabase __db;

  /**
   * Writes all six columns of an entity; shared by insert and insertAll, which differ only in
   * returning one rowid or a list of them.
   */
  private final EntityInsertionAdapter<DbSpeedTestResult> __insertionAdapterOfDbSpeedTestResult;

  /**
   * Used by delete and deleteAll(items); each handle call returns the rows it removed, so an
   * entity whose id is not in the table counts 0.
   */
  private final EntityDeletionOrUpdateAdapter<DbSpeedTestResult> __deletionAdapterOfDbSpeedTestResult;

  /**
   * Used by update and updateAll; like the deletion adapter it returns affected rows and never
   * creates a row.
   */
  private final EntityDeletionOrUpdateAdapter<DbSpeedTestResult> __updateAdapterOfDbSpeedTestResult;

  /**
   * One compiled statement reused across deleteById calls; each call acquires it, binds the id and
   * releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Statement that empties the table; it takes no arguments, so deleteAll() binds nothing before
   * running it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the adapters and statements; none of them runs SQL here, and each query text is
   * compiled when its statement is first acquired.
   */
  public DbSpeedTestResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The placeholder order in these queries must match the slot indexes bound below, 1 through 6,
    // and the columns those of `speed_test_results` in WiFiSdkDatabase_Impl.
    this.__insertionAdapterOfDbSpeedTestResult = new EntityInsertionAdapter<DbSpeedTestResult>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: inserting a row whose id already exists deletes the old row and writes a new one.
        return "INSERT OR REPLACE INTO `speed_test_results` (`id`,`created_timestamp`,`location`,`download_speed_mbps`,`upload_speed_mbps`,`target_speed_mbps`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbSpeedTestResult value) {
        // Nullable fields go through bindNull because bindString does not accept null; the
        // primitive fields bind directly.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // A primitive long, so it is bound without a null check; the row always gets a number
        // here.
        stmt.bindLong(2, value.getCreatedTimestamp());
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        stmt.bindDouble(4, value.getDownloadSpeedMbps());
        stmt.bindDouble(5, value.getUploadSpeedMbps());
        // Target speed is a boxed Double, so a missing target becomes SQL NULL rather than 0.
        if (value.getTargetSpeedMbps() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getTargetSpeedMbps());
        }
      }
    };
    this.__deletionAdapterOfDbSpeedTestResult = new EntityDeletionOrUpdateAdapter<DbSpeedTestResult>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only on id; the other fields of the passed entity are ignored.
        return "DELETE FROM `speed_test_results` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbSpeedTestResult value) {
        // A null id binds NULL, and `id = NULL` matches no row, so deleting such an entity removes
        // nothing and counts 0.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfDbSpeedTestResult = new EntityDeletionOrUpdateAdapter<DbSpeedTestResult>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: as the new value (slot 1) and as the row to match (slot 7).
        return "UPDATE OR REPLACE `speed_test_results` SET `id` = ?,`created_timestamp` = ?,`location` = ?,`download_speed_mbps` = ?,`upload_speed_mbps` = ?,`target_speed_mbps` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbSpeedTestResult value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getCreatedTimestamp());
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        stmt.bindDouble(4, value.getDownloadSpeedMbps());
        stmt.bindDouble(5, value.getUploadSpeedMbps());
        if (value.getTargetSpeedMbps() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getTargetSpeedMbps());
        }
        // Slot 7 takes the same getId() as slot 1, so the update can only hit a row whose id
        // already equals the entity's id; it cannot change a row's id.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite treats `==` the same as `=`, so a null id here also matches no row.
        final String _query = "DELETE FROM speed_test_results WHERE id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM speed_test_results";
        return _query;
      }
    };
  }

  /**
   * Returns the rowid from insertAndReturnId rather than the string id; the two are unrelated
   * values.
   */
  @Override
  public long insert(final DbSpeedTestResult item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The SQLite rowid of the written row; with OR REPLACE a replaced row gets a new rowid.
      long _result = __insertionAdapterOfDbSpeedTestResult.insertAndReturnId(item);
      // Without this call endTransaction rolls back, so an insert that throws leaves the table as
      // it was.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * With three items the result holds three rowids, in the same order as the arguments.
   */
  @Override
  public List<Long> insertAll(final DbSpeedTestResult... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per item, in order; one failure rolls back the whole batch.
      List<Long> _result = __insertionAdapterOfDbSpeedTestResult.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns 1 when a row with the entity's id existed and was removed, 0 otherwise.
   */
  @Override
  public int delete(final DbSpeedTestResult item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfDbSpeedTestResult.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the delete once per item and sums the counts; for items with ids a and b
   * where only a is stored, the result is 1.
   */
  @Override
  public int deleteAll(final DbSpeedTestResult... items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfDbSpeedTestResult.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns 0 when no row has the entity's id; the entity is then not written at all.
   */
  @Override
  public int update(final DbSpeedTestResult item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfDbSpeedTestResult.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sums the per-item counts like deleteAll(items); all items commit together or none do.
   */
  @Override
  public int updateAll(final DbSpeedTestResult... items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfDbSpeedTestResult.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking lookup. A null id binds NULL, the WHERE clause then matches nothing and the method
   * returns null.
   */
  @Override
  public DbSpeedTestResult getById(final String id) {
    final String _sql = "SELECT * FROM speed_test_results WHERE id == ?";
    // Takes a pooled query object with one argument slot; the finally block must release it so it
    // goes back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor as it is, without copying its rows first, and null
    // means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the SELECT * column order does not matter; a missing column
      // throws instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDownloadSpeedMbps = CursorUtil.getColumnIndexOrThrow(_cursor, "download_speed_mbps");
      final int _cursorIndexOfUploadSpeedMbps = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_speed_mbps");
      final int _cursorIndexOfTargetSpeedMbps = CursorUtil.getColumnIndexOrThrow(_cursor, "target_speed_mbps");
      final DbSpeedTestResult _result;
      // Null when no row matches.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final long _tmpCreatedTimestamp;
        _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final double _tmpDownloadSpeedMbps;
        _tmpDownloadSpeedMbps = _cursor.getDouble(_cursorIndexOfDownloadSpeedMbps);
        final double _tmpUploadSpeedMbps;
        _tmpUploadSpeedMbps = _cursor.getDouble(_cursorIndexOfUploadSpeedMbps);
        final Double _tmpTargetSpeedMbps;
        // The isNull check keeps an unset target as null; reading it with getDouble alone would
        // give a number instead.
        if (_cursor.isNull(_cursorIndexOfTargetSpeedMbps)) {
          _tmpTargetSpeedMbps = null;
        } else {
          _tmpTargetSpeedMbps = _cursor.getDouble(_cursorIndexOfTargetSpeedMbps);
        }
        _result = new DbSpeedTestResult(_tmpId,_tmpCreatedTimestamp,_tmpLocation,_tmpDownloadSpeedMbps,_tmpUploadSpeedMbps,_tmpTargetSpeedMbps);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both happen even when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<DbSpeedTestResult> getByIdAsFlowable(final String id) {
    final String _sql = "SELECT * FROM speed_test_results WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // A missing row gives a null result, which emits nothing: the Flowable waits for the row.
    return RxRoom.createFlowable(__db, false, new String[]{"speed_test_results"}, new Callable<DbSpeedTestResult>() {
      @Override
      public DbSpeedTestResult call() throws Exception {
        // Runs on subscription and again after each change to speed_test_results, each time with
        // the same statement bound earlier.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfDownloadSpeedMbps = CursorUtil.getColumnIndexOrThrow(_cursor, "download_speed_mbps");
          final int _cursorIndexOfUploadSpeedMbps = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_speed_mbps");
          final int _cursorIndexOfTargetSpeedMbps = CursorUtil.getColumnIndexOrThrow(_cursor, "target_speed_mbps");
          final DbSpeedTestResult _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpCreatedTimestamp;
            _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final double _tmpDownloadSpeedMbps;
            _tmpDownloadSpeedMbps = _cursor.getDouble(_cursorIndexOfDownloadSpeedMbps);
            final double _tmpUploadSpeedMbps;
            _tmpUploadSpeedMbps = _cursor.getDouble(_cursorIndexOfUploadSpeedMbps);
            final Double _tmpTargetSpeedMbps;
            if (_cursor.isNull(_cursorIndexOfTargetSpeedMbps)) {
              _tmpTargetSpeedMbps = null;
            } else {
              _tmpTargetSpeedMbps = _cursor.getDouble(_cursorIndexOfTargetSpeedMbps);
            }
            _result = new DbSpeedTestResult(_tmpId,_tmpCreatedTimestamp,_tmpLocation,_tmpDownloadSpeedMbps,_tmpUploadSpeedMbps,_tmpTargetSpeedMbps);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement cannot be released after one run, because every rerun reuses it; it returns
      // to the pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every row, in no set order since the query has no ORDER BY; an empty table gives an
   * empty list, never null.
   */
  @Override
  public List<DbSpeedTestResult> getAll() {
    final String _sql = "SELECT * FROM speed_test_results";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The transaction makes all rows come from one state of the table, even if another thread
    // writes during the read.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
        final int _cursorIndexOfDownloadSpeedMbps = CursorUtil.getColumnIndexOrThrow(_cursor, "download_speed_mbps");
        final int _cursorIndexOfUploadSpeedMbps = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_speed_mbps");
        final int _cursorIndexOfTargetSpeedMbps = CursorUtil.getColumnIndexOrThrow(_cursor, "target_speed_mbps");
        // Sized to the row count up front so adding rows never grows the list.
        final List<DbSpeedTestResult> _result = new ArrayList<DbSpeedTestResult>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final DbSpeedTestResult _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final long _tmpCreatedTimestamp;
          _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
          final String _tmpLocation;
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
          }
          final double _tmpDownloadSpeedMbps;
          _tmpDownloadSpeedMbps = _cursor.getDouble(_cursorIndexOfDownloadSpeedMbps);
          final double _tmpUploadSpeedMbps;
          _tmpUploadSpeedMbps = _cursor.getDouble(_cursorIndexOfUploadSpeedMbps);
          final Double _tmpTargetSpeedMbps;
          if (_cursor.isNull(_cursorIndexOfTargetSpeedMbps)) {
            _tmpTargetSpeedMbps = null;
          } else {
            _tmpTargetSpeedMbps = _cursor.getDouble(_cursorIndexOfTargetSpeedMbps);
          }
          _item = new DbSpeedTestResult(_tmpId,_tmpCreatedTimestamp,_tmpLocation,_tmpDownloadSpeedMbps,_tmpUploadSpeedMbps,_tmpTargetSpeedMbps);
          _result.add(_item);
        }
        // Reached only after every row is read; a failure earlier ends the transaction without
        // marking it successful.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unlike getByIdAsFlowable, an empty table still emits, as an empty list, because only a null
   * result is skipped.
   */
  @Override
  public Flowable<List<DbSpeedTestResult>> getAllAsFlowable() {
    final String _sql = "SELECT * FROM speed_test_results";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // True runs the callable on Room's transaction executor, since the callable opens its own
    // transaction below.
    return RxRoom.createFlowable(__db, true, new String[]{"speed_test_results"}, new Callable<List<DbSpeedTestResult>>() {
      @Override
      public List<DbSpeedTestResult> call() throws Exception {
        // Same snapshot reason as getAll: each emitted list reflects one state of the table.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfDownloadSpeedMbps = CursorUtil.getColumnIndexOrThrow(_cursor, "download_speed_mbps");
            final int _cursorIndexOfUploadSpeedMbps = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_speed_mbps");
            final int _cursorIndexOfTargetSpeedMbps = CursorUtil.getColumnIndexOrThrow(_cursor, "target_speed_mbps");
            final List<DbSpeedTestResult> _result = new ArrayList<DbSpeedTestResult>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DbSpeedTestResult _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final long _tmpCreatedTimestamp;
              _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
              final String _tmpLocation;
              if (_cursor.isNull(_cursorIndexOfLocation)) {
                _tmpLocation = null;
              } else {
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
              }
              final double _tmpDownloadSpeedMbps;
              _tmpDownloadSpeedMbps = _cursor.getDouble(_cursorIndexOfDownloadSpeedMbps);
              final double _tmpUploadSpeedMbps;
              _tmpUploadSpeedMbps = _cursor.getDouble(_cursorIndexOfUploadSpeedMbps);
              final Double _tmpTargetSpeedMbps;
              if (_cursor.isNull(_cursorIndexOfTargetSpeedMbps)) {
                _tmpTargetSpeedMbps = null;
              } else {
                _tmpTargetSpeedMbps = _cursor.getDouble(_cursorIndexOfTargetSpeedMbps);
              }
              _item = new DbSpeedTestResult(_tmpId,_tmpCreatedTimestamp,_tmpLocation,_tmpDownloadSpeedMbps,_tmpUploadSpeedMbps,_tmpTargetSpeedMbps);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the rows removed, 1 for a stored id and 0 otherwise; a null id binds NULL and removes
   * nothing.
   */
  @Override
  public int deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // The statement is held from here until the finally releases it, so the id must be bound
    // before executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the shared statement is freed even
      // when the delete throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Empties the table and returns how many rows went, 0 if it was already empty; unlike
   * deleteAll(items) it ignores entities entirely.
   */
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * No converters are needed: every column is a plain SQLite type.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
