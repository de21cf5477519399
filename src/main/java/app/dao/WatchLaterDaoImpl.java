/*
 * Reads and writes two parallel tables, watchlaters (profile_id, content_id, updated_at) and
 * watchlaters_temp (profile_id, content_id), as WatchLaterEntity and WatchLaterTempEntity. The
 * constructor compiles two insertion adapters and six shared delete statements once. Each write
 * method binds any arguments, runs its statement in its own transaction through
 * CoroutinesRoom.execute, and then releases the statement for reuse. The read methods return Flows
 * built by CoroutinesRoom.createFlow, which re-run their query whenever the named table changes
 * and keep one bound RoomSQLiteQuery for the Flow's whole life. Deletes and counts are scoped to a
 * whole table, a profile_id, or a profile_id/content_id pair.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.WatchLaterEntity;
import app.download.WatchLaterTempEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WatchLaterDaoImpl implements WatchLaterDao {
  private final RoomDatabase database;

  // Binds profile_id, content_id and updated_at under INSERT OR REPLACE, so inserting an entry
  // that conflicts with an existing key overwrites it, for example with a newer updated_at.
  private final EntityInsertionAdapter<WatchLaterEntity> watchLaterInsertionAdapter;

  // Works the same way for the temp table, which has only the two id columns and no timestamp.
  private final EntityInsertionAdapter<WatchLaterTempEntity> tempInsertionAdapter;

  // Each delete statement is compiled once, lent out by acquire, and given back by release in the
  // delete methods' finally blocks.
  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteByKeysStatement;

  // Removes every watchlaters row for one profile, whatever its content_id.
  private final SharedSQLiteStatement deleteByProfileStatement;

  private final SharedSQLiteStatement deleteAllTempStatement;

  private final SharedSQLiteStatement deleteTempByKeysStatement;

  // These last three statements mirror the three above but act only on watchlaters_temp, never on
  // watchlaters.
  private final SharedSQLiteStatement deleteTempByProfileStatement;

  public WatchLaterDaoImpl(RoomDatabase database) {
    this.database = database;
    this.watchLaterInsertionAdapter = new EntityInsertionAdapter<WatchLaterEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `watchlaters` (`profile_id`,`content_id`,`updated_at`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WatchLaterEntity entity) {
        if (entity.getProfileId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProfileId());
        }
        if (entity.getContentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContentId());
        }
        // updatedAt is a primitive long, so it is bound directly and needs no null branch.
        statement.bindLong(3, entity.getUpdatedAt());
      }
    };
    this.tempInsertionAdapter = new EntityInsertionAdapter<WatchLaterTempEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `watchlaters_temp` (`profile_id`,`content_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WatchLaterTempEntity entity) {
        if (entity.getProfileId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProfileId());
        }
        if (entity.getContentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContentId());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM watchlaters";
      }
    };
    this.deleteByKeysStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM watchlaters WHERE profile_id = ? AND content_id = ?";
      }
    };
    this.deleteByProfileStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM watchlaters WHERE profile_id = ?";
      }
    };
    this.deleteAllTempStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM watchlaters_temp";
      }
    };
    this.deleteTempByKeysStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM watchlaters_temp WHERE profile_id = ? AND content_id = ?";
      }
    };
    this.deleteTempByProfileStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM watchlaters_temp WHERE profile_id = ?";
      }
    };
  }

  @Override
  public Object insert(final WatchLaterEntity entity, Continuation<? super Unit> $completion) {
    // The true flag runs the insert as a write on the database's transaction context.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Each insert runs in its own transaction. If the insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls the insert back.
        database.beginTransaction();
        try {
          watchLaterInsertionAdapter.insert(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertTemp(final WatchLaterTempEntity entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Writes only to watchlaters_temp, so watchlaters and any Flow watching it are
          // unaffected.
          tempInsertionAdapter.insert(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before beginTransaction and released after endTransaction in
        // finally, so it is given back even when the delete throws.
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
    }, $completion);
  }

  @Override
  public Object deleteByProfileAndContent(final String profileId, final String contentId,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByKeysStatement.acquire();
        // Arguments are bound on the acquired statement before the transaction begins, and the
        // indexes follow the order of the ? marks: profile_id is 1 and content_id is 2.
        int _argIndex = 1;
        // A null id is bound as NULL, and profile_id = NULL is never true in SQL, so a null key
        // deletes nothing.
        if (profileId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, profileId);
        }
        _argIndex = 2;
        if (contentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, contentId);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteByKeysStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByProfile(final String profileId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByProfileStatement.acquire();
        int _argIndex = 1;
        // A null profileId matches no row, since = NULL is never true, so the call completes
        // without deleting anything.
        if (profileId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, profileId);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteByProfileStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllTemp(Continuation<? super Unit> $completion) {
    // Empties only watchlaters_temp and leaves watchlaters untouched.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAllTempStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllTempStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteTempByProfileAndContent(final String profileId, final String contentId,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Follows the same bind, transaction and release order as deleteByProfileAndContent, but
        // against watchlaters_temp.
        final SupportSQLiteStatement _stmt = deleteTempByKeysStatement.acquire();
        int _argIndex = 1;
        if (profileId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, profileId);
        }
        _argIndex = 2;
        if (contentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, contentId);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteTempByKeysStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteTempByProfile(final String profileId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Mirrors deleteByProfile on the temp table, and a null profileId likewise deletes
        // nothing.
        final SupportSQLiteStatement _stmt = deleteTempByProfileStatement.acquire();
        int _argIndex = 1;
        if (profileId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, profileId);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteTempByProfileStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<WatchLaterEntity> observeByContent(final String profileId, final String contentId) {
    final String _sql = "SELECT * FROM watchlaters WHERE profile_id = ? AND content_id = ?";
    // Arguments are bound once here, outside the callable, because the Flow re-runs this same
    // query object on every change instead of building a new one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    _argIndex = 2;
    if (contentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentId);
    }
    // Re-runs the callable and emits a new value each time the watchlaters table is invalidated;
    // the false flag means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[]{"watchlaters"}, new Callable<WatchLaterEntity>() {
      @Override
      public WatchLaterEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final WatchLaterEntity _result;
          // Emits null while the pair has no row, and the entity once a row exists; if more than
          // one row matched, only the first is emitted.
          if(_cursor.moveToFirst()) {
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new WatchLaterEntity(_tmpProfileId,_tmpContentId,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run, because the bound query has to stay usable
          // for later re-runs.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is finalized. Releasing it after a
      // single run would hand its bound arguments back to the pool while the Flow still needs
      // them.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Delegates to the interface's default implementation.
  @Override
  public Flow<WatchLaterEntity> observeEntry(final String profileId, final String contentId) {
    return WatchLaterDao.DefaultImpls.observeEntry(this, profileId, contentId);
  }

  @Override
  public Flow<Integer> countByProfile(final String profileId) {
    // COUNT(*) always returns exactly one non-null row, so a profile with no entries emits 0
    // rather than null.
    final String _sql = "SELECT COUNT(*) FROM watchlaters WHERE profile_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    // Watches only watchlaters, so changes to watchlaters_temp do not trigger a new count here.
    return CoroutinesRoom.createFlow(database, false, new String[]{"watchlaters"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Integer> countTempByProfile(final String profileId) {
    final String _sql = "SELECT COUNT(*) FROM watchlaters_temp WHERE profile_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    // Watches only watchlaters_temp, so inserts into watchlaters leave this Flow silent.
    return CoroutinesRoom.createFlow(database, false, new String[]{"watchlaters_temp"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // This runs on every invalidation and reuses the statement bound above; for example, after
        // insertTemp for the same profile it re-runs and emits the new count.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Like the other Flows, this holds the bound query until the callable is finalized rather
        // than releasing it after each run.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
