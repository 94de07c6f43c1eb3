/*
 * Stores and reads invoice rows in the SQLite table invoices through Room, mapping each
 * InvoiceEntity to seventeen columns and back. Writes go through three entity adapters
 * (insert-or-replace, delete by number, update-or-replace by number), two shared delete statements
 * and one statement built per call. Each write method opens its own transaction, which commits
 * only if setTransactionSuccessful runs before endTransaction. Reads come in two forms: blocking
 * calls that return a list or one entity, and Flowables that re-run the same query whenever the
 * invoices table changes. Dates pass through one shared TypeConverters instance as strings in both
 * directions, and the two boolean flags are stored as 1 or 0.
 */
package no.welrolin.selfservice.data.services.invoices.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import no.welrolin.selfservice.data.services.base.db.TypeConverters;
import no.welrolin.selfservice.data.services.invoices.db.entity.InvoiceEntity;

/**
 * Implements InvoicesDao on a single RoomDatabase. Every field is built once in the constructor
 * and reused by every call, so an instance stays tied to the database it was given.
 */
@SuppressWarnings("unchecked")
public final class InvoicesDao_Impl implements InvoicesDao {
  /**
   * Database that every method runs against. Its beginTransaction and endTransaction pairs bracket
   * each write and the list reads, and every adapter and shared statement below compiles its SQL
   * against it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE, so inserting an invoice whose number is already
   * stored replaces that row instead of failing on the conflict.
   */
  private final EntityInsertionAdapter<InvoiceEntity> __insertionAdapterOfInvoiceEntity;

  /**
   * Deletes by the entity's number using exact equality, unlike deleteByNumber, which matches with
   * LIKE.
   */
  private final EntityDeletionOrUpdateAdapter<InvoiceEntity> __deletionAdapterOfInvoiceEntity;

  /**
   * Rewrites every column of the row whose number equals the entity's number.
   */
  private final EntityDeletionOrUpdateAdapter<InvoiceEntity> __updateAdapterOfInvoiceEntity;

  /**
   * Holds one compiled DELETE for the whole table. Calls take it with acquire and must hand it
   * back with release so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Holds one compiled LIKE delete that is reused across calls. Its single parameter is rebound on
   * every call before it runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByNumber;

  /**
   * One converter instance serves both directions: dateToString when binding and stringToDate when
   * reading. The stored text format is whatever those two methods agree on.
   */
  private final TypeConverters __typeConverters = new TypeConverters();

