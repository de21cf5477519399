/*
 * Persists download event ticket rows in download_event_ticket through Room. Every method that
 * takes a Continuation runs its work via CoroutinesRoom.execute: writes inside an explicit
 * transaction, and reads with a cancellation signal and no transaction. update blocks on the
 * calling thread instead. All methods share one RoomDatabase plus the insertion adapter, update
 * adapter and two shared DELETE statements built once in the constructor. The DELETE statements
 * are borrowed with acquire and handed back with release on every call. Dates cross the boundary
 * through the TypeConverters2 instance as longs on the way in and as Date objects on the way out.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.download.DownloadEventTicketEntity;
import app.download.DownloadEventTicketUpdateEntity;
import app.download.converter.TypeConverters2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of {@link DownloadEventTicketDao} over download_event_ticket; partial
 * updates write only the columns of DownloadEventTicketUpdateEntity, matched by submission_id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadEventTicketDaoImpl implements DownloadEventTicketDao {
  // The database every method runs against; the adapters and shared statements built in the
  // constructor are tied to this same instance.
  private final RoomDatabase __db;

  // Converts between the Date fields and the longs kept in start_at and created_at; whenever it
  // yields null, the column is written as SQL NULL instead of being passed to bindLong.
  private final TypeConverters2 __converters = new TypeConverters2();

  // Reused by every insert call; it takes its SQL from createQuery and fills the placeholders
  // through bind.
  private final EntityInsertionAdapter<DownloadEventTicketEntity> __insertionAdapterOfDownloadEventTicketEntity;

  // Used only by update; it binds one DownloadEventTicketUpdateEntity per execution and touches
  // just the eight columns in its SET clause.
  private final EntityDeletionOrUpdateAdapter<DownloadEventTicketUpdateEntity> __updateAdapterOfDownloadEventTicketUpdateEntityAsDownloadEventTicketEntity;

  // Shared DELETE statement reused across calls; each acquire must be paired with a release so the
  // next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySubmissionId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DownloadEventTicketDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadEventTicketEntity = new EntityInsertionAdapter<DownloadEventTicketEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that clashes with a stored one on a unique or primary key
        // constraint removes the old row and takes its place, so inserting the same ticket twice
        // overwrites it rather than throwing.
        return "INSERT OR REPLACE INTO `download_event_ticket` (`submission_id`,`event_id`,`content_id`,`content_image_url`,`content_title`,`start_at`,`event_name`,`my_page_url`,`status`,`reserved_ticket_count`,`home_team_name`,`home_team_image`,`away_team_name`,`away_team_image`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DownloadEventTicketEntity entity) {
        // Placeholder numbers follow the column list in the query: 1 is submission_id and 15 is
        // created_at. Values bound here without a null check (positions 1 to 5, event_name at 7,
        // status at 9) must be present on the entity.
        statement.bindString(1, entity.getSubmissionId());
        statement.bindString(2, entity.getEventId());
        statement.bindString(3, entity.getContentId());
        statement.bindString(4, entity.getContentImageUrl());
        statement.bindString(5, entity.getContentTitle());
        // start_at goes through the converter, and a null result becomes NULL in the column.
        final Long _tmp_6 = __converters.dateToLong(entity.getEventStart());
        if (_tmp_6 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_6);
        }
        statement.bindString(7, entity.getEventName());
        if (entity.getMyPageUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMyPageUrl());
        }
        statement.bindString(9, entity.getStatus());
        // A null count is stored as NULL, not 0, so a later read gives back null rather than zero.
        if (entity.getReservedTicketCount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getReservedTicketCount());
        }
        if (entity.getHomeTeamName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getHomeTeamName());
        }
        if (entity.getHomeTeamImage() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getHomeTeamImage());
        }
        if (entity.getAwayTeamName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getAwayTeamName());
        }
        if (entity.getAwayTeamImage() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAwayTeamImage());
        }
        final Long _tmp_15 = __converters.dateToLong(entity.getCreatedAt());
        if (_tmp_15 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_15);
        }
      }
    };
    this.__updateAdapterOfDownloadEventTicketUpdateEntityAsDownloadEventTicketEntity = new EntityDeletionOrUpdateAdapter<DownloadEventTicketUpdateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // submission_id is both set and matched with the same value, so the key never changes.
        // Columns not listed, such as event_id, content_title or created_at, keep their stored
        // values. With OR ABORT, a constraint failure stops the statement with an exception.
        return "UPDATE OR ABORT `download_event_ticket` SET `submission_id` = ?,`status` = ?,`content_image_url` = ?,`my_page_url` = ?,`home_team_name` = ?,`home_team_image` = ?,`away_team_name` = ?,`away_team_image` = ? WHERE `submission_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DownloadEventTicketUpdateEntity entity) {
        // Placeholders 1 and 9 both take the submission id, the first for SET and the second for
        // WHERE. If no row has that id, nothing changes and no error is raised.
        statement.bindString(1, entity.getSubmissionId());
        // status and content_image_url are bound without a null check, so the update entity must
        // carry both.
        statement.bindString(2, entity.getStatus());
        statement.bindString(3, entity.getContentImageUrl());
        if (entity.getMyPageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMyPageUrl());
        }
        if (entity.getHomeTeamName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getHomeTeamName());
        }
        if (entity.getHomeTeamImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getHomeTeamImage());
        }
        if (entity.getAwayTeamName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAwayTeamName());
        }
        if (entity.getAwayTeamImage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAwayTeamImage());
        }
        statement.bindString(9, entity.getSubmissionId());
      }
    };
    this.__preparedStmtOfDeleteBySubmissionId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM download_event_ticket WHERE submission_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM download_event_ticket";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final DownloadEventTicketEntity event, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable as a write that belongs in a transaction; the suspended
    // caller is resumed with Unit once it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if the insert returns. endTransaction in
        // finally then commits, or rolls back when an exception escaped.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDownloadEventTicketEntity.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByScheduleId(final String scheduleId, final Continuation<? super DownloadEventTicketEntity> $completion) {
    // The parameter is matched against event_id, not submission_id.
    final String _sql = "SELECT * FROM download_event_ticket WHERE event_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id is bound as NULL, and event_id = NULL is never true in SQL, so the call then
    // resolves to null.
    if (scheduleId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, scheduleId);
    }
    // The signal lets the query be cancelled along with the calling coroutine; false marks this as
    // a read with no transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadEventTicketEntity>() {
      @Override
      @Nullable
      public DownloadEventTicketEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once, before any row is read; getColumnIndexOrThrow
          // throws if any of the fifteen columns is absent from the result.
          final int _cursorIndexOfSubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "submission_id");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_url");
          final int _cursorIndexOfContentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "content_title");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "start_at");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_name");
          final int _cursorIndexOfMyPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "my_page_url");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfReservedTicketCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved_ticket_count");
          final int _cursorIndexOfHomeTeamName = CursorUtil.getColumnIndexOrThrow(_cursor, "home_team_name");
          final int _cursorIndexOfHomeTeamImage = CursorUtil.getColumnIndexOrThrow(_cursor, "home_team_image");
          final int _cursorIndexOfAwayTeamName = CursorUtil.getColumnIndexOrThrow(_cursor, "away_team_name");
          final int _cursorIndexOfAwayTeamImage = CursorUtil.getColumnIndexOrThrow(_cursor, "away_team_image");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final DownloadEventTicketEntity _result;
          // Only the first row is mapped. When several rows share an event_id, the query has no
          // ORDER BY, so which one is returned is not fixed. When there are none, the result is
          // null.
          if (_cursor.moveToFirst()) {
            final String _tmpSubmissionId;
            _tmpSubmissionId = _cursor.getString(_cursorIndexOfSubmissionId);
            final String _tmpEventId;
            _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final String _tmpContentImageUrl;
            _tmpContentImageUrl = _cursor.getString(_cursorIndexOfContentImageUrl);
            final String _tmpContentTitle;
            _tmpContentTitle = _cursor.getString(_cursorIndexOfContentTitle);
            final Date _tmpEventStart;
            final Long _tmpEventStart_db;
            // isNull is checked first because getLong reads a NULL cell as 0, and the converter
            // has to receive null, not 0.
            if (_cursor.isNull(_cursorIndexOfStartAt)) {
              _tmpEventStart_db = null;
            } else {
              _tmpEventStart_db = _cursor.getLong(_cursorIndexOfStartAt);
            }
            _tmpEventStart = __converters.longToDate(_tmpEventStart_db);
            final String _tmpEventName;
            _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
            final String _tmpMyPageUrl;
            if (_cursor.isNull(_cursorIndexOfMyPageUrl)) {
              _tmpMyPageUrl = null;
            } else {
              _tmpMyPageUrl = _cursor.getString(_cursorIndexOfMyPageUrl);
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final Integer _tmpReservedTicketCount;
            // A NULL count becomes a null Integer, while a stored 0 stays 0.
            if (_cursor.isNull(_cursorIndexOfReservedTicketCount)) {
              _tmpReservedTicketCount = null;
            } else {
              _tmpReservedTicketCount = _cursor.getInt(_cursorIndexOfReservedTicketCount);
            }
            final String _tmpHomeTeamName;
            if (_cursor.isNull(_cursorIndexOfHomeTeamName)) {
              _tmpHomeTeamName = null;
            } else {
              _tmpHomeTeamName = _cursor.getString(_cursorIndexOfHomeTeamName);
            }
            final String _tmpHomeTeamImage;
            if (_cursor.isNull(_cursorIndexOfHomeTeamImage)) {
              _tmpHomeTeamImage = null;
            } else {
              _tmpHomeTeamImage = _cursor.getString(_cursorIndexOfHomeTeamImage);
            }
            final String _tmpAwayTeamName;
            if (_cursor.isNull(_cursorIndexOfAwayTeamName)) {
              _tmpAwayTeamName = null;
            } else {
              _tmpAwayTeamName = _cursor.getString(_cursorIndexOfAwayTeamName);
            }
            final String _tmpAwayTeamImage;
            if (_cursor.isNull(_cursorIndexOfAwayTeamImage)) {
              _tmpAwayTeamImage = null;
            } else {
              _tmpAwayTeamImage = _cursor.getString(_cursorIndexOfAwayTeamImage);
            }
            final Date _tmpCreatedAt;
            final Long _tmpCreatedAt_db;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt_db = null;
            } else {
              _tmpCreatedAt_db = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.longToDate(_tmpCreatedAt_db);
            // Arguments are positional and most are Strings, so their order must match the
            // constructor exactly; a swap would still compile and mix up fields.
            _result = new DownloadEventTicketEntity(_tmpSubmissionId, _tmpEventId, _tmpContentId, _tmpContentImageUrl, _tmpContentTitle, _tmpEventStart, _tmpEventName, _tmpMyPageUrl, _tmpStatus, _tmpReservedTicketCount, _tmpHomeTeamName, _tmpHomeTeamImage, _tmpAwayTeamName, _tmpAwayTeamImage, _tmpCreatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both are released whatever happened; the RoomSQLiteQuery goes back to Room's pool and
          // must not be used after this point.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteBySubmissionId(final String submissionId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is taken before binding and returned in the outer finally, even
        // when the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySubmissionId.acquire();
        // A null submission id binds NULL, which matches no row, so nothing is deleted.
        if (submissionId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, submissionId);
        }
        try {
          __db.beginTransaction();
          try {
            // The count of removed rows is ignored, so deleting an id that is not stored completes
            // without error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteBySubmissionId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<DownloadEventTicketEntity>> $completion) {
    final String _sql = "SELECT * FROM download_event_ticket";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadEventTicketEntity>>() {
      @Override
      @Nullable
      public List<DownloadEventTicketEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "submission_id");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_url");
          final int _cursorIndexOfContentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "content_title");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "start_at");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_name");
          final int _cursorIndexOfMyPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "my_page_url");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfReservedTicketCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved_ticket_count");
          final int _cursorIndexOfHomeTeamName = CursorUtil.getColumnIndexOrThrow(_cursor, "home_team_name");
          final int _cursorIndexOfHomeTeamImage = CursorUtil.getColumnIndexOrThrow(_cursor, "home_team_image");
          final int _cursorIndexOfAwayTeamName = CursorUtil.getColumnIndexOrThrow(_cursor, "away_team_name");
          final int _cursorIndexOfAwayTeamImage = CursorUtil.getColumnIndexOrThrow(_cursor, "away_team_image");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          // The list is pre-sized to the row count. An empty table gives an empty list, never
          // null, and without ORDER BY the row order is not fixed.
          final List<DownloadEventTicketEntity> _result = new ArrayList<DownloadEventTicketEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadEventTicketEntity _item;
            final String _tmpSubmissionId;
            _tmpSubmissionId = _cursor.getString(_cursorIndexOfSubmissionId);
            final String _tmpEventId;
            _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final String _tmpContentImageUrl;
            _tmpContentImageUrl = _cursor.getString(_cursorIndexOfContentImageUrl);
            final String _tmpContentTitle;
            _tmpContentTitle = _cursor.getString(_cursorIndexOfContentTitle);
            final Date _tmpEventStart;
            final Long _tmpEventStart_db;
            // Each row gets the same NULL handling as getByScheduleId, so optional columns map to
            // null and dates pass through the converter.
            if (_cursor.isNull(_cursorIndexOfStartAt)) {
              _tmpEventStart_db = null;
            } else {
              _tmpEventStart_db = _cursor.getLong(_cursorIndexOfStartAt);
            }
            _tmpEventStart = __converters.longToDate(_tmpEventStart_db);
            final String _tmpEventName;
            _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
            final String _tmpMyPageUrl;
            if (_cursor.isNull(_cursorIndexOfMyPageUrl)) {
              _tmpMyPageUrl = null;
            } else {
              _tmpMyPageUrl = _cursor.getString(_cursorIndexOfMyPageUrl);
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final Integer _tmpReservedTicketCount;
            if (_cursor.isNull(_cursorIndexOfReservedTicketCount)) {
              _tmpReservedTicketCount = null;
            } else {
              _tmpReservedTicketCount = _cursor.getInt(_cursorIndexOfReservedTicketCount);
            }
            final String _tmpHomeTeamName;
            if (_cursor.isNull(_cursorIndexOfHomeTeamName)) {
              _tmpHomeTeamName = null;
            } else {
              _tmpHomeTeamName = _cursor.getString(_cursorIndexOfHomeTeamName);
            }
            final String _tmpHomeTeamImage;
            if (_cursor.isNull(_cursorIndexOfHomeTeamImage)) {
              _tmpHomeTeamImage = null;
            } else {
              _tmpHomeTeamImage = _cursor.getString(_cursorIndexOfHomeTeamImage);
            }
            final String _tmpAwayTeamName;
            if (_cursor.isNull(_cursorIndexOfAwayTeamName)) {
              _tmpAwayTeamName = null;
            } else {
              _tmpAwayTeamName = _cursor.getString(_cursorIndexOfAwayTeamName);
            }
            final String _tmpAwayTeamImage;
            if (_cursor.isNull(_cursorIndexOfAwayTeamImage)) {
              _tmpAwayTeamImage = null;
            } else {
              _tmpAwayTeamImage = _cursor.getString(_cursorIndexOfAwayTeamImage);
            }
            final Date _tmpCreatedAt;
            final Long _tmpCreatedAt_db;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt_db = null;
            } else {
              _tmpCreatedAt_db = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.longToDate(_tmpCreatedAt_db);
            _item = new DownloadEventTicketEntity(_tmpSubmissionId, _tmpEventId, _tmpContentId, _tmpContentImageUrl, _tmpContentTitle, _tmpEventStart, _tmpEventName, _tmpMyPageUrl, _tmpStatus, _tmpReservedTicketCount, _tmpHomeTeamName, _tmpHomeTeamImage, _tmpAwayTeamName, _tmpAwayTeamImage, _tmpCreatedAt);
            _result.add(_item);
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
        // Clears the whole table in one transaction; the statement is released in the outer
        // finally just as in deleteBySubmissionId.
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

  // Unlike the other methods this one blocks and runs on the caller's thread. All entities in the
  // varargs array share one transaction, so if any update throws, the earlier ones are rolled back
  // too. An empty array runs no statement and commits an empty transaction.
  @Override
  public void update(final DownloadEventTicketUpdateEntity... update) {
    // Throws if the calling thread is already inside a coroutine-based Room transaction, where
    // this blocking call must not begin its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per entity; the total of affected rows it returns is discarded.
      __updateAdapterOfDownloadEventTicketUpdateEntityAsDownloadEventTicketEntity.handleMultiple(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty, since TypeConverters2 is created directly in a field, so no converter has to be
  // provided when the database is built.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
