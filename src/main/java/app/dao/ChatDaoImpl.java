/*
 * Stores and reads chat messages in the chat table. Each write method hands a Callable to
 * CoroutinesRoom.execute with the transaction flag set, so the work runs off the caller's thread
 * and then resumes the supplied continuation. Inside, each write opens its own transaction, so a
 * failure rolls the whole write back. The constructor builds the insert adapter, the update
 * adapter and two reusable delete statements once, and all methods share them for the life of the
 * object. Paged reads skip coroutines: getMessagesByChannel returns a factory whose sources page
 * through one bound query, newest message first.
 */
package app.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.download.ChatEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of {@link ChatDao} over the chat table (key: message_id, message_ts,
 * channel_url). The paged channel query is a LimitOffsetDataSource that reloads when chat changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDaoImpl implements ChatDao {
  private final RoomDatabase __db;

  // Writes whole rows with INSERT OR REPLACE. Inserting a message whose key matches a stored row
  // replaces that row instead of failing.
  private final EntityInsertionAdapter<ChatEntity> __insertionAdapterOfChatEntity;

  // Runs UPDATE OR REPLACE keyed on the same three columns that form the chat key, and reports how
  // many rows changed.
  private final EntityDeletionOrUpdateAdapter<ChatEntity> __updateAdapterOfChatEntity;

  // Compiled once and reused. Each caller must acquire it, bind it and release it in a finally
  // block, so the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByMessageId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByChannelUrl;

  public ChatDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatEntity = new EntityInsertionAdapter<ChatEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `chat` (`message_id`,`channel_url`,`message_ts`,`payload`,`message_type`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ChatEntity entity) {
        // Placeholders 1 to 5 follow the column list in createQuery. channel_url and message_type
        // go through bindString with no null check, so entities are expected to carry non-null
        // values there.
        statement.bindLong(1, entity.getMessageId());
        statement.bindString(2, entity.getChannelUrl());
        statement.bindLong(3, entity.getMessageTs());
        statement.bindBlob(4, entity.getPayload());
        statement.bindString(5, entity.getMessageType());
      }
    };
    this.__updateAdapterOfChatEntity = new EntityDeletionOrUpdateAdapter<ChatEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `chat` SET `message_id` = ?,`channel_url` = ?,`message_ts` = ?,`payload` = ?,`message_type` = ? WHERE `message_id` = ? AND `message_ts` = ? AND `channel_url` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ChatEntity entity) {
        statement.bindLong(1, entity.getMessageId());
        statement.bindString(2, entity.getChannelUrl());
        statement.bindLong(3, entity.getMessageTs());
        statement.bindBlob(4, entity.getPayload());
        statement.bindString(5, entity.getMessageType());
        // Slots 6 to 8 take the key from the same entity as slots 1 to 3. The WHERE clause
        // therefore finds the row with the entity's own key, and the update in effect rewrites
        // only payload and message_type. A message with no stored row updates nothing.
        statement.bindLong(6, entity.getMessageId());
        statement.bindLong(7, entity.getMessageTs());
        statement.bindString(8, entity.getChannelUrl());
      }
    };
    this.__preparedStmtOfDeleteByMessageId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM chat WHERE message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByChannelUrl = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM chat WHERE channel_url = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final Iterable<ChatEntity> data, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable on Room's transaction executor and suspends the caller until
    // it returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // All items go into one transaction. If any insert throws, endTransaction runs without
        // setTransactionSuccessful and none of the batch is kept. An empty iterable commits an
        // empty transaction.
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatEntity.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final ChatEntity chatEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatEntity.insert(chatEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByMessageId(final long messageId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The value is bound before the transaction starts. The release in the outer finally runs
        // even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMessageId.acquire();
        _stmt.bindLong(1, messageId);
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows, which is 0 when no row has that message id.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByMessageId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByChannelUrl(final String channelUrl, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChannelUrl.acquire();
        // A null channelUrl is bound as SQL NULL. Because channel_url = NULL is never true,
        // nothing is deleted and the result is 0.
        if (channelUrl == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, channelUrl);
        }
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByChannelUrl.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final ChatEntity chatEntity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns how many rows this one update touched, 0 or 1 here, so _total ends up
          // equal to that count.
          _total += __updateAdapterOfChatEntity.handle(chatEntity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public DataSource.Factory<Integer, ChatEntity> getMessagesByChannel(final String chId) {
    final String _sql = "SELECT * FROM chat WHERE channel_url = ? ORDER BY message_ts DESC";
    // The query object is acquired and bound once, here. Every data source the factory creates
    // shares it, with the same channel argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (chId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chId);
    }
    return new DataSource.Factory<Integer, ChatEntity>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<ChatEntity> create() {
        // The source watches the chat table. After any write there it turns invalid, and the
        // paging layer calls create again for a fresh source over the same bound query.
        return new LimitOffsetDataSource<ChatEntity>(__db, _statement, false, true, "chat") {
          @Override
          @NonNull
          protected List<ChatEntity> convertRows(@NonNull final Cursor _cursor) {
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
            final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_url");
            final int _cursorIndexOfMessageTs = CursorUtil.getColumnIndexOrThrow(_cursor, "message_ts");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
            // Receives one page's cursor. Columns are looked up by name once per page, then each
            // remaining row becomes one ChatEntity, in cursor order.
            final List<ChatEntity> _res = new ArrayList<ChatEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ChatEntity _item;
              final long _tmpMessageId;
              _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
              final String _tmpChannelUrl;
              _tmpChannelUrl = _cursor.getString(_cursorIndexOfChannelUrl);
              final long _tmpMessageTs;
              _tmpMessageTs = _cursor.getLong(_cursorIndexOfMessageTs);
              final byte[] _tmpPayload;
              _tmpPayload = _cursor.getBlob(_cursorIndexOfPayload);
              final String _tmpMessageType;
              _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
              _item = new ChatEntity(_tmpMessageId, _tmpChannelUrl, _tmpMessageTs, _tmpPayload, _tmpMessageType);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  // Reports that no converter classes are needed here, because every chat column maps straight to
  // a long, String or byte array.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
