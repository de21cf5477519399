/*
 * Records per-profile visit timestamps in the my_purchase_visit table through Room, with a
 * suspending insert and a delete-all. The showingAt Date is turned into a Long by a
 * TypeConverters2 field before binding. Both writes open a transaction inside the Room callable,
 * so a failure leaves the table unchanged.
 */
package app.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.MyPurchaseVisitEntity;
import app.download.converter.TypeConverters2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PurchaseVisitDaoImpl implements MyPurchaseVisitDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<MyPurchaseVisitEntity> insertionAdapter;

  private final TypeConverters2 dateConverter = new TypeConverters2();

  private final SharedSQLiteStatement deleteByProfileStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public PurchaseVisitDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<MyPurchaseVisitEntity>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing key overwrites it instead of
        // failing.
        return "INSERT OR REPLACE INTO `my_purchase_visit` (`profile_id`,`showing_at`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MyPurchaseVisitEntity entity) {
        if (entity.getProfileId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProfileId());
        }
        // A null result from the converter is stored as NULL in showing_at.
        final Long _tmp = dateConverter.dateToLong(entity.getShowingAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
      }
    };
    this.deleteByProfileStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM my_purchase_visit WHERE profile_id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM my_purchase_visit";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final MyPurchaseVisitEntity entity, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
          // write back.
          insertionAdapter.insert(entity);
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
        // The statement must be released in the finally, or the cached DELETE stays locked for
        // later calls.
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

  /**
   * Empty because the converter is a field created here, not one Room must provide.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
