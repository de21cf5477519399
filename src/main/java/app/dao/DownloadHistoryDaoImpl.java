/*
 * Stores and reads per-profile download history rows in my_downloads_history through Room.
 * insertAll writes a whole list in one transaction through the insertion adapter built in the
 * constructor. getByProfileAndContentType returns the rows matching both a profile id and a
 * numeric content type. Both methods resume a Continuation from work run by
 * CoroutinesRoom.execute, and created_at passes through the shared TypeConverters2 instance in
 * each direction.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.download.DownloadHistoryEntity;
import app.download.converter.TypeConverters2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of {@link MyDownloadsHistoryDao} over my_downloads_history.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadHistoryDaoImpl implements MyDownloadsHistoryDao {
  private final RoomDatabase __db;

  private final TypeConverters2 __converters = new TypeConverters2();

  private final EntityInsertionAdapter<DownloadHistoryEntity> __insertionAdapterOfDownloadHistoryEntity;

  public DownloadHistoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadHistoryEntity = new EntityInsertionAdapter<DownloadHistoryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that clashes with a stored one on a unique or primary key
        // constraint overwrites it, so re-inserting the same entry does not throw.
        return "INSERT OR REPLACE INTO `my_downloads_history` (`profile_id`,`item_id`,`content_type`,`created_at`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DownloadHistoryEntity entity) {
        statement.bindString(1, entity.getProfileId());
        statement.bindString(2, entity.getItemId());
        // content_type is an int widened to a long for binding; reads narrow it back with getInt.
        statement.bindLong(3, entity.getContentType());
        // A null result from the converter is stored as NULL.
        final Long _tmp_4 = __converters.dateToLong(entity.getCreatedAt());
        if (_tmp_4 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_4);
        }
      }
    };
  }

  @Override
  public Object insertAll(final List<DownloadHistoryEntity> contentHistoryEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole list goes in under one transaction, so if any row throws, the rows already
        // inserted are rolled back. An empty list inserts nothing and returns normally.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDownloadHistoryEntity.insert(contentHistoryEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByProfileAndContentType(final String profileId, final int contentType, final Continuation<? super List<DownloadHistoryEntity>> $completion) {
    final String _sql = "SELECT * FROM my_downloads_history WHERE profile_id = ? AND content_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null profile binds NULL, which matches nothing, so the result is an empty list. For
    // example, profileId p1 with contentType 2 returns only rows whose profile_id is p1 and
    // content_type is 2.
    if (profileId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, profileId);
    }
    _statement.bindLong(2, contentType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadHistoryEntity>>() {
      @Override
      @Nullable
      public List<DownloadHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          // Pre-sized from the row count; with no ORDER BY, the list order is not fixed, and no
          // match gives an empty list.
          final List<DownloadHistoryEntity> _result = new ArrayList<DownloadHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadHistoryEntity _item;
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpItemId;
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            final int _tmpContentType;
            _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
            final Date _tmpCreatedAt;
            final Long _tmpCreatedAt_db;
            // NULL is checked first because getLong reads it as 0, and the converter has to
            // receive null, not 0.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt_db = null;
            } else {
              _tmpCreatedAt_db = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.longToDate(_tmpCreatedAt_db);
            _item = new DownloadHistoryEntity(_tmpProfileId, _tmpItemId, _tmpContentType, _tmpCreatedAt);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
