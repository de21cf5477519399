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

import app.download.WowGiftTitleEntity;
import app.download.converter.TypeConverters2;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Room data access for the wow_gift_titles table, addressed by the pair profile_id and content_id.
 * Every public method hands its work to CoroutinesRoom.execute, so the suspend caller gets its
 * result or Unit through the continuation rather than on the calling thread.
 */
public final class GiftTitleDao implements WowGiftDao {

    /**
     * Shared by every statement and query below, and its beginTransaction and endTransaction calls
     * bracket each write.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<WowGiftTitleEntity> insertionAdapter;

    /**
     * Maps the Date in showing_at to the Long stored in the column on insert, and back again on
     * read, so the round trip depends on both directions agreeing.
     */
    private final TypeConverters2 timeConverter = new TypeConverters2();

    /**
     * The shared statements are compiled once and then reused through acquire and release, so each
     * caller must release what it acquired.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement deleteByProfileStatement;

    private final SharedSQLiteStatement deleteByKeyStatement;

    public GiftTitleDao(final RoomDatabase _database) {
        this.database = _database;
        // Because of INSERT OR REPLACE, a row that collides on a unique or primary-key constraint
        // is deleted and rewritten instead of failing, so insert also serves as update.
        this.insertionAdapter = new EntityInsertionAdapter<WowGiftTitleEntity>(_database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `wow_gift_titles` (`profile_id`,`content_id`,`showing_at`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WowGiftTitleEntity value) {
                // Placeholders are numbered from 1 in column order: profile_id, content_id,
                // showing_at. A null field is bound as an explicit NULL rather than passed to
                // bindString.
                if (value.getProfileId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getProfileId());
                }
                if (value.getContentId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getContentId());
                }
                final Long _tmp;
                // The date goes through the converter first, and a null result leaves showing_at
                // NULL in the stored row.
                _tmp = timeConverter.dateToLong(value.getShowingAt());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(_database) {
            @Override
            public String createQuery() {
                return "DELETE FROM wow_gift_titles";
            }
        };
        this.deleteByProfileStatement = new SharedSQLiteStatement(_database) {
            @Override
            public String createQuery() {
                return "DELETE FROM wow_gift_titles WHERE profile_id = ?";
            }
        };
        this.deleteByKeyStatement = new SharedSQLiteStatement(_database) {
            @Override
            public String createQuery() {
                return "DELETE FROM wow_gift_titles WHERE profile_id = ? AND content_id = ?";
            }
        };
    }

    @Override
    public Object insert(final WowGiftTitleEntity item,
            Continuation<? super Unit> $completion) {
        // Passing true runs the callable on Room's transaction executor. If
        // setTransactionSuccessful is not reached, endTransaction in the finally block rolls the
        // insert back.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(item);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getByProfileAndContent(final String profileId, final String contentId,
            Continuation<? super WowGiftTitleEntity> $completion) {
        // Binding NULL to "= ?" never matches, because NULL = NULL is not true in SQL. A null id
        // therefore finds no row, and the method yields null.
        final String _sql = "SELECT * FROM wow_gift_titles WHERE profile_id = ? AND content_id = ?";
        // The 2 is the argument count. The statement is taken from Room's pool and is only
        // returned by release in the finally block below.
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
        // Gives Room a signal it can use to stop the query work when the coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<WowGiftTitleEntity>() {
            @Override
            public WowGiftTitleEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are looked up by name, so a schema without one of these columns
                    // throws here instead of reading the wrong index.
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
                    final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
                    final int _cursorIndexOfShowingAt = CursorUtil.getColumnIndexOrThrow(_cursor, "showing_at");
                    final WowGiftTitleEntity _result;
                    // Only the first row is read and any others are ignored. An empty cursor gives
                    // a null result rather than an exception.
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
                        final Long _tmpShowingAt;
                        if (_cursor.isNull(_cursorIndexOfShowingAt)) {
                            _tmpShowingAt = null;
                        } else {
                            _tmpShowingAt = _cursor.getLong(_cursorIndexOfShowingAt);
                        }
                        final Date _tmpTimeStamp;
                        // A NULL showing_at reaches the converter as a null Long, and whatever it
                        // returns for null becomes the entity's date.
                        _tmpTimeStamp = timeConverter.longToDate(_tmpShowingAt);
                        _result = new WowGiftTitleEntity(_tmpProfileId, _tmpContentId, _tmpTimeStamp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Close comes first, then release, and both sit in the finally block so that a
                    // mapping error still frees the cursor and the pooled query.
                    _statement.release();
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
                // Arguments are bound before the transaction opens. The statement goes back to the
                // shared pool only after endTransaction, in the finally block.
                final SupportSQLiteStatement _stmt = deleteByKeyStatement.acquire();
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
                    // The affected-row count is discarded, so deleting a pair that does not exist
                    // completes normally with Unit.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByKeyStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Removes rows for every profile, not just one. It uses the same acquire,
                // transaction and release order as the keyed delete.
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

    /**
     * Reports the converter classes this DAO needs Room to supply, and here the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
