/*
 * Stores and loads DbMeasuredWiFiMap entities in the SQLite table measured_wifi_maps through Room:
 * seven columns, the six of the editable table plus editable_wifi_map_id, a nullable string. Write
 * paths share one shape: a method opens a transaction on __db, hands the entity or bound statement
 * to one of the adapters or shared statements created in the constructor, marks success, and ends
 * the transaction in finally, so a failure commits nothing. Read paths fill a pooled
 * RoomSQLiteQuery, map each Cursor row by column name into a new entity, then close the cursor and
 * release the query. The Flowable variants rerun their bound query whenever Room's change tracking
 * sees a write to measured_wifi_maps.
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

import com.renteto.wifisdk.data.db.entity.DbMeasuredWiFiMap;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The measured WiFi maps DAO, written as Room generates it, over the table `measured_wifi_maps`.
 */
@SuppressWarnings("unchecked")
public final class DbMeasuredWiFiMapDao_Impl implements DbMeasuredWiFiMapDao {
  /**
   * The one database this DAO uses for statements, transactions and the change notifications that
   * drive the Flowables.
   */
  private final RoomDatabase __db;

  /**
   * A shared-statement subclass: the compiled INSERT OR REPLACE is reused from call to call while
   * no other call holds it.
   */
  private final EntityInsertionAdapter<DbMeasuredWiFiMap> __insertionAdapterOfDbMeasuredWiFiMap;

  /**
   * handle returns the count of rows its DELETE removed, which delete and deleteAll pass back to
   * their callers.
   */
  private final EntityDeletionOrUpdateAdapter<DbMeasuredWiFiMap> __deletionAdapterOfDbMeasuredWiFiMap;

  /**
   * Overwrites all seven columns of the row with the entity's id and returns the matched count; a
   * missing row is not created.
   */
  private final EntityDeletionOrUpdateAdapter<DbMeasuredWiFiMap> __updateAdapterOfDbMeasuredWiFiMap;

