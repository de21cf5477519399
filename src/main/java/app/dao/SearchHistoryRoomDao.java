/*
 * Persists search keywords per profile in the search_history table and reads them back either as
 * one-off results or as a live Flow. Writes reuse one insertion adapter and one delete statement,
 * and each write runs in its own transaction. observeRecent differs from the other reads: its
 * query object outlives a single run because Room re-executes it every time the table changes, so
 * it is released only when the callable is finalized. The count and oldest-id lookups return 0
 * rather than null when nothing is found.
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
import app.download.SearchItemEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of {@link SearchHistoryDao} over the search_history table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryRoomDao implements SearchHistoryDao {
  private final RoomDatabase __db;

  // Used by insert; it maps the SearchItemEntity fields to the four columns in declaration order.
  private final EntityInsertionAdapter<SearchItemEntity> __insertionAdapterOfSearchItemEntity;

  // Reused by deleteById; its single placeholder is rebound on each acquire.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public SearchHistoryRoomDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchItemEntity = new EntityInsertionAdapter<SearchItemEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // REPLACE lets a row that clashes on an existing key be overwritten rather than rejected.
        return "INSERT OR REPLACE INTO `search_history` (`id`,`keyword`,`profile_id`,`created_at`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SearchItemEntity entity) {
        // An id of 0 is sent as NULL instead of 0, so 0 stands for an entity without an id yet.
        // Any other id is written as given.
        if (entity.getId() == 0) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindString(2, entity.getKeyword());
        statement.bindString(3, entity.getProfileId());
        // created_at is stored as a long; observeRecent and getOldestId order by it.
        statement.bindLong(4, entity.getCreatedAt());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM search_history WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final SearchItemEntity searchItemEntity, final Continuation<? super Unit> $completion) {
    // Runs the single insert in its own transaction; if the insert throws, endTransaction rolls
    // back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSearchItemEntity.insert(searchItemEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The id is bound before the transaction opens. An id with no matching row simply deletes
        // nothing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, id);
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
          // Released in the outer finally, so the shared statement is returned even when the
          // delete fails.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<SearchItemEntity>> observeRecent(final String profileId, final int limit) {
    // Keeps one profile's entries, newest first, capped at limit rows.
    final String _sql = "SELECT * FROM search_history WHERE profile_id = ? ORDER BY created_at DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (profileId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, profileId);
    }
    // The limit goes straight into SQLite's LIMIT. In SQLite a negative limit means no upper
    // bound, so a limit of -1 returns every row for the profile.
    _statement.bindLong(2, limit);
    // createFlow watches the search_history table and reruns the callable after each change to it,
    // emitting a fresh list each time. This includes changes made for other profiles.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"search_history"}, new Callable<List<SearchItemEntity>>() {
      @Override
      @Nullable
      public List<SearchItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final List<SearchItemEntity> _result = new ArrayList<SearchItemEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchItemEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpKeyword;
            _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new SearchItemEntity(_tmpId, _tmpKeyword, _tmpProfileId, _tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the query must stay bound for later reruns.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing here, when the callable is garbage collected, returns the query object that
        // every emission reused.
        _statement.release();
      }
    });
  }

  @Override
  public Object getByKeywordAndProfile(final String keyword, final String profileId, final Continuation<? super SearchItemEntity> $completion) {
    // Both the keyword and the profile must match exactly. A null for either binds SQL NULL and
    // matches nothing.
    final String _sql = "SELECT * FROM search_history WHERE keyword = ? AND profile_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (keyword == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, keyword);
    }
    if (profileId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, profileId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SearchItemEntity>() {
      @Override
      @Nullable
      public SearchItemEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final SearchItemEntity _result;
          // Only the first matching row is mapped; with no match the result is null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpKeyword;
            _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _result = new SearchItemEntity(_tmpId, _tmpKeyword, _tmpProfileId, _tmpCreatedAt);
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
  public Object getOldestId(final Continuation<? super Integer> $completion) {
    // Looks across the whole table, not one profile, and takes the entry with the smallest
    // created_at.
    final String _sql = "SELECT id FROM search_history ORDER BY created_at ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final Integer _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            // An empty table yields 0 rather than null.
            _result = 0;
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
  public Object countByProfile(final String profileId, final Continuation<? super Integer> $completion) {
    // COUNT always returns exactly one row, so the result is 0 when the profile has no entries,
    // including when profileId is null.
    final String _sql = "SELECT COUNT(id) FROM search_history WHERE profile_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (profileId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, profileId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final Integer _result;
          if (_cursor.moveToFirst()) {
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
    }, $completion);
  }

  // Empty because every column maps directly to an int, long or string.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
