/*
 * Stores and reads one on/off flag per profile in the search_history_setting table through Room.
 * The constructor builds an insertion adapter that binds the profile id and the flag, written as 1
 * or 0. insert is a suspending call that runs that adapter inside a transaction. getEnabled is a
 * blocking query that turns the stored integer back into a Boolean, or null when there is nothing
 * to read.
 */
package app.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.download.SearchHistorySettingEntity;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of {@link SearchHistorySettingDao} (the per-profile search history switch in
 * search_history_setting); PlayDatabase_Impl creates it for getSearchHistorySettingDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WowGiftTitleDaoImpl implements SearchHistorySettingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistorySettingEntity> __insertionAdapterOfSearchHistorySettingEntity;

  public WowGiftTitleDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistorySettingEntity = new EntityInsertionAdapter<SearchHistorySettingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes an insert that clashes with a unique or primary key constraint delete
        // the old row and write the new one, instead of failing.
        return "INSERT OR REPLACE INTO `search_history_setting` (`profile_id`,`enable`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SearchHistorySettingEntity entity) {
        statement.bindString(1, entity.getProfileId());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; getEnabled reads any
        // non-zero value back as true.
        final int _tmp_2 = entity.getEnable() ? 1 : 0;
        statement.bindLong(2, _tmp_2);
      }
    };
  }

  @Override
  public Object insert(final SearchHistorySettingEntity searchHistoryEntity, final Continuation<? super Unit> $completion) {
    // The true argument tells Room the work is a transaction, so the Callable runs off the
    // caller's thread and the coroutine resumes with Unit after the commit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSearchHistorySettingEntity.insert(searchHistoryEntity);
          // This is reached only if the insert did not throw; otherwise endTransaction rolls the
          // write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Boolean getEnabled(final String profileId) {
    final String _sql = "SELECT enable from search_history_setting WHERE profile_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds SQL NULL, and profile_id=NULL matches no row, so the result is null.
    if (profileId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, profileId);
    }
    // Room's guard against running this blocking query from inside a suspending transaction.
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
        // There are three outcomes: a NULL column gives null, 0 gives false, and any other number,
        // for example 2, gives true.
        _result = _tmp == null ? null : _tmp != 0;
      } else {
        // When no row matches, the result is null, so callers can tell a profile that was never
        // set from one set to false.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object goes back to Room's pool even when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
