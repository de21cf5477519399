/*
 * Maps rows of the download_ticket table to and from DownloadTicketEntity objects through Room,
 * carrying out the DownloadTicketDao operations. Write paths use adapters and shared statements
 * built once in the constructor; the adapters bind entity fields to numbered placeholders in the
 * exact column order of their SQL text. Read paths take a pooled query, run it through Room's
 * coroutine support with a cancellation signal, and rebuild each cursor row into an entity by
 * looking up columns by name. Every Date column crosses as a Long through one shared
 * TypeConverters2 instance, and booleans are stored as 0 or 1. The suspending methods return their
 * result through the supplied Continuation, while update blocks the calling thread.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.DownloadTicketEntity;
import app.download.DownloadTicketUpdateEntity;
import app.download.converter.TypeConverters2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements DownloadTicketDao against a single RoomDatabase, and every statement and query in the
 * class targets the download_ticket table, so a schema change to that table must be reflected in
 * the insert, update and select column lists and in the cursor lookups together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadTicketDaoImpl implements DownloadTicketDao {
  // Database that every adapter, shared statement and query in this class is bound to; the write
  // methods also use it directly for beginTransaction, setTransactionSuccessful and
  // endTransaction.
  private final RoomDatabase __db;
  // Writes a whole DownloadTicketEntity as one row with INSERT OR REPLACE; insert is the method
  // here that calls it.
  private final EntityInsertionAdapter<DownloadTicketEntity> __insertionAdapterOfDownloadTicketEntity;
  // Rewrites all 23 columns of the row whose submission_id and ticket_no match the entity's own
  // values, binding 25 placeholders in total.
  private final EntityDeletionOrUpdateAdapter<DownloadTicketEntity> __updateAdapterOfDownloadTicketEntity;
  // Touches only submission_id, ticket_no and is_cancelled of a matched row; the update method
  // passes whole batches of DownloadTicketUpdateEntity to it.
  private final EntityDeletionOrUpdateAdapter<DownloadTicketUpdateEntity> __updateAdapterOfDownloadTicketUpdateEntity;
  // Compiled statement reused across calls; each user must acquire it and hand it back with
  // release, as deleteAll does in its finally block, so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  // Shared statement with one placeholder, for submission_id, that removes every ticket row
  // carrying that id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySubmission;
  // Shared statement used by deleteBySubmissionAndTicketNo, with submission_id at placeholder 1
  // and ticket_no at placeholder 2.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySubmissionAndTicket;

  // One converter instance serves every adapter and query: dates are written with dateToLong and
  // read back with longToDate, so the two methods must stay inverse of each other for stored dates
  // to round-trip unchanged.
  private final TypeConverters2 converter = new TypeConverters2();

  // Builds every adapter and shared statement once per DAO instance; the SQL text of each comes
  // from its createQuery override, and the bind methods supply the values for its placeholders.
  public DownloadTicketDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds one entity to the 23 placeholders of the INSERT OR REPLACE statement below.
    this.__insertionAdapterOfDownloadTicketEntity = new EntityInsertionAdapter<DownloadTicketEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, DownloadTicketEntity value) {
        // Placeholder numbers must follow the column list in createQuery: 1 is submission_id, 2
        // start_at, 3 event_name, and so on up to 23 horizontal_poster. Swapping two binds would
        // not fail, it would silently store values in the wrong columns.
        if (value.getSubmissionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSubmissionId());
        }
        // The event start date goes through the shared converter; when the converter yields null
        // the column receives SQL NULL rather than a number.
        final Long _tmp = converter.dateToLong(value.getEventStart());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        if (value.getEventName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getEventName());
        }
        // isCancelled is a primitive boolean, so placeholder 4 is always bound with a value and
        // never NULL: true becomes 1 and false becomes 0.
        final int _tmp_1 = value.isCancelled() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        // downloadStatus is a nullable Boolean kept as three states: null binds NULL, TRUE binds 1
        // and FALSE binds 0, so an unset status stays distinguishable from false after a round
        // trip.
        final Integer _tmp_2;
        if (value.getDownloadStatus() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getDownloadStatus() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
        // The cancelable date is converted the same way as the start date and lands at placeholder
        // 6, matching cancelable_date in the column list.
        final Long _tmp_3 = converter.dateToLong(value.getCancelableDate());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_3);
        }
        // ticket_no, together with submission_id, is the pair that both update statements use in
        // their WHERE clause to locate a row.
        if (value.getTicketNo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getTicketNo());
        }
        if (value.getScaleName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getScaleName());
        }
        if (value.getSeatInfo() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getSeatInfo());
        }
        if (value.getMatchTitle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getMatchTitle());
        }
        if (value.getPurchaseId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getPurchaseId());
        }
        // Purchase time is the third converted date, placeholder 12, matching purchase_at.
        final Long _tmp_4 = converter.dateToLong(value.getPurchaseAt());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        if (value.getVenue() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getVenue());
        }
        if (value.getScheduleId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getScheduleId());
        }
        if (value.getGate() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getGate());
        }
        if (value.getEventStatus() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getEventStatus());
        }
        if (value.getHomeTeamIcon() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getHomeTeamIcon());
        }
        if (value.getHomeTeamName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getHomeTeamName());
        }
        if (value.getAwayTeamIcon() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getAwayTeamIcon());
        }
        if (value.getAwayTeamName() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getAwayTeamName());
        }
        // Creation time is the last converted date, placeholder 21, matching created_at.
        final Long _tmp_5 = converter.dateToLong(value.getCreatedAt());
        if (_tmp_5 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_5);
        }
        if (value.getPoster() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getPoster());
        }
        // Placeholder 23 is the last one; the total number of binds must equal the 23 question
        // marks in the VALUES list, or the statement and its values fall out of step.
        if (value.getHorizontalPoster() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getHorizontalPoster());
        }
      }

      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that when the new row collides with an existing row on a
        // uniqueness constraint of the table, SQLite deletes the old row and inserts this one
        // instead of raising an error.
        return "INSERT OR REPLACE INTO `download_ticket` (`submission_id`,`start_at`,`event_name`,`is_cancelled`,`download_status`,`cancelable_date`,`ticket_no`,`scale_name`,`seat_info`,`match_title`,`purchase_id`,`purchase_at`,`venue`,`schedule_id`,`gate`,`event_status`,`home_team_icon`,`home_team_name`,`away_team_icon`,`away_team_name`,`created_at`,`poster`,`horizontal_poster`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Binds the 23 SET values in the same order as the insertion adapter, then the two WHERE keys
    // at placeholders 24 and 25.
    this.__updateAdapterOfDownloadTicketEntity = new EntityDeletionOrUpdateAdapter<DownloadTicketEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, DownloadTicketEntity value) {
        if (value.getSubmissionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSubmissionId());
        }
        final Long _tmp = converter.dateToLong(value.getEventStart());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        if (value.getEventName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getEventName());
        }
        final int _tmp_1 = value.isCancelled() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final Integer _tmp_2;
        if (value.getDownloadStatus() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getDownloadStatus() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
        final Long _tmp_3 = converter.dateToLong(value.getCancelableDate());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_3);
        }
        if (value.getTicketNo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getTicketNo());
        }
        if (value.getScaleName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getScaleName());
        }
        if (value.getSeatInfo() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getSeatInfo());
        }
        if (value.getMatchTitle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getMatchTitle());
        }
        if (value.getPurchaseId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getPurchaseId());
        }
        final Long _tmp_4 = converter.dateToLong(value.getPurchaseAt());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        if (value.getVenue() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getVenue());
        }
        if (value.getScheduleId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getScheduleId());
        }
        if (value.getGate() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getGate());
        }
        if (value.getEventStatus() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getEventStatus());
        }
        if (value.getHomeTeamIcon() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getHomeTeamIcon());
        }
        if (value.getHomeTeamName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getHomeTeamName());
        }
        if (value.getAwayTeamIcon() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getAwayTeamIcon());
        }
        if (value.getAwayTeamName() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getAwayTeamName());
        }
        final Long _tmp_5 = converter.dateToLong(value.getCreatedAt());
        if (_tmp_5 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_5);
        }
        if (value.getPoster() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getPoster());
        }
        if (value.getHorizontalPoster() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getHorizontalPoster());
        }
        // Placeholders 24 and 25 take their values from the same getters that fed placeholders 1
        // and 7, so the statement locates the row by the key the entity already carries and writes
        // those same key values back; this adapter cannot move a row to a different key.
        if (value.getSubmissionId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getSubmissionId());
        }
        // If either key is null, the WHERE clause compares a column with NULL, which is never true
        // in SQL, so no row is changed and no error is raised.
        if (value.getTicketNo() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getTicketNo());
        }
      }

      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement and raises an error when it would break a
        // constraint; matching zero rows is not an error and simply changes nothing.
        return "UPDATE OR ABORT `download_ticket` SET `submission_id` = ?,`start_at` = ?,`event_name` = ?,`is_cancelled` = ?,`download_status` = ?,`cancelable_date` = ?,`ticket_no` = ?,`scale_name` = ?,`seat_info` = ?,`match_title` = ?,`purchase_id` = ?,`purchase_at` = ?,`venue` = ?,`schedule_id` = ?,`gate` = ?,`event_status` = ?,`home_team_icon` = ?,`home_team_name` = ?,`away_team_icon` = ?,`away_team_name` = ?,`created_at` = ?,`poster` = ?,`horizontal_poster` = ? WHERE `submission_id` = ? AND `ticket_no` = ?";
      }
    };
    // Only three columns appear in SET, so the other 20 columns of the matched row keep their
    // stored values.
    this.__updateAdapterOfDownloadTicketUpdateEntity = new EntityDeletionOrUpdateAdapter<DownloadTicketUpdateEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, DownloadTicketUpdateEntity value) {
        // Example: an entity with submissionId S1, ticketNo T9 and cancelled true binds S1, T9, 1,
        // S1, T9, which sets is_cancelled to 1 on row S1/T9 and rewrites its keys with the values
        // they already had.
        if (value.getSubmissionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSubmissionId());
        }
        if (value.getTicketNo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTicketNo());
        }
        // Primitive flag, so placeholder 3 always receives 0 or 1, never NULL.
        final int _tmp = value.isCancelled() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (value.getSubmissionId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSubmissionId());
        }
        if (value.getTicketNo() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getTicketNo());
        }
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `download_ticket` SET `submission_id` = ?,`ticket_no` = ?,`is_cancelled` = ? WHERE `submission_id` = ? AND `ticket_no` = ?";
      }
    };
    // Removes every row of the table; there are no placeholders, so nothing is bound before it
    // executes.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM download_ticket";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySubmission = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM download_ticket WHERE submission_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySubmissionAndTicket = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM download_ticket WHERE submission_id = ? AND ticket_no = ?";
        return _query;
      }
    };
  }

  // Returns every ticket row with the given submission_id as a list, in the order the cursor
  // yields them, by running the query on Room's coroutine support and mapping each row.
  @Override
  public Object getBySubmissionId(final String submissionId,
      final Continuation<? super List<DownloadTicketEntity>> continuation) {
    // SELECT * is safe against column reordering because the cursor columns are looked up by name
    // below, but renaming or dropping a column makes getColumnIndexOrThrow throw when the query
    // runs.
    final String _sql = "SELECT * FROM download_ticket WHERE submission_id = ?";
    // Pooled query object sized for one argument; it is returned to the pool in the finally block
    // after the cursor closes, so it must not be touched after the Callable finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and since submission_id = NULL is never true in SQL, the query then
    // returns an empty list rather than rows with a null id.
    if (submissionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, submissionId);
    }
    // Signal that lets the running query be interrupted when the awaiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the Callable without wrapping it in a transaction; its return value
    // becomes the result delivered through the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadTicketEntity>>() {
      @Override
      public List<DownloadTicketEntity> call() throws Exception {
        // The cursor is used directly rather than copied, so it stays open while rows are mapped
        // and is closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once before the loop and reused for every row, which
          // keeps the per-row work to plain index reads.
          final int _cursorIndexOfSubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "submission_id");
          final int _cursorIndexOfEventStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start_at");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_name");
          final int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cancelled");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfCancelableDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelable_date");
          final int _cursorIndexOfTicketNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_no");
          final int _cursorIndexOfScaleName = CursorUtil.getColumnIndexOrThrow(_cursor, "scale_name");
          final int _cursorIndexOfSeatInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "seat_info");
          final int _cursorIndexOfMatchTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "match_title");
          final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_id");
          final int _cursorIndexOfPurchaseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_at");
          final int _cursorIndexOfVenue = CursorUtil.getColumnIndexOrThrow(_cursor, "venue");
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
          final int _cursorIndexOfGate = CursorUtil.getColumnIndexOrThrow(_cursor, "gate");
          final int _cursorIndexOfEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "event_status");
          final int _cursorIndexOfHomeTeamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "home_team_icon");
          final int _cursorIndexOfHomeTeamName = CursorUtil.getColumnIndexOrThrow(_cursor, "home_team_name");
          final int _cursorIndexOfAwayTeamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "away_team_icon");
          final int _cursorIndexOfAwayTeamName = CursorUtil.getColumnIndexOrThrow(_cursor, "away_team_name");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
          final int _cursorIndexOfHorizontalPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontal_poster");
          // Capacity comes from the row count; with no matching rows the loop never runs and an
          // empty list, not null, is returned.
          final List<DownloadTicketEntity> _result = new ArrayList<DownloadTicketEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadTicketEntity _item;
            final String _tmpSubmissionId;
            // Each text column is checked for NULL first so a missing value becomes a Java null
            // instead of whatever the cursor would return for a NULL cell.
            if (_cursor.isNull(_cursorIndexOfSubmissionId)) {
              _tmpSubmissionId = null;
            } else {
              _tmpSubmissionId = _cursor.getString(_cursorIndexOfSubmissionId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfEventStart)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfEventStart);
            }
            // The stored Long, or null, is turned back into a Date by the same converter that
            // produced it on write.
            final Date _tmpEventStart = converter.longToDate(_tmp);
            final String _tmpEventName;
            if (_cursor.isNull(_cursorIndexOfEventName)) {
              _tmpEventName = null;
            } else {
              _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
            }
            final boolean _tmpIsCancelled;
            final int _tmp_1;
            // is_cancelled is read as an int without a NULL check, and any nonzero value maps to
            // true: a stored 1 gives true, 0 gives false.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCancelled);
            _tmpIsCancelled = _tmp_1 != 0;
            final Boolean _tmpDownloadStatus;
            final Integer _tmp_2;
            // Reverses the three-state encoding used on write: NULL gives a null Boolean, 0 gives
            // FALSE, and any other number gives TRUE.
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDownloadStatus);
            }
            if (_tmp_2 == null) {
              _tmpDownloadStatus = null;
            } else {
              _tmpDownloadStatus = _tmp_2 != 0;
            }
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCancelableDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCancelableDate);
            }
            final Date _tmpCancelableDate = converter.longToDate(_tmp_3);
            final String _tmpTicketNo;
            if (_cursor.isNull(_cursorIndexOfTicketNo)) {
              _tmpTicketNo = null;
            } else {
              _tmpTicketNo = _cursor.getString(_cursorIndexOfTicketNo);
            }
            final String _tmpScaleName;
            if (_cursor.isNull(_cursorIndexOfScaleName)) {
              _tmpScaleName = null;
            } else {
              _tmpScaleName = _cursor.getString(_cursorIndexOfScaleName);
            }
            final String _tmpSeatInfo;
            if (_cursor.isNull(_cursorIndexOfSeatInfo)) {
              _tmpSeatInfo = null;
            } else {
              _tmpSeatInfo = _cursor.getString(_cursorIndexOfSeatInfo);
            }
            final String _tmpMatchTitle;
            if (_cursor.isNull(_cursorIndexOfMatchTitle)) {
              _tmpMatchTitle = null;
            } else {
              _tmpMatchTitle = _cursor.getString(_cursorIndexOfMatchTitle);
            }
            final String _tmpPurchaseId;
            if (_cursor.isNull(_cursorIndexOfPurchaseId)) {
              _tmpPurchaseId = null;
            } else {
              _tmpPurchaseId = _cursor.getString(_cursorIndexOfPurchaseId);
            }
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPurchaseAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfPurchaseAt);
            }
            final Date _tmpPurchaseAt = converter.longToDate(_tmp_4);
            final String _tmpVenue;
            if (_cursor.isNull(_cursorIndexOfVenue)) {
              _tmpVenue = null;
            } else {
              _tmpVenue = _cursor.getString(_cursorIndexOfVenue);
            }
            final String _tmpScheduleId;
            if (_cursor.isNull(_cursorIndexOfScheduleId)) {
              _tmpScheduleId = null;
            } else {
              _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
            }
            final String _tmpGate;
            if (_cursor.isNull(_cursorIndexOfGate)) {
              _tmpGate = null;
            } else {
              _tmpGate = _cursor.getString(_cursorIndexOfGate);
            }
            final String _tmpEventStatus;
            if (_cursor.isNull(_cursorIndexOfEventStatus)) {
              _tmpEventStatus = null;
            } else {
              _tmpEventStatus = _cursor.getString(_cursorIndexOfEventStatus);
            }
            final String _tmpHomeTeamIcon;
            if (_cursor.isNull(_cursorIndexOfHomeTeamIcon)) {
              _tmpHomeTeamIcon = null;
            } else {
              _tmpHomeTeamIcon = _cursor.getString(_cursorIndexOfHomeTeamIcon);
            }
            final String _tmpHomeTeamName;
            if (_cursor.isNull(_cursorIndexOfHomeTeamName)) {
              _tmpHomeTeamName = null;
            } else {
              _tmpHomeTeamName = _cursor.getString(_cursorIndexOfHomeTeamName);
            }
            final String _tmpAwayTeamIcon;
            if (_cursor.isNull(_cursorIndexOfAwayTeamIcon)) {
              _tmpAwayTeamIcon = null;
            } else {
              _tmpAwayTeamIcon = _cursor.getString(_cursorIndexOfAwayTeamIcon);
            }
            final String _tmpAwayTeamName;
            if (_cursor.isNull(_cursorIndexOfAwayTeamName)) {
              _tmpAwayTeamName = null;
            } else {
              _tmpAwayTeamName = _cursor.getString(_cursorIndexOfAwayTeamName);
            }
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt = converter.longToDate(_tmp_5);
            final String _tmpPoster;
            if (_cursor.isNull(_cursorIndexOfPoster)) {
              _tmpPoster = null;
            } else {
              _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
            }
            final String _tmpHorizontalPoster;
            if (_cursor.isNull(_cursorIndexOfHorizontalPoster)) {
              _tmpHorizontalPoster = null;
            } else {
              _tmpHorizontalPoster = _cursor.getString(_cursorIndexOfHorizontalPoster);
            }
            // Arguments are passed by position, so their order must match the DownloadTicketEntity
            // constructor parameters exactly; two String fields swapped here would compile and
            // silently mix up data.
            _item = new DownloadTicketEntity(_tmpSubmissionId,_tmpEventStart,_tmpEventName,_tmpIsCancelled,_tmpDownloadStatus,_tmpCancelableDate,_tmpTicketNo,_tmpScaleName,_tmpSeatInfo,_tmpMatchTitle,_tmpPurchaseId,_tmpPurchaseAt,_tmpVenue,_tmpScheduleId,_tmpGate,_tmpEventStatus,_tmpHomeTeamIcon,_tmpHomeTeamName,_tmpAwayTeamIcon,_tmpAwayTeamName,_tmpCreatedAt,_tmpPoster,_tmpHorizontalPoster);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns every ticket row sharing the given schedule_id, which can span several submissions,
  // using the same row mapping as getBySubmissionId.
  @Override
  public Object getByScheduleId(final String scheduleId,
      final Continuation<? super List<DownloadTicketEntity>> continuation) {
    // Filters on schedule_id instead of submission_id; the rest of the query path is unchanged.
    final String _sql = "SELECT * FROM download_ticket WHERE schedule_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null schedule id binds NULL and therefore matches no rows, yielding an empty list.
    if (scheduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scheduleId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadTicketEntity>>() {
      @Override
      public List<DownloadTicketEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "submission_id");
          final int _cursorIndexOfEventStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start_at");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_name");
          final int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cancelled");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfCancelableDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelable_date");
          final int _cursorIndexOfTicketNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_no");
          final int _cursorIndexOfScaleName = CursorUtil.getColumnIndexOrThrow(_cursor, "scale_name");
          final int _cursorIndexOfSeatInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "seat_info");
          final int _cursorIndexOfMatchTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "match_title");
          final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_id");
          final int _cursorIndexOfPurchaseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_at");
          final int _cursorIndexOfVenue = CursorUtil.getColumnIndexOrThrow(_cursor, "venue");
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
          final int _cursorIndexOfGate = CursorUtil.getColumnIndexOrThrow(_cursor, "gate");
          final int _cursorIndexOfEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "event_status");
          final int _cursorIndexOfHomeTeamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "home_team_icon");
          final int _cursorIndexOfHomeTeamName = CursorUtil.getColumnIndexOrThrow(_cursor, "home_team_name");
          final int _cursorIndexOfAwayTeamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "away_team_icon");
          final int _cursorIndexOfAwayTeamName = CursorUtil.getColumnIndexOrThrow(_cursor, "away_team_name");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
          final int _cursorIndexOfHorizontalPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontal_poster");
          // An empty match produces an empty list, so callers never receive null from this method.
          final List<DownloadTicketEntity> _result = new ArrayList<DownloadTicketEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadTicketEntity _item;
            final String _tmpSubmissionId;
            if (_cursor.isNull(_cursorIndexOfSubmissionId)) {
              _tmpSubmissionId = null;
            } else {
              _tmpSubmissionId = _cursor.getString(_cursorIndexOfSubmissionId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfEventStart)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfEventStart);
            }
            final Date _tmpEventStart = converter.longToDate(_tmp);
            final String _tmpEventName;
            if (_cursor.isNull(_cursorIndexOfEventName)) {
              _tmpEventName = null;
            } else {
              _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
            }
            final boolean _tmpIsCancelled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCancelled);
            _tmpIsCancelled = _tmp_1 != 0;
            final Boolean _tmpDownloadStatus;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDownloadStatus);
            }
            if (_tmp_2 == null) {
              _tmpDownloadStatus = null;
            } else {
              _tmpDownloadStatus = _tmp_2 != 0;
            }
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCancelableDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCancelableDate);
            }
            final Date _tmpCancelableDate = converter.longToDate(_tmp_3);
            final String _tmpTicketNo;
            if (_cursor.isNull(_cursorIndexOfTicketNo)) {
              _tmpTicketNo = null;
            } else {
              _tmpTicketNo = _cursor.getString(_cursorIndexOfTicketNo);
            }
            final String _tmpScaleName;
            if (_cursor.isNull(_cursorIndexOfScaleName)) {
              _tmpScaleName = null;
            } else {
              _tmpScaleName = _cursor.getString(_cursorIndexOfScaleName);
            }
            final String _tmpSeatInfo;
            if (_cursor.isNull(_cursorIndexOfSeatInfo)) {
              _tmpSeatInfo = null;
            } else {
              _tmpSeatInfo = _cursor.getString(_cursorIndexOfSeatInfo);
            }
            final String _tmpMatchTitle;
            if (_cursor.isNull(_cursorIndexOfMatchTitle)) {
              _tmpMatchTitle = null;
            } else {
              _tmpMatchTitle = _cursor.getString(_cursorIndexOfMatchTitle);
            }
            final String _tmpPurchaseId;
            if (_cursor.isNull(_cursorIndexOfPurchaseId)) {
              _tmpPurchaseId = null;
            } else {
              _tmpPurchaseId = _cursor.getString(_cursorIndexOfPurchaseId);
            }
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPurchaseAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfPurchaseAt);
            }
            final Date _tmpPurchaseAt = converter.longToDate(_tmp_4);
            final String _tmpVenue;
            if (_cursor.isNull(_cursorIndexOfVenue)) {
              _tmpVenue = null;
            } else {
              _tmpVenue = _cursor.getString(_cursorIndexOfVenue);
            }
            final String _tmpScheduleId;
            if (_cursor.isNull(_cursorIndexOfScheduleId)) {
              _tmpScheduleId = null;
            } else {
              _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
            }
            final String _tmpGate;
            if (_cursor.isNull(_cursorIndexOfGate)) {
              _tmpGate = null;
            } else {
              _tmpGate = _cursor.getString(_cursorIndexOfGate);
            }
            final String _tmpEventStatus;
            if (_cursor.isNull(_cursorIndexOfEventStatus)) {
              _tmpEventStatus = null;
            } else {
              _tmpEventStatus = _cursor.getString(_cursorIndexOfEventStatus);
            }
            final String _tmpHomeTeamIcon;
            if (_cursor.isNull(_cursorIndexOfHomeTeamIcon)) {
              _tmpHomeTeamIcon = null;
            } else {
              _tmpHomeTeamIcon = _cursor.getString(_cursorIndexOfHomeTeamIcon);
            }
            final String _tmpHomeTeamName;
            if (_cursor.isNull(_cursorIndexOfHomeTeamName)) {
              _tmpHomeTeamName = null;
            } else {
              _tmpHomeTeamName = _cursor.getString(_cursorIndexOfHomeTeamName);
            }
            final String _tmpAwayTeamIcon;
            if (_cursor.isNull(_cursorIndexOfAwayTeamIcon)) {
              _tmpAwayTeamIcon = null;
            } else {
              _tmpAwayTeamIcon = _cursor.getString(_cursorIndexOfAwayTeamIcon);
            }
            final String _tmpAwayTeamName;
            if (_cursor.isNull(_cursorIndexOfAwayTeamName)) {
              _tmpAwayTeamName = null;
            } else {
              _tmpAwayTeamName = _cursor.getString(_cursorIndexOfAwayTeamName);
            }
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt = converter.longToDate(_tmp_5);
            final String _tmpPoster;
            if (_cursor.isNull(_cursorIndexOfPoster)) {
              _tmpPoster = null;
            } else {
              _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
            }
            final String _tmpHorizontalPoster;
            if (_cursor.isNull(_cursorIndexOfHorizontalPoster)) {
              _tmpHorizontalPoster = null;
            } else {
              _tmpHorizontalPoster = _cursor.getString(_cursorIndexOfHorizontalPoster);
            }
            // Same positional constructor call as in getBySubmissionId; a change to the entity's
            // constructor must be made in all three read methods.
            _item = new DownloadTicketEntity(_tmpSubmissionId,_tmpEventStart,_tmpEventName,_tmpIsCancelled,_tmpDownloadStatus,_tmpCancelableDate,_tmpTicketNo,_tmpScaleName,_tmpSeatInfo,_tmpMatchTitle,_tmpPurchaseId,_tmpPurchaseAt,_tmpVenue,_tmpScheduleId,_tmpGate,_tmpEventStatus,_tmpHomeTeamIcon,_tmpHomeTeamName,_tmpAwayTeamIcon,_tmpAwayTeamName,_tmpCreatedAt,_tmpPoster,_tmpHorizontalPoster);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks up at most one ticket by schedule_id and ticket_no, delivering null through the
  // continuation when nothing matches.
  @Override
  public Object getByScheduleAndTicketNo(final String scheduleId, final String ticketNo,
      final Continuation<? super DownloadTicketEntity> continuation) {
    final String _sql = "SELECT * FROM download_ticket WHERE schedule_id = ? AND ticket_no = ?";
    // Pooled query sized for two arguments, bound in order: schedule id at 1, ticket number at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (scheduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scheduleId);
    }
    // The index is reset explicitly so ticketNo lands on the second placeholder, after ticket_no
    // in the WHERE clause.
    _argIndex = 2;
    if (ticketNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ticketNo);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadTicketEntity>() {
      @Override
      public DownloadTicketEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "submission_id");
          final int _cursorIndexOfEventStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start_at");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_name");
          final int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cancelled");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfCancelableDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelable_date");
          final int _cursorIndexOfTicketNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_no");
          final int _cursorIndexOfScaleName = CursorUtil.getColumnIndexOrThrow(_cursor, "scale_name");
          final int _cursorIndexOfSeatInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "seat_info");
          final int _cursorIndexOfMatchTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "match_title");
          final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_id");
          final int _cursorIndexOfPurchaseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_at");
          final int _cursorIndexOfVenue = CursorUtil.getColumnIndexOrThrow(_cursor, "venue");
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
          final int _cursorIndexOfGate = CursorUtil.getColumnIndexOrThrow(_cursor, "gate");
          final int _cursorIndexOfEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "event_status");
          final int _cursorIndexOfHomeTeamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "home_team_icon");
          final int _cursorIndexOfHomeTeamName = CursorUtil.getColumnIndexOrThrow(_cursor, "home_team_name");
          final int _cursorIndexOfAwayTeamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "away_team_icon");
          final int _cursorIndexOfAwayTeamName = CursorUtil.getColumnIndexOrThrow(_cursor, "away_team_name");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
          final int _cursorIndexOfHorizontalPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontal_poster");
          final DownloadTicketEntity _result;
          // Only the first row is mapped; if several rows share this schedule and ticket number,
          // the others are ignored, and which one comes first is up to SQLite since the query has
          // no ORDER BY.
          if(_cursor.moveToFirst()) {
            final String _tmpSubmissionId;
            if (_cursor.isNull(_cursorIndexOfSubmissionId)) {
              _tmpSubmissionId = null;
            } else {
              _tmpSubmissionId = _cursor.getString(_cursorIndexOfSubmissionId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfEventStart)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfEventStart);
            }
            final Date _tmpEventStart = converter.longToDate(_tmp);
            final String _tmpEventName;
            if (_cursor.isNull(_cursorIndexOfEventName)) {
              _tmpEventName = null;
            } else {
              _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
            }
            final boolean _tmpIsCancelled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCancelled);
            _tmpIsCancelled = _tmp_1 != 0;
            final Boolean _tmpDownloadStatus;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDownloadStatus);
            }
            if (_tmp_2 == null) {
              _tmpDownloadStatus = null;
            } else {
              _tmpDownloadStatus = _tmp_2 != 0;
            }
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCancelableDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCancelableDate);
            }
            final Date _tmpCancelableDate = converter.longToDate(_tmp_3);
            final String _tmpTicketNo;
            if (_cursor.isNull(_cursorIndexOfTicketNo)) {
              _tmpTicketNo = null;
            } else {
              _tmpTicketNo = _cursor.getString(_cursorIndexOfTicketNo);
            }
            final String _tmpScaleName;
            if (_cursor.isNull(_cursorIndexOfScaleName)) {
              _tmpScaleName = null;
            } else {
              _tmpScaleName = _cursor.getString(_cursorIndexOfScaleName);
            }
            final String _tmpSeatInfo;
            if (_cursor.isNull(_cursorIndexOfSeatInfo)) {
              _tmpSeatInfo = null;
            } else {
              _tmpSeatInfo = _cursor.getString(_cursorIndexOfSeatInfo);
            }
            final String _tmpMatchTitle;
            if (_cursor.isNull(_cursorIndexOfMatchTitle)) {
              _tmpMatchTitle = null;
            } else {
              _tmpMatchTitle = _cursor.getString(_cursorIndexOfMatchTitle);
            }
            final String _tmpPurchaseId;
            if (_cursor.isNull(_cursorIndexOfPurchaseId)) {
              _tmpPurchaseId = null;
            } else {
              _tmpPurchaseId = _cursor.getString(_cursorIndexOfPurchaseId);
            }
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPurchaseAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfPurchaseAt);
            }
            final Date _tmpPurchaseAt = converter.longToDate(_tmp_4);
            final String _tmpVenue;
            if (_cursor.isNull(_cursorIndexOfVenue)) {
              _tmpVenue = null;
            } else {
              _tmpVenue = _cursor.getString(_cursorIndexOfVenue);
            }
            final String _tmpScheduleId;
            if (_cursor.isNull(_cursorIndexOfScheduleId)) {
              _tmpScheduleId = null;
            } else {
              _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
            }
            final String _tmpGate;
            if (_cursor.isNull(_cursorIndexOfGate)) {
              _tmpGate = null;
            } else {
              _tmpGate = _cursor.getString(_cursorIndexOfGate);
            }
            final String _tmpEventStatus;
            if (_cursor.isNull(_cursorIndexOfEventStatus)) {
              _tmpEventStatus = null;
            } else {
              _tmpEventStatus = _cursor.getString(_cursorIndexOfEventStatus);
            }
            final String _tmpHomeTeamIcon;
            if (_cursor.isNull(_cursorIndexOfHomeTeamIcon)) {
              _tmpHomeTeamIcon = null;
            } else {
              _tmpHomeTeamIcon = _cursor.getString(_cursorIndexOfHomeTeamIcon);
            }
            final String _tmpHomeTeamName;
            if (_cursor.isNull(_cursorIndexOfHomeTeamName)) {
              _tmpHomeTeamName = null;
            } else {
              _tmpHomeTeamName = _cursor.getString(_cursorIndexOfHomeTeamName);
            }
            final String _tmpAwayTeamIcon;
            if (_cursor.isNull(_cursorIndexOfAwayTeamIcon)) {
              _tmpAwayTeamIcon = null;
            } else {
              _tmpAwayTeamIcon = _cursor.getString(_cursorIndexOfAwayTeamIcon);
            }
            final String _tmpAwayTeamName;
            if (_cursor.isNull(_cursorIndexOfAwayTeamName)) {
              _tmpAwayTeamName = null;
            } else {
              _tmpAwayTeamName = _cursor.getString(_cursorIndexOfAwayTeamName);
            }
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt = converter.longToDate(_tmp_5);
            final String _tmpPoster;
            if (_cursor.isNull(_cursorIndexOfPoster)) {
              _tmpPoster = null;
            } else {
              _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
            }
            final String _tmpHorizontalPoster;
            if (_cursor.isNull(_cursorIndexOfHorizontalPoster)) {
              _tmpHorizontalPoster = null;
            } else {
              _tmpHorizontalPoster = _cursor.getString(_cursorIndexOfHorizontalPoster);
            }
            _result = new DownloadTicketEntity(_tmpSubmissionId,_tmpEventStart,_tmpEventName,_tmpIsCancelled,_tmpDownloadStatus,_tmpCancelableDate,_tmpTicketNo,_tmpScaleName,_tmpSeatInfo,_tmpMatchTitle,_tmpPurchaseId,_tmpPurchaseAt,_tmpVenue,_tmpScheduleId,_tmpGate,_tmpEventStatus,_tmpHomeTeamIcon,_tmpHomeTeamName,_tmpAwayTeamIcon,_tmpAwayTeamName,_tmpCreatedAt,_tmpPoster,_tmpHorizontalPoster);
          } else {
            // No matching row, including when either argument was null, leaves the result null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Applies a batch of cancellation-flag updates synchronously on the calling thread, all inside
  // one transaction.
  @Override
  public void update(final DownloadTicketUpdateEntity... entity) {
    // Room check that rejects this blocking call when the current thread is already inside a
    // coroutine-driven transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction for the whole batch makes it all-or-nothing: if any update fails, none of
    // the batch is kept.
    __db.beginTransaction();
    try {
      // Binds and executes the update once per entity in array order; an empty array runs nothing
      // and the transaction commits with no changes.
      __updateAdapterOfDownloadTicketUpdateEntity.handleMultiple(entity);
      // Marks the transaction for commit only after every entity was applied; when an update
      // throws, this line is skipped and endTransaction rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing or rolling back depending on whether
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  // Reports no converter classes that callers must provide; the empty list returned cannot be
  // modified.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  // Deletes every ticket row and resumes the continuation with Unit when done.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // The true flag asks Room to run this Callable as a write in transaction context rather than
    // as a plain query.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction starts and released in the
        // finally block after it ends, so it is returned to the shared slot whether or not the
        // delete succeeds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows returned by executeUpdateDelete is discarded; an already
          // empty table simply deletes nothing.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release happens after endTransaction so the statement is not reused while this
          // transaction is still open.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Stores one entity, replacing any row it collides with on a uniqueness constraint, and resumes
  // with Unit.
  @Override
  public Object insert(final DownloadTicketEntity entity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds the entity's 23 fields and executes the INSERT OR REPLACE statement; an
          // exception here skips setTransactionSuccessful, so the transaction is rolled back.
          __insertionAdapterOfDownloadTicketEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes the single ticket identified by both keys and resumes with Unit; no error is raised
  // when nothing matches.
  @Override
  public Object deleteBySubmissionAndTicketNo(final String submissionId, final String ticketNo,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Values are bound before the transaction begins; binding only sets parameters and does
        // not touch the table.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySubmissionAndTicket.acquire();
        int _argIndex = 1;
        // A null key binds NULL, and because a comparison with NULL is never true the delete then
        // removes no rows.
        if (submissionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, submissionId);
        }
        _argIndex = 2;
        if (ticketNo == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ticketNo);
        }
        __db.beginTransaction();
        try {
          // Zero affected rows is a normal outcome when the pair does not exist; the transaction
          // still commits.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returns the shared statement in the finally block so a failed delete does not leave it
          // checked out.
          __preparedStmtOfDeleteBySubmissionAndTicket.release(_stmt);
        }
      }
    }, continuation);
  }
}
