/*
 * Persists and loads tnc_v2 rows as TncV2Entity objects. Its methods take a Kotlin Continuation
 * and hand their work to CoroutinesRoom.execute. The constructor compiles one insertion adapter
 * and two shared delete statements against the given database, and the write methods reuse these
 * inside an explicit transaction. Each read builds a fresh RoomSQLiteQuery, maps cursor rows
 * column by column into entities, and releases the query when it finishes. Booleans are stored as
 * 0/1 integers, and the Date field is stored as a long produced by the shared TypeConverters2
 * instance.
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

import app.download.TncV2Entity;
import app.download.converter.TypeConverters2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TncDaoImpl implements TncDao {
  // Shared by the adapter, the delete statements and every callable below, so all reads and writes
  // go through this one database.
  private final RoomDatabase database;

  // Turns each TncV2Entity into one INSERT OR REPLACE row, so an entity that conflicts with an
  // existing row's key overwrites that row instead of failing.
  private final EntityInsertionAdapter<TncV2Entity> insertionAdapter;

  // Compiled once and lent out through acquire and release, so repeated deletes reuse the same
  // compiled SQL.
  private final SharedSQLiteStatement deleteAllStatement;

  // Deletes rows whose name equals the single bound argument, compiled once like the statement
  // above.
  private final SharedSQLiteStatement deleteByNameStatement;

  // This one converter instance is used both when binding updatedAt and when reading it back, so
  // writes and reads share the same Date/long mapping.
  private final TypeConverters2 converter = new TypeConverters2();

  public TncDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<TncV2Entity>(database) {
      @Override
      public String createQuery() {
        // The placeholders are 1-based and bind fills them in this column order, so changing the
        // column list means changing every index in bind.
        return "INSERT OR REPLACE INTO `tnc_v2` (`name`,`parentName`,`agreed`,`required`,`url`,`updatedAt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TncV2Entity entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getParentName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getParentName());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        final int _tmp = entity.getAgreed() ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1 = entity.getRequired() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        if (entity.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUrl());
        }
        // The converter may return null, which the check below binds as SQL NULL; passing a null
        // Long straight to bindLong would throw when it unboxes.
        final Long _tmp_2 = converter.dateToLong(entity.getUpdatedAt());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM tnc_v2";
      }
    };
    this.deleteByNameStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM tnc_v2 WHERE name = ?";
      }
    };
  }

  @Override
  public Object insertAll(final List<TncV2Entity> entities,
      Continuation<? super Unit> $completion) {
    // The true flag runs the callable as a write on the database's transaction context, and the
    // method returns what CoroutinesRoom.execute returns once the callable has run.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All rows go in under one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every row back, and an empty list commits nothing.
        database.beginTransaction();
        try {
          insertionAdapter.insert(entities);
          // This must run before endTransaction in the finally block, or the transaction is rolled
          // back even though every insert succeeded.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final TncV2Entity entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Uses the same transaction pattern as insertAll for a single entity, so a failed bind
          // or insert leaves the table unchanged.
          insertionAdapter.insert(entity);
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
        // The statement is acquired before the transaction and released only after endTransaction
        // in finally, so the shared statement is given back even when the delete throws.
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
  public Object getAll(Continuation<? super List<TncV2Entity>> $completion) {
    // Rows come back sorted by name, and an empty table yields an empty list, not null.
    final String _sql = "SELECT * FROM tnc_v2 ORDER BY name";
    // Takes a query object from the pool with zero bound arguments; it must be released exactly
    // once, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancellation of the calling coroutine abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<TncV2Entity>>() {
      @Override
      public List<TncV2Entity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are looked up once by column name rather than position, so the column order of
          // SELECT * does not matter; a missing column throws here before any row is read.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentName");
          final int _cursorIndexOfAgreed = CursorUtil.getColumnIndexOrThrow(_cursor, "agreed");
          final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // Sized to the row count up front so the list does not have to grow while rows are
          // added.
          final List<TncV2Entity> _result = new ArrayList<TncV2Entity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TncV2Entity _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpParentName;
            if (_cursor.isNull(_cursorIndexOfParentName)) {
              _tmpParentName = null;
            } else {
              _tmpParentName = _cursor.getString(_cursorIndexOfParentName);
            }
            final boolean _tmpAgreed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAgreed);
            // Any nonzero stored value reads back as true, not only 1; for example, 2 gives true
            // and 0 gives false.
            _tmpAgreed = _tmp != 0;
            final boolean _tmpRequired;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRequired);
            _tmpRequired = _tmp_1 != 0;
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final Long _tmpUpdatedAtLong;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAtLong = null;
            } else {
              _tmpUpdatedAtLong = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            // A NULL updatedAt column reaches the converter as a null Long.
            _tmpUpdatedAt = converter.longToDate(_tmpUpdatedAtLong);
            _item = new TncV2Entity(_tmpName,_tmpParentName,_tmpAgreed,_tmpRequired,_tmpUrl,_tmpUpdatedAt);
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
  public Object getByName(final String name, Continuation<? super TncV2Entity> $completion) {
    // In SQL, name = ? with a NULL argument is never true, so getByName(null) matches no row and
    // resolves to null.
    final String _sql = "SELECT * FROM tnc_v2 WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<TncV2Entity>() {
      @Override
      public TncV2Entity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentName");
          final int _cursorIndexOfAgreed = CursorUtil.getColumnIndexOrThrow(_cursor, "agreed");
          final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final TncV2Entity _result;
          // Only the first matching row is mapped, and any other rows with the same name are
          // ignored; no match yields null.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpParentName;
            if (_cursor.isNull(_cursorIndexOfParentName)) {
              _tmpParentName = null;
            } else {
              _tmpParentName = _cursor.getString(_cursorIndexOfParentName);
            }
            final boolean _tmpAgreed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAgreed);
            _tmpAgreed = _tmp != 0;
            final boolean _tmpRequired;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRequired);
            _tmpRequired = _tmp_1 != 0;
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final Long _tmpUpdatedAtLong;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAtLong = null;
            } else {
              _tmpUpdatedAtLong = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = converter.longToDate(_tmpUpdatedAtLong);
            _result = new TncV2Entity(_tmpName,_tmpParentName,_tmpAgreed,_tmpRequired,_tmpUrl,_tmpUpdatedAt);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
