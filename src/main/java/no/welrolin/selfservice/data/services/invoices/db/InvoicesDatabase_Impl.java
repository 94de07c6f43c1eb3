/*
 * Opens and checks the SQLite file that caches invoices, and hands out the one invoices DAO.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates the tables on first open, drops
 * them on a destructive migration, and on each open compares the live table with the expected 17
 * columns. The invalidation tracker watches the invoices table so observers hear of writes, and
 * clearAllTables empties it inside a transaction.
 */
package no.welrolin.selfservice.data.services.invoices.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import no.welrolin.selfservice.data.services.invoices.db.dao.InvoicesDao;
import no.welrolin.selfservice.data.services.invoices.db.dao.InvoicesDao_Impl;

/**
 * Room database for the cached invoices; schema version 1, one table in the columns that
 * InvoicesDao_Impl reads and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InvoicesDatabase_Impl extends InvoicesDatabase {
  // Set once under the lock in invoicesDao; it is volatile so a thread that skips the lock still
  // sees a fully built DAO.
  private volatile InvoicesDao _invoicesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version that RoomOpenHelper compares against the version stored in the
    // file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // number is the primary key, so no two rows share a number; only invoice_format,
        // document_information and serialized_transactions may hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `invoices` (`number` TEXT NOT NULL, `kid` TEXT NOT NULL, `issued_amount` REAL NOT NULL, `paid_amount` REAL NOT NULL, `remaining_amount` REAL NOT NULL, `issue_date` TEXT NOT NULL, `due_date` TEXT NOT NULL, `invoice_format` TEXT, `payment_status` TEXT NOT NULL, `reminder_status` TEXT NOT NULL, `status_tags` TEXT NOT NULL, `account_number` TEXT NOT NULL, `due_days_count` INTEGER NOT NULL, `is_overdue` INTEGER NOT NULL, `is_details_loaded` INTEGER NOT NULL, `document_information` TEXT, `serialized_transactions` TEXT, PRIMARY KEY(`number`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema's identity hash, which RoomOpenHelper reads back on later opens to
        // tell whether the file still matches this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '55ff16166dd3e3fe4e9ef3ee9c74ee18')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the invoices table is dropped; after that, each registered callback gets
        // onDestructiveMigration with the same handle.
        _db.execSQL("DROP TABLE IF EXISTS `invoices`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a newly created file, after createAllTables, and only forwards to the
        // registered callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up before user callbacks run, so a
        // callback that queries or observes finds a working database.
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
        // Drops Room's full-text sync triggers before migrating; no full-text table is declared
        // here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 17, one slot per column below; every column must match in type, nullability and
        // key position, or validation fails.
        final HashMap<String, TableInfo.Column> _columnsInvoices = new HashMap<String, TableInfo.Column>(17);
        // The 1 marks number as the first and only primary key column; every other column has 0.
        _columnsInvoices.put("number", new TableInfo.Column("number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("kid", new TableInfo.Column("kid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("issued_amount", new TableInfo.Column("issued_amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("paid_amount", new TableInfo.Column("paid_amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("remaining_amount", new TableInfo.Column("remaining_amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("issue_date", new TableInfo.Column("issue_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("due_date", new TableInfo.Column("due_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("invoice_format", new TableInfo.Column("invoice_format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("payment_status", new TableInfo.Column("payment_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("reminder_status", new TableInfo.Column("reminder_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("status_tags", new TableInfo.Column("status_tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("account_number", new TableInfo.Column("account_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("due_days_count", new TableInfo.Column("due_days_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("is_overdue", new TableInfo.Column("is_overdue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("is_details_loaded", new TableInfo.Column("is_details_loaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("document_information", new TableInfo.Column("document_information", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("serialized_transactions", new TableInfo.Column("serialized_transactions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInvoices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInvoices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInvoices = new TableInfo("invoices", _columnsInvoices, _foreignKeysInvoices, _indicesInvoices);
        // TableInfo.read loads the table as it actually exists, and equals compares columns,
        // foreign keys and indices, so an extra, missing or retyped column is reported invalid and
        // RoomOpenHelper throws.
        final TableInfo _existingInvoices = TableInfo.read(_db, "invoices");
        if (!_infoInvoices.equals(_existingInvoices)) {
          // The message names the entity class and prints both table descriptions, which shows
          // which column differs.
          return new RoomOpenHelper.ValidationResult(false, "invoices(no.welrolin.selfservice.data.services.invoices.db.entity.InvoiceEntity).\n"
                  + " Expected:\n" + _infoInvoices + "\n"
                  + " Found:\n" + _existingInvoices);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "55ff16166dd3e3fe4e9ef3ee9c74ee18", "55ff16166dd3e3fe4e9ef3ee9c74ee18");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "invoices");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, because the delete and
    // VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the database class rather than the raw handle, so the
      // invalidation tracker learns of the delete when it ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `invoices`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even when the delete failed; the checkpoint moves WAL contents into the
      // main file so VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM can't run inside a transaction, so it is skipped while a caller's own transaction
      // is still open around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(InvoicesDao.class, InvoicesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations or specs are declared, so this method and getAutoMigrations both return
    // empty collections.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public InvoicesDao invoicesDao() {
    // Double-checked: the fast path reads the volatile field without locking, and the second check
    // inside the lock keeps two threads from each building a DAO.
    if (_invoicesDao != null) {
      return _invoicesDao;
    } else {
      synchronized(this) {
        if(_invoicesDao == null) {
          _invoicesDao = new InvoicesDao_Impl(this);
        }
        return _invoicesDao;
      }
    }
  }
}
