/*
 * Keeps one settings row per profile id in the settings table and reads or updates its columns one
 * at a time. Two call styles coexist. The suspend-style methods hand their work to
 * CoroutinesRoom.execute, while the plain getters and setters run synchronously on the calling
 * thread after checking that no suspending transaction is active. An UPDATE only changes a row
 * that already exists, so insert must have stored a row for a profile before the update methods
 * have any effect. The getters and flows report null when that row is missing. Booleans are stored
 * as 1 and 0 and read back as nonzero-is-true.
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
import app.download.SettingsEntity;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of {@link SettingsDao} over the per-profile settings table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingsDaoImpl implements SettingsDao {
  // Every statement, query and flow in this class is tied to this database.
  private final RoomDatabase __db;

  // Writes all nine columns at once; only insert uses it.
  private final EntityInsertionAdapter<SettingsEntity> __insertionAdapterOfSettingsEntity;

  // Each SharedSQLiteStatement below holds one UPDATE or DELETE that is compiled once and reused.
  // Every caller acquires it, binds it, runs it and releases it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUnreviewedCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNotificationStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReviewEligibilityStatus;

  // Removes a single profile's row.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByProfileId;

  // Backs deleteAll; the query set in the constructor decides which rows go.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfSetSubtitleSetAtLeastOnce;

  private final SharedSQLiteStatement __preparedStmtOfSetSelectedSubtitleLanguage;

  private final SharedSQLiteStatement __preparedStmtOfSetSelectedSubtitleLanguageSdh;

  private final SharedSQLiteStatement __preparedStmtOfSetSelectedAudioLanguage;

  // Only builds the adapter and statement wrappers here; each SQL string is compiled on its first
  // acquire.
  public SettingsDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSettingsEntity = new EntityInsertionAdapter<SettingsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // REPLACE overwrites a row that clashes on a key, replacing all nine of its columns rather
        // than merging with the stored values.
        return "INSERT OR REPLACE INTO `settings` (`profile_id`,`notification_status`,`total_unreviewed_count`,`review_eligibility_info_status`,`education_gnb_fadeout_dialog_show_count`,`selected_subtitle_language`,`selected_subtitle_language_sdh`,`selected_subtitle_language_set_at_least_once`,`selected_audio_language`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SettingsEntity entity) {
        // The string binds have no null branch, so the profile id and both language getters must
        // return non-null values.
        statement.bindString(1, entity.getProfile_id());
        // notification_status goes in as 1 or 0.
        final int _tmp_2 = entity.getNotificationStatus() ? 1 : 0;
        statement.bindLong(2, _tmp_2);
        statement.bindLong(3, entity.getTotalUnreviewedCount());
        final int _tmp_4 = entity.getReviewEligibilityInfoStatus() ? 1 : 0;
        statement.bindLong(4, _tmp_4);
        // The show count is written as given; deleteAll depends on whether it is 0.
        statement.bindLong(5, entity.getEducationGnbFadeOutDialogShowCount());
        statement.bindString(6, entity.getSelectedSubtitleLanguage());
        final int _tmp_7 = entity.getSelectedSubtitleLanguageSdh() ? 1 : 0;
        statement.bindLong(7, _tmp_7);
        // Both subtitle flags are stored as 1 or 0, like the other booleans.
        final int _tmp_8 = entity.getSelectedSubtitleLanguageSetAtLeastOnce() ? 1 : 0;
        statement.bindLong(8, _tmp_8);
        statement.bindString(9, entity.getSelectedAudioLanguage());
      }
    };
    this.__preparedStmtOfUpdateUnreviewedCount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The count fills the first placeholder and the profile id the second, and
        // updateUnreviewedCount binds them in that order.
        final String _query = "UPDATE settings SET total_unreviewed_count = ? WHERE profile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNotificationStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE settings SET notification_status = ? WHERE profile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReviewEligibilityStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE settings SET review_eligibility_info_status = ? WHERE profile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByProfileId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM settings WHERE profile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only rows whose education_gnb_fadeout_dialog_show_count is 0 are removed; a row with a
        // count of 3, for example, stays. In SQLite, == compares the same way as =.
        final String _query = "DELETE FROM settings WHERE education_gnb_fadeout_dialog_show_count == 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetSubtitleSetAtLeastOnce = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A single boolean column; setSubtitleSetAtLeastOnce binds 1 or 0 into it.
        final String _query = "UPDATE settings SET selected_subtitle_language_set_at_least_once =? WHERE profile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSelectedSubtitleLanguage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE settings SET selected_subtitle_language = ? WHERE profile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSelectedSubtitleLanguageSdh = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE settings SET selected_subtitle_language_sdh = ? WHERE profile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSelectedAudioLanguage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE settings SET selected_audio_language= ?  WHERE profile_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final SettingsEntity settingsEntity, final Continuation<? super Unit> $completion) {
    // Runs the write in its own transaction; endTransaction rolls back if the insert throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSettingsEntity.insert(settingsEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByProfileId(final String profileId, final Continuation<? super SettingsEntity> $completion) {
    // Reads the full row for one profile. A null id binds NULL and finds nothing.
    final String _sql = "SELECT * FROM settings WHERE profile_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (profileId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, profileId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SettingsEntity>() {
      @Override
      @Nullable
      public SettingsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column is looked up by name once, and a missing column throws before mapping
          // starts.
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfNotificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_status");
          final int _cursorIndexOfTotalUnreviewedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_unreviewed_count");
          final int _cursorIndexOfReviewEligibilityInfoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "review_eligibility_info_status");
          final int _cursorIndexOfEducationGnbFadeoutDialogShowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "education_gnb_fadeout_dialog_show_count");
          final int _cursorIndexOfSelectedSubtitleLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_subtitle_language");
          final int _cursorIndexOfSelectedSubtitleLanguageSdh = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_subtitle_language_sdh");
          final int _cursorIndexOfSelectedSubtitleLanguageSetAtLeastOnce = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_subtitle_language_set_at_least_once");
          final int _cursorIndexOfSelectedAudioLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_audio_language");
          final SettingsEntity _result;
          // Only the first row is mapped; with no row the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpProfile_id;
            _tmpProfile_id = _cursor.getString(_cursorIndexOfProfileId);
            final boolean _tmpNotificationStatus;
            final int _tmpNotificationStatus_int = _cursor.getInt(_cursorIndexOfNotificationStatus);
            // Nonzero means true; for example, a stored 1 gives true and 0 gives false.
            _tmpNotificationStatus = _tmpNotificationStatus_int != 0;
            final int _tmpTotalUnreviewedCount;
            _tmpTotalUnreviewedCount = _cursor.getInt(_cursorIndexOfTotalUnreviewedCount);
            final boolean _tmpReviewEligibilityInfoStatus;
            final int _tmpReviewEligibilityInfoStatus_int = _cursor.getInt(_cursorIndexOfReviewEligibilityInfoStatus);
            _tmpReviewEligibilityInfoStatus = _tmpReviewEligibilityInfoStatus_int != 0;
            final int _tmpEducationGnbFadeOutDialogShowCount;
            _tmpEducationGnbFadeOutDialogShowCount = _cursor.getInt(_cursorIndexOfEducationGnbFadeoutDialogShowCount);
            final String _tmpSelectedSubtitleLanguage;
            _tmpSelectedSubtitleLanguage = _cursor.getString(_cursorIndexOfSelectedSubtitleLanguage);
            final boolean _tmpSelectedSubtitleLanguageSdh;
            final int _tmpSelectedSubtitleLanguageSdh_int = _cursor.getInt(_cursorIndexOfSelectedSubtitleLanguageSdh);
            _tmpSelectedSubtitleLanguageSdh = _tmpSelectedSubtitleLanguageSdh_int != 0;
            final boolean _tmpSelectedSubtitleLanguageSetAtLeastOnce;
            final int _tmpSelectedSubtitleLanguageSetAtLeastOnce_int = _cursor.getInt(_cursorIndexOfSelectedSubtitleLanguageSetAtLeastOnce);
            _tmpSelectedSubtitleLanguageSetAtLeastOnce = _tmpSelectedSubtitleLanguageSetAtLeastOnce_int != 0;
            final String _tmpSelectedAudioLanguage;
            _tmpSelectedAudioLanguage = _cursor.getString(_cursorIndexOfSelectedAudioLanguage);
            // The constructor arguments follow the same nine-column order as the insert statement.
            _result = new SettingsEntity(_tmpProfile_id, _tmpNotificationStatus, _tmpTotalUnreviewedCount, _tmpReviewEligibilityInfoStatus, _tmpEducationGnbFadeOutDialogShowCount, _tmpSelectedSubtitleLanguage, _tmpSelectedSubtitleLanguageSdh, _tmpSelectedSubtitleLanguageSetAtLeastOnce, _tmpSelectedAudioLanguage);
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
  public Object updateUnreviewedCount(final String profileId, final int totalCount, final Continuation<? super Unit> $completion) {
    // Updates only an existing row. If the profile has no settings row, zero rows change and
    // nothing is created.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnreviewedCount.acquire();
        // totalCount must fill the first placeholder and profileId the second. Swapping these
        // binds would match on the count and write the id into total_unreviewed_count.
        _stmt.bindLong(1, totalCount);
        if (profileId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, profileId);
        }
        // The statement is bound before the transaction starts and released in the outer finally,
        // after the transaction ends.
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
          __preparedStmtOfUpdateUnreviewedCount.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<Integer> observeTotalUnreviewedCount(final String profileId) {
    // Same query as getTotalUnreviewedCount, but delivered as a Flow that reruns whenever the
    // settings table changes.
    final String _sql = "SELECT total_unreviewed_count FROM settings WHERE profile_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (profileId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, profileId);
    }
    // Room watches the whole settings table, so an update to another profile's row also triggers a
    // rerun and a fresh emission of this profile's value.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"settings"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // There are three outcomes: no row gives null, a NULL column gives null, and otherwise
          // the stored int is returned.
          if (_cursor.moveToFirst()) {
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
          // The query is not released here because later reruns reuse it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query once the flow's callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public Object getTotalUnreviewedCount(final String profileId, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT total_unreviewed_count FROM settings WHERE profile_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (profileId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, profileId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A one-shot read; the signal lets the running query stop when the caller's coroutine is
    // cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final Integer _result;
          // Yields null when the profile has no row, so callers can tell a missing row from a
          // stored 0.
          if (_cursor.moveToFirst()) {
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
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateNotificationStatus(final String profileId, final boolean status, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotificationStatus.acquire();
        // Converted to 1 or 0 before binding to the first placeholder.
        final int _tmp_status = status ? 1 : 0;
        _stmt.bindLong(1, _tmp_status);
        if (profileId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, profileId);
        }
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
          __preparedStmtOfUpdateNotificationStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<Boolean> observeNotificationStatus(final String profileId) {
    // Emits whenever any row of settings changes, reading this profile's flag each time.
    final String _sql = "SELECT notification_status FROM settings WHERE profile_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (profileId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, profileId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"settings"}, new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // Maps 1 to true and 0 to false and keeps null for a NULL column. With no row at all,
            // the flow also emits null.
            _result = _tmp == null ? null : _tmp != 0;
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
  public Object getNotificationStatus(final String profileId, final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT notification_status FROM settings WHERE profile_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (profileId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, profileId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // Uses the same three-way mapping as the flow: null, false or true.
            _result = _tmp == null ? null : _tmp != 0;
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
  public Object updateReviewEligibilityStatus(final String profileId, final boolean status, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Works like updateNotificationStatus but for review_eligibility_info_status; if the
        // profile has no row, nothing changes.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReviewEligibilityStatus.acquire();
        final int _tmp_status = status ? 1 : 0;
        _stmt.bindLong(1, _tmp_status);
        if (profileId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, profileId);
        }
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
          __preparedStmtOfUpdateReviewEligibilityStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  // Blocks the calling thread instead of going through CoroutinesRoom. It returns null when the
  // profile has no row or the column is NULL.
  @Override
  public Boolean getReviewEligibilityStatus(final String profileId) {
    final String _sql = "SELECT review_eligibility_info_status FROM settings WHERE profile_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (profileId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, profileId);
    }
    // Throws if this blocking read is called from code running in a suspending transaction's
    // context. Room's query path also rejects the main thread unless the database allows
    // main-thread queries.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Boolean _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp == null ? null : _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing and releasing in finally returns the query even when reading throws.
      _statement.release();
    }
  }

  @Override
  public Object deleteByProfileId(final String profileId, final Continuation<? super Unit> $completion) {
    // Deletes just this profile's row. A null id binds NULL and matches nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProfileId.acquire();
        if (profileId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, profileId);
        }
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
          __preparedStmtOfDeleteByProfileId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // Runs the partial delete defined in the constructor, which removes only rows whose show count
    // is 0.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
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

  // Synchronous read of the at-least-once flag. Null means no row or a NULL value, not false.
  @Override
  public Boolean getSubtitleSetAtLeastOnce(final String profileId) {
    final String _sql = "SELECT selected_subtitle_language_set_at_least_once FROM settings WHERE profile_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (profileId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, profileId);
    }
    // Same suspending-transaction guard as in getReviewEligibilityStatus.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Boolean _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp == null ? null : _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Synchronous read that yields the stored language string, or null if the row or the value is
  // missing.
  @Override
  public String getSelectedSubtitleLanguage(final String profileId) {
    final String _sql = "SELECT selected_subtitle_language FROM settings WHERE profile_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (profileId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, profileId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // The explicit isNull check makes a NULL column come back as null rather than going
        // through getString.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Synchronous read of the selected_subtitle_language_sdh flag, with the same null, false or true
  // outcomes.
  @Override
  public Boolean getSelectedSubtitleLanguageSdh(final String profileId) {
    final String _sql = "SELECT selected_subtitle_language_sdh FROM settings WHERE profile_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (profileId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, profileId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Boolean _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp == null ? null : _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking write with no return value. It updates an existing row only and runs in its own
  // transaction on the caller's thread.
  @Override
  public void setSubtitleSetAtLeastOnce(final String profileId, final boolean newValue) {
    // Checked before the statement is acquired, so a misuse throws without touching the shared
    // statement.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSubtitleSetAtLeastOnce.acquire();
    final int _tmp_newValue = newValue ? 1 : 0;
    _stmt.bindLong(1, _tmp_newValue);
    if (profileId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, profileId);
    }
    // The transaction sits inside the try that releases the statement, so release happens after
    // endTransaction whether the update succeeds or throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetSubtitleSetAtLeastOnce.release(_stmt);
    }
  }

  // Blocking write; unlike the insert adapter, it accepts a null newValue and stores it as NULL.
  @Override
  public void setSelectedSubtitleLanguage(final String profileId, final String newValue) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSelectedSubtitleLanguage.acquire();
    if (newValue == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newValue);
    }
    // The profile id is bound second, matching the WHERE placeholder.
    if (profileId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, profileId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetSelectedSubtitleLanguage.release(_stmt);
    }
  }

  // Blocking write of the flag as 1 or 0, applied to an existing row only.
  @Override
  public void setSelectedSubtitleLanguageSdh(final String profileId, final boolean newValue) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSelectedSubtitleLanguageSdh.acquire();
    final int _tmp_newValue = newValue ? 1 : 0;
    _stmt.bindLong(1, _tmp_newValue);
    if (profileId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, profileId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetSelectedSubtitleLanguageSdh.release(_stmt);
    }
  }

  // Synchronous read of selected_audio_language, null when there is no row or the value is NULL.
  @Override
  public String getSelectedAudioLanguage(final String profileId) {
    final String _sql = "SELECT selected_audio_language FROM settings WHERE profile_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (profileId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, profileId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking write; a null newValue is stored as NULL, and a profile with no row leaves the table
  // unchanged.
  @Override
  public void setSelectedAudioLanguage(final String profileId, final String newValue) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSelectedAudioLanguage.acquire();
    if (newValue == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newValue);
    }
    if (profileId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, profileId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetSelectedAudioLanguage.release(_stmt);
    }
  }

  // Empty because every column maps directly to a string, an int or a 0/1 boolean.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