  /**
   * Only builds the adapters and statement holders. Each one supplies its SQL through createQuery,
   * and its holder compiles that SQL when the statement is first needed, so nothing touches the
   * database here.
   */
  public InvoicesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInvoiceEntity = new EntityInsertionAdapter<InvoiceEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the meaning of bind indices 1 to 17 in bind below. Adding or
        // reordering a column means changing this list, both bind methods and every cursor read
        // together.
        return "INSERT OR REPLACE INTO `invoices` (`number`,`kid`,`issued_amount`,`paid_amount`,`remaining_amount`,`issue_date`,`due_date`,`invoice_format`,`payment_status`,`reminder_status`,`status_tags`,`account_number`,`due_days_count`,`is_overdue`,`is_details_loaded`,`document_information`,`serialized_transactions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InvoiceEntity value) {
        // Every nullable String column follows the same pattern: null binds SQL NULL and any other
        // value binds as text.
        if (value.getNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNumber());
        }
        if (value.getKid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKid());
        }
        // The amounts are primitive doubles, so they bind directly and have no null branch.
        stmt.bindDouble(3, value.getIssuedAmount());
        stmt.bindDouble(4, value.getPaidAmount());
        stmt.bindDouble(5, value.getRemainingAmount());
        final String _tmp;
        // The converter decides how a Date becomes text. If it returns null, the column is bound
        // as NULL rather than as text.
        _tmp = __typeConverters.dateToString(value.getIssueDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __typeConverters.dateToString(value.getDueDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getInvoiceFormatKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInvoiceFormatKey());
        }
        if (value.getPaymentStatusKey() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPaymentStatusKey());
        }
        if (value.getReminderStatusKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReminderStatusKey());
        }
        if (value.getStatusTags() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStatusTags());
        }
        if (value.getAccountNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAccountNumber());
        }
        // due_days_count is an int bound through bindLong, so every int value fits without loss.
        stmt.bindLong(13, value.getDueDaysCount());
        final int _tmp_2;
        // Booleans are stored as 1 for true and 0 for false. The readers turn any nonzero value
        // back into true.
        _tmp_2 = value.isOverdue() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDetailsLoaded() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        if (value.getDocumentInformation() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDocumentInformation());
        }
        if (value.getSerializedTransactions() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSerializedTransactions());
        }
      }
    };
    this.__deletionAdapterOfInvoiceEntity = new EntityDeletionOrUpdateAdapter<InvoiceEntity>(__db) {
      @Override
      public String createQuery() {
        // A null number binds NULL, and number = NULL is never true in SQL, so deleting such an
        // entity affects 0 rows.
        return "DELETE FROM `invoices` WHERE `number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InvoiceEntity value) {
        if (value.getNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNumber());
        }
      }
    };
    this.__updateAdapterOfInvoiceEntity = new EntityDeletionOrUpdateAdapter<InvoiceEntity>(__db) {
      @Override
      public String createQuery() {
        // Both the SET list and the WHERE clause take getNumber, so the matched row keeps its
        // number and only the other sixteen columns change. An entity whose number is not stored
        // updates 0 rows.
        return "UPDATE OR REPLACE `invoices` SET `number` = ?,`kid` = ?,`issued_amount` = ?,`paid_amount` = ?,`remaining_amount` = ?,`issue_date` = ?,`due_date` = ?,`invoice_format` = ?,`payment_status` = ?,`reminder_status` = ?,`status_tags` = ?,`account_number` = ?,`due_days_count` = ?,`is_overdue` = ?,`is_details_loaded` = ?,`document_information` = ?,`serialized_transactions` = ? WHERE `number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InvoiceEntity value) {
        // Indices 1 to 17 are bound exactly as in the insert adapter, so the two bind methods must
        // change in step with their two column lists.
        if (value.getNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNumber());
        }
        if (value.getKid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKid());
        }
        stmt.bindDouble(3, value.getIssuedAmount());
        stmt.bindDouble(4, value.getPaidAmount());
        stmt.bindDouble(5, value.getRemainingAmount());
        final String _tmp;
        _tmp = __typeConverters.dateToString(value.getIssueDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __typeConverters.dateToString(value.getDueDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getInvoiceFormatKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInvoiceFormatKey());
        }
        if (value.getPaymentStatusKey() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPaymentStatusKey());
        }
        if (value.getReminderStatusKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReminderStatusKey());
        }
        if (value.getStatusTags() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStatusTags());
        }
        if (value.getAccountNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAccountNumber());
        }
        stmt.bindLong(13, value.getDueDaysCount());
        final int _tmp_2;
        _tmp_2 = value.isOverdue() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDetailsLoaded() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        if (value.getDocumentInformation() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDocumentInformation());
        }
        if (value.getSerializedTransactions() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSerializedTransactions());
        }
        // Index 18 is the WHERE parameter. It carries the same number bound at index 1, which is
        // what finds the row to rewrite.
        if (value.getNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getNumber());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every invoice row. The caller's executeUpdateDelete reports how many rows went.
        final String _query = "DELETE FROM invoices";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement uses LIKE, not =, so % and _ in the argument act as wildcards, and SQLite
        // compares ASCII letters without regard to case. For example, "12%" removes every invoice
        // whose number starts with 12.
        final String _query = "DELETE FROM invoices WHERE number LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final InvoiceEntity item) {
    // Room's guard that this blocking call is not made from inside a suspending coroutine
    // transaction. It runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replacing row, not the invoice number.
      long _result = __insertionAdapterOfInvoiceEntity.insertAndReturnId(item);
      // Without this call, endTransaction in the finally block rolls the insert back. An exception
      // from the adapter skips it, so a failed insert leaves the table unchanged.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final InvoiceEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go through one compiled statement inside one transaction, so either every row is
      // written or, if one item throws, none is. The ids come back in the same order as the items.
      List<Long> _result = __insertionAdapterOfInvoiceEntity.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final InvoiceEntity item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed. That is at most one, because the delete matches
      // on the entity's number key, and adding it to 0 just yields that count.
      _total +=__deletionAdapterOfInvoiceEntity.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final InvoiceEntity... items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per item and sums the affected rows. For example,
      // three entities of which two are stored return 2.
      _total +=__deletionAdapterOfInvoiceEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final InvoiceEntity item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns 1 when a stored row with this number was rewritten and 0 when none matched.
      _total +=__updateAdapterOfInvoiceEntity.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(final InvoiceEntity... items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sums the same way as deleteAll: each item rewrites its own row, and an item whose number
      // is absent adds 0.
      _total +=__updateAdapterOfInvoiceEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAllInvoices(final List<InvoiceEntity> newDbInvoices) {
    // The outer transaction makes every call that InvoicesDao.DefaultImpls.updateAllInvoices makes
    // back into this object join it. The inner methods open nested transactions that only take
    // effect when this outer one commits, so the whole batch commits once or not at all.
    __db.beginTransaction();
    try {
      // Passing this instance lets that code call the transactional methods above on the same
      // database and inside the transaction opened here.
      InvoicesDao.DefaultImpls.updateAllInvoices(InvoicesDao_Impl.this, newDbInvoices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateOrInsert(final InvoiceEntity newDbInvoice) {
    // Wraps a single invoice the same way as updateAllInvoices. The choice between updating and
    // inserting is made inside InvoicesDao.DefaultImpls.updateOrInsert, and its calls commit
    // together with this transaction.
    __db.beginTransaction();
    try {
      InvoicesDao.DefaultImpls.updateOrInsert(InvoicesDao_Impl.this, newDbInvoice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a new one if another call is already
    // using it. The statement must be released after use, which the finally block does even on
    // failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed. An empty table gives 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, so the next caller can reuse the compiled
      // statement.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int deleteByNumber(final String number) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNumber.acquire();
    int _argIndex = 1;
    // A null number binds NULL, and number LIKE NULL is never true, so the call deletes nothing
    // and returns 0.
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    __db.beginTransaction();
    try {
      // Returns the count of rows removed. This can exceed 1 when the pattern matches several
      // numbers, for example "%" empties the table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByNumber.release(_stmt);
    }
  }

  @Override
  public Flowable<List<InvoiceEntity>> getAllAsSource() {
    final String _sql = "SELECT * FROM invoices";
    // The query has no parameters, so it needs 0 bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // true selects Room's transaction executor for the re-queries, matching the transaction the
    // Callable opens itself. The table array tells Room that any change to invoices re-runs call,
    // and each run emits a fresh list of every invoice.
    return RxRoom.createFlowable(__db, true, new String[]{"invoices"}, new Callable<List<InvoiceEntity>>() {
      @Override
      public List<InvoiceEntity> call() throws Exception {
        // Reading inside a transaction keeps all rows from one database state, even if the cursor
        // is filled in several windows.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name once per query, and getColumnIndexOrThrow
            // throws if a column is absent. A table missing any of these columns therefore fails
            // here instead of returning misplaced values.
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfKid = CursorUtil.getColumnIndexOrThrow(_cursor, "kid");
            final int _cursorIndexOfIssuedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "issued_amount");
            final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_amount");
            final int _cursorIndexOfRemainingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_amount");
            final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
            final int _cursorIndexOfInvoiceFormatKey = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice_format");
            final int _cursorIndexOfPaymentStatusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_status");
            final int _cursorIndexOfReminderStatusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_status");
            final int _cursorIndexOfStatusTags = CursorUtil.getColumnIndexOrThrow(_cursor, "status_tags");
            final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "account_number");
            final int _cursorIndexOfDueDaysCount = CursorUtil.getColumnIndexOrThrow(_cursor, "due_days_count");
            final int _cursorIndexOfIsOverdue = CursorUtil.getColumnIndexOrThrow(_cursor, "is_overdue");
            final int _cursorIndexOfIsDetailsLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_details_loaded");
            final int _cursorIndexOfDocumentInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "document_information");
            final int _cursorIndexOfSerializedTransactions = CursorUtil.getColumnIndexOrThrow(_cursor, "serialized_transactions");
            // getCount presizes the list to the row count. An empty table yields an empty list,
            // never null.
            final List<InvoiceEntity> _result = new ArrayList<InvoiceEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final InvoiceEntity _item;
              final String _tmpNumber;
              if (_cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
              }
              final String _tmpKid;
              if (_cursor.isNull(_cursorIndexOfKid)) {
                _tmpKid = null;
              } else {
                _tmpKid = _cursor.getString(_cursorIndexOfKid);
              }
              final double _tmpIssuedAmount;
              _tmpIssuedAmount = _cursor.getDouble(_cursorIndexOfIssuedAmount);
              final double _tmpPaidAmount;
              _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
              final double _tmpRemainingAmount;
              _tmpRemainingAmount = _cursor.getDouble(_cursorIndexOfRemainingAmount);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfIssueDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfIssueDate);
              }
              final Date _tmpIssueDate;
              // stringToDate receives null when the column is NULL. What it returns in that case
              // is up to the converter.
              _tmpIssueDate = __typeConverters.stringToDate(_tmp);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDueDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfDueDate);
              }
              final Date _tmpDueDate;
              _tmpDueDate = __typeConverters.stringToDate(_tmp_1);
              final String _tmpInvoiceFormatKey;
              if (_cursor.isNull(_cursorIndexOfInvoiceFormatKey)) {
                _tmpInvoiceFormatKey = null;
              } else {
                _tmpInvoiceFormatKey = _cursor.getString(_cursorIndexOfInvoiceFormatKey);
              }
              final String _tmpPaymentStatusKey;
              if (_cursor.isNull(_cursorIndexOfPaymentStatusKey)) {
                _tmpPaymentStatusKey = null;
              } else {
                _tmpPaymentStatusKey = _cursor.getString(_cursorIndexOfPaymentStatusKey);
              }
              final String _tmpReminderStatusKey;
              if (_cursor.isNull(_cursorIndexOfReminderStatusKey)) {
                _tmpReminderStatusKey = null;
              } else {
                _tmpReminderStatusKey = _cursor.getString(_cursorIndexOfReminderStatusKey);
              }
              final String _tmpStatusTags;
              if (_cursor.isNull(_cursorIndexOfStatusTags)) {
                _tmpStatusTags = null;
              } else {
                _tmpStatusTags = _cursor.getString(_cursorIndexOfStatusTags);
              }
              final String _tmpAccountNumber;
              if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
                _tmpAccountNumber = null;
              } else {
                _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
              }
              final int _tmpDueDaysCount;
              _tmpDueDaysCount = _cursor.getInt(_cursorIndexOfDueDaysCount);
              final boolean _tmpIsOverdue;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsOverdue);
              // Any nonzero stored value reads as true: 1 or 2 both give true, and 0 gives false.
              _tmpIsOverdue = _tmp_2 != 0;
              final boolean _tmpIsDetailsLoaded;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsDetailsLoaded);
              _tmpIsDetailsLoaded = _tmp_3 != 0;
              final String _tmpDocumentInformation;
              if (_cursor.isNull(_cursorIndexOfDocumentInformation)) {
                _tmpDocumentInformation = null;
              } else {
                _tmpDocumentInformation = _cursor.getString(_cursorIndexOfDocumentInformation);
              }
              final String _tmpSerializedTransactions;
              if (_cursor.isNull(_cursorIndexOfSerializedTransactions)) {
                _tmpSerializedTransactions = null;
              } else {
                _tmpSerializedTransactions = _cursor.getString(_cursorIndexOfSerializedTransactions);
              }
              // The values are passed positionally, in the same order as the columns, so this
              // argument order must follow InvoiceEntity's constructor parameters.
              _item = new InvoiceEntity(_tmpNumber,_tmpKid,_tmpIssuedAmount,_tmpPaidAmount,_tmpRemainingAmount,_tmpIssueDate,_tmpDueDate,_tmpInvoiceFormatKey,_tmpPaymentStatusKey,_tmpReminderStatusKey,_tmpStatusTags,_tmpAccountNumber,_tmpDueDaysCount,_tmpIsOverdue,_tmpIsDetailsLoaded,_tmpDocumentInformation,_tmpSerializedTransactions);
              _result.add(_item);
            }
            // The transaction only reads, and it is marked successful only after every row has
            // been built. An exception during mapping skips this and ends the transaction
            // unsuccessfully.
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
        // The same query object serves every re-run of call, so it is released only when this
        // Callable is finalized, not after each run.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<InvoiceEntity> getByNumberAsSource(final String number) {
    // LIKE makes the argument a pattern, as in deleteByNumber, so wildcards and case-insensitive
    // ASCII matching apply here too.
    final String _sql = "SELECT * FROM invoices WHERE number LIKE ?";
    // The query takes one bind slot, filled once here and reused by every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    // false runs the re-queries on Room's plain query executor, since this Callable opens no
    // transaction. RxRoom wraps the Callable in a Maybe, so a null result is not emitted: when no
    // invoice matches, subscribers receive nothing for that change rather than an error.
    return RxRoom.createFlowable(__db, false, new String[]{"invoices"}, new Callable<InvoiceEntity>() {
      @Override
      public InvoiceEntity call() throws Exception {
        // No transaction here. A single-row read needs only the one cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfKid = CursorUtil.getColumnIndexOrThrow(_cursor, "kid");
          final int _cursorIndexOfIssuedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "issued_amount");
          final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_amount");
          final int _cursorIndexOfRemainingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_amount");
          final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
          final int _cursorIndexOfInvoiceFormatKey = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice_format");
          final int _cursorIndexOfPaymentStatusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_status");
          final int _cursorIndexOfReminderStatusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_status");
          final int _cursorIndexOfStatusTags = CursorUtil.getColumnIndexOrThrow(_cursor, "status_tags");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "account_number");
          final int _cursorIndexOfDueDaysCount = CursorUtil.getColumnIndexOrThrow(_cursor, "due_days_count");
          final int _cursorIndexOfIsOverdue = CursorUtil.getColumnIndexOrThrow(_cursor, "is_overdue");
          final int _cursorIndexOfIsDetailsLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_details_loaded");
          final int _cursorIndexOfDocumentInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "document_information");
          final int _cursorIndexOfSerializedTransactions = CursorUtil.getColumnIndexOrThrow(_cursor, "serialized_transactions");
          final InvoiceEntity _result;
          // Only the first row is read. If the pattern matches several invoices, which one comes
          // first is not fixed, because the query has no ORDER BY.
          if(_cursor.moveToFirst()) {
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpKid;
            if (_cursor.isNull(_cursorIndexOfKid)) {
              _tmpKid = null;
            } else {
              _tmpKid = _cursor.getString(_cursorIndexOfKid);
            }
            final double _tmpIssuedAmount;
            _tmpIssuedAmount = _cursor.getDouble(_cursorIndexOfIssuedAmount);
            final double _tmpPaidAmount;
            _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
            final double _tmpRemainingAmount;
            _tmpRemainingAmount = _cursor.getDouble(_cursorIndexOfRemainingAmount);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfIssueDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfIssueDate);
            }
            final Date _tmpIssueDate;
            _tmpIssueDate = __typeConverters.stringToDate(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDueDate);
            }
            final Date _tmpDueDate;
            _tmpDueDate = __typeConverters.stringToDate(_tmp_1);
            final String _tmpInvoiceFormatKey;
            if (_cursor.isNull(_cursorIndexOfInvoiceFormatKey)) {
              _tmpInvoiceFormatKey = null;
            } else {
              _tmpInvoiceFormatKey = _cursor.getString(_cursorIndexOfInvoiceFormatKey);
            }
            final String _tmpPaymentStatusKey;
            if (_cursor.isNull(_cursorIndexOfPaymentStatusKey)) {
              _tmpPaymentStatusKey = null;
            } else {
              _tmpPaymentStatusKey = _cursor.getString(_cursorIndexOfPaymentStatusKey);
            }
            final String _tmpReminderStatusKey;
            if (_cursor.isNull(_cursorIndexOfReminderStatusKey)) {
              _tmpReminderStatusKey = null;
            } else {
              _tmpReminderStatusKey = _cursor.getString(_cursorIndexOfReminderStatusKey);
            }
            final String _tmpStatusTags;
            if (_cursor.isNull(_cursorIndexOfStatusTags)) {
              _tmpStatusTags = null;
            } else {
              _tmpStatusTags = _cursor.getString(_cursorIndexOfStatusTags);
            }
            final String _tmpAccountNumber;
            if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
              _tmpAccountNumber = null;
            } else {
              _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
            }
            final int _tmpDueDaysCount;
            _tmpDueDaysCount = _cursor.getInt(_cursorIndexOfDueDaysCount);
            final boolean _tmpIsOverdue;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsOverdue);
            _tmpIsOverdue = _tmp_2 != 0;
            final boolean _tmpIsDetailsLoaded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDetailsLoaded);
            _tmpIsDetailsLoaded = _tmp_3 != 0;
            final String _tmpDocumentInformation;
            if (_cursor.isNull(_cursorIndexOfDocumentInformation)) {
              _tmpDocumentInformation = null;
            } else {
              _tmpDocumentInformation = _cursor.getString(_cursorIndexOfDocumentInformation);
            }
            final String _tmpSerializedTransactions;
            if (_cursor.isNull(_cursorIndexOfSerializedTransactions)) {
              _tmpSerializedTransactions = null;
            } else {
              _tmpSerializedTransactions = _cursor.getString(_cursorIndexOfSerializedTransactions);
            }
            _result = new InvoiceEntity(_tmpNumber,_tmpKid,_tmpIssuedAmount,_tmpPaidAmount,_tmpRemainingAmount,_tmpIssueDate,_tmpDueDate,_tmpInvoiceFormatKey,_tmpPaymentStatusKey,_tmpReminderStatusKey,_tmpStatusTags,_tmpAccountNumber,_tmpDueDaysCount,_tmpIsOverdue,_tmpIsDetailsLoaded,_tmpDocumentInformation,_tmpSerializedTransactions);
          } else {
            // No matching row makes call return null, which the Flowable then skips.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released when the Callable is finalized, for the same reason as in getAllAsSource: every
        // re-query reuses this bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public List<InvoiceEntity> getAll() {
    final String _sql = "SELECT * FROM invoices";
    // The statement is acquired before the transaction starts and released in the inner finally,
    // after the cursor has been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Guards against being called from inside a suspending transaction, as the write methods do.
    __db.assertNotSuspendingTransaction();
    // Same transactional read as getAllAsSource, but it runs once on the caller's thread and
    // returns the list directly.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
        final int _cursorIndexOfKid = CursorUtil.getColumnIndexOrThrow(_cursor, "kid");
        final int _cursorIndexOfIssuedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "issued_amount");
        final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_amount");
        final int _cursorIndexOfRemainingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_amount");
        final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
        final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
        final int _cursorIndexOfInvoiceFormatKey = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice_format");
        final int _cursorIndexOfPaymentStatusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_status");
        final int _cursorIndexOfReminderStatusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_status");
        final int _cursorIndexOfStatusTags = CursorUtil.getColumnIndexOrThrow(_cursor, "status_tags");
        final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "account_number");
        final int _cursorIndexOfDueDaysCount = CursorUtil.getColumnIndexOrThrow(_cursor, "due_days_count");
        final int _cursorIndexOfIsOverdue = CursorUtil.getColumnIndexOrThrow(_cursor, "is_overdue");
        final int _cursorIndexOfIsDetailsLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_details_loaded");
        final int _cursorIndexOfDocumentInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "document_information");
        final int _cursorIndexOfSerializedTransactions = CursorUtil.getColumnIndexOrThrow(_cursor, "serialized_transactions");
        // Presized to the row count. An empty table returns an empty list.
        final List<InvoiceEntity> _result = new ArrayList<InvoiceEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InvoiceEntity _item;
          final String _tmpNumber;
          if (_cursor.isNull(_cursorIndexOfNumber)) {
            _tmpNumber = null;
          } else {
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
          }
          final String _tmpKid;
          if (_cursor.isNull(_cursorIndexOfKid)) {
            _tmpKid = null;
          } else {
            _tmpKid = _cursor.getString(_cursorIndexOfKid);
          }
          final double _tmpIssuedAmount;
          _tmpIssuedAmount = _cursor.getDouble(_cursorIndexOfIssuedAmount);
          final double _tmpPaidAmount;
          _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
          final double _tmpRemainingAmount;
          _tmpRemainingAmount = _cursor.getDouble(_cursorIndexOfRemainingAmount);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfIssueDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfIssueDate);
          }
          final Date _tmpIssueDate;
          _tmpIssueDate = __typeConverters.stringToDate(_tmp);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDueDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDueDate);
          }
          final Date _tmpDueDate;
          _tmpDueDate = __typeConverters.stringToDate(_tmp_1);
          final String _tmpInvoiceFormatKey;
          if (_cursor.isNull(_cursorIndexOfInvoiceFormatKey)) {
            _tmpInvoiceFormatKey = null;
          } else {
            _tmpInvoiceFormatKey = _cursor.getString(_cursorIndexOfInvoiceFormatKey);
          }
          final String _tmpPaymentStatusKey;
          if (_cursor.isNull(_cursorIndexOfPaymentStatusKey)) {
            _tmpPaymentStatusKey = null;
          } else {
            _tmpPaymentStatusKey = _cursor.getString(_cursorIndexOfPaymentStatusKey);
          }
          final String _tmpReminderStatusKey;
          if (_cursor.isNull(_cursorIndexOfReminderStatusKey)) {
            _tmpReminderStatusKey = null;
          } else {
            _tmpReminderStatusKey = _cursor.getString(_cursorIndexOfReminderStatusKey);
          }
          final String _tmpStatusTags;
          if (_cursor.isNull(_cursorIndexOfStatusTags)) {
            _tmpStatusTags = null;
          } else {
            _tmpStatusTags = _cursor.getString(_cursorIndexOfStatusTags);
          }
          final String _tmpAccountNumber;
          if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
            _tmpAccountNumber = null;
          } else {
            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
          }
          final int _tmpDueDaysCount;
          _tmpDueDaysCount = _cursor.getInt(_cursorIndexOfDueDaysCount);
          final boolean _tmpIsOverdue;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsOverdue);
          _tmpIsOverdue = _tmp_2 != 0;
          final boolean _tmpIsDetailsLoaded;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsDetailsLoaded);
          _tmpIsDetailsLoaded = _tmp_3 != 0;
          final String _tmpDocumentInformation;
          if (_cursor.isNull(_cursorIndexOfDocumentInformation)) {
            _tmpDocumentInformation = null;
          } else {
            _tmpDocumentInformation = _cursor.getString(_cursorIndexOfDocumentInformation);
          }
          final String _tmpSerializedTransactions;
          if (_cursor.isNull(_cursorIndexOfSerializedTransactions)) {
            _tmpSerializedTransactions = null;
          } else {
            _tmpSerializedTransactions = _cursor.getString(_cursorIndexOfSerializedTransactions);
          }
          _item = new InvoiceEntity(_tmpNumber,_tmpKid,_tmpIssuedAmount,_tmpPaidAmount,_tmpRemainingAmount,_tmpIssueDate,_tmpDueDate,_tmpInvoiceFormatKey,_tmpPaymentStatusKey,_tmpReminderStatusKey,_tmpStatusTags,_tmpAccountNumber,_tmpDueDaysCount,_tmpIsOverdue,_tmpIsDetailsLoaded,_tmpDocumentInformation,_tmpSerializedTransactions);
          _result.add(_item);
        }
        // Commits only after every row has been mapped. An exception in the loop leaves the
        // transaction unsuccessful when it ends.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Released here because this query runs once per call, unlike the Flowable versions, which
        // keep theirs for re-runs.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public InvoiceEntity getByNumber(final String number) {
    // Uses the same LIKE pattern as deleteByNumber. A null number binds NULL, which matches
    // nothing, so the method returns null.
    final String _sql = "SELECT * FROM invoices WHERE number LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    // No transaction here, unlike getAll. The single-row read goes straight to the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfKid = CursorUtil.getColumnIndexOrThrow(_cursor, "kid");
      final int _cursorIndexOfIssuedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "issued_amount");
      final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_amount");
      final int _cursorIndexOfRemainingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_amount");
      final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
      final int _cursorIndexOfInvoiceFormatKey = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice_format");
      final int _cursorIndexOfPaymentStatusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_status");
      final int _cursorIndexOfReminderStatusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_status");
      final int _cursorIndexOfStatusTags = CursorUtil.getColumnIndexOrThrow(_cursor, "status_tags");
      final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "account_number");
      final int _cursorIndexOfDueDaysCount = CursorUtil.getColumnIndexOrThrow(_cursor, "due_days_count");
      final int _cursorIndexOfIsOverdue = CursorUtil.getColumnIndexOrThrow(_cursor, "is_overdue");
      final int _cursorIndexOfIsDetailsLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_details_loaded");
      final int _cursorIndexOfDocumentInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "document_information");
      final int _cursorIndexOfSerializedTransactions = CursorUtil.getColumnIndexOrThrow(_cursor, "serialized_transactions");
      final InvoiceEntity _result;
      // Only the first matching row is mapped, with no ORDER BY, so several pattern matches return
      // one unspecified row.
      if(_cursor.moveToFirst()) {
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        final String _tmpKid;
        if (_cursor.isNull(_cursorIndexOfKid)) {
          _tmpKid = null;
        } else {
          _tmpKid = _cursor.getString(_cursorIndexOfKid);
        }
        final double _tmpIssuedAmount;
        _tmpIssuedAmount = _cursor.getDouble(_cursorIndexOfIssuedAmount);
        final double _tmpPaidAmount;
        _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
        final double _tmpRemainingAmount;
        _tmpRemainingAmount = _cursor.getDouble(_cursorIndexOfRemainingAmount);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfIssueDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfIssueDate);
        }
        final Date _tmpIssueDate;
        _tmpIssueDate = __typeConverters.stringToDate(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDueDate);
        }
        final Date _tmpDueDate;
        _tmpDueDate = __typeConverters.stringToDate(_tmp_1);
        final String _tmpInvoiceFormatKey;
        if (_cursor.isNull(_cursorIndexOfInvoiceFormatKey)) {
          _tmpInvoiceFormatKey = null;
        } else {
          _tmpInvoiceFormatKey = _cursor.getString(_cursorIndexOfInvoiceFormatKey);
        }
        final String _tmpPaymentStatusKey;
        if (_cursor.isNull(_cursorIndexOfPaymentStatusKey)) {
          _tmpPaymentStatusKey = null;
        } else {
          _tmpPaymentStatusKey = _cursor.getString(_cursorIndexOfPaymentStatusKey);
        }
        final String _tmpReminderStatusKey;
        if (_cursor.isNull(_cursorIndexOfReminderStatusKey)) {
          _tmpReminderStatusKey = null;
        } else {
          _tmpReminderStatusKey = _cursor.getString(_cursorIndexOfReminderStatusKey);
        }
        final String _tmpStatusTags;
        if (_cursor.isNull(_cursorIndexOfStatusTags)) {
          _tmpStatusTags = null;
        } else {
          _tmpStatusTags = _cursor.getString(_cursorIndexOfStatusTags);
        }
        final String _tmpAccountNumber;
        if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
          _tmpAccountNumber = null;
        } else {
          _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
        }
        final int _tmpDueDaysCount;
        _tmpDueDaysCount = _cursor.getInt(_cursorIndexOfDueDaysCount);
        final boolean _tmpIsOverdue;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOverdue);
        _tmpIsOverdue = _tmp_2 != 0;
        final boolean _tmpIsDetailsLoaded;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDetailsLoaded);
        _tmpIsDetailsLoaded = _tmp_3 != 0;
        final String _tmpDocumentInformation;
        if (_cursor.isNull(_cursorIndexOfDocumentInformation)) {
          _tmpDocumentInformation = null;
        } else {
          _tmpDocumentInformation = _cursor.getString(_cursorIndexOfDocumentInformation);
        }
        final String _tmpSerializedTransactions;
        if (_cursor.isNull(_cursorIndexOfSerializedTransactions)) {
          _tmpSerializedTransactions = null;
        } else {
          _tmpSerializedTransactions = _cursor.getString(_cursorIndexOfSerializedTransactions);
        }
        _result = new InvoiceEntity(_tmpNumber,_tmpKid,_tmpIssuedAmount,_tmpPaidAmount,_tmpRemainingAmount,_tmpIssueDate,_tmpDueDate,_tmpInvoiceFormatKey,_tmpPaymentStatusKey,_tmpReminderStatusKey,_tmpStatusTags,_tmpAccountNumber,_tmpDueDaysCount,_tmpIsOverdue,_tmpIsDetailsLoaded,_tmpDocumentInformation,_tmpSerializedTransactions);
      } else {
        // No matching row returns null rather than throwing.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query runs once, so the statement is released as soon as the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public int deleteAllByNumbers(final String... numbers) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on every call because the number of placeholders depends on how many
    // numbers are passed. For example, three numbers give DELETE FROM invoices WHERE number IN
    // (?,?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM invoices WHERE number IN (");
    // A null array throws NullPointerException here. An empty one produces IN () with no
    // placeholders, which SQLite accepts and which matches no row.
    final int _inputSize = numbers.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // compileStatement creates a new statement on each call, since the SQL text varies with the
    // argument count.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Bind slots are numbered from 1 in argument order. A null entry binds NULL, which IN never
    // matches, while the other entries still apply.
    for (String _item : numbers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // IN compares exactly, unlike the LIKE in deleteByNumber. The returned count is rows
      // removed, not numbers passed, so a duplicated number still counts once.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Room asks for this list of converters that must be supplied from outside. It is empty because
   * the only converter used, TypeConverters, is created directly in a field of this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
