/*
 * Saves downloaded titles and their episodes in one DownloadEntity table and reads them back,
 * mapping each 41-column row to and from an entity through one shared converter. Titles and
 * episodes share the table and are linked by parent_id. List and detail reads first fetch the
 * title rows, then load the rows whose parent_id names those titles in a second query inside the
 * same transaction, and pair each title with its list. Writes run as single statements in their
 * own transaction on Room's transaction executor. Single-row reads and the count run without a
 * transaction or episodes.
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
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.download.DownloadEntity;
import app.download.TitleWithEpisodes;
import app.download.converter.TypeConverters2;
import app.model.ContentRating;
import app.model.RatingLevels;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of {@link DownloadDao} over DownloadEntity. Titles come with their episodes
 * (rows whose parent_id is the title id), read in the same transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDao2 implements DownloadDao {
  // The one database every method queries and opens transactions on. The adapters and shared
  // statements below are all bound to it.
  private final RoomDatabase __db;

  // One converter instance serves every conversion in both directions: Date to and from Long,
  // rating levels, season list and content rating. Writes and reads must use matching pairs, such
  // as dateToLong with longToDate, or a stored value will not read back as it was written.
  private final TypeConverters2 __converters = new TypeConverters2();

  // Writes a full row, all 41 columns, on each insert.
  private final EntityInsertionAdapter<DownloadEntity> __insertionAdapterOfDownloadEntity;

  // Rewrites the licence columns of one title by id. Shared, so each use must pair acquire with
  // release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLicense;

  // Deletes one row by id. Rows that point at it through parent_id are not touched by this
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Stamps the playback start time on one row, matched on both id and profile_id.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePlaybackStart;

  // Builds the adapters and statements once. Their SQL is set here, but nothing runs against the
  // database until a method uses them.
  public DownloadDao2(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadEntity = new EntityInsertionAdapter<DownloadEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE means a row that conflicts with a stored row's key replaces it, so
        // saving the same download again overwrites it instead of failing. The 41 placeholders
        // line up one to one with the 41 columns listed.
        return "INSERT OR REPLACE INTO `DownloadEntity` (`id`,`profile_id`,`profile_type`,`videoId`,`stream_id`,`bc_video_id`,`title`,`title_canonical`,`region`,`description`,`short_description`,`language`,`audio`,`type`,`subType`,`availability`,`image_url`,`ageRating`,`releaseYear`,`contentRating`,`ratingLevels`,`runningTime`,`runningTimePlayer`,`runningTimeFriendly`,`seasons`,`season_list`,`parent_id`,`season`,`episode`,`size_estimation`,`download_date`,`expiry_date`,`playback_start_time`,`playback_expiry_duration`,`created_at`,`deal_id`,`renew_count`,`video_quality_id`,`aspect_ratio`,`rating`,`category`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DownloadEntity entity) {
        // Bind positions follow the column order in createQuery exactly. A new column must go into
        // the list and get a bind at the matching position, or every later value shifts by one.
        // Columns such as id, profile_id, profile_type and videoId are bound with bindString and
        // no null check, so those getters are expected to return non-null.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getProfileId());
        statement.bindString(3, entity.getProfileType());
        statement.bindString(4, entity.getVideoId());
        // The nullable-column pattern: a null value is bound as SQL NULL, anything else as text.
        // Positions 8, 15, 18, 20, 23, 24 and others follow the same shape.
        if (entity.getStreamId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStreamId());
        }
        // The bc_video_id column, like title, region, description, short_description, language,
        // audio, type, availability and image_url after it, is bound with no null check.
        statement.bindString(6, entity.getBrightcoveVideoId());
        statement.bindString(7, entity.getTitle());
        if (entity.getTitleCanonical() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTitleCanonical());
        }
        statement.bindString(9, entity.getRegion());
        statement.bindString(10, entity.getDescription());
        statement.bindString(11, entity.getShortDescription());
        statement.bindString(12, entity.getLanguage());
        statement.bindString(13, entity.getAudio());
        statement.bindString(14, entity.getType());
        if (entity.getSubType() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getSubType());
        }
        statement.bindString(16, entity.getAvailability());
        statement.bindString(17, entity.getImage());
        if (entity.getAgeRating() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getAgeRating());
        }
        // releaseYear is an int widened to long for binding. SQLite stores it as an integer either
        // way.
        statement.bindLong(19, entity.getReleaseYear());
        if (entity.getContentRating() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getContentRating());
        }
        // Rating levels go through the converter to text first. If the converter returns null, for
        // example for a missing value, the column stores NULL.
        final String _tmp_21 = __converters.ratingLevelsToString(entity.getRatingLevels());
        if (_tmp_21 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_21);
        }
        // runningTime is a primitive long, so it never binds NULL.
        statement.bindLong(22, entity.getRunningTime());
        if (entity.getRunningTimePlayer() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getRunningTimePlayer());
        }
        if (entity.getRunningTimeFriendly() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getRunningTimeFriendly());
        }
        // seasons is a nullable Integer: NULL when absent, otherwise unboxed and bound as a long.
        if (entity.getSeasons() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getSeasons());
        }
        // The season list is flattened to one text value by the converter, so the whole list fits
        // in a single column and is rebuilt by stringToIntegerList on read.
        final String _tmp_26 = __converters.integerListToString(entity.getSeasonList());
        if (_tmp_26 == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmp_26);
        }
        // parent_id is the column that episode lookups match against a title's id. A row whose
        // parent_id is NULL is never gathered as an episode of any title.
        if (entity.getParentId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getParentId());
        }
        if (entity.getSeason() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.getSeason());
        }
        if (entity.getEpisode() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.getEpisode());
        }
        // size_estimation is a primitive long and is always bound.
        statement.bindLong(30, entity.getSizeEstimation());
        // Each of the four Date columns is turned into a Long by dateToLong before binding. A null
        // Long binds SQL NULL, so an absent date is stored as NULL, not as 0.
        final Long _tmp_31 = __converters.dateToLong(entity.getDownloadDate());
        if (_tmp_31 == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, _tmp_31);
        }
        final Long _tmp_32 = __converters.dateToLong(entity.getExpiryDate());
        if (_tmp_32 == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, _tmp_32);
        }
        final Long _tmp_33 = __converters.dateToLong(entity.getPlaybackStartTime());
        if (_tmp_33 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_33);
        }
        // playback_expiry_duration is a primitive long. Unlike the dates around it, it cannot be
        // NULL.
        statement.bindLong(34, entity.getPlaybackExpiryDuration());
        final Long _tmp_35 = __converters.dateToLong(entity.getCreatedAt());
        if (_tmp_35 == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, _tmp_35);
        }
        if (entity.getDealId() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getDealId());
        }
        // renew_count is a primitive int, always bound as a number.
        statement.bindLong(37, entity.getRenewCount());
        if (entity.getVideoQualityId() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, entity.getVideoQualityId());
        }
        if (entity.getAspectRatio() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getAspectRatio());
        }
        // The rating object is turned to text by contentRatingToString and read back by
        // toRatingContent. contentRating at position 20 is a separate plain string column.
        final String _tmp_40 = __converters.contentRatingToString(entity.getRating());
        if (_tmp_40 == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, _tmp_40);
        }
        if (entity.getCategory() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getCategory());
        }
      }
    };
    this.__preparedStmtOfUpdateLicense = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets a new expiry, duration and renew count, and clears playback_start_time to NULL in
        // the same statement, so the stored start time never outlives the licence values it
        // belonged to.
        final String _query = "UPDATE DownloadEntity SET expiry_date = ?, playback_expiry_duration=?, renew_count=?, playback_start_time=null WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM DownloadEntity WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePlaybackStart = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matching on profile_id as well as id means a call with the wrong profile updates no row.
        final String _query = "UPDATE DownloadEntity SET playback_start_time = ? WHERE id = ? AND profile_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final DownloadEntity downloadEntity, final Continuation<? super Unit> $completion) {
    // The true flag runs the insert on Room's transaction executor. The explicit transaction
    // inside makes the write all-or-nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If insert throws, the finally calls endTransaction without setTransactionSuccessful,
          // so the transaction rolls back and the exception reaches the caller.
          __insertionAdapterOfDownloadEntity.insert(downloadEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getMoviesAndShows(final Continuation<? super List<TitleWithEpisodes>> $completion) {
    // Only MOVIE and TVSHOW rows become top-level entries, newest created_at first. Rows of any
    // other type show up only as episodes, and only when their parent_id names a listed title.
    final String _sql = "SELECT * from DownloadEntity WHERE type = 'MOVIE' OR type = 'TVSHOW' ORDER BY created_at DESC";
    // Zero arguments, since the SQL carries its own literals. The pooled query object is released
    // in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine cancel the running SQLite query, not just abandon its
    // result.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<TitleWithEpisodes>>() {
      @Override
      @Nullable
      public List<TitleWithEpisodes> call() throws Exception {
        // One transaction covers the title query and the episode query, so both see the same table
        // contents even if a write lands between them.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Every column index is resolved by name once, before the loops. getColumnIndexOrThrow
            // fails at once if a column is missing, not later on a bad index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
            final int _cursorIndexOfProfileType = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_type");
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
            final int _cursorIndexOfBcVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "bc_video_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTitleCanonical = CursorUtil.getColumnIndexOrThrow(_cursor, "title_canonical");
            final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
            final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
            final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseYear");
            final int _cursorIndexOfContentRating = CursorUtil.getColumnIndexOrThrow(_cursor, "contentRating");
            final int _cursorIndexOfRatingLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingLevels");
            final int _cursorIndexOfRunningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTime");
            final int _cursorIndexOfRunningTimePlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimePlayer");
            final int _cursorIndexOfRunningTimeFriendly = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimeFriendly");
            final int _cursorIndexOfSeasons = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons");
            final int _cursorIndexOfSeasonList = CursorUtil.getColumnIndexOrThrow(_cursor, "season_list");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
            final int _cursorIndexOfSizeEstimation = CursorUtil.getColumnIndexOrThrow(_cursor, "size_estimation");
            final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "download_date");
            final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
            final int _cursorIndexOfPlaybackStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_start_time");
            final int _cursorIndexOfPlaybackExpiryDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_expiry_duration");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfDealId = CursorUtil.getColumnIndexOrThrow(_cursor, "deal_id");
            final int _cursorIndexOfRenewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "renew_count");
            final int _cursorIndexOfVideoQualityId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_quality_id");
            final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspect_ratio");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            // Maps each title id to the list its episodes will be added to. It is filled in two
            // passes, keys first, and then read while the result is built.
            final HashMap<String, ArrayList<DownloadEntity>> _collectionEpisodes = new HashMap<String, ArrayList<DownloadEntity>>();
            // First pass: collect keys only. Example: title rows t1 and t2 give {t1: [], t2: []}.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              // If the same id appears twice, both rows share one list, so its episodes are not
              // loaded twice.
              if (!_collectionEpisodes.containsKey(_tmpKey)) {
                _collectionEpisodes.put(_tmpKey, new ArrayList<DownloadEntity>());
              }
            }
            // Rewinds to before the first row, so the second loop's moveToNext starts again at row
            // 0.
            _cursor.moveToPosition(-1);
            // Fills each list with the rows whose parent_id equals its key. With episodes e1 and
            // e2 pointing at t1, the map becomes {t1: [e1, e2], t2: []}.
            __fetchRelationshipDownloadEntityAsappDownloadDownloadEntity(_collectionEpisodes);
            // Sized to the number of title rows, since each one adds exactly one entry.
            final List<TitleWithEpisodes> _result = new ArrayList<TitleWithEpisodes>(_cursor.getCount());
            // Second pass: rebuild each title entity from the same rows the first pass walked.
            while (_cursor.moveToNext()) {
              final DownloadEntity _tmpTitleEntity;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpProfileId;
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
              final String _tmpProfileType;
              _tmpProfileType = _cursor.getString(_cursorIndexOfProfileType);
              final String _tmpVideoId;
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
              final String _tmpStreamId;
              // Nullable columns are checked with isNull first. Reading a NULL text column with
              // getString alone would also give null, but the same check shape is kept for every
              // nullable column, including the numeric ones where it matters.
              if (_cursor.isNull(_cursorIndexOfStreamId)) {
                _tmpStreamId = null;
              } else {
                _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
              }
              final String _tmpBrightcoveVideoId;
              // Columns bound without a null check on insert are read without one here too.
              _tmpBrightcoveVideoId = _cursor.getString(_cursorIndexOfBcVideoId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpTitleCanonical;
              if (_cursor.isNull(_cursorIndexOfTitleCanonical)) {
                _tmpTitleCanonical = null;
              } else {
                _tmpTitleCanonical = _cursor.getString(_cursorIndexOfTitleCanonical);
              }
              final String _tmpRegion;
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpShortDescription;
              _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
              final String _tmpLanguage;
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
              final String _tmpAudio;
              _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
              final String _tmpType;
              _tmpType = _cursor.getString(_cursorIndexOfType);
              final String _tmpSubType;
              if (_cursor.isNull(_cursorIndexOfSubType)) {
                _tmpSubType = null;
              } else {
                _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
              }
              final String _tmpAvailability;
              _tmpAvailability = _cursor.getString(_cursorIndexOfAvailability);
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfImageUrl);
              final String _tmpAgeRating;
              if (_cursor.isNull(_cursorIndexOfAgeRating)) {
                _tmpAgeRating = null;
              } else {
                _tmpAgeRating = _cursor.getString(_cursorIndexOfAgeRating);
              }
              final int _tmpReleaseYear;
              // getInt on an integer column. A NULL here would read as 0, since this non-null
              // column has no isNull check.
              _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
              final String _tmpContentRating;
              if (_cursor.isNull(_cursorIndexOfContentRating)) {
                _tmpContentRating = null;
              } else {
                _tmpContentRating = _cursor.getString(_cursorIndexOfContentRating);
              }
              // The raw text is read first, then passed to the converter. A NULL column reaches
              // stringToRatingLevels as null.
              final RatingLevels _tmpRatingLevels;
              final String _tmpRatingLevels_db;
              if (_cursor.isNull(_cursorIndexOfRatingLevels)) {
                _tmpRatingLevels_db = null;
              } else {
                _tmpRatingLevels_db = _cursor.getString(_cursorIndexOfRatingLevels);
              }
              _tmpRatingLevels = __converters.stringToRatingLevels(_tmpRatingLevels_db);
              final long _tmpRunningTime;
              _tmpRunningTime = _cursor.getLong(_cursorIndexOfRunningTime);
              final String _tmpRunningTimePlayer;
              if (_cursor.isNull(_cursorIndexOfRunningTimePlayer)) {
                _tmpRunningTimePlayer = null;
              } else {
                _tmpRunningTimePlayer = _cursor.getString(_cursorIndexOfRunningTimePlayer);
              }
              final String _tmpRunningTimeFriendly;
              if (_cursor.isNull(_cursorIndexOfRunningTimeFriendly)) {
                _tmpRunningTimeFriendly = null;
              } else {
                _tmpRunningTimeFriendly = _cursor.getString(_cursorIndexOfRunningTimeFriendly);
              }
              final Integer _tmpSeasons;
              if (_cursor.isNull(_cursorIndexOfSeasons)) {
                _tmpSeasons = null;
              } else {
                // Nullable integers are boxed only when present, so an absent seasons value stays
                // null and does not become 0.
                _tmpSeasons = _cursor.getInt(_cursorIndexOfSeasons);
              }
              final List<Integer> _tmpSeasonList;
              final String _tmpSeasonList_db;
              if (_cursor.isNull(_cursorIndexOfSeasonList)) {
                _tmpSeasonList_db = null;
              } else {
                _tmpSeasonList_db = _cursor.getString(_cursorIndexOfSeasonList);
              }
              // Rebuilds the season list from the single text column written by
              // integerListToString.
              _tmpSeasonList = __converters.stringToIntegerList(_tmpSeasonList_db);
              final String _tmpParentId;
              if (_cursor.isNull(_cursorIndexOfParentId)) {
                _tmpParentId = null;
              } else {
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
              }
              final Integer _tmpSeason;
              if (_cursor.isNull(_cursorIndexOfSeason)) {
                _tmpSeason = null;
              } else {
                _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
              }
              final Integer _tmpEpisode;
              if (_cursor.isNull(_cursorIndexOfEpisode)) {
                _tmpEpisode = null;
              } else {
                _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
              }
              final long _tmpSizeEstimation;
              _tmpSizeEstimation = _cursor.getLong(_cursorIndexOfSizeEstimation);
              final Date _tmpDownloadDate;
              final Long _tmpDownloadDate_db;
              if (_cursor.isNull(_cursorIndexOfDownloadDate)) {
                _tmpDownloadDate_db = null;
              } else {
                _tmpDownloadDate_db = _cursor.getLong(_cursorIndexOfDownloadDate);
              }
              // Stored Long values become Dates again through longToDate, the inverse of the
              // dateToLong used when binding. NULL stays null.
              _tmpDownloadDate = __converters.longToDate(_tmpDownloadDate_db);
              final Date _tmpExpiryDate;
              final Long _tmpExpiryDate_db;
              if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
                _tmpExpiryDate_db = null;
              } else {
                _tmpExpiryDate_db = _cursor.getLong(_cursorIndexOfExpiryDate);
              }
              _tmpExpiryDate = __converters.longToDate(_tmpExpiryDate_db);
              final Date _tmpPlaybackStartTime;
              final Long _tmpPlaybackStartTime_db;
              if (_cursor.isNull(_cursorIndexOfPlaybackStartTime)) {
                _tmpPlaybackStartTime_db = null;
              } else {
                _tmpPlaybackStartTime_db = _cursor.getLong(_cursorIndexOfPlaybackStartTime);
              }
              _tmpPlaybackStartTime = __converters.longToDate(_tmpPlaybackStartTime_db);
              final long _tmpPlaybackExpiryDuration;
              _tmpPlaybackExpiryDuration = _cursor.getLong(_cursorIndexOfPlaybackExpiryDuration);
              final Date _tmpCreatedAt;
              final Long _tmpCreatedAt_db;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt_db = null;
              } else {
                _tmpCreatedAt_db = _cursor.getLong(_cursorIndexOfCreatedAt);
              }
              _tmpCreatedAt = __converters.longToDate(_tmpCreatedAt_db);
              final String _tmpDealId;
              if (_cursor.isNull(_cursorIndexOfDealId)) {
                _tmpDealId = null;
              } else {
                _tmpDealId = _cursor.getString(_cursorIndexOfDealId);
              }
              final int _tmpRenewCount;
              _tmpRenewCount = _cursor.getInt(_cursorIndexOfRenewCount);
              final Integer _tmpVideoQualityId;
              if (_cursor.isNull(_cursorIndexOfVideoQualityId)) {
                _tmpVideoQualityId = null;
              } else {
                _tmpVideoQualityId = _cursor.getInt(_cursorIndexOfVideoQualityId);
              }
              final String _tmpAspectRatio;
              if (_cursor.isNull(_cursorIndexOfAspectRatio)) {
                _tmpAspectRatio = null;
              } else {
                _tmpAspectRatio = _cursor.getString(_cursorIndexOfAspectRatio);
              }
              final ContentRating _tmpRating;
              final String _tmpRating_db;
              if (_cursor.isNull(_cursorIndexOfRating)) {
                _tmpRating_db = null;
              } else {
                _tmpRating_db = _cursor.getString(_cursorIndexOfRating);
              }
              // The rating object is rebuilt from text with toRatingContent.
              _tmpRating = __converters.toRatingContent(_tmpRating_db);
              final String _tmpCategory;
              if (_cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
              }
              // The constructor arguments follow the entity's field order, not the cursor's column
              // order. A new field has to be placed at its constructor position here and in every
              // other read below.
              _tmpTitleEntity = new DownloadEntity(_tmpId, _tmpProfileId, _tmpProfileType, _tmpVideoId, _tmpStreamId, _tmpBrightcoveVideoId, _tmpTitle, _tmpTitleCanonical, _tmpRegion, _tmpDescription, _tmpShortDescription, _tmpLanguage, _tmpAudio, _tmpType, _tmpSubType, _tmpAvailability, _tmpImage, _tmpAgeRating, _tmpReleaseYear, _tmpContentRating, _tmpRatingLevels, _tmpRunningTime, _tmpRunningTimePlayer, _tmpRunningTimeFriendly, _tmpSeasons, _tmpSeasonList, _tmpParentId, _tmpSeason, _tmpEpisode, _tmpSizeEstimation, _tmpDownloadDate, _tmpExpiryDate, _tmpPlaybackStartTime, _tmpPlaybackExpiryDuration, _tmpCreatedAt, _tmpDealId, _tmpRenewCount, _tmpVideoQualityId, _tmpAspectRatio, _tmpRating, _tmpCategory);
              // The lookup cannot miss, because the first pass put a list under every id in this
              // cursor. A title with no episodes gets an empty list, not null.
              final ArrayList<DownloadEntity> _tmpEpisodesCollection = _collectionEpisodes.get(_cursor.getString(_cursorIndexOfId));
              _result.add(new TitleWithEpisodes(_tmpTitleEntity, _tmpEpisodesCollection));
            }
            // Marks the transaction as done only after every row is built. If mapping throws,
            // nothing is marked and the read ends in a rollback.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closing the cursor and releasing the pooled query happen even on failure. _statement
            // must not be used after release.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Detail read for one title, with its episodes loaded through the same two-pass steps as the
  // list read.
  @Override
  public Object getDetailsById(final String titleId, final Continuation<? super TitleWithEpisodes> $completion) {
    final String _sql = "SELECT * from DownloadEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null titleId binds SQL NULL. id = NULL matches nothing, so the result is null.
    if (titleId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, titleId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<TitleWithEpisodes>() {
      @Override
      @Nullable
      public TitleWithEpisodes call() throws Exception {
        // Same transaction reason as the list read: the title and its episode rows are read from
        // one consistent state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
            final int _cursorIndexOfProfileType = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_type");
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
            final int _cursorIndexOfBcVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "bc_video_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTitleCanonical = CursorUtil.getColumnIndexOrThrow(_cursor, "title_canonical");
            final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
            final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
            final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseYear");
            final int _cursorIndexOfContentRating = CursorUtil.getColumnIndexOrThrow(_cursor, "contentRating");
            final int _cursorIndexOfRatingLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingLevels");
            final int _cursorIndexOfRunningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTime");
            final int _cursorIndexOfRunningTimePlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimePlayer");
            final int _cursorIndexOfRunningTimeFriendly = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimeFriendly");
            final int _cursorIndexOfSeasons = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons");
            final int _cursorIndexOfSeasonList = CursorUtil.getColumnIndexOrThrow(_cursor, "season_list");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
            final int _cursorIndexOfSizeEstimation = CursorUtil.getColumnIndexOrThrow(_cursor, "size_estimation");
            final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "download_date");
            final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
            final int _cursorIndexOfPlaybackStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_start_time");
            final int _cursorIndexOfPlaybackExpiryDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_expiry_duration");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfDealId = CursorUtil.getColumnIndexOrThrow(_cursor, "deal_id");
            final int _cursorIndexOfRenewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "renew_count");
            final int _cursorIndexOfVideoQualityId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_quality_id");
            final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspect_ratio");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final HashMap<String, ArrayList<DownloadEntity>> _collectionEpisodes = new HashMap<String, ArrayList<DownloadEntity>>();
            // The first pass still walks every matching row, even though only the first one is
            // used below.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionEpisodes.containsKey(_tmpKey)) {
                _collectionEpisodes.put(_tmpKey, new ArrayList<DownloadEntity>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipDownloadEntityAsappDownloadDownloadEntity(_collectionEpisodes);
            final TitleWithEpisodes _result;
            // After the rewind, moveToFirst takes only the first matching row. Any further rows
            // with the same id are ignored.
            if (_cursor.moveToFirst()) {
              final DownloadEntity _tmpTitleEntity;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpProfileId;
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
              final String _tmpProfileType;
              _tmpProfileType = _cursor.getString(_cursorIndexOfProfileType);
              final String _tmpVideoId;
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
              final String _tmpStreamId;
              if (_cursor.isNull(_cursorIndexOfStreamId)) {
                _tmpStreamId = null;
              } else {
                _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
              }
              final String _tmpBrightcoveVideoId;
              _tmpBrightcoveVideoId = _cursor.getString(_cursorIndexOfBcVideoId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpTitleCanonical;
              if (_cursor.isNull(_cursorIndexOfTitleCanonical)) {
                _tmpTitleCanonical = null;
              } else {
                _tmpTitleCanonical = _cursor.getString(_cursorIndexOfTitleCanonical);
              }
              final String _tmpRegion;
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpShortDescription;
              _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
              final String _tmpLanguage;
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
              final String _tmpAudio;
              _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
              final String _tmpType;
              _tmpType = _cursor.getString(_cursorIndexOfType);
              final String _tmpSubType;
              if (_cursor.isNull(_cursorIndexOfSubType)) {
                _tmpSubType = null;
              } else {
                _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
              }
              final String _tmpAvailability;
              _tmpAvailability = _cursor.getString(_cursorIndexOfAvailability);
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfImageUrl);
              final String _tmpAgeRating;
              if (_cursor.isNull(_cursorIndexOfAgeRating)) {
                _tmpAgeRating = null;
              } else {
                _tmpAgeRating = _cursor.getString(_cursorIndexOfAgeRating);
              }
              final int _tmpReleaseYear;
              _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
              final String _tmpContentRating;
              if (_cursor.isNull(_cursorIndexOfContentRating)) {
                _tmpContentRating = null;
              } else {
                _tmpContentRating = _cursor.getString(_cursorIndexOfContentRating);
              }
              final RatingLevels _tmpRatingLevels;
              final String _tmpRatingLevels_db;
              if (_cursor.isNull(_cursorIndexOfRatingLevels)) {
                _tmpRatingLevels_db = null;
              } else {
                _tmpRatingLevels_db = _cursor.getString(_cursorIndexOfRatingLevels);
              }
              _tmpRatingLevels = __converters.stringToRatingLevels(_tmpRatingLevels_db);
              final long _tmpRunningTime;
              _tmpRunningTime = _cursor.getLong(_cursorIndexOfRunningTime);
              final String _tmpRunningTimePlayer;
              if (_cursor.isNull(_cursorIndexOfRunningTimePlayer)) {
                _tmpRunningTimePlayer = null;
              } else {
                _tmpRunningTimePlayer = _cursor.getString(_cursorIndexOfRunningTimePlayer);
              }
              final String _tmpRunningTimeFriendly;
              if (_cursor.isNull(_cursorIndexOfRunningTimeFriendly)) {
                _tmpRunningTimeFriendly = null;
              } else {
                _tmpRunningTimeFriendly = _cursor.getString(_cursorIndexOfRunningTimeFriendly);
              }
              final Integer _tmpSeasons;
              if (_cursor.isNull(_cursorIndexOfSeasons)) {
                _tmpSeasons = null;
              } else {
                _tmpSeasons = _cursor.getInt(_cursorIndexOfSeasons);
              }
              final List<Integer> _tmpSeasonList;
              final String _tmpSeasonList_db;
              if (_cursor.isNull(_cursorIndexOfSeasonList)) {
                _tmpSeasonList_db = null;
              } else {
                _tmpSeasonList_db = _cursor.getString(_cursorIndexOfSeasonList);
              }
              _tmpSeasonList = __converters.stringToIntegerList(_tmpSeasonList_db);
              final String _tmpParentId;
              if (_cursor.isNull(_cursorIndexOfParentId)) {
                _tmpParentId = null;
              } else {
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
              }
              final Integer _tmpSeason;
              if (_cursor.isNull(_cursorIndexOfSeason)) {
                _tmpSeason = null;
              } else {
                _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
              }
              final Integer _tmpEpisode;
              if (_cursor.isNull(_cursorIndexOfEpisode)) {
                _tmpEpisode = null;
              } else {
                _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
              }
              final long _tmpSizeEstimation;
              _tmpSizeEstimation = _cursor.getLong(_cursorIndexOfSizeEstimation);
              final Date _tmpDownloadDate;
              final Long _tmpDownloadDate_db;
              if (_cursor.isNull(_cursorIndexOfDownloadDate)) {
                _tmpDownloadDate_db = null;
              } else {
                _tmpDownloadDate_db = _cursor.getLong(_cursorIndexOfDownloadDate);
              }
              _tmpDownloadDate = __converters.longToDate(_tmpDownloadDate_db);
              final Date _tmpExpiryDate;
              final Long _tmpExpiryDate_db;
              if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
                _tmpExpiryDate_db = null;
              } else {
                _tmpExpiryDate_db = _cursor.getLong(_cursorIndexOfExpiryDate);
              }
              _tmpExpiryDate = __converters.longToDate(_tmpExpiryDate_db);
              final Date _tmpPlaybackStartTime;
              final Long _tmpPlaybackStartTime_db;
              if (_cursor.isNull(_cursorIndexOfPlaybackStartTime)) {
                _tmpPlaybackStartTime_db = null;
              } else {
                _tmpPlaybackStartTime_db = _cursor.getLong(_cursorIndexOfPlaybackStartTime);
              }
              _tmpPlaybackStartTime = __converters.longToDate(_tmpPlaybackStartTime_db);
              final long _tmpPlaybackExpiryDuration;
              _tmpPlaybackExpiryDuration = _cursor.getLong(_cursorIndexOfPlaybackExpiryDuration);
              final Date _tmpCreatedAt;
              final Long _tmpCreatedAt_db;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt_db = null;
              } else {
                _tmpCreatedAt_db = _cursor.getLong(_cursorIndexOfCreatedAt);
              }
              _tmpCreatedAt = __converters.longToDate(_tmpCreatedAt_db);
              final String _tmpDealId;
              if (_cursor.isNull(_cursorIndexOfDealId)) {
                _tmpDealId = null;
              } else {
                _tmpDealId = _cursor.getString(_cursorIndexOfDealId);
              }
              final int _tmpRenewCount;
              _tmpRenewCount = _cursor.getInt(_cursorIndexOfRenewCount);
              final Integer _tmpVideoQualityId;
              if (_cursor.isNull(_cursorIndexOfVideoQualityId)) {
                _tmpVideoQualityId = null;
              } else {
                _tmpVideoQualityId = _cursor.getInt(_cursorIndexOfVideoQualityId);
              }
              final String _tmpAspectRatio;
              if (_cursor.isNull(_cursorIndexOfAspectRatio)) {
                _tmpAspectRatio = null;
              } else {
                _tmpAspectRatio = _cursor.getString(_cursorIndexOfAspectRatio);
              }
              final ContentRating _tmpRating;
              final String _tmpRating_db;
              if (_cursor.isNull(_cursorIndexOfRating)) {
                _tmpRating_db = null;
              } else {
                _tmpRating_db = _cursor.getString(_cursorIndexOfRating);
              }
              _tmpRating = __converters.toRatingContent(_tmpRating_db);
              final String _tmpCategory;
              if (_cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
              }
              _tmpTitleEntity = new DownloadEntity(_tmpId, _tmpProfileId, _tmpProfileType, _tmpVideoId, _tmpStreamId, _tmpBrightcoveVideoId, _tmpTitle, _tmpTitleCanonical, _tmpRegion, _tmpDescription, _tmpShortDescription, _tmpLanguage, _tmpAudio, _tmpType, _tmpSubType, _tmpAvailability, _tmpImage, _tmpAgeRating, _tmpReleaseYear, _tmpContentRating, _tmpRatingLevels, _tmpRunningTime, _tmpRunningTimePlayer, _tmpRunningTimeFriendly, _tmpSeasons, _tmpSeasonList, _tmpParentId, _tmpSeason, _tmpEpisode, _tmpSizeEstimation, _tmpDownloadDate, _tmpExpiryDate, _tmpPlaybackStartTime, _tmpPlaybackExpiryDuration, _tmpCreatedAt, _tmpDealId, _tmpRenewCount, _tmpVideoQualityId, _tmpAspectRatio, _tmpRating, _tmpCategory);
              // The episodes gathered for this id, an empty list when none point at it.
              final ArrayList<DownloadEntity> _tmpEpisodesCollection = _collectionEpisodes.get(_cursor.getString(_cursorIndexOfId));
              _result = new TitleWithEpisodes(_tmpTitleEntity, _tmpEpisodesCollection);
            } else {
              // No row with that id: the coroutine resumes with null, not an exception.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByVideoId(final String videoId, final Continuation<? super DownloadEntity> $completion) {
    // Looks a download up by videoId. Only the first match is returned, and episodes are not
    // loaded.
    final String _sql = "SELECT * FROM DownloadEntity WHERE videoId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (videoId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, videoId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag: a single-statement read that needs no transaction and uses the normal query
    // executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadEntity>() {
      @Override
      @Nullable
      public DownloadEntity call() throws Exception {
        // Read outside any transaction. Nothing else is queried, so there is no second read to
        // keep consistent.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfProfileType = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_type");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
          final int _cursorIndexOfBcVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "bc_video_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleCanonical = CursorUtil.getColumnIndexOrThrow(_cursor, "title_canonical");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
          final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
          final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseYear");
          final int _cursorIndexOfContentRating = CursorUtil.getColumnIndexOrThrow(_cursor, "contentRating");
          final int _cursorIndexOfRatingLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingLevels");
          final int _cursorIndexOfRunningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTime");
          final int _cursorIndexOfRunningTimePlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimePlayer");
          final int _cursorIndexOfRunningTimeFriendly = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimeFriendly");
          final int _cursorIndexOfSeasons = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons");
          final int _cursorIndexOfSeasonList = CursorUtil.getColumnIndexOrThrow(_cursor, "season_list");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSizeEstimation = CursorUtil.getColumnIndexOrThrow(_cursor, "size_estimation");
          final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "download_date");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
          final int _cursorIndexOfPlaybackStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_start_time");
          final int _cursorIndexOfPlaybackExpiryDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_expiry_duration");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfDealId = CursorUtil.getColumnIndexOrThrow(_cursor, "deal_id");
          final int _cursorIndexOfRenewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "renew_count");
          final int _cursorIndexOfVideoQualityId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_quality_id");
          final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspect_ratio");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final DownloadEntity _result;
          // moveToFirst is false on an empty result, which makes the method return null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpProfileType;
            _tmpProfileType = _cursor.getString(_cursorIndexOfProfileType);
            final String _tmpVideoId;
            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            final String _tmpStreamId;
            if (_cursor.isNull(_cursorIndexOfStreamId)) {
              _tmpStreamId = null;
            } else {
              _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
            }
            final String _tmpBrightcoveVideoId;
            _tmpBrightcoveVideoId = _cursor.getString(_cursorIndexOfBcVideoId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpTitleCanonical;
            if (_cursor.isNull(_cursorIndexOfTitleCanonical)) {
              _tmpTitleCanonical = null;
            } else {
              _tmpTitleCanonical = _cursor.getString(_cursorIndexOfTitleCanonical);
            }
            final String _tmpRegion;
            _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpShortDescription;
            _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final String _tmpAudio;
            _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpSubType;
            if (_cursor.isNull(_cursorIndexOfSubType)) {
              _tmpSubType = null;
            } else {
              _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
            }
            final String _tmpAvailability;
            _tmpAvailability = _cursor.getString(_cursorIndexOfAvailability);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpAgeRating;
            if (_cursor.isNull(_cursorIndexOfAgeRating)) {
              _tmpAgeRating = null;
            } else {
              _tmpAgeRating = _cursor.getString(_cursorIndexOfAgeRating);
            }
            final int _tmpReleaseYear;
            _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
            final String _tmpContentRating;
            if (_cursor.isNull(_cursorIndexOfContentRating)) {
              _tmpContentRating = null;
            } else {
              _tmpContentRating = _cursor.getString(_cursorIndexOfContentRating);
            }
            final RatingLevels _tmpRatingLevels;
            final String _tmpRatingLevels_db;
            if (_cursor.isNull(_cursorIndexOfRatingLevels)) {
              _tmpRatingLevels_db = null;
            } else {
              _tmpRatingLevels_db = _cursor.getString(_cursorIndexOfRatingLevels);
            }
            _tmpRatingLevels = __converters.stringToRatingLevels(_tmpRatingLevels_db);
            final long _tmpRunningTime;
            _tmpRunningTime = _cursor.getLong(_cursorIndexOfRunningTime);
            final String _tmpRunningTimePlayer;
            if (_cursor.isNull(_cursorIndexOfRunningTimePlayer)) {
              _tmpRunningTimePlayer = null;
            } else {
              _tmpRunningTimePlayer = _cursor.getString(_cursorIndexOfRunningTimePlayer);
            }
            final String _tmpRunningTimeFriendly;
            if (_cursor.isNull(_cursorIndexOfRunningTimeFriendly)) {
              _tmpRunningTimeFriendly = null;
            } else {
              _tmpRunningTimeFriendly = _cursor.getString(_cursorIndexOfRunningTimeFriendly);
            }
            final Integer _tmpSeasons;
            if (_cursor.isNull(_cursorIndexOfSeasons)) {
              _tmpSeasons = null;
            } else {
              _tmpSeasons = _cursor.getInt(_cursorIndexOfSeasons);
            }
            final List<Integer> _tmpSeasonList;
            final String _tmpSeasonList_db;
            if (_cursor.isNull(_cursorIndexOfSeasonList)) {
              _tmpSeasonList_db = null;
            } else {
              _tmpSeasonList_db = _cursor.getString(_cursorIndexOfSeasonList);
            }
            _tmpSeasonList = __converters.stringToIntegerList(_tmpSeasonList_db);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final Integer _tmpSeason;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            }
            final Integer _tmpEpisode;
            if (_cursor.isNull(_cursorIndexOfEpisode)) {
              _tmpEpisode = null;
            } else {
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            }
            final long _tmpSizeEstimation;
            _tmpSizeEstimation = _cursor.getLong(_cursorIndexOfSizeEstimation);
            final Date _tmpDownloadDate;
            final Long _tmpDownloadDate_db;
            if (_cursor.isNull(_cursorIndexOfDownloadDate)) {
              _tmpDownloadDate_db = null;
            } else {
              _tmpDownloadDate_db = _cursor.getLong(_cursorIndexOfDownloadDate);
            }
            _tmpDownloadDate = __converters.longToDate(_tmpDownloadDate_db);
            final Date _tmpExpiryDate;
            final Long _tmpExpiryDate_db;
            if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
              _tmpExpiryDate_db = null;
            } else {
              _tmpExpiryDate_db = _cursor.getLong(_cursorIndexOfExpiryDate);
            }
            _tmpExpiryDate = __converters.longToDate(_tmpExpiryDate_db);
            final Date _tmpPlaybackStartTime;
            final Long _tmpPlaybackStartTime_db;
            if (_cursor.isNull(_cursorIndexOfPlaybackStartTime)) {
              _tmpPlaybackStartTime_db = null;
            } else {
              _tmpPlaybackStartTime_db = _cursor.getLong(_cursorIndexOfPlaybackStartTime);
            }
            _tmpPlaybackStartTime = __converters.longToDate(_tmpPlaybackStartTime_db);
            final long _tmpPlaybackExpiryDuration;
            _tmpPlaybackExpiryDuration = _cursor.getLong(_cursorIndexOfPlaybackExpiryDuration);
            final Date _tmpCreatedAt;
            final Long _tmpCreatedAt_db;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt_db = null;
            } else {
              _tmpCreatedAt_db = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.longToDate(_tmpCreatedAt_db);
            final String _tmpDealId;
            if (_cursor.isNull(_cursorIndexOfDealId)) {
              _tmpDealId = null;
            } else {
              _tmpDealId = _cursor.getString(_cursorIndexOfDealId);
            }
            final int _tmpRenewCount;
            _tmpRenewCount = _cursor.getInt(_cursorIndexOfRenewCount);
            final Integer _tmpVideoQualityId;
            if (_cursor.isNull(_cursorIndexOfVideoQualityId)) {
              _tmpVideoQualityId = null;
            } else {
              _tmpVideoQualityId = _cursor.getInt(_cursorIndexOfVideoQualityId);
            }
            final String _tmpAspectRatio;
            if (_cursor.isNull(_cursorIndexOfAspectRatio)) {
              _tmpAspectRatio = null;
            } else {
              _tmpAspectRatio = _cursor.getString(_cursorIndexOfAspectRatio);
            }
            final ContentRating _tmpRating;
            final String _tmpRating_db;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating_db = null;
            } else {
              _tmpRating_db = _cursor.getString(_cursorIndexOfRating);
            }
            _tmpRating = __converters.toRatingContent(_tmpRating_db);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            // Built the same way as in the list reads, but returned bare, with no episode list.
            _result = new DownloadEntity(_tmpId, _tmpProfileId, _tmpProfileType, _tmpVideoId, _tmpStreamId, _tmpBrightcoveVideoId, _tmpTitle, _tmpTitleCanonical, _tmpRegion, _tmpDescription, _tmpShortDescription, _tmpLanguage, _tmpAudio, _tmpType, _tmpSubType, _tmpAvailability, _tmpImage, _tmpAgeRating, _tmpReleaseYear, _tmpContentRating, _tmpRatingLevels, _tmpRunningTime, _tmpRunningTimePlayer, _tmpRunningTimeFriendly, _tmpSeasons, _tmpSeasonList, _tmpParentId, _tmpSeason, _tmpEpisode, _tmpSizeEstimation, _tmpDownloadDate, _tmpExpiryDate, _tmpPlaybackStartTime, _tmpPlaybackExpiryDuration, _tmpCreatedAt, _tmpDealId, _tmpRenewCount, _tmpVideoQualityId, _tmpAspectRatio, _tmpRating, _tmpCategory);
          } else {
            // No row for that videoId.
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
  public Object getById(final String titleId, final Continuation<? super DownloadEntity> $completion) {
    // Same lookup by id as getDetailsById, but a plain entity with no episodes and no transaction.
    // Use it when the episode list is not needed.
    final String _sql = "SELECT * FROM DownloadEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (titleId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, titleId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag again: this single read does not go through the transaction executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadEntity>() {
      @Override
      @Nullable
      public DownloadEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfProfileType = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_type");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
          final int _cursorIndexOfBcVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "bc_video_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleCanonical = CursorUtil.getColumnIndexOrThrow(_cursor, "title_canonical");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
          final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
          final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseYear");
          final int _cursorIndexOfContentRating = CursorUtil.getColumnIndexOrThrow(_cursor, "contentRating");
          final int _cursorIndexOfRatingLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingLevels");
          final int _cursorIndexOfRunningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTime");
          final int _cursorIndexOfRunningTimePlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimePlayer");
          final int _cursorIndexOfRunningTimeFriendly = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimeFriendly");
          final int _cursorIndexOfSeasons = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons");
          final int _cursorIndexOfSeasonList = CursorUtil.getColumnIndexOrThrow(_cursor, "season_list");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSizeEstimation = CursorUtil.getColumnIndexOrThrow(_cursor, "size_estimation");
          final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "download_date");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
          final int _cursorIndexOfPlaybackStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_start_time");
          final int _cursorIndexOfPlaybackExpiryDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_expiry_duration");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfDealId = CursorUtil.getColumnIndexOrThrow(_cursor, "deal_id");
          final int _cursorIndexOfRenewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "renew_count");
          final int _cursorIndexOfVideoQualityId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_quality_id");
          final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspect_ratio");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final DownloadEntity _result;
          // Only the first row counts. A missing id gives null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpProfileType;
            _tmpProfileType = _cursor.getString(_cursorIndexOfProfileType);
            final String _tmpVideoId;
            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            final String _tmpStreamId;
            if (_cursor.isNull(_cursorIndexOfStreamId)) {
              _tmpStreamId = null;
            } else {
              _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
            }
            final String _tmpBrightcoveVideoId;
            _tmpBrightcoveVideoId = _cursor.getString(_cursorIndexOfBcVideoId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpTitleCanonical;
            if (_cursor.isNull(_cursorIndexOfTitleCanonical)) {
              _tmpTitleCanonical = null;
            } else {
              _tmpTitleCanonical = _cursor.getString(_cursorIndexOfTitleCanonical);
            }
            final String _tmpRegion;
            _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpShortDescription;
            _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final String _tmpAudio;
            _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpSubType;
            if (_cursor.isNull(_cursorIndexOfSubType)) {
              _tmpSubType = null;
            } else {
              _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
            }
            final String _tmpAvailability;
            _tmpAvailability = _cursor.getString(_cursorIndexOfAvailability);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpAgeRating;
            if (_cursor.isNull(_cursorIndexOfAgeRating)) {
              _tmpAgeRating = null;
            } else {
              _tmpAgeRating = _cursor.getString(_cursorIndexOfAgeRating);
            }
            final int _tmpReleaseYear;
            _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
            final String _tmpContentRating;
            if (_cursor.isNull(_cursorIndexOfContentRating)) {
              _tmpContentRating = null;
            } else {
              _tmpContentRating = _cursor.getString(_cursorIndexOfContentRating);
            }
            final RatingLevels _tmpRatingLevels;
            final String _tmpRatingLevels_db;
            if (_cursor.isNull(_cursorIndexOfRatingLevels)) {
              _tmpRatingLevels_db = null;
            } else {
              _tmpRatingLevels_db = _cursor.getString(_cursorIndexOfRatingLevels);
            }
            _tmpRatingLevels = __converters.stringToRatingLevels(_tmpRatingLevels_db);
            final long _tmpRunningTime;
            _tmpRunningTime = _cursor.getLong(_cursorIndexOfRunningTime);
            final String _tmpRunningTimePlayer;
            if (_cursor.isNull(_cursorIndexOfRunningTimePlayer)) {
              _tmpRunningTimePlayer = null;
            } else {
              _tmpRunningTimePlayer = _cursor.getString(_cursorIndexOfRunningTimePlayer);
            }
            final String _tmpRunningTimeFriendly;
            if (_cursor.isNull(_cursorIndexOfRunningTimeFriendly)) {
              _tmpRunningTimeFriendly = null;
            } else {
              _tmpRunningTimeFriendly = _cursor.getString(_cursorIndexOfRunningTimeFriendly);
            }
            final Integer _tmpSeasons;
            if (_cursor.isNull(_cursorIndexOfSeasons)) {
              _tmpSeasons = null;
            } else {
              _tmpSeasons = _cursor.getInt(_cursorIndexOfSeasons);
            }
            final List<Integer> _tmpSeasonList;
            final String _tmpSeasonList_db;
            if (_cursor.isNull(_cursorIndexOfSeasonList)) {
              _tmpSeasonList_db = null;
            } else {
              _tmpSeasonList_db = _cursor.getString(_cursorIndexOfSeasonList);
            }
            _tmpSeasonList = __converters.stringToIntegerList(_tmpSeasonList_db);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final Integer _tmpSeason;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            }
            final Integer _tmpEpisode;
            if (_cursor.isNull(_cursorIndexOfEpisode)) {
              _tmpEpisode = null;
            } else {
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            }
            final long _tmpSizeEstimation;
            _tmpSizeEstimation = _cursor.getLong(_cursorIndexOfSizeEstimation);
            final Date _tmpDownloadDate;
            final Long _tmpDownloadDate_db;
            if (_cursor.isNull(_cursorIndexOfDownloadDate)) {
              _tmpDownloadDate_db = null;
            } else {
              _tmpDownloadDate_db = _cursor.getLong(_cursorIndexOfDownloadDate);
            }
            _tmpDownloadDate = __converters.longToDate(_tmpDownloadDate_db);
            final Date _tmpExpiryDate;
            final Long _tmpExpiryDate_db;
            if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
              _tmpExpiryDate_db = null;
            } else {
              _tmpExpiryDate_db = _cursor.getLong(_cursorIndexOfExpiryDate);
            }
            _tmpExpiryDate = __converters.longToDate(_tmpExpiryDate_db);
            final Date _tmpPlaybackStartTime;
            final Long _tmpPlaybackStartTime_db;
            if (_cursor.isNull(_cursorIndexOfPlaybackStartTime)) {
              _tmpPlaybackStartTime_db = null;
            } else {
              _tmpPlaybackStartTime_db = _cursor.getLong(_cursorIndexOfPlaybackStartTime);
            }
            _tmpPlaybackStartTime = __converters.longToDate(_tmpPlaybackStartTime_db);
            final long _tmpPlaybackExpiryDuration;
            _tmpPlaybackExpiryDuration = _cursor.getLong(_cursorIndexOfPlaybackExpiryDuration);
            final Date _tmpCreatedAt;
            final Long _tmpCreatedAt_db;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt_db = null;
            } else {
              _tmpCreatedAt_db = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.longToDate(_tmpCreatedAt_db);
            final String _tmpDealId;
            if (_cursor.isNull(_cursorIndexOfDealId)) {
              _tmpDealId = null;
            } else {
              _tmpDealId = _cursor.getString(_cursorIndexOfDealId);
            }
            final int _tmpRenewCount;
            _tmpRenewCount = _cursor.getInt(_cursorIndexOfRenewCount);
            final Integer _tmpVideoQualityId;
            if (_cursor.isNull(_cursorIndexOfVideoQualityId)) {
              _tmpVideoQualityId = null;
            } else {
              _tmpVideoQualityId = _cursor.getInt(_cursorIndexOfVideoQualityId);
            }
            final String _tmpAspectRatio;
            if (_cursor.isNull(_cursorIndexOfAspectRatio)) {
              _tmpAspectRatio = null;
            } else {
              _tmpAspectRatio = _cursor.getString(_cursorIndexOfAspectRatio);
            }
            final ContentRating _tmpRating;
            final String _tmpRating_db;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating_db = null;
            } else {
              _tmpRating_db = _cursor.getString(_cursorIndexOfRating);
            }
            _tmpRating = __converters.toRatingContent(_tmpRating_db);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            _result = new DownloadEntity(_tmpId, _tmpProfileId, _tmpProfileType, _tmpVideoId, _tmpStreamId, _tmpBrightcoveVideoId, _tmpTitle, _tmpTitleCanonical, _tmpRegion, _tmpDescription, _tmpShortDescription, _tmpLanguage, _tmpAudio, _tmpType, _tmpSubType, _tmpAvailability, _tmpImage, _tmpAgeRating, _tmpReleaseYear, _tmpContentRating, _tmpRatingLevels, _tmpRunningTime, _tmpRunningTimePlayer, _tmpRunningTimeFriendly, _tmpSeasons, _tmpSeasonList, _tmpParentId, _tmpSeason, _tmpEpisode, _tmpSizeEstimation, _tmpDownloadDate, _tmpExpiryDate, _tmpPlaybackStartTime, _tmpPlaybackExpiryDuration, _tmpCreatedAt, _tmpDealId, _tmpRenewCount, _tmpVideoQualityId, _tmpAspectRatio, _tmpRating, _tmpCategory);
          } else {
            // No row with that id.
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
  public Object updateLicense(final String titleId, final Date licenseExpiry, final long playbacExpiryDuration, final int renewCount, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Acquires the shared update statement. The outer finally returns it whether or not the
        // update succeeds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLicense.acquire();
        // A null licenceExpiry converts to a null Long and is stored as NULL. Any other date is
        // stored as the converter's long value.
        final Long _tmp_licenseExpiry = __converters.dateToLong(licenseExpiry);
        if (_tmp_licenseExpiry == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, _tmp_licenseExpiry);
        }
        // Positions follow the SQL: 1 expiry, 2 duration, 3 renew count, 4 id. The parameter order
        // of this method differs, so keep the mapping when editing either side.
        _stmt.bindLong(2, playbacExpiryDuration);
        _stmt.bindLong(3, renewCount);
        // A null titleId binds SQL NULL, which matches no row, so the update count is 0.
        if (titleId == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, titleId);
        }
        try {
          __db.beginTransaction();
          try {
            // The number of rows updated: 1 when the id exists, 0 when it does not.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Runs after the transaction has ended, even if the update threw, so the statement is
          // always free for the next call.
          __preparedStmtOfUpdateLicense.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final String titleId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // A null titleId binds SQL NULL and deletes nothing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        if (titleId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, titleId);
        }
        try {
          __db.beginTransaction();
          try {
            // Rows deleted, 0 or 1 per id. Episodes that point at this id through parent_id stay
            // in the table.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAgeFilteredMoviesAndShows(final Continuation<? super List<TitleWithEpisodes>> $completion) {
    // The parentheses make both conditions apply: a row must be MOVIE or TVSHOW and also pass one
    // of the three age tests. A row with NULL ageRating passes only when category is exempted.
    // Example: a TVSHOW rated 7+ is kept, while a MOVIE with another ageRating and a different
    // category is dropped.
    final String _sql = "SELECT * from DownloadEntity WHERE (type = 'MOVIE' OR type = 'TVSHOW') AND (ageRating = 'ALL' OR ageRating = '7+' OR category = 'exempted') ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<TitleWithEpisodes>>() {
      @Override
      @Nullable
      public List<TitleWithEpisodes> call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs inside the transaction opened above, so the later episode query reads the same
          // state.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
            final int _cursorIndexOfProfileType = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_type");
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
            final int _cursorIndexOfBcVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "bc_video_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTitleCanonical = CursorUtil.getColumnIndexOrThrow(_cursor, "title_canonical");
            final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
            final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
            final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseYear");
            final int _cursorIndexOfContentRating = CursorUtil.getColumnIndexOrThrow(_cursor, "contentRating");
            final int _cursorIndexOfRatingLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingLevels");
            final int _cursorIndexOfRunningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTime");
            final int _cursorIndexOfRunningTimePlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimePlayer");
            final int _cursorIndexOfRunningTimeFriendly = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimeFriendly");
            final int _cursorIndexOfSeasons = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons");
            final int _cursorIndexOfSeasonList = CursorUtil.getColumnIndexOrThrow(_cursor, "season_list");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
            final int _cursorIndexOfSizeEstimation = CursorUtil.getColumnIndexOrThrow(_cursor, "size_estimation");
            final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "download_date");
            final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
            final int _cursorIndexOfPlaybackStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_start_time");
            final int _cursorIndexOfPlaybackExpiryDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_expiry_duration");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfDealId = CursorUtil.getColumnIndexOrThrow(_cursor, "deal_id");
            final int _cursorIndexOfRenewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "renew_count");
            final int _cursorIndexOfVideoQualityId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_quality_id");
            final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspect_ratio");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            // Same two-pass key collection as getMoviesAndShows, limited to the titles that pass
            // the age filter.
            final HashMap<String, ArrayList<DownloadEntity>> _collectionEpisodes = new HashMap<String, ArrayList<DownloadEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionEpisodes.containsKey(_tmpKey)) {
                _collectionEpisodes.put(_tmpKey, new ArrayList<DownloadEntity>());
              }
            }
            _cursor.moveToPosition(-1);
            // The episode query matches on parent_id alone. Episodes of an allowed title are
            // attached whatever their own ageRating or category is.
            __fetchRelationshipDownloadEntityAsappDownloadDownloadEntity(_collectionEpisodes);
            final List<TitleWithEpisodes> _result = new ArrayList<TitleWithEpisodes>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DownloadEntity _tmpTitleEntity;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpProfileId;
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
              final String _tmpProfileType;
              _tmpProfileType = _cursor.getString(_cursorIndexOfProfileType);
              final String _tmpVideoId;
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
              final String _tmpStreamId;
              if (_cursor.isNull(_cursorIndexOfStreamId)) {
                _tmpStreamId = null;
              } else {
                _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
              }
              final String _tmpBrightcoveVideoId;
              _tmpBrightcoveVideoId = _cursor.getString(_cursorIndexOfBcVideoId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpTitleCanonical;
              if (_cursor.isNull(_cursorIndexOfTitleCanonical)) {
                _tmpTitleCanonical = null;
              } else {
                _tmpTitleCanonical = _cursor.getString(_cursorIndexOfTitleCanonical);
              }
              final String _tmpRegion;
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpShortDescription;
              _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
              final String _tmpLanguage;
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
              final String _tmpAudio;
              _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
              final String _tmpType;
              _tmpType = _cursor.getString(_cursorIndexOfType);
              final String _tmpSubType;
              if (_cursor.isNull(_cursorIndexOfSubType)) {
                _tmpSubType = null;
              } else {
                _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
              }
              final String _tmpAvailability;
              _tmpAvailability = _cursor.getString(_cursorIndexOfAvailability);
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfImageUrl);
              final String _tmpAgeRating;
              if (_cursor.isNull(_cursorIndexOfAgeRating)) {
                _tmpAgeRating = null;
              } else {
                _tmpAgeRating = _cursor.getString(_cursorIndexOfAgeRating);
              }
              final int _tmpReleaseYear;
              _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
              final String _tmpContentRating;
              if (_cursor.isNull(_cursorIndexOfContentRating)) {
                _tmpContentRating = null;
              } else {
                _tmpContentRating = _cursor.getString(_cursorIndexOfContentRating);
              }
              final RatingLevels _tmpRatingLevels;
              final String _tmpRatingLevels_db;
              if (_cursor.isNull(_cursorIndexOfRatingLevels)) {
                _tmpRatingLevels_db = null;
              } else {
                _tmpRatingLevels_db = _cursor.getString(_cursorIndexOfRatingLevels);
              }
              _tmpRatingLevels = __converters.stringToRatingLevels(_tmpRatingLevels_db);
              final long _tmpRunningTime;
              _tmpRunningTime = _cursor.getLong(_cursorIndexOfRunningTime);
              final String _tmpRunningTimePlayer;
              if (_cursor.isNull(_cursorIndexOfRunningTimePlayer)) {
                _tmpRunningTimePlayer = null;
              } else {
                _tmpRunningTimePlayer = _cursor.getString(_cursorIndexOfRunningTimePlayer);
              }
              final String _tmpRunningTimeFriendly;
              if (_cursor.isNull(_cursorIndexOfRunningTimeFriendly)) {
                _tmpRunningTimeFriendly = null;
              } else {
                _tmpRunningTimeFriendly = _cursor.getString(_cursorIndexOfRunningTimeFriendly);
              }
              final Integer _tmpSeasons;
              if (_cursor.isNull(_cursorIndexOfSeasons)) {
                _tmpSeasons = null;
              } else {
                _tmpSeasons = _cursor.getInt(_cursorIndexOfSeasons);
              }
              final List<Integer> _tmpSeasonList;
              final String _tmpSeasonList_db;
              if (_cursor.isNull(_cursorIndexOfSeasonList)) {
                _tmpSeasonList_db = null;
              } else {
                _tmpSeasonList_db = _cursor.getString(_cursorIndexOfSeasonList);
              }
              _tmpSeasonList = __converters.stringToIntegerList(_tmpSeasonList_db);
              final String _tmpParentId;
              if (_cursor.isNull(_cursorIndexOfParentId)) {
                _tmpParentId = null;
              } else {
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
              }
              final Integer _tmpSeason;
              if (_cursor.isNull(_cursorIndexOfSeason)) {
                _tmpSeason = null;
              } else {
                _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
              }
              final Integer _tmpEpisode;
              if (_cursor.isNull(_cursorIndexOfEpisode)) {
                _tmpEpisode = null;
              } else {
                _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
              }
              final long _tmpSizeEstimation;
              _tmpSizeEstimation = _cursor.getLong(_cursorIndexOfSizeEstimation);
              final Date _tmpDownloadDate;
              final Long _tmpDownloadDate_db;
              if (_cursor.isNull(_cursorIndexOfDownloadDate)) {
                _tmpDownloadDate_db = null;
              } else {
                _tmpDownloadDate_db = _cursor.getLong(_cursorIndexOfDownloadDate);
              }
              _tmpDownloadDate = __converters.longToDate(_tmpDownloadDate_db);
              final Date _tmpExpiryDate;
              final Long _tmpExpiryDate_db;
              if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
                _tmpExpiryDate_db = null;
              } else {
                _tmpExpiryDate_db = _cursor.getLong(_cursorIndexOfExpiryDate);
              }
              _tmpExpiryDate = __converters.longToDate(_tmpExpiryDate_db);
              final Date _tmpPlaybackStartTime;
              final Long _tmpPlaybackStartTime_db;
              if (_cursor.isNull(_cursorIndexOfPlaybackStartTime)) {
                _tmpPlaybackStartTime_db = null;
              } else {
                _tmpPlaybackStartTime_db = _cursor.getLong(_cursorIndexOfPlaybackStartTime);
              }
              _tmpPlaybackStartTime = __converters.longToDate(_tmpPlaybackStartTime_db);
              final long _tmpPlaybackExpiryDuration;
              _tmpPlaybackExpiryDuration = _cursor.getLong(_cursorIndexOfPlaybackExpiryDuration);
              final Date _tmpCreatedAt;
              final Long _tmpCreatedAt_db;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt_db = null;
              } else {
                _tmpCreatedAt_db = _cursor.getLong(_cursorIndexOfCreatedAt);
              }
              _tmpCreatedAt = __converters.longToDate(_tmpCreatedAt_db);
              final String _tmpDealId;
              if (_cursor.isNull(_cursorIndexOfDealId)) {
                _tmpDealId = null;
              } else {
                _tmpDealId = _cursor.getString(_cursorIndexOfDealId);
              }
              final int _tmpRenewCount;
              _tmpRenewCount = _cursor.getInt(_cursorIndexOfRenewCount);
              final Integer _tmpVideoQualityId;
              if (_cursor.isNull(_cursorIndexOfVideoQualityId)) {
                _tmpVideoQualityId = null;
              } else {
                _tmpVideoQualityId = _cursor.getInt(_cursorIndexOfVideoQualityId);
              }
              final String _tmpAspectRatio;
              if (_cursor.isNull(_cursorIndexOfAspectRatio)) {
                _tmpAspectRatio = null;
              } else {
                _tmpAspectRatio = _cursor.getString(_cursorIndexOfAspectRatio);
              }
              final ContentRating _tmpRating;
              final String _tmpRating_db;
              if (_cursor.isNull(_cursorIndexOfRating)) {
                _tmpRating_db = null;
              } else {
                _tmpRating_db = _cursor.getString(_cursorIndexOfRating);
              }
              _tmpRating = __converters.toRatingContent(_tmpRating_db);
              final String _tmpCategory;
              if (_cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
              }
              _tmpTitleEntity = new DownloadEntity(_tmpId, _tmpProfileId, _tmpProfileType, _tmpVideoId, _tmpStreamId, _tmpBrightcoveVideoId, _tmpTitle, _tmpTitleCanonical, _tmpRegion, _tmpDescription, _tmpShortDescription, _tmpLanguage, _tmpAudio, _tmpType, _tmpSubType, _tmpAvailability, _tmpImage, _tmpAgeRating, _tmpReleaseYear, _tmpContentRating, _tmpRatingLevels, _tmpRunningTime, _tmpRunningTimePlayer, _tmpRunningTimeFriendly, _tmpSeasons, _tmpSeasonList, _tmpParentId, _tmpSeason, _tmpEpisode, _tmpSizeEstimation, _tmpDownloadDate, _tmpExpiryDate, _tmpPlaybackStartTime, _tmpPlaybackExpiryDuration, _tmpCreatedAt, _tmpDealId, _tmpRenewCount, _tmpVideoQualityId, _tmpAspectRatio, _tmpRating, _tmpCategory);
              // Never null, since every allowed title's id got a list in the first pass.
              final ArrayList<DownloadEntity> _tmpEpisodesCollection = _collectionEpisodes.get(_cursor.getString(_cursorIndexOfId));
              _result.add(new TitleWithEpisodes(_tmpTitleEntity, _tmpEpisodesCollection));
            }
            // Committed only after all rows and episodes are mapped.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePlaybackStart(final String titleId, final String profileId, final Date playbackStartTime, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlaybackStart.acquire();
        // A null date binds NULL, which clears the start time. Any other date is stored as its
        // converted long.
        final Long _tmp_playbackStartTime = __converters.dateToLong(playbackStartTime);
        if (_tmp_playbackStartTime == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, _tmp_playbackStartTime);
        }
        if (titleId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, titleId);
        }
        // Both id and profile_id are bound. A null in either binds NULL, and no row matches.
        if (profileId == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, profileId);
        }
        try {
          __db.beginTransaction();
          try {
            // The row count is discarded. The caller cannot tell whether any row matched id and
            // profile_id.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released after the transaction closes, so the shared statement is never held across
          // calls.
          __preparedStmtOfUpdatePlaybackStart.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object countByParentId(final String parentId, final Continuation<? super Integer> $completion) {
    // Counts rows that point at parentId through parent_id, such as the episodes stored for one
    // title.
    final String _sql = "SELECT COUNT(*) FROM DownloadEntity WHERE parent_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null parentId binds SQL NULL. parent_id = NULL is never true, so the count is 0, not the
    // number of rows with NULL parent_id.
    if (parentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, parentId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A single aggregate read, run without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final Integer _result;
          // COUNT always returns one row, so column 0 holds the total, 0 when nothing matches.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            // Fallback if the cursor has no row at all. The method then reports 0 and not null.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Fills each list in _map with the rows whose parent_id equals that list's key. It does not
  // return a new map; it adds to the lists the caller already stored, so the caller reads results
  // from its own map. It must be called on a map whose keys have already been collected, and it
  // relies on the caller's transaction to match the title read.
  private void __fetchRelationshipDownloadEntityAsappDownloadDownloadEntity(
      @NonNull final HashMap<String, ArrayList<DownloadEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No titles means no IN list to build. The method returns without querying, and every list
    // stays as it was.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits how many bound parameters one statement can have, and
    // RoomDatabase.MAX_BIND_PARAMETER_CNT is Room's cap for it. Above the cap, the keys are split
    // into smaller maps and this method runs on each. For example, with a cap of 999, 1500 keys
    // are fetched as one batch of 999 and one of 501.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The sub-maps hold the same list objects as _map, so episodes added during each batch land
      // in the caller's lists.
      RelationUtil.recursiveFetchHashMap(_map, true, (map) -> {
        __fetchRelationshipDownloadEntityAsappDownloadDownloadEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds one IN query sized to this batch. With three keys the SQL ends in IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `DownloadEntity` WHERE `parent_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of placeholders, so every key gets its own slot.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Binds the keys in the set's own iteration order, starting at 1. The order does not matter,
    // because each result row is matched back by its parent_id value.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // No transaction is opened here. The caller's transaction keeps this read consistent with the
    // title read.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Uses getColumnIndex rather than the throwing form: a missing parent_id column gives -1.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parent_id");
      // Without a key column, no row can be matched to a title. The method returns and leaves
      // every list empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // The other indices are not checked for -1, because SELECT * on the same table returns every
      // column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndex(_cursor, "profile_id");
      final int _cursorIndexOfProfileType = CursorUtil.getColumnIndex(_cursor, "profile_type");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndex(_cursor, "videoId");
      final int _cursorIndexOfStreamId = CursorUtil.getColumnIndex(_cursor, "stream_id");
      final int _cursorIndexOfBcVideoId = CursorUtil.getColumnIndex(_cursor, "bc_video_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfTitleCanonical = CursorUtil.getColumnIndex(_cursor, "title_canonical");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndex(_cursor, "region");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndex(_cursor, "short_description");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndex(_cursor, "audio");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndex(_cursor, "subType");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndex(_cursor, "availability");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "image_url");
      final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndex(_cursor, "ageRating");
      final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndex(_cursor, "releaseYear");
      final int _cursorIndexOfContentRating = CursorUtil.getColumnIndex(_cursor, "contentRating");
      final int _cursorIndexOfRatingLevels = CursorUtil.getColumnIndex(_cursor, "ratingLevels");
      final int _cursorIndexOfRunningTime = CursorUtil.getColumnIndex(_cursor, "runningTime");
      final int _cursorIndexOfRunningTimePlayer = CursorUtil.getColumnIndex(_cursor, "runningTimePlayer");
      final int _cursorIndexOfRunningTimeFriendly = CursorUtil.getColumnIndex(_cursor, "runningTimeFriendly");
      final int _cursorIndexOfSeasons = CursorUtil.getColumnIndex(_cursor, "seasons");
      final int _cursorIndexOfSeasonList = CursorUtil.getColumnIndex(_cursor, "season_list");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parent_id");
      final int _cursorIndexOfSeason = CursorUtil.getColumnIndex(_cursor, "season");
      final int _cursorIndexOfEpisode = CursorUtil.getColumnIndex(_cursor, "episode");
      final int _cursorIndexOfSizeEstimation = CursorUtil.getColumnIndex(_cursor, "size_estimation");
      final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndex(_cursor, "download_date");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndex(_cursor, "expiry_date");
      final int _cursorIndexOfPlaybackStartTime = CursorUtil.getColumnIndex(_cursor, "playback_start_time");
      final int _cursorIndexOfPlaybackExpiryDuration = CursorUtil.getColumnIndex(_cursor, "playback_expiry_duration");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
      final int _cursorIndexOfDealId = CursorUtil.getColumnIndex(_cursor, "deal_id");
      final int _cursorIndexOfRenewCount = CursorUtil.getColumnIndex(_cursor, "renew_count");
      final int _cursorIndexOfVideoQualityId = CursorUtil.getColumnIndex(_cursor, "video_quality_id");
      final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndex(_cursor, "aspect_ratio");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndex(_cursor, "rating");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(_cursor, "category");
      // The query has no ORDER BY, so the order of episodes within a list is whatever SQLite
      // returns. Sort afterwards if order matters.
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // A NULL parent_id is read as a null key, and the check below skips that row.
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Finds the list for this row's parent. The IN filter means a match is expected, but a
          // missing key would simply skip the row.
          final ArrayList<DownloadEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final DownloadEntity _item_1;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpProfileType;
            _tmpProfileType = _cursor.getString(_cursorIndexOfProfileType);
            final String _tmpVideoId;
            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            final String _tmpStreamId;
            if (_cursor.isNull(_cursorIndexOfStreamId)) {
              _tmpStreamId = null;
            } else {
              _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
            }
            final String _tmpBrightcoveVideoId;
            _tmpBrightcoveVideoId = _cursor.getString(_cursorIndexOfBcVideoId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpTitleCanonical;
            if (_cursor.isNull(_cursorIndexOfTitleCanonical)) {
              _tmpTitleCanonical = null;
            } else {
              _tmpTitleCanonical = _cursor.getString(_cursorIndexOfTitleCanonical);
            }
            final String _tmpRegion;
            _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpShortDescription;
            _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final String _tmpAudio;
            _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpSubType;
            if (_cursor.isNull(_cursorIndexOfSubType)) {
              _tmpSubType = null;
            } else {
              _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
            }
            final String _tmpAvailability;
            _tmpAvailability = _cursor.getString(_cursorIndexOfAvailability);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpAgeRating;
            if (_cursor.isNull(_cursorIndexOfAgeRating)) {
              _tmpAgeRating = null;
            } else {
              _tmpAgeRating = _cursor.getString(_cursorIndexOfAgeRating);
            }
            final int _tmpReleaseYear;
            _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
            final String _tmpContentRating;
            if (_cursor.isNull(_cursorIndexOfContentRating)) {
              _tmpContentRating = null;
            } else {
              _tmpContentRating = _cursor.getString(_cursorIndexOfContentRating);
            }
            final RatingLevels _tmpRatingLevels;
            final String _tmpRatingLevels_db;
            if (_cursor.isNull(_cursorIndexOfRatingLevels)) {
              _tmpRatingLevels_db = null;
            } else {
              _tmpRatingLevels_db = _cursor.getString(_cursorIndexOfRatingLevels);
            }
            _tmpRatingLevels = __converters.stringToRatingLevels(_tmpRatingLevels_db);
            final long _tmpRunningTime;
            _tmpRunningTime = _cursor.getLong(_cursorIndexOfRunningTime);
            final String _tmpRunningTimePlayer;
            if (_cursor.isNull(_cursorIndexOfRunningTimePlayer)) {
              _tmpRunningTimePlayer = null;
            } else {
              _tmpRunningTimePlayer = _cursor.getString(_cursorIndexOfRunningTimePlayer);
            }
            final String _tmpRunningTimeFriendly;
            if (_cursor.isNull(_cursorIndexOfRunningTimeFriendly)) {
              _tmpRunningTimeFriendly = null;
            } else {
              _tmpRunningTimeFriendly = _cursor.getString(_cursorIndexOfRunningTimeFriendly);
            }
            final Integer _tmpSeasons;
            if (_cursor.isNull(_cursorIndexOfSeasons)) {
              _tmpSeasons = null;
            } else {
              _tmpSeasons = _cursor.getInt(_cursorIndexOfSeasons);
            }
            final List<Integer> _tmpSeasonList;
            final String _tmpSeasonList_db;
            if (_cursor.isNull(_cursorIndexOfSeasonList)) {
              _tmpSeasonList_db = null;
            } else {
              _tmpSeasonList_db = _cursor.getString(_cursorIndexOfSeasonList);
            }
            _tmpSeasonList = __converters.stringToIntegerList(_tmpSeasonList_db);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final Integer _tmpSeason;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            }
            final Integer _tmpEpisode;
            if (_cursor.isNull(_cursorIndexOfEpisode)) {
              _tmpEpisode = null;
            } else {
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            }
            final long _tmpSizeEstimation;
            _tmpSizeEstimation = _cursor.getLong(_cursorIndexOfSizeEstimation);
            final Date _tmpDownloadDate;
            final Long _tmpDownloadDate_db;
            if (_cursor.isNull(_cursorIndexOfDownloadDate)) {
              _tmpDownloadDate_db = null;
            } else {
              _tmpDownloadDate_db = _cursor.getLong(_cursorIndexOfDownloadDate);
            }
            _tmpDownloadDate = __converters.longToDate(_tmpDownloadDate_db);
            final Date _tmpExpiryDate;
            final Long _tmpExpiryDate_db;
            if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
              _tmpExpiryDate_db = null;
            } else {
              _tmpExpiryDate_db = _cursor.getLong(_cursorIndexOfExpiryDate);
            }
            _tmpExpiryDate = __converters.longToDate(_tmpExpiryDate_db);
            final Date _tmpPlaybackStartTime;
            final Long _tmpPlaybackStartTime_db;
            if (_cursor.isNull(_cursorIndexOfPlaybackStartTime)) {
              _tmpPlaybackStartTime_db = null;
            } else {
              _tmpPlaybackStartTime_db = _cursor.getLong(_cursorIndexOfPlaybackStartTime);
            }
            _tmpPlaybackStartTime = __converters.longToDate(_tmpPlaybackStartTime_db);
            final long _tmpPlaybackExpiryDuration;
            _tmpPlaybackExpiryDuration = _cursor.getLong(_cursorIndexOfPlaybackExpiryDuration);
            final Date _tmpCreatedAt;
            final Long _tmpCreatedAt_db;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt_db = null;
            } else {
              _tmpCreatedAt_db = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.longToDate(_tmpCreatedAt_db);
            final String _tmpDealId;
            if (_cursor.isNull(_cursorIndexOfDealId)) {
              _tmpDealId = null;
            } else {
              _tmpDealId = _cursor.getString(_cursorIndexOfDealId);
            }
            final int _tmpRenewCount;
            _tmpRenewCount = _cursor.getInt(_cursorIndexOfRenewCount);
            final Integer _tmpVideoQualityId;
            if (_cursor.isNull(_cursorIndexOfVideoQualityId)) {
              _tmpVideoQualityId = null;
            } else {
              _tmpVideoQualityId = _cursor.getInt(_cursorIndexOfVideoQualityId);
            }
            final String _tmpAspectRatio;
            if (_cursor.isNull(_cursorIndexOfAspectRatio)) {
              _tmpAspectRatio = null;
            } else {
              _tmpAspectRatio = _cursor.getString(_cursorIndexOfAspectRatio);
            }
            final ContentRating _tmpRating;
            final String _tmpRating_db;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating_db = null;
            } else {
              _tmpRating_db = _cursor.getString(_cursorIndexOfRating);
            }
            _tmpRating = __converters.toRatingContent(_tmpRating_db);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            // Builds the episode with the same field order and null handling as the title reads
            // above.
            _item_1 = new DownloadEntity(_tmpId, _tmpProfileId, _tmpProfileType, _tmpVideoId, _tmpStreamId, _tmpBrightcoveVideoId, _tmpTitle, _tmpTitleCanonical, _tmpRegion, _tmpDescription, _tmpShortDescription, _tmpLanguage, _tmpAudio, _tmpType, _tmpSubType, _tmpAvailability, _tmpImage, _tmpAgeRating, _tmpReleaseYear, _tmpContentRating, _tmpRatingLevels, _tmpRunningTime, _tmpRunningTimePlayer, _tmpRunningTimeFriendly, _tmpSeasons, _tmpSeasonList, _tmpParentId, _tmpSeason, _tmpEpisode, _tmpSizeEstimation, _tmpDownloadDate, _tmpExpiryDate, _tmpPlaybackStartTime, _tmpPlaybackExpiryDuration, _tmpCreatedAt, _tmpDealId, _tmpRenewCount, _tmpVideoQualityId, _tmpAspectRatio, _tmpRating, _tmpCategory);
            // Appends to the list object the caller stored under this key, which is how the
            // episodes reach the caller.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed and the batch query released even if mapping a row throws.
      _cursor.close();
      _stmt.release();
    }
  }

  // Reports that no converter classes must be supplied from outside. This DAO creates its own
  // TypeConverters2 instance in a field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
