/*
 * Stores and reads profile rows in the profiles table through Room. Each operation takes a
 * Continuation and hands its work to CoroutinesRoom.execute. Writes share one insertion adapter
 * and two reusable delete statements that the constructor builds once. Each write runs inside its
 * own transaction, which commits only when setTransactionSuccessful is reached. Reads build a
 * fresh query on every call, map each cursor row column by column into a ProfileEntity, and
 * release both the cursor and the query in a finally block. Boolean flags are stored as the
 * integers 1 and 0 and read back the same way.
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
import app.download.ProfileEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of {@link ProfileDao} over the profiles table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileRoomDao implements ProfileDao {
  // Every statement and transaction in this class runs against this database, and the adapter and
  // shared statements below are bound to the same instance.
  private final RoomDatabase __db;

  // Built once and reused by both insert and insertAll, so the column list and the bind order live
  // in one place.
  private final EntityInsertionAdapter<ProfileEntity> __insertionAdapterOfProfileEntity;

  // Compiled on first use and reused between calls. Each use must acquire it and give it back with
  // release, as deleteAll does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement for deleteByProfileId; its single placeholder is rebound on every acquire.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByProfileId;

  public ProfileRoomDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileEntity = new EntityInsertionAdapter<ProfileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // REPLACE means a row that clashes with an existing key is overwritten instead of failing
        // the insert. The seven placeholders map in order to the binds in bind below.
        return "INSERT OR REPLACE INTO `profiles` (`profile_id`,`account_id`,`display_name`,`avatarBackgroundId`,`avatarBackgroundUrl`,`kids_mode`,`master`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ProfileEntity entity) {
        // Unlike the query methods, these string binds have no null branch, so each getter here is
        // expected to return a non-null value.
        statement.bindString(1, entity.getProfileId());
        statement.bindString(2, entity.getAccountId());
        statement.bindString(3, entity.getDisplayName());
        statement.bindString(4, entity.getAvatarBackgroundId());
        statement.bindString(5, entity.getAvatarBackgroundUrl());
        // SQLite has no boolean type, so kids mode is stored as 1 for true and 0 for false. The
        // readers turn any nonzero value back into true.
        final int _tmp_6 = entity.isKidsMode() ? 1 : 0;
        statement.bindLong(6, _tmp_6);
        final int _tmp_7 = entity.isMaster() ? 1 : 0;
        statement.bindLong(7, _tmp_7);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table.
        final String _query = "DELETE FROM profiles";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByProfileId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM profiles WHERE profile_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<ProfileEntity> characters, final Continuation<? super Unit> $completion) {
    // The true flag marks the call as a write transaction for Room's coroutine runner. All rows go
    // in under one transaction, so if any row fails, none of the list is kept. An empty list
    // commits nothing and still returns Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProfileEntity.insert(characters);
          // Reached only when every insert has succeeded; without it, endTransaction below rolls
          // back instead of committing.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final ProfileEntity profileEntity, final Continuation<? super Unit> $completion) {
    // Same flow as insertAll, for a single entity inside its own transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProfileEntity.insert(profileEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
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
        // The shared statement is acquired before the transaction opens and released in the outer
        // finally, after endTransaction. This way it is returned even when the delete throws.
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

  @Override
  public Object deleteByProfileId(final String profileId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProfileId.acquire();
        // A null id is bound as SQL NULL. Because profile_id = NULL is never true in SQL, such a
        // call deletes no rows.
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
  public Object getAll(final Continuation<? super List<ProfileEntity>> $completion) {
    // Rows come back sorted by display_name in SQLite's default text order.
    final String _sql = "SELECT * FROM profiles ORDER BY display_name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProfileEntity>>() {
      @Override
      @Nullable
      public List<ProfileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per call rather than once per row. A
          // missing column throws before any row is read.
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfAvatarBackgroundId = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarBackgroundId");
          final int _cursorIndexOfAvatarBackgroundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarBackgroundUrl");
          final int _cursorIndexOfKidsMode = CursorUtil.getColumnIndexOrThrow(_cursor, "kids_mode");
          final int _cursorIndexOfMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "master");
          // Pre-sized to the row count. An empty table yields an empty list, never null.
          final List<ProfileEntity> _result = new ArrayList<ProfileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProfileEntity _item;
            final String _tmpProfile_id;
            _tmpProfile_id = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpAvatarBackgroundId;
            _tmpAvatarBackgroundId = _cursor.getString(_cursorIndexOfAvatarBackgroundId);
            final String _tmpAvatarBackgroundUrl;
            _tmpAvatarBackgroundUrl = _cursor.getString(_cursorIndexOfAvatarBackgroundUrl);
            final boolean _tmpKidsMode;
            final int _tmpKidsMode_int = _cursor.getInt(_cursorIndexOfKidsMode);
            // Any nonzero stored value counts as true: for example, 2 reads as true and 0 reads as
            // false.
            _tmpKidsMode = _tmpKidsMode_int != 0;
            final boolean _tmpMaster;
            final int _tmpMaster_int = _cursor.getInt(_cursorIndexOfMaster);
            _tmpMaster = _tmpMaster_int != 0;
            _item = new ProfileEntity(_tmpProfile_id, _tmpAccountId, _tmpDisplayName, _tmpAvatarBackgroundId, _tmpAvatarBackgroundUrl, _tmpKidsMode, _tmpMaster);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query here frees both, even when a column
          // lookup or the mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByProfileId(final String profileId, final Continuation<? super ProfileEntity> $completion) {
    // Uses the same column mapping as getAll, but only for rows matching one id.
    final String _sql = "SELECT * FROM profiles WHERE profile_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds SQL NULL, which matches no row, so the result is null.
    if (profileId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, profileId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProfileEntity>() {
      @Override
      @Nullable
      public ProfileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfAvatarBackgroundId = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarBackgroundId");
          final int _cursorIndexOfAvatarBackgroundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarBackgroundUrl");
          final int _cursorIndexOfKidsMode = CursorUtil.getColumnIndexOrThrow(_cursor, "kids_mode");
          final int _cursorIndexOfMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "master");
          final ProfileEntity _result;
          // If several rows matched, only the first is read. With no match the method yields null.
          if (_cursor.moveToFirst()) {
            final String _tmpProfile_id;
            _tmpProfile_id = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpAvatarBackgroundId;
            _tmpAvatarBackgroundId = _cursor.getString(_cursorIndexOfAvatarBackgroundId);
            final String _tmpAvatarBackgroundUrl;
            _tmpAvatarBackgroundUrl = _cursor.getString(_cursorIndexOfAvatarBackgroundUrl);
            final boolean _tmpKidsMode;
            final int _tmpKidsMode_int = _cursor.getInt(_cursorIndexOfKidsMode);
            _tmpKidsMode = _tmpKidsMode_int != 0;
            final boolean _tmpMaster;
            final int _tmpMaster_int = _cursor.getInt(_cursorIndexOfMaster);
            _tmpMaster = _tmpMaster_int != 0;
            _result = new ProfileEntity(_tmpProfile_id, _tmpAccountId, _tmpDisplayName, _tmpAvatarBackgroundId, _tmpAvatarBackgroundUrl, _tmpKidsMode, _tmpMaster);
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

  // Returns an empty list because every column maps to a string or an integer without a type
  // converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
