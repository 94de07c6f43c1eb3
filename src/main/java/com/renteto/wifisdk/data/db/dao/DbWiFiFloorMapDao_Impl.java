/*
 * Maps rows of the `wifi_floor_maps` table to and from DbWiFiFloorMap objects on a Room database.
 * Writes go through three entity adapters and three shared delete statements built once in the
 * constructor. Each write runs in its own transaction, which commits only after
 * setTransactionSuccessful and is ended in a finally block. Reads bind their argument into a
 * pooled RoomSQLiteQuery, find each column index by name, and copy every row field by field into a
 * new DbWiFiFloorMap. The two Flowable methods hand the same reading steps to RxRoom, which
 * re-runs them whenever the table changes.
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

import com.renteto.wifisdk.data.db.entity.DbWiFiFloorMap;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The WiFi floor maps DAO, written as Room generates it, over the table `wifi_floor_maps`.
 */
@SuppressWarnings("unchecked")
public final class DbWiFiFloorMapDao_Impl implements DbWiFiFloorMapDao {
  /**
   * The one database that every adapter, shared statement and query in this class runs against;
   * all transactions begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Used by insert and insertAll; it reuses one compiled statement across calls when that
   * statement is not already in use.
   */
  private final EntityInsertionAdapter<DbWiFiFloorMap> __insertionAdapterOfDbWiFiFloorMap;

  /**
   * Used by delete and deleteAll(items); it reads only the id of each passed entity.
   */
  private final EntityDeletionOrUpdateAdapter<DbWiFiFloorMap> __deletionAdapterOfDbWiFiFloorMap;

