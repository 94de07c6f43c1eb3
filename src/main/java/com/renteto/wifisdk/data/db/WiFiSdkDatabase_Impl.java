/*
 * Room database implementation for four tables: speed test results, editable WiFi maps, measured
 * WiFi maps and WiFi floor maps. createOpenHelper wires a schema delegate into RoomOpenHelper,
 * which creates, drops, migrates and validates the tables when SQLite opens the file. The
 * invalidation tracker watches the same four tables, and clearAllTables empties them in one
 * transaction. DAO instances are created on first request and then shared, all guarded by the
 * database object's monitor.
 */
package com.renteto.wifisdk.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.renteto.wifisdk.data.db.dao.DbEditableWiFiMapDao;
import com.renteto.wifisdk.data.db.dao.DbEditableWiFiMapDao_Impl;
import com.renteto.wifisdk.data.db.dao.DbMeasuredWiFiMapDao;
import com.renteto.wifisdk.data.db.dao.DbMeasuredWiFiMapDao_Impl;
import com.renteto.wifisdk.data.db.dao.DbSpeedTestResultDao;
import com.renteto.wifisdk.data.db.dao.DbSpeedTestResultDao_Impl;
import com.renteto.wifisdk.data.db.dao.DbWiFiFloorMapDao;
import com.renteto.wifisdk.data.db.dao.DbWiFiFloorMapDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WiFiSdkDatabase_Impl extends WiFiSdkDatabase {
  // Volatile so the unlocked fast-path read in the getter sees a fully constructed DAO published
  // by another thread.
  private volatile DbSpeedTestResultDao _dbSpeedTestResultDao;

  private volatile DbEditableWiFiMapDao _dbEditableWiFiMapDao;

  private volatile DbMeasuredWiFiMapDao _dbMeasuredWiFiMapDao;

  private volatile DbWiFiFloorMapDao _dbWiFiFloorMapDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 8: RoomOpenHelper compares it with the file's stored version to decide
    // between create, migrate or destructive recreate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // No table declares foreign keys or indices, and each uses a TEXT primary key named id;
        // the expectations in onValidateSchema must match these statements exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `speed_test_results` (`id` TEXT NOT NULL, `created_timestamp` INTEGER NOT NULL, `location` TEXT, `download_speed_mbps` REAL NOT NULL, `upload_speed_mbps` REAL NOT NULL, `target_speed_mbps` REAL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `editable_wifi_maps` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnail_image_file_name` TEXT NOT NULL, `created_timestamp` INTEGER NOT NULL, `last_updated_timestamp` INTEGER NOT NULL, `floors_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `measured_wifi_maps` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnail_image_file_name` TEXT NOT NULL, `created_timestamp` INTEGER NOT NULL, `last_updated_timestamp` INTEGER NOT NULL, `floors_count` INTEGER NOT NULL, `editable_wifi_map_id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wifi_floor_maps` (`id` TEXT NOT NULL, `wifi_map_id` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnail_image_file_name` TEXT NOT NULL, `created_timestamp` INTEGER NOT NULL, `last_updated_timestamp` INTEGER NOT NULL, `is_first_created_floor` INTEGER NOT NULL, `floor_map_specs` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The single row with id 42 stores the schema identity hash; on later opens RoomOpenHelper
        // compares it with the first hash passed below to detect a schema change without a version
        // bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a439a375d6be1965e79422ed313c205c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called for destructive recreation; every table is dropped before the registered
        // callbacks are told about it.
        _db.execSQL("DROP TABLE IF EXISTS `speed_test_results`");
        _db.execSQL("DROP TABLE IF EXISTS `editable_wifi_maps`");
        _db.execSQL("DROP TABLE IF EXISTS `measured_wifi_maps`");
        _db.execSQL("DROP TABLE IF EXISTS `wifi_floor_maps`");
        // mCallbacks is null when no callbacks were registered, so the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new file, so callbacks can seed data into existing
        // tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the invalidation tracker is initialised, and both happen
        // before user callbacks, so those callbacks see a fully set-up database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step so that stale sync triggers do not fire on tables the
        // migration changes.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Intentionally empty: no work is needed after migrations finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file, checking in the order speed_test_results, editable_wifi_maps,
      // measured_wifi_maps, wifi_floor_maps. The first mismatch returns an invalid result with
      // both descriptions; otherwise the result is valid.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSpeedTestResults = new HashMap<String, TableInfo.Column>(6);
        // Column arguments are name, affinity, not-null, primary-key position, default and origin;
        // id is primary-key position 1 and every other column is 0.
        _columnsSpeedTestResults.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeedTestResults.put("created_timestamp", new TableInfo.Column("created_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // location and target_speed_mbps are the only nullable columns, matching the nullable TEXT
        // and REAL in the CREATE statement.
        _columnsSpeedTestResults.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeedTestResults.put("download_speed_mbps", new TableInfo.Column("download_speed_mbps", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeedTestResults.put("upload_speed_mbps", new TableInfo.Column("upload_speed_mbps", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeedTestResults.put("target_speed_mbps", new TableInfo.Column("target_speed_mbps", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpeedTestResults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpeedTestResults = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpeedTestResults = new TableInfo("speed_test_results", _columnsSpeedTestResults, _foreignKeysSpeedTestResults, _indicesSpeedTestResults);
        final TableInfo _existingSpeedTestResults = TableInfo.read(_db, "speed_test_results");
        // Any difference in columns, types, nullability, keys or indices fails validation, and
        // opening the database fails with this expected versus found text.
        if (!_infoSpeedTestResults.equals(_existingSpeedTestResults)) {
          return new RoomOpenHelper.ValidationResult(false, "speed_test_results(com.renteto.wifisdk.data.db.entity.DbSpeedTestResult).\n"
                  + " Expected:\n" + _infoSpeedTestResults + "\n"
                  + " Found:\n" + _existingSpeedTestResults);
        }
        // Initial capacity 6 matches the six columns put below.
        final HashMap<String, TableInfo.Column> _columnsEditableWiFiMaps = new HashMap<String, TableInfo.Column>(6);
        _columnsEditableWiFiMaps.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditableWiFiMaps.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditableWiFiMaps.put("thumbnail_image_file_name", new TableInfo.Column("thumbnail_image_file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditableWiFiMaps.put("created_timestamp", new TableInfo.Column("created_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditableWiFiMaps.put("last_updated_timestamp", new TableInfo.Column("last_updated_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditableWiFiMaps.put("floors_count", new TableInfo.Column("floors_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEditableWiFiMaps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEditableWiFiMaps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEditableWiFiMaps = new TableInfo("editable_wifi_maps", _columnsEditableWiFiMaps, _foreignKeysEditableWiFiMaps, _indicesEditableWiFiMaps);
        final TableInfo _existingEditableWiFiMaps = TableInfo.read(_db, "editable_wifi_maps");
        if (!_infoEditableWiFiMaps.equals(_existingEditableWiFiMaps)) {
          return new RoomOpenHelper.ValidationResult(false, "editable_wifi_maps(com.renteto.wifisdk.data.db.entity.DbEditableWiFiMap).\n"
                  + " Expected:\n" + _infoEditableWiFiMaps + "\n"
                  + " Found:\n" + _existingEditableWiFiMaps);
        }
        final HashMap<String, TableInfo.Column> _columnsMeasuredWiFiMaps = new HashMap<String, TableInfo.Column>(7);
        _columnsMeasuredWiFiMaps.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasuredWiFiMaps.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasuredWiFiMaps.put("thumbnail_image_file_name", new TableInfo.Column("thumbnail_image_file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasuredWiFiMaps.put("created_timestamp", new TableInfo.Column("created_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasuredWiFiMaps.put("last_updated_timestamp", new TableInfo.Column("last_updated_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasuredWiFiMaps.put("floors_count", new TableInfo.Column("floors_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // editable_wifi_map_id is a plain column; no foreign key is declared, so the foreign key
        // set stays empty.
        _columnsMeasuredWiFiMaps.put("editable_wifi_map_id", new TableInfo.Column("editable_wifi_map_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeasuredWiFiMaps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeasuredWiFiMaps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeasuredWiFiMaps = new TableInfo("measured_wifi_maps", _columnsMeasuredWiFiMaps, _foreignKeysMeasuredWiFiMaps, _indicesMeasuredWiFiMaps);
        final TableInfo _existingMeasuredWiFiMaps = TableInfo.read(_db, "measured_wifi_maps");
        if (!_infoMeasuredWiFiMaps.equals(_existingMeasuredWiFiMaps)) {
          return new RoomOpenHelper.ValidationResult(false, "measured_wifi_maps(com.renteto.wifisdk.data.db.entity.DbMeasuredWiFiMap).\n"
                  + " Expected:\n" + _infoMeasuredWiFiMaps + "\n"
                  + " Found:\n" + _existingMeasuredWiFiMaps);
        }
        // Eight columns here, so the map is sized 8.
        final HashMap<String, TableInfo.Column> _columnsWiFiFloorMaps = new HashMap<String, TableInfo.Column>(8);
        _columnsWiFiFloorMaps.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiFloorMaps.put("wifi_map_id", new TableInfo.Column("wifi_map_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiFloorMaps.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiFloorMaps.put("thumbnail_image_file_name", new TableInfo.Column("thumbnail_image_file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiFloorMaps.put("created_timestamp", new TableInfo.Column("created_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiFloorMaps.put("last_updated_timestamp", new TableInfo.Column("last_updated_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiFloorMaps.put("is_first_created_floor", new TableInfo.Column("is_first_created_floor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWiFiFloorMaps.put("floor_map_specs", new TableInfo.Column("floor_map_specs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWiFiFloorMaps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWiFiFloorMaps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWiFiFloorMaps = new TableInfo("wifi_floor_maps", _columnsWiFiFloorMaps, _foreignKeysWiFiFloorMaps, _indicesWiFiFloorMaps);
        final TableInfo _existingWiFiFloorMaps = TableInfo.read(_db, "wifi_floor_maps");
        if (!_infoWiFiFloorMaps.equals(_existingWiFiFloorMaps)) {
          return new RoomOpenHelper.ValidationResult(false, "wifi_floor_maps(com.renteto.wifisdk.data.db.entity.DbWiFiFloorMap).\n"
                  + " Expected:\n" + _infoWiFiFloorMaps + "\n"
                  + " Found:\n" + _existingWiFiFloorMaps);
        }
        // Reached only when all four tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a439a375d6be1965e79422ed313c205c", "4eb78aed6314c82aaeebd7ddc2c02340");
    // The file name comes from the Room configuration; with a null name SupportSQLiteOpenHelper
    // opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the configured factory, so the SQLite implementation can be swapped
    // without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so both maps are empty and the tracker watches only the four
    // table names listed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "speed_test_results","editable_wifi_maps","measured_wifi_maps","wifi_floor_maps");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread unless main-thread queries were allowed in the
    // configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction; if any throws, setTransactionSuccessful is skipped
      // and endTransaction rolls them all back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `speed_test_results`");
      _db.execSQL("DELETE FROM `editable_wifi_maps`");
      _db.execSQL("DELETE FROM `measured_wifi_maps`");
      _db.execSQL("DELETE FROM `wifi_floor_maps`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failed delete: a full WAL checkpoint is done first so the
      // following VACUUM can reclaim space in the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs; Room checks these
    // against the converters supplied when building the database.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DbSpeedTestResultDao.class, DbSpeedTestResultDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DbEditableWiFiMapDao.class, DbEditableWiFiMapDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DbMeasuredWiFiMapDao.class, DbMeasuredWiFiMapDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DbWiFiFloorMapDao.class, DbWiFiFloorMapDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so an empty set is returned.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist; upgrades rely only on migrations supplied when the database is
    // built.
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public DbSpeedTestResultDao getDbSpeedTestResultDao() {
    // Double-checked locking: the volatile fast path avoids locking once the DAO exists, and the
    // second null check inside the lock ensures only one instance is ever created.
    if (_dbSpeedTestResultDao != null) {
      return _dbSpeedTestResultDao;
    } else {
      // All four DAO getters lock on this same object, so creating one DAO briefly blocks creation
      // of the others.
      synchronized(this) {
        if(_dbSpeedTestResultDao == null) {
          _dbSpeedTestResultDao = new DbSpeedTestResultDao_Impl(this);
        }
        return _dbSpeedTestResultDao;
      }
    }
  }

  @Override
  public DbEditableWiFiMapDao getDbEditableWiFiMapDao() {
    // Same lazy creation pattern as the speed test DAO, backed by its own volatile field.
    if (_dbEditableWiFiMapDao != null) {
      return _dbEditableWiFiMapDao;
    } else {
      synchronized(this) {
        if(_dbEditableWiFiMapDao == null) {
          _dbEditableWiFiMapDao = new DbEditableWiFiMapDao_Impl(this);
        }
        return _dbEditableWiFiMapDao;
      }
    }
  }

  @Override
  public DbMeasuredWiFiMapDao getDbMeasuredWiFiMapDao() {
    // Same lazy, single-instance creation for the measured map DAO.
    if (_dbMeasuredWiFiMapDao != null) {
      return _dbMeasuredWiFiMapDao;
    } else {
      synchronized(this) {
        if(_dbMeasuredWiFiMapDao == null) {
          _dbMeasuredWiFiMapDao = new DbMeasuredWiFiMapDao_Impl(this);
        }
        return _dbMeasuredWiFiMapDao;
      }
    }
  }

  @Override
  public DbWiFiFloorMapDao getDbWiFiFloorMapDao() {
    // Same pattern; the floor map DAO is created once and reused for the lifetime of this database
    // object.
    if (_dbWiFiFloorMapDao != null) {
      return _dbWiFiFloorMapDao;
    } else {
      synchronized(this) {
        if(_dbWiFiFloorMapDao == null) {
          _dbWiFiFloorMapDao = new DbWiFiFloorMapDao_Impl(this);
        }
        return _dbWiFiFloorMapDao;
      }
    }
  }
}
