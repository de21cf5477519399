/*
 * Keeps a per-profile purchase history in the my_purchase_history table through Room, with
 * suspending calls to insert a batch, clear the table and look rows up. Dates pass through a
 * TypeConverters2 instance: createdAt becomes a Long for storage and turns back into a Date on
 * read. Writes open an explicit transaction inside the Room callable, so a failing batch leaves no
 * rows behind. The lookup returns every row that matches both a profile and a type.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.MyPurchaseHistoryEntity;
import app.download.converter.TypeConverters2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PurchaseHistoryDaoImpl implements MyPurchaseHistoryDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<MyPurchaseHistoryEntity> insertionAdapter;

  /**
   * The adapter and getByProfileAndType share this converter, so storing and reading back use the
   * same mapping.
   */
  private final TypeConverters2 dateConverter = new TypeConverters2();

  private final SharedSQLiteStatement deleteByProfileStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public PurchaseHistoryDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<MyPurchaseHistoryEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `my_purchase_history` (`profile_id`,`transaction_id`,`type`,`created_at`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MyPurchaseHistoryEntity entity) {
        if (entity.getProfileId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProfileId());
        }
        if (entity.getTransactionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTransactionId());
        }
        statement.bindLong(3, entity.getType());
        // When the converter yields null, the column is bound as NULL. On read, that NULL is
        // handed back to longToDate.
        final Long _tmp = dateConverter.dateToLong(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    };
    this.deleteByProfileStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM my_purchase_history WHERE profile_id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM my_purchase_history";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<MyPurchaseHistoryEntity> entities,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The whole list is written in one transaction. If any row throws,
          // setTransactionSuccessful is skipped, and endTransaction rolls back the rows already
          // inserted from this list. An empty list writes nothing.
          insertionAdapter.insert(entities);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The unfiltered DELETE clears every profile's history, and the statement is released in
        // the finally even if it throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    }, p0);
  }

  @Override
  public Object getByProfileAndType(final String profileId, final int type,
      final Continuation<? super List<MyPurchaseHistoryEntity>> p2) {
    final String _sql = "SELECT * FROM my_purchase_history WHERE profile_id = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null profileId binds NULL, which no row can equal, so the lookup then returns an empty
    // list.
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    _argIndex = 2;
    // type is a primitive int, so it is always bound as a number with no null branch.
    _statement.bindLong(_argIndex, type);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<MyPurchaseHistoryEntity>>() {
      @Override
      public List<MyPurchaseHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          // The list is presized from the row count. It comes back empty, never null, when nothing
          // matches.
          final List<MyPurchaseHistoryEntity> _result = new ArrayList<MyPurchaseHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final String _tmpTransactionId;
            if (_cursor.isNull(_cursorIndexOfTransactionId)) {
              _tmpTransactionId = null;
            } else {
              _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Long _tmp;
            // created_at may be NULL, so it is read into a boxed Long first and passed to
            // longToDate unchanged.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt;
            _tmpCreatedAt = dateConverter.longToDate(_tmp);
            _result.add(new MyPurchaseHistoryEntity(_tmpProfileId,_tmpTransactionId,_tmpType,_tmpCreatedAt));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }

  /**
   * Empty because TypeConverters2 is created directly as a field, so Room has nothing to supply.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