  /**
   * Each shared statement is acquired for one call and released in that call's finally block; a
   * concurrent call that finds it in use compiles its own copy.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Deletes the whole table with no WHERE clause and no arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Stores the database and creates the adapters; no SQL is compiled yet, because each statement
   * is compiled from createQuery on first acquire.
   */
  public DbMeasuredWiFiMapDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The placeholder order in these queries must match the slot indexes bound below, 1 through 7,
    // and the columns those of `measured_wifi_maps` in WiFiSdkDatabase_Impl.
    this.__insertionAdapterOfDbMeasuredWiFiMap = new EntityInsertionAdapter<DbMeasuredWiFiMap>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: inserting a row whose id already exists deletes the old row and writes a new one.
        return "INSERT OR REPLACE INTO `measured_wifi_maps` (`id`,`title`,`thumbnail_image_file_name`,`created_timestamp`,`last_updated_timestamp`,`floors_count`,`editable_wifi_map_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbMeasuredWiFiMap value) {
        // bindString is given only non-null values; each nullable string goes through bindNull
        // instead, the same branch repeated for every string column.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getThumbnailImageFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbnailImageFileName());
        }
        // Primitive fields go in as integers and can never be NULL; created 1000 and last-updated
        // 2000 land in slots 4 and 5 as those numbers.
        stmt.bindLong(4, value.getCreatedTimestamp());
        stmt.bindLong(5, value.getLastUpdatedTimestamp());
        stmt.bindLong(6, value.getFloorsCount());
        // editable_wifi_map_id is bound as given, NULL when the field is null; this method does
        // not look the id up in any table.
        if (value.getEditableWiFiMapId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEditableWiFiMapId());
        }
      }
    };
    this.__deletionAdapterOfDbMeasuredWiFiMap = new EntityDeletionOrUpdateAdapter<DbMeasuredWiFiMap>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only on id; the other fields of the passed entity are ignored.
        return "DELETE FROM `measured_wifi_maps` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbMeasuredWiFiMap value) {
        // With a null id NULL is bound, and since `id = NULL` never holds in SQLite, the delete
        // removes 0 rows.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfDbMeasuredWiFiMap = new EntityDeletionOrUpdateAdapter<DbMeasuredWiFiMap>(__db) {
      // OR REPLACE resolves UNIQUE or PRIMARY KEY conflicts caused by the new values by deleting
      // the other conflicting row rather than failing. When no stored row has the entity's id,
      // nothing matches and the statement changes 0 rows.
      @Override
      public String createQuery() {
        // The id is bound twice: as the new value (slot 1) and as the row to match (slot 8).
        return "UPDATE OR REPLACE `measured_wifi_maps` SET `id` = ?,`title` = ?,`thumbnail_image_file_name` = ?,`created_timestamp` = ?,`last_updated_timestamp` = ?,`floors_count` = ?,`editable_wifi_map_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbMeasuredWiFiMap value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getThumbnailImageFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbnailImageFileName());
        }
        stmt.bindLong(4, value.getCreatedTimestamp());
        stmt.bindLong(5, value.getLastUpdatedTimestamp());
        stmt.bindLong(6, value.getFloorsCount());
        // Slot 7 takes editable_wifi_map_id, and slot 8 then repeats the id for WHERE; shifting
        // any column means renumbering every slot after it in both the query and this method.
        if (value.getEditableWiFiMapId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEditableWiFiMapId());
        }
        // The id value in slot 8 equals slot 1, so the matched row keeps its id and only the six
        // other columns are rewritten.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
      }
    };
    // In SQLite `==` and `=` are the same comparison; deleteById binds the id into this one
    // placeholder.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM measured_wifi_maps WHERE id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM measured_wifi_maps";
        return _query;
      }
    };
  }

  /**
   * Returns the rowid from insertAndReturnId. Should the adapter throw, the success mark is never
   * set, and endTransaction in finally undoes the write.
   */
  @Override
  public long insert(final DbMeasuredWiFiMap item) {
    // Runs before beginTransaction, so a throw here leaves no transaction open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The SQLite rowid of the written row; with OR REPLACE a replaced row gets a new rowid.
      long _result = __insertionAdapterOfDbMeasuredWiFiMap.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * An empty array inserts nothing and returns an empty list, still inside a committed
   * transaction. Two items with the same id both succeed; the second replaces the first, leaving
   * one row.
   */
  @Override
  public List<Long> insertAll(final DbMeasuredWiFiMap... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per item, in order; one failure rolls back the whole batch.
      List<Long> _result = __insertionAdapterOfDbMeasuredWiFiMap.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the adapter's count through _total: 1 when the entity's id was stored and removed, 0
   * when it was not.
   */
  @Override
  public int delete(final DbMeasuredWiFiMap item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfDbMeasuredWiFiMap.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All entities are deleted in one transaction and their counts summed: passing four entities of
   * which three exist returns 3. Not to be confused with deleteAll(), which empties the table.
   */
  @Override
  public int deleteAll(final DbMeasuredWiFiMap... items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfDbMeasuredWiFiMap.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows matched by the entity's id, 0 when there was none; update never
   * adds the entity as a new row.
   */
  @Override
  public int update(final DbMeasuredWiFiMap item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfDbMeasuredWiFiMap.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * One transaction for every item, with counts added: updating two existing entities and one
   * unknown one returns 2; a throw undoes the updates already made.
   */
  @Override
  public int updateAll(final DbMeasuredWiFiMap... items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfDbMeasuredWiFiMap.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No transaction here; the query runs once, and only the first row of its result is turned into
   * an entity.
   */
  @Override
  public DbMeasuredWiFiMap getById(final String id) {
    final String _sql = "SELECT * FROM measured_wifi_maps WHERE id == ?";
    // A pooled query sized for one argument; release in the finally block returns it, after which
    // it must not be touched.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // getById(null) binds NULL, matches no row because `id == NULL` is never true, and so returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // false: the cursor is not copied into memory first; null: there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lookup by column name means a change in the column order of SELECT * does not break
      // mapping; a renamed or dropped column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfThumbnailImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_image_file_name");
      final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
      final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
      final int _cursorIndexOfFloorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "floors_count");
      final int _cursorIndexOfEditableWiFiMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "editable_wifi_map_id");
      final DbMeasuredWiFiMap _result;
      // Null when no row matches.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpThumbnailImageFileName;
        if (_cursor.isNull(_cursorIndexOfThumbnailImageFileName)) {
          _tmpThumbnailImageFileName = null;
        } else {
          _tmpThumbnailImageFileName = _cursor.getString(_cursorIndexOfThumbnailImageFileName);
        }
        // No null check for these primitive columns: a stored NULL comes back from getLong or
        // getInt as 0.
        final long _tmpCreatedTimestamp;
        _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
        final long _tmpLastUpdatedTimestamp;
        _tmpLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimestamp);
        final int _tmpFloorsCount;
        _tmpFloorsCount = _cursor.getInt(_cursorIndexOfFloorsCount);
        // Read last; NULL in editable_wifi_map_id becomes a null field, not an empty string.
        final String _tmpEditableWiFiMapId;
        if (_cursor.isNull(_cursorIndexOfEditableWiFiMapId)) {
          _tmpEditableWiFiMapId = null;
        } else {
          _tmpEditableWiFiMapId = _cursor.getString(_cursorIndexOfEditableWiFiMapId);
        }
        // The seven values go to the constructor in column order, with editable_wifi_map_id last.
        _result = new DbMeasuredWiFiMap(_tmpId,_tmpTitle,_tmpThumbnailImageFileName,_tmpCreatedTimestamp,_tmpLastUpdatedTimestamp,_tmpFloorsCount,_tmpEditableWiFiMapId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor first, then the query back to the pool; both happen whether mapping succeeded or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<DbMeasuredWiFiMap> getByIdAsFlowable(final String id) {
    final String _sql = "SELECT * FROM measured_wifi_maps WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound once when the Flowable is built; every rerun looks up this same id.
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // A missing row gives a null result, which emits nothing: the Flowable waits for the row.
    return RxRoom.createFlowable(__db, false, new String[]{"measured_wifi_maps"}, new Callable<DbMeasuredWiFiMap>() {
      // createFlowable was given false, so this Callable runs on Room's query executor with no
      // transaction, whereas the list Flowables below pass true and begin one inside call.
      @Override
      public DbMeasuredWiFiMap call() throws Exception {
        // Called on subscription and after each write to measured_wifi_maps; the cursor lives for
        // one run, the query for the Flowable's whole life.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfThumbnailImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_image_file_name");
          final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
          final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
          final int _cursorIndexOfFloorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "floors_count");
          final int _cursorIndexOfEditableWiFiMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "editable_wifi_map_id");
          final DbMeasuredWiFiMap _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpThumbnailImageFileName;
            if (_cursor.isNull(_cursorIndexOfThumbnailImageFileName)) {
              _tmpThumbnailImageFileName = null;
            } else {
              _tmpThumbnailImageFileName = _cursor.getString(_cursorIndexOfThumbnailImageFileName);
            }
            final long _tmpCreatedTimestamp;
            _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
            final long _tmpLastUpdatedTimestamp;
            _tmpLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimestamp);
            final int _tmpFloorsCount;
            _tmpFloorsCount = _cursor.getInt(_cursorIndexOfFloorsCount);
            final String _tmpEditableWiFiMapId;
            if (_cursor.isNull(_cursorIndexOfEditableWiFiMapId)) {
              _tmpEditableWiFiMapId = null;
            } else {
              _tmpEditableWiFiMapId = _cursor.getString(_cursorIndexOfEditableWiFiMapId);
            }
            _result = new DbMeasuredWiFiMap(_tmpId,_tmpTitle,_tmpThumbnailImageFileName,_tmpCreatedTimestamp,_tmpLastUpdatedTimestamp,_tmpFloorsCount,_tmpEditableWiFiMapId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the shared query to the pool only when the garbage collector finalizes this
      // Callable; disposing a subscription does not release it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Unlike getById this read runs in a transaction; setTransactionSuccessful comes before the
   * cursor closes, and endTransaction runs last in the outer finally.
   */
  @Override
  public List<DbMeasuredWiFiMap> getAll() {
    final String _sql = "SELECT * FROM measured_wifi_maps";
    // Takes no arguments, so nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfThumbnailImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_image_file_name");
        final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
        final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
        final int _cursorIndexOfFloorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "floors_count");
        final int _cursorIndexOfEditableWiFiMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "editable_wifi_map_id");
        // Sized from getCount; an empty table gives an empty list, never null.
        final List<DbMeasuredWiFiMap> _result = new ArrayList<DbMeasuredWiFiMap>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final DbMeasuredWiFiMap _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpThumbnailImageFileName;
          if (_cursor.isNull(_cursorIndexOfThumbnailImageFileName)) {
            _tmpThumbnailImageFileName = null;
          } else {
            _tmpThumbnailImageFileName = _cursor.getString(_cursorIndexOfThumbnailImageFileName);
          }
          final long _tmpCreatedTimestamp;
          _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
          final long _tmpLastUpdatedTimestamp;
          _tmpLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimestamp);
          final int _tmpFloorsCount;
          _tmpFloorsCount = _cursor.getInt(_cursorIndexOfFloorsCount);
          final String _tmpEditableWiFiMapId;
          if (_cursor.isNull(_cursorIndexOfEditableWiFiMapId)) {
            _tmpEditableWiFiMapId = null;
          } else {
            _tmpEditableWiFiMapId = _cursor.getString(_cursorIndexOfEditableWiFiMapId);
          }
          _item = new DbMeasuredWiFiMap(_tmpId,_tmpTitle,_tmpThumbnailImageFileName,_tmpCreatedTimestamp,_tmpLastUpdatedTimestamp,_tmpFloorsCount,_tmpEditableWiFiMapId);
          _result.add(_item);
        }
        // Marked successful only after every row has been mapped; a throw in the loop skips it and
        // the transaction ends without success.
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
   * Emits every row on subscription and again after each write to measured_wifi_maps, even when
   * the rows are unchanged; an empty table emits an empty list.
   */
  @Override
  public Flowable<List<DbMeasuredWiFiMap>> getAllAsFlowable() {
    final String _sql = "SELECT * FROM measured_wifi_maps";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, true, new String[]{"measured_wifi_maps"}, new Callable<List<DbMeasuredWiFiMap>>() {
      @Override
      public List<DbMeasuredWiFiMap> call() throws Exception {
        // The true flag above moves this onto Room's transaction executor, and the read runs
        // inside this transaction; an exception while mapping reaches the subscriber as an error.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfThumbnailImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_image_file_name");
            final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
            final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
            final int _cursorIndexOfFloorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "floors_count");
            final int _cursorIndexOfEditableWiFiMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "editable_wifi_map_id");
            final List<DbMeasuredWiFiMap> _result = new ArrayList<DbMeasuredWiFiMap>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DbMeasuredWiFiMap _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpThumbnailImageFileName;
              if (_cursor.isNull(_cursorIndexOfThumbnailImageFileName)) {
                _tmpThumbnailImageFileName = null;
              } else {
                _tmpThumbnailImageFileName = _cursor.getString(_cursorIndexOfThumbnailImageFileName);
              }
              final long _tmpCreatedTimestamp;
              _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
              final long _tmpLastUpdatedTimestamp;
              _tmpLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimestamp);
              final int _tmpFloorsCount;
              _tmpFloorsCount = _cursor.getInt(_cursorIndexOfFloorsCount);
              final String _tmpEditableWiFiMapId;
              if (_cursor.isNull(_cursorIndexOfEditableWiFiMapId)) {
                _tmpEditableWiFiMapId = null;
              } else {
                _tmpEditableWiFiMapId = _cursor.getString(_cursorIndexOfEditableWiFiMapId);
              }
              _item = new DbMeasuredWiFiMap(_tmpId,_tmpTitle,_tmpThumbnailImageFileName,_tmpCreatedTimestamp,_tmpLastUpdatedTimestamp,_tmpFloorsCount,_tmpEditableWiFiMapId);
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
   * Orders by last_updated_timestamp, newest first: rows updated at 50, 400 and 250 with limit 2
   * emit the 400 row then the 250 row. Equal timestamps have no fixed order among themselves.
   */
  @Override
  public Flowable<List<DbMeasuredWiFiMap>> getAllLastUpdatedAsFlowable(final int limit) {
    final String _sql = "SELECT * FROM measured_wifi_maps ORDER BY last_updated_timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int limit is bound as a long once and kept for every rerun. Limit 0 emits an empty list;
    // a negative limit means no upper bound in SQLite, so all rows come back.
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createFlowable(__db, true, new String[]{"measured_wifi_maps"}, new Callable<List<DbMeasuredWiFiMap>>() {
      @Override
      public List<DbMeasuredWiFiMap> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfThumbnailImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_image_file_name");
            final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
            final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
            final int _cursorIndexOfFloorsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "floors_count");
            final int _cursorIndexOfEditableWiFiMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "editable_wifi_map_id");
            final List<DbMeasuredWiFiMap> _result = new ArrayList<DbMeasuredWiFiMap>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DbMeasuredWiFiMap _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpThumbnailImageFileName;
              if (_cursor.isNull(_cursorIndexOfThumbnailImageFileName)) {
                _tmpThumbnailImageFileName = null;
              } else {
                _tmpThumbnailImageFileName = _cursor.getString(_cursorIndexOfThumbnailImageFileName);
              }
              final long _tmpCreatedTimestamp;
              _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
              final long _tmpLastUpdatedTimestamp;
              _tmpLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimestamp);
              final int _tmpFloorsCount;
              _tmpFloorsCount = _cursor.getInt(_cursorIndexOfFloorsCount);
              final String _tmpEditableWiFiMapId;
              if (_cursor.isNull(_cursorIndexOfEditableWiFiMapId)) {
                _tmpEditableWiFiMapId = null;
              } else {
                _tmpEditableWiFiMapId = _cursor.getString(_cursorIndexOfEditableWiFiMapId);
              }
              _item = new DbMeasuredWiFiMap(_tmpId,_tmpTitle,_tmpThumbnailImageFileName,_tmpCreatedTimestamp,_tmpLastUpdatedTimestamp,_tmpFloorsCount,_tmpEditableWiFiMapId);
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
   * Returns the rows deleted: 0 when none has the id, which includes a null id, since NULL matches
   * nothing.
   */
  @Override
  public int deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Only the execution is inside the transaction; the statement acquired above is returned in
    // the finally block after endTransaction.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Empties the table and returns how many rows there were, 0 if it was already empty; the list
   * Flowables then emit empty lists.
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
   * No transaction is opened by this wrapper; the id and delta pass through unchanged.
   */
  @Override
  public void updateFloorsCountBy(final String wiFiMapId, final int delta) {
    // The interface's own body, run with this instance, so its reads and writes go through the
    // methods above.
    DbMeasuredWiFiMapDao.DefaultImpls.updateFloorsCountBy(DbMeasuredWiFiMapDao_Impl.this, wiFiMapId, delta);
  }

  /**
   * No converters are needed: every column is a plain SQLite type.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
