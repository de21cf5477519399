/*
 * Keeps versioned pre-login landing configuration in pre_login_landing_config through Room. insert
 * stores a version with its list of landing entries, which TypeConverters2 turns into a string.
 * getLatest reads back the row with the highest version and rebuilds that list. deleteAll empties
 * the table. Each method resumes a Continuation from work run by CoroutinesRoom.execute, with
 * writes inside a transaction and the read under a cancellation signal.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.download.PreLoginLandingConfigEntity;
import app.download.converter.TypeConverters2;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of {@link PreLoginLandingConfigDao}; the landing images are stored as JSON
 * through TypeConverters2.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PreLoginConfigRoomDao implements PreLoginLandingConfigDao {
  private final RoomDatabase __db;

  private final TypeConverters2 __converters = new TypeConverters2();

  private final EntityInsertionAdapter<PreLoginLandingConfigEntity> __insertionAdapterOfPreLoginLandingConfigEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PreLoginConfigRoomDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreLoginLandingConfigEntity = new EntityInsertionAdapter<PreLoginLandingConfigEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE means a row that would break a unique or primary key constraint is skipped
        // without error, leaving the stored row untouched.
        return "INSERT OR IGNORE INTO `pre_login_landing_config` (`version`,`data`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PreLoginLandingConfigEntity entity) {
        // version is bound as a long; data becomes NULL when the converter yields null.
        statement.bindLong(1, entity.getVersion());
        final String _tmp_2 = __converters.landingDataListToString(entity.getData());
        if (_tmp_2 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM pre_login_landing_config";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PreLoginLandingConfigEntity preLoginLandingConfigEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The insert runs in its own transaction; a row skipped by OR IGNORE still counts as
        // success and commits.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPreLoginLandingConfigEntity.insert(preLoginLandingConfigEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLatest(final Continuation<? super PreLoginLandingConfigEntity> $completion) {
    // The highest version wins: with versions 3 and 5 stored, the row for 5 is returned. An empty
    // table gives null.
    final String _sql = "SELECT * FROM pre_login_landing_config ORDER BY version DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PreLoginLandingConfigEntity>() {
      @Override
      @Nullable
      public PreLoginLandingConfigEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final PreLoginLandingConfigEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            final List<PreLoginLandingConfigEntity.LandingDataEntity> _tmpData;
            final String _tmpData_db;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData_db = null;
            } else {
              _tmpData_db = _cursor.getString(_cursorIndexOfData);
            }
            // A NULL cell or a null from the converter makes getLatest throw rather than return an
            // entity without its list.
            _tmpData = __converters.stringToLandingDataList(_tmpData_db);
            if (_tmpData == null) {
              throw new IllegalStateException("Expected NON-NULL 'List<PreLoginLandingConfigEntity.LandingDataEntity>', but it was NULL.");
            }
            _result = new PreLoginLandingConfigEntity(_tmpVersion, _tmpData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Clears every stored version in one transaction; the shared statement is released in the
        // outer finally even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empty, since TypeConverters2 is created directly in a field, so none has to be provided when
  // the database is built.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