  /**
   * Used by update and updateAll; it binds nine slots per entity, the eight columns plus the id
   * again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<DbWiFiFloorMap> __updateAdapterOfDbWiFiFloorMap;

  /**
   * Each of the three statements here is acquired, bound, run and released within a single DAO
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Removes every floor map of one WiFi map, keyed on wifi_map_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByWiFiMapId;

  /**
   * Empties the table; it takes no arguments, so nothing is bound before running it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only stores the database and builds the adapters and statement holders; no SQL runs here,
   * since each createQuery is called only when its statement is first acquired.
   */
  public DbWiFiFloorMapDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The placeholder order in these queries must match the slot indexes bound below, 1 through 8,
    // and the columns those of `wifi_floor_maps` in WiFiSdkDatabase_Impl.
    this.__insertionAdapterOfDbWiFiFloorMap = new EntityInsertionAdapter<DbWiFiFloorMap>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: inserting a row whose id already exists deletes the old row and writes a new one.
        return "INSERT OR REPLACE INTO `wifi_floor_maps` (`id`,`wifi_map_id`,`title`,`thumbnail_image_file_name`,`created_timestamp`,`last_updated_timestamp`,`is_first_created_floor`,`floor_map_specs`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbWiFiFloorMap value) {
        // Slot numbers are 1-based and follow the placeholders in order; a null String goes
        // through bindNull because bindString rejects null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getWiFiMapId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWiFiMapId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getThumbnailImageFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbnailImageFileName());
        }
        // The timestamps are primitive longs, so they are bound directly with no null check and
        // are never written as NULL from here.
        stmt.bindLong(5, value.getCreatedTimestamp());
        stmt.bindLong(6, value.getLastUpdatedTimestamp());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // readers turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.isFirstCreatedFloor() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // The floor map specs are stored as one string, written and read back verbatim with no
        // parsing in this class.
        if (value.getSerializedFloorMapSpecs() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSerializedFloorMapSpecs());
        }
      }
    };
    this.__deletionAdapterOfDbWiFiFloorMap = new EntityDeletionOrUpdateAdapter<DbWiFiFloorMap>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only on id; the other fields of the passed entity are ignored.
        return "DELETE FROM `wifi_floor_maps` WHERE `id` = ?";
      }

      // A null id binds NULL, and `id = NULL` is never true in SQL, so deleting an entity with no
      // id removes nothing and counts 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, DbWiFiFloorMap value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Matches the row by id and rewrites every column, so any field left null in the passed entity
    // overwrites the stored value with NULL.
    this.__updateAdapterOfDbWiFiFloorMap = new EntityDeletionOrUpdateAdapter<DbWiFiFloorMap>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: as the new value (slot 1) and as the row to match (slot 9).
        return "UPDATE OR REPLACE `wifi_floor_maps` SET `id` = ?,`wifi_map_id` = ?,`title` = ?,`thumbnail_image_file_name` = ?,`created_timestamp` = ?,`last_updated_timestamp` = ?,`is_first_created_floor` = ?,`floor_map_specs` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbWiFiFloorMap value) {
        // Slots 1 to 8 repeat the insert binding exactly; the two bind methods must stay in step
        // when a column is added or moved.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getWiFiMapId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWiFiMapId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getThumbnailImageFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbnailImageFileName());
        }
        stmt.bindLong(5, value.getCreatedTimestamp());
        stmt.bindLong(6, value.getLastUpdatedTimestamp());
        final int _tmp;
        _tmp = value.isFirstCreatedFloor() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getSerializedFloorMapSpecs() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSerializedFloorMapSpecs());
        }
        // Slot 9 feeds the WHERE clause; because slot 1 carries the same value, an update never
        // changes a row's id, and a null id matches no row and counts 0.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite accepts `==` as the same equality operator as `=`.
        final String _query = "DELETE FROM wifi_floor_maps WHERE id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllByWiFiMapId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM wifi_floor_maps WHERE wifi_map_id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM wifi_floor_maps";
        return _query;
      }
    };
  }

  /**
   * If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in the
   * finally block rolls the write back.
   */
  @Override
  public long insert(final DbWiFiFloorMap item) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws instead of running the write.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The SQLite rowid of the written row; with OR REPLACE a replaced row gets a new rowid.
      long _result = __insertionAdapterOfDbWiFiFloorMap.insertAndReturnId(item);
      // Marks the transaction for commit only after the insert has returned; endTransaction in the
      // finally block then commits it.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Example: inserting three maps where the second reuses a stored id returns three rowids, and
   * the old row with that id is gone. With no items it returns an empty list.
   */
  @Override
  public List<Long> insertAll(final DbWiFiFloorMap... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per item, in order; one failure rolls back the whole batch.
      List<Long> _result = __insertionAdapterOfDbWiFiFloorMap.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed, which is 0 when no row has the item's id.
   */
  @Override
  public int delete(final DbWiFiFloorMap item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfDbWiFiFloorMap.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes rows by each item's id and sums the counts; example: three items, one of them no
   * longer stored, return 2. Calling deleteAll() with no arguments does not reach this method:
   * Java picks the zero-argument deleteAll overload, which empties the whole table.
   */
  @Override
  public int deleteAll(final DbWiFiFloorMap... items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfDbWiFiFloorMap.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows rewritten, 0 when no row has the item's id; a missing row is not
   * inserted.
   */
  @Override
  public int update(final DbWiFiFloorMap item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfDbWiFiFloorMap.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each item is matched by its own id and the counts are summed in one transaction, so a failure
   * on any item undoes the updates already made to earlier items.
   */
  @Override
  public int updateAll(final DbWiFiFloorMap... items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfDbWiFiFloorMap.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads a single row without a transaction; passing null returns null, because `id == NULL`
   * matches no row.
   */
  @Override
  public DbWiFiFloorMap getById(final String id) {
    final String _sql = "SELECT * FROM wifi_floor_maps WHERE id == ?";
    // Takes a query object from Room's shared pool, sized for one argument; the finally block must
    // release it so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as returned rather than a copied one, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before any row is read, and throw if a column is
      // absent, so a renamed column fails here instead of filling the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWiFiMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_map_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfThumbnailImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_image_file_name");
      final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
      final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
      final int _cursorIndexOfIsFirstCreatedFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "is_first_created_floor");
      final int _cursorIndexOfSerializedFloorMapSpecs = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_map_specs");
      final DbWiFiFloorMap _result;
      // Null when no row matches.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        // Each text column is checked with isNull first, so a stored NULL is passed to the
        // constructor as null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpWiFiMapId;
        if (_cursor.isNull(_cursorIndexOfWiFiMapId)) {
          _tmpWiFiMapId = null;
        } else {
          _tmpWiFiMapId = _cursor.getString(_cursorIndexOfWiFiMapId);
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
        final boolean _tmpIsFirstCreatedFloor;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFirstCreatedFloor);
        // Example: a stored 1 gives true, 0 gives false, and any other integer, such as 2, also
        // gives true.
        _tmpIsFirstCreatedFloor = _tmp != 0;
        final String _tmpSerializedFloorMapSpecs;
        if (_cursor.isNull(_cursorIndexOfSerializedFloorMapSpecs)) {
          _tmpSerializedFloorMapSpecs = null;
        } else {
          _tmpSerializedFloorMapSpecs = _cursor.getString(_cursorIndexOfSerializedFloorMapSpecs);
        }
        // Constructor arguments are positional: swapping two String values here would still
        // compile and put the values into the wrong properties.
        _result = new DbWiFiFloorMap(_tmpId,_tmpWiFiMapId,_tmpTitle,_tmpThumbnailImageFileName,_tmpCreatedTimestamp,_tmpLastUpdatedTimestamp,_tmpIsFirstCreatedFloor,_tmpSerializedFloorMapSpecs);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, on a normal return and
      // on an exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every floor map of one WiFi map in whatever order SQLite yields, since the query has
   * no ORDER BY; an unknown or null id gives an empty list, never null.
   */
  @Override
  public List<DbWiFiFloorMap> getAllByWiFiMapId(final String wiFiMapId) {
    final String _sql = "SELECT * FROM wifi_floor_maps WHERE wifi_map_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (wiFiMapId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wiFiMapId);
    }
    __db.assertNotSuspendingTransaction();
    // The transaction makes all rows come from one consistent state, even when the cursor loads
    // its rows in several windows; committing it writes nothing.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfWiFiMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_map_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfThumbnailImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_image_file_name");
        final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
        final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
        final int _cursorIndexOfIsFirstCreatedFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "is_first_created_floor");
        final int _cursorIndexOfSerializedFloorMapSpecs = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_map_specs");
        // getCount sizes the list up front, which makes the cursor count the whole result before
        // the loop starts.
        final List<DbWiFiFloorMap> _result = new ArrayList<DbWiFiFloorMap>(_cursor.getCount());
        // The cursor starts before the first row, so the loop visits each row once and does not
        // run at all on an empty result.
        while(_cursor.moveToNext()) {
          final DbWiFiFloorMap _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpWiFiMapId;
          if (_cursor.isNull(_cursorIndexOfWiFiMapId)) {
            _tmpWiFiMapId = null;
          } else {
            _tmpWiFiMapId = _cursor.getString(_cursorIndexOfWiFiMapId);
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
          final boolean _tmpIsFirstCreatedFloor;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsFirstCreatedFloor);
          _tmpIsFirstCreatedFloor = _tmp != 0;
          final String _tmpSerializedFloorMapSpecs;
          if (_cursor.isNull(_cursorIndexOfSerializedFloorMapSpecs)) {
            _tmpSerializedFloorMapSpecs = null;
          } else {
            _tmpSerializedFloorMapSpecs = _cursor.getString(_cursorIndexOfSerializedFloorMapSpecs);
          }
          _item = new DbWiFiFloorMap(_tmpId,_tmpWiFiMapId,_tmpTitle,_tmpThumbnailImageFileName,_tmpCreatedTimestamp,_tmpLastUpdatedTimestamp,_tmpIsFirstCreatedFloor,_tmpSerializedFloorMapSpecs);
          _result.add(_item);
        }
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
   * The statement is bound once here and reused for every emission, so the wiFiMapId filter stays
   * fixed for the life of the Flowable.
   */
  @Override
  public Flowable<List<DbWiFiFloorMap>> getAllByWiFiMapIdAsFlowable(final String wiFiMapId) {
    final String _sql = "SELECT * FROM wifi_floor_maps WHERE wifi_map_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (wiFiMapId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wiFiMapId);
    }
    // true runs each re-query inside a transaction; RxRoom watches the named table and re-runs the
    // callable after every write to wifi_floor_maps through this database.
    return RxRoom.createFlowable(__db, true, new String[]{"wifi_floor_maps"}, new Callable<List<DbWiFiFloorMap>>() {
      @Override
      public List<DbWiFiFloorMap> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfWiFiMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_map_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfThumbnailImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_image_file_name");
            final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
            final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
            final int _cursorIndexOfIsFirstCreatedFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "is_first_created_floor");
            final int _cursorIndexOfSerializedFloorMapSpecs = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_map_specs");
            // A new list is built on every run, so lists already delivered to subscribers are
            // never changed by later queries.
            final List<DbWiFiFloorMap> _result = new ArrayList<DbWiFiFloorMap>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DbWiFiFloorMap _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpWiFiMapId;
              if (_cursor.isNull(_cursorIndexOfWiFiMapId)) {
                _tmpWiFiMapId = null;
              } else {
                _tmpWiFiMapId = _cursor.getString(_cursorIndexOfWiFiMapId);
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
              final boolean _tmpIsFirstCreatedFloor;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsFirstCreatedFloor);
              _tmpIsFirstCreatedFloor = _tmp != 0;
              final String _tmpSerializedFloorMapSpecs;
              if (_cursor.isNull(_cursorIndexOfSerializedFloorMapSpecs)) {
                _tmpSerializedFloorMapSpecs = null;
              } else {
                _tmpSerializedFloorMapSpecs = _cursor.getString(_cursorIndexOfSerializedFloorMapSpecs);
              }
              _item = new DbWiFiFloorMap(_tmpId,_tmpWiFiMapId,_tmpTitle,_tmpThumbnailImageFileName,_tmpCreatedTimestamp,_tmpLastUpdatedTimestamp,_tmpIsFirstCreatedFloor,_tmpSerializedFloorMapSpecs);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed on each run; releasing the statement here would return it
            // to the pool while the Flowable may still re-query with it.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query object goes back to the pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same row mapping as getAllByWiFiMapId with no WHERE clause, so it returns the whole table in
   * no guaranteed order.
   */
  @Override
  public List<DbWiFiFloorMap> getAll() {
    final String _sql = "SELECT * FROM wifi_floor_maps";
    // Nothing is bound, because the query text has no placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfWiFiMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_map_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfThumbnailImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_image_file_name");
        final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
        final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
        final int _cursorIndexOfIsFirstCreatedFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "is_first_created_floor");
        final int _cursorIndexOfSerializedFloorMapSpecs = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_map_specs");
        final List<DbWiFiFloorMap> _result = new ArrayList<DbWiFiFloorMap>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final DbWiFiFloorMap _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpWiFiMapId;
          if (_cursor.isNull(_cursorIndexOfWiFiMapId)) {
            _tmpWiFiMapId = null;
          } else {
            _tmpWiFiMapId = _cursor.getString(_cursorIndexOfWiFiMapId);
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
          final boolean _tmpIsFirstCreatedFloor;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsFirstCreatedFloor);
          _tmpIsFirstCreatedFloor = _tmp != 0;
          final String _tmpSerializedFloorMapSpecs;
          if (_cursor.isNull(_cursorIndexOfSerializedFloorMapSpecs)) {
            _tmpSerializedFloorMapSpecs = null;
          } else {
            _tmpSerializedFloorMapSpecs = _cursor.getString(_cursorIndexOfSerializedFloorMapSpecs);
          }
          // Each row yields a new object that holds no reference to the cursor, so the list stays
          // valid after the cursor is closed below.
          _item = new DbWiFiFloorMap(_tmpId,_tmpWiFiMapId,_tmpTitle,_tmpThumbnailImageFileName,_tmpCreatedTimestamp,_tmpLastUpdatedTimestamp,_tmpIsFirstCreatedFloor,_tmpSerializedFloorMapSpecs);
          _result.add(_item);
        }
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
   * Emits the full table once on subscription and again after every change to wifi_floor_maps;
   * each emission is a new list built by the callable below.
   */
  @Override
  public Flowable<List<DbWiFiFloorMap>> getAllAsFlowable() {
    final String _sql = "SELECT * FROM wifi_floor_maps";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, true, new String[]{"wifi_floor_maps"}, new Callable<List<DbWiFiFloorMap>>() {
      @Override
      public List<DbWiFiFloorMap> call() throws Exception {
        // The callable runs on RxRoom's query thread rather than the caller's, and opens its own
        // transaction for each run.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfWiFiMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_map_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfThumbnailImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_image_file_name");
            final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
            final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
            final int _cursorIndexOfIsFirstCreatedFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "is_first_created_floor");
            final int _cursorIndexOfSerializedFloorMapSpecs = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_map_specs");
            final List<DbWiFiFloorMap> _result = new ArrayList<DbWiFiFloorMap>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DbWiFiFloorMap _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpWiFiMapId;
              if (_cursor.isNull(_cursorIndexOfWiFiMapId)) {
                _tmpWiFiMapId = null;
              } else {
                _tmpWiFiMapId = _cursor.getString(_cursorIndexOfWiFiMapId);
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
              final boolean _tmpIsFirstCreatedFloor;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsFirstCreatedFloor);
              _tmpIsFirstCreatedFloor = _tmp != 0;
              final String _tmpSerializedFloorMapSpecs;
              if (_cursor.isNull(_cursorIndexOfSerializedFloorMapSpecs)) {
                _tmpSerializedFloorMapSpecs = null;
              } else {
                _tmpSerializedFloorMapSpecs = _cursor.getString(_cursorIndexOfSerializedFloorMapSpecs);
              }
              _item = new DbWiFiFloorMap(_tmpId,_tmpWiFiMapId,_tmpTitle,_tmpThumbnailImageFileName,_tmpCreatedTimestamp,_tmpLastUpdatedTimestamp,_tmpIsFirstCreatedFloor,_tmpSerializedFloorMapSpecs);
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
   * Takes the raw id rather than an entity; null binds NULL, removes nothing and returns 0.
   */
  @Override
  public int deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement when it is free, or a new one when another
    // call holds it; its one slot is rebound on every call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The release must happen on every path, including a thrown exception, or later callers
      // would keep getting new statements instead of the shared one.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Removes all floor maps of one WiFi map in one statement and returns how many went; example: a
   * map with 4 floors returns 4, and a second call returns 0.
   */
  @Override
  public int deleteAllByWiFiMapId(final String wiFiMapId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByWiFiMapId.acquire();
    int _argIndex = 1;
    if (wiFiMapId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, wiFiMapId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllByWiFiMapId.release(_stmt);
    }
  }

  /**
   * Example: a table of 5 rows returns 5 and ends empty, with the rows of every WiFi map removed.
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
   * Counts the rows for one WiFi map without loading them; null matches nothing and yields 0.
   */
  @Override
  public int countByWiFiMapId(final String wiFiMapId) {
    final String _sql = "SELECT COUNT(*) FROM wifi_floor_maps WHERE wifi_map_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (wiFiMapId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wiFiMapId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns exactly one row, so the value comes from column 0 of that row, and
      // the else branch is only a fallback.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the whole row of the floor map with the smallest created_timestamp in the WiFi map, or
   * null when it has none; the query does not define which of several rows with equal timestamps
   * wins.
   */
  @Override
  public DbWiFiFloorMap getFirstCreatedDateByWiFiMapId(final String wiFiMapId) {
    // Example: rows created at 300, 100 and 200 sort to 100, 200, 300, and LIMIT 1 keeps only the
    // row created at 100.
    final String _sql = "SELECT * FROM wifi_floor_maps WHERE wifi_map_id == ? ORDER BY created_timestamp ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (wiFiMapId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wiFiMapId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWiFiMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_map_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfThumbnailImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_image_file_name");
      final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
      final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
      final int _cursorIndexOfIsFirstCreatedFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "is_first_created_floor");
      final int _cursorIndexOfSerializedFloorMapSpecs = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_map_specs");
      final DbWiFiFloorMap _result;
      // Null when no row matches.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpWiFiMapId;
        if (_cursor.isNull(_cursorIndexOfWiFiMapId)) {
          _tmpWiFiMapId = null;
        } else {
          _tmpWiFiMapId = _cursor.getString(_cursorIndexOfWiFiMapId);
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
        final boolean _tmpIsFirstCreatedFloor;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFirstCreatedFloor);
        _tmpIsFirstCreatedFloor = _tmp != 0;
        final String _tmpSerializedFloorMapSpecs;
        if (_cursor.isNull(_cursorIndexOfSerializedFloorMapSpecs)) {
          _tmpSerializedFloorMapSpecs = null;
        } else {
          _tmpSerializedFloorMapSpecs = _cursor.getString(_cursorIndexOfSerializedFloorMapSpecs);
        }
        // Same positional constructor call as in the other readers; a new column must be added to
        // all six row-mapping blocks and to both bind methods.
        _result = new DbWiFiFloorMap(_tmpId,_tmpWiFiMapId,_tmpTitle,_tmpThumbnailImageFileName,_tmpCreatedTimestamp,_tmpLastUpdatedTimestamp,_tmpIsFirstCreatedFloor,_tmpSerializedFloorMapSpecs);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No converters are needed: every column is a plain SQLite type.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Returns an immutable empty list, so callers cannot add to it.
    return Collections.emptyList();
  }
}
