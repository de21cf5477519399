/*
 * Stores and reads per-profile playback progress in the personalize table through Room, and each
 * public method hands its result back through the supplied Continuation. The insert and the four
 * deletes run through CoroutinesRoom with the transaction flag set. Each also wraps its statement
 * in its own begin, mark-successful and end sequence, so an exception leaves the table as it was.
 * The two lookups bind their arguments on the calling thread, then run the query inside the
 * callable and map at most one row into a PersonalizeEntity, or null when nothing matches. The
 * insertion adapter and the shared DELETE statements are built once in the constructor and reused
 * by every call on this instance.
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

import app.download.PersonalizeEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PersonalizeDaoImpl implements PersonalizeDao {
  private final RoomDatabase database;

  /**
   * Turns one entity into the INSERT OR REPLACE below; it is tied to this database and reused by
   * every insert call.
   */
  private final EntityInsertionAdapter<PersonalizeEntity> insertionAdapter;

  /**
   * Each SharedSQLiteStatement compiles its DELETE once. acquire hands back the cached statement
   * when it is free, and only a matching release makes it free again.
   */
  private final SharedSQLiteStatement deleteByProfileStatement;

  private final SharedSQLiteStatement deleteByProfileAndContentStatement;

  private final SharedSQLiteStatement deleteByProfileAndParentStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public PersonalizeDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<PersonalizeEntity>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing row on a unique or primary key
        // replaces that row instead of failing. Saving progress for the same key again therefore
        // overwrites it. The 13 placeholders follow this column list, and bind below fills them by
        // the same positions, so the two must change together.
        return "INSERT OR REPLACE INTO `personalize` (`profile_id`,`content_id`,`content_type`,`parent_id`,`position`,`duration`,`season`,`episode`,`next_episode_id`,`end_of_series`,`updated_at`,`fetched_at`,`reported`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PersonalizeEntity entity) {
        // Nullable strings go through bindNull because the Android binding rejects a null string.
        // The same pattern repeats for columns 2, 3, 4 and 9.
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
        if (entity.getKind() == null) {
          statement.bindNull(3);
        } else {
          // content_type is filled from getKind, and the reads pass content_type back as the third
          // constructor argument.
          statement.bindString(3, entity.getKind());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getParentId());
        }
        // Columns 5 to 8 are bound with no null branch. The reads fetch them with getInt.
        statement.bindLong(5, entity.getLastPosition());
        statement.bindLong(6, entity.getDuration());
        statement.bindLong(7, entity.getSeasonNumber());
        statement.bindLong(8, entity.getEpisodeNumber());
        if (entity.getNextEpisodeId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNextEpisodeId());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        final int _tmp = entity.getEndOfSeries() ? 1 : 0;
        statement.bindLong(10, _tmp);
        statement.bindLong(11, entity.getUpdatedAt());
        // fetched_at, column 12, takes getLastReportedPositionTime. Both reads pass fetched_at
        // back as the twelfth constructor argument, so this pairing has to stay matched on both
        // sides.
        statement.bindLong(12, entity.getLastReportedPositionTime());
        final int _tmp_1 = entity.getReported() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
      }
    };
    // The four DELETE texts differ only in their WHERE clause, and their arguments are bound at
    // call time in the matching methods.
    this.deleteByProfileStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM personalize WHERE profile_id = ?";
        return _query;
      }
    };
    this.deleteByProfileAndContentStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM personalize WHERE profile_id = ? AND content_id = ?";
        return _query;
      }
    };
    this.deleteByProfileAndParentStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM personalize WHERE profile_id = ? AND parent_id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM personalize";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PersonalizeEntity entity, final Continuation<? super Unit> p1) {
    // true asks Room to run the callable in its transaction context. The explicit begin and end
    // below still frame the single insert.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back. The exception then reaches the caller's coroutine.
        database.beginTransaction();
        try {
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
  public Object deleteByProfileAndContent(final String profileId, final String contentId,
      final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The acquired statement must go back through release in the finally below, or the cached
        // copy stays locked and later calls compile fresh ones.
        final SupportSQLiteStatement _stmt = deleteByProfileAndContentStatement.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and in SQL a comparison with NULL is never true. A null profileId
        // or contentId therefore deletes nothing rather than failing.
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
          // The count of removed rows is discarded and callers get Unit, so deleting a pair that
          // does not exist is not an error.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Release follows endTransaction inside the finally, so the statement is returned even
          // when the delete throws.
          deleteByProfileAndContentStatement.release(_stmt);
        }
      }
    }, p2);
  }

  @Override
  public Object deleteByProfileAndParent(final String profileId, final String parentId,
      final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The flow matches deleteByProfileAndContent but filters on parent_id. One call removes
        // every row of the profile that shares that parent id, and a null id again matches
        // nothing.
        final SupportSQLiteStatement _stmt = deleteByProfileAndParentStatement.acquire();
        int _argIndex = 1;
        if (profileId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, profileId);
        }
        _argIndex = 2;
        if (parentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, parentId);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteByProfileAndParentStatement.release(_stmt);
        }
      }
    }, p2);
  }

  @Override
  public Object getByProfileAndContent(final String profileId, final String contentId,
      final Continuation<? super PersonalizeEntity> p2) {
    // The pooled query is acquired and bound here, before the callable runs. Its release happens
    // in the callable's finally, after the cursor is closed.
    final String _sql = "SELECT * FROM personalize WHERE profile_id = ? AND content_id = ?";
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
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read with no transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<PersonalizeEntity>() {
      @Override
      public PersonalizeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name on each query. getColumnIndexOrThrow throws
          // when a name is absent, so a renamed column fails here instead of reading the wrong
          // field.
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfNextEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "next_episode_id");
          final int _cursorIndexOfIsEndOfSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "end_of_series");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fetched_at");
          final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "reported");
          final PersonalizeEntity _result;
          // moveToFirst is false for an empty result, which yields null. If several rows match,
          // only the first in cursor order is used.
          if (_cursor.moveToFirst()) {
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
            final String _tmpContentType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final int _tmpLastPosition;
            // Numeric columns have no null branch and go straight into the int and long
            // constructor parameters.
            _tmpLastPosition = _cursor.getInt(_cursorIndexOfLastPosition);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final String _tmpNextEpisodeId;
            if (_cursor.isNull(_cursorIndexOfNextEpisodeId)) {
              _tmpNextEpisodeId = null;
            } else {
              _tmpNextEpisodeId = _cursor.getString(_cursorIndexOfNextEpisodeId);
            }
            final boolean _tmpIsEndOfSeries;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEndOfSeries);
            // Any non-zero value reads as true: a stored 1 or 2 gives true, 0 gives false.
            _tmpIsEndOfSeries = _tmp != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final long _tmpFetchedAt;
            _tmpFetchedAt = _cursor.getLong(_cursorIndexOfFetchedAt);
            final boolean _tmpReported;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReported);
            _tmpReported = _tmp_1 != 0;
            // The argument order mirrors the column order of the insert query, with fetched_at in
            // twelfth place.
            _result = new PersonalizeEntity(_tmpProfileId,_tmpContentId,_tmpContentType,_tmpParentId,_tmpLastPosition,_tmpDuration,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpNextEpisodeId,_tmpIsEndOfSeries,_tmpUpdatedAt,_tmpFetchedAt,_tmpReported);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }

  @Override
  public Object getLatestByParent(final String profileId, final String parentId,
      final Continuation<? super PersonalizeEntity> p2) {
    // Sorting by updated_at descending and keeping one row picks the most recently updated entry
    // under the parent. For rows at updated_at 100 and 250, the row at 250 comes back. When two
    // rows tie, SQLite chooses between them.
    final String _sql = "SELECT * FROM personalize WHERE profile_id = ? AND parent_id = ? ORDER BY updated_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    _argIndex = 2;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<PersonalizeEntity>() {
      @Override
      public PersonalizeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfNextEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "next_episode_id");
          final int _cursorIndexOfIsEndOfSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "end_of_series");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fetched_at");
          final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "reported");
          final PersonalizeEntity _result;
          // LIMIT 1 allows at most one row, and an empty result gives null, just as in
          // getByProfileAndContent.
          if (_cursor.moveToFirst()) {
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
            final String _tmpContentType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final int _tmpLastPosition;
            _tmpLastPosition = _cursor.getInt(_cursorIndexOfLastPosition);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final String _tmpNextEpisodeId;
            if (_cursor.isNull(_cursorIndexOfNextEpisodeId)) {
              _tmpNextEpisodeId = null;
            } else {
              _tmpNextEpisodeId = _cursor.getString(_cursorIndexOfNextEpisodeId);
            }
            final boolean _tmpIsEndOfSeries;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEndOfSeries);
            _tmpIsEndOfSeries = _tmp != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final long _tmpFetchedAt;
            _tmpFetchedAt = _cursor.getLong(_cursorIndexOfFetchedAt);
            final boolean _tmpReported;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReported);
            _tmpReported = _tmp_1 != 0;
            _result = new PersonalizeEntity(_tmpProfileId,_tmpContentId,_tmpContentType,_tmpParentId,_tmpLastPosition,_tmpDuration,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpNextEpisodeId,_tmpIsEndOfSeries,_tmpUpdatedAt,_tmpFetchedAt,_tmpReported);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to Room's pool, so the pooled object
          // is never reused while still being read.
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }

  @Override
  public Object deleteByProfile(final String profileId, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Removes every progress row of one profile. A null profileId binds NULL and matches no
        // row.
        final SupportSQLiteStatement _stmt = deleteByProfileStatement.acquire();
        final int _argIndex = 1;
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
    }, p1);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // There is nothing to bind. The unfiltered DELETE empties the table inside one
        // transaction, and a failure rolls the whole delete back.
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
   * Empty because this class uses no type converters, so Room has none to supply.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
