/*
 * Keeps a Room database of 18 tables, many of them keyed by profile_id, and hands out the
 * data-access objects that read and write them. On first open, a RoomOpenHelper delegate creates
 * every table and records the schema hash in room_master_table. After creation or migration, it
 * compares each table with the expected columns and keys and reports any mismatch as expected
 * versus found. onOpen stores the live connection and prepares the invalidation tracker, which
 * watches the same 18 tables that clearAllTables empties and dropAllTables removes. Each execSQL
 * call goes through SQLiteInstrumentation when the handle is an android SQLiteDatabase, and
 * straight to the SupportSQLiteDatabase otherwise; DAOs are built lazily and cached in volatile
 * fields.
 */
package com.telvilia.mobile.video.core.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import app.dao.ChatDao;
import app.dao.ChatDaoImpl;
import app.dao.DownloadDao;
import app.dao.DownloadDao2;
import app.dao.DownloadEventTicketDao;
import app.dao.DownloadEventTicketDaoImpl;
import app.dao.DownloadHistoryDaoImpl;
import app.dao.DownloadTicketDao;
import app.dao.DownloadTicketDaoImpl;
import app.dao.GiftTitleDao;
import app.dao.MyDownloadsHistoryDao;
import app.dao.MyPurchaseHistoryDao;
import app.dao.MyPurchaseVisitDao;
import app.dao.PersonalizeDao;
import app.dao.PersonalizeDaoImpl;
import app.dao.PreLoginConfigRoomDao;
import app.dao.PreLoginLandingConfigDao;
import app.dao.ProfileDao;
import app.dao.ProfileRoomDao;
import app.dao.PurchaseHistoryDaoImpl;
import app.dao.PurchaseVisitDaoImpl;
import app.dao.SearchHistoryDao;
import app.dao.SearchHistoryRoomDao;
import app.dao.SearchHistorySettingDao;
import app.dao.SettingsDao;
import app.dao.SettingsDaoImpl;
import app.dao.TncDao;
import app.dao.TncDaoImpl;
import app.dao.WatchLaterDao;
import app.dao.WatchLaterDaoImpl;
import app.dao.WowGiftDao;
import app.dao.WowGiftTitleDaoImpl;

import app.data.ConverterSource;
import app.data.ConverterSourceImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete Room database for PlayDatabase, whose DAO getters it overrides. It supplies table
 * setup, schema checks, bulk clearing, the converter map and one cached DAO per getter. All
 * sixteen DAO caches are filled under one lock, the database object itself. The annotation belongs
 * to the instrumentation library whose SQLiteInstrumentation the statements below call.
 */
@Instrumented
public final class PlayDatabase_Impl extends PlayDatabase {
  /**
   * Filled once by profileDao() with a ProfileRoomDao and returned on every later call. It is
   * volatile so a thread that reads it without the lock sees either null or a fully constructed
   * object, never a half-built one.
   */
  private volatile ProfileDao profileDao;

  /**
   * Cache for searchHistoryDao; holds a SearchHistoryRoomDao.
   */
  private volatile SearchHistoryDao userContentItemDao;

  /**
   * Cache for personalizeDao(), which stores a PersonalizeDaoImpl here on first use. It stays null
   * until then, and that null is the signal for the getter to take the lock.
   */
  private volatile PersonalizeDao personalizeDao;

  /**
   * Cache for downloadDao; holds a DownloadDao2.
   */
  private volatile DownloadDao searchHistoryDao;

  /**
   * Cache for watchLaterDao; holds a WatchLaterDaoImpl.
   */
  private volatile WatchLaterDao watchLaterTempDao;

  /**
   * Cache for settingsDao(). It holds a SettingsDaoImpl after the first call, which settingsDao()
   * then returns without locking.
   */
  private volatile SettingsDao settingsDao;

  /**
   * Cache for searchHistorySettingDao; holds a WowGiftTitleDaoImpl.
   */
  private volatile SearchHistorySettingDao wowGiftTitleDao;

  /**
   * Cache for chatDao(). It holds the ChatDaoImpl built on the first call, so every caller shares
   * that one instance.
   */
  private volatile ChatDao chatDao;

  /**
   * Cache for preLoginLandingConfigDao(). It holds a PreLoginConfigRoomDao once created and null
   * before.
   */
  private volatile PreLoginLandingConfigDao preLoginLandingConfigDao;

  /**
   * Cache for wowGiftDao; holds a GiftTitleDao.
   */
  private volatile WowGiftDao downloadEventTicketDao;

  /**
   * Cache for myPurchaseVisitDao(). It holds a PurchaseVisitDaoImpl once created.
   */
  private volatile MyPurchaseVisitDao myPurchaseVisitDao;

  /**
   * Cache for myPurchaseHistoryDao(). It holds a PurchaseHistoryDaoImpl once created.
   */
  private volatile MyPurchaseHistoryDao myPurchaseHistoryDao;

  /**
   * Cache for downloadEventTicketDao; holds a DownloadEventTicketDaoImpl.
   */
  private volatile DownloadEventTicketDao downloadTicketDao;

  /**
   * Cache for downloadTicketDao; holds a DownloadTicketDaoImpl.
   */
  private volatile DownloadTicketDao myDownloadsHistoryDao;

  /**
   * Cache for myDownloadsHistoryDao; holds a DownloadHistoryDaoImpl.
   */
  private volatile MyDownloadsHistoryDao downloadDao;

  /**
   * Cache for tncDao; holds a TncDaoImpl.
   */
  private volatile TncDao watchLaterDao;

  /**
   * Builds the tracker Room uses to tell observers which tables changed after a write. Room can
   * only report changes for the table names passed here, so a new entity table must be added to
   * this list as well as to the create, clear, drop and validate steps.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table here is backed by a shadow table, as an FTS entity would be; the
    // initial capacity of 0 reflects that.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema declares no views, so no view has to be mapped onto its underlying
    // tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same 18 tables, in the same order, that createAllTables creates and clearAllTables
    // deletes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profiles","search_history","USER_CONTENT_ITEM","personalize","DownloadEntity","watchlaters","watchlaters_temp","settings","chat","search_history_setting","pre_login_landing_config","wow_gift_titles","my_purchase_visit","my_purchase_history","download_event_ticket","download_ticket","my_downloads_history","tnc_v2");
  }

  /**
   * Empties all 18 entity tables in one transaction, then checkpoints and compacts the file.
   * room_master_table is not touched, so the stored schema hash survives a clear. Rows are removed
   * for every profile at once; no DELETE below has a WHERE clause.
   */
  @Override
  public void clearAllTables() {
    // Room's guard, which throws when called on the main thread unless main-thread queries were
    // allowed on the builder. The DELETEs and the VACUUM below can block for a long time on large
    // tables.
    super.assertNotMainThread();
    // Takes the writable connection before the try block, because the finally block needs this
    // same handle for the checkpoint and VACUUM even if a DELETE fails.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All DELETEs share this transaction. If any one throws, setTransactionSuccessful is skipped
      // and endTransaction rolls every table back, so the tables are never left half cleared.
      super.beginTransaction();
      // Every execSQL call in this class picks its route this way. An android SQLiteDatabase goes
      // through SQLiteInstrumentation.execSQL, and anything else goes straight to execSQL on the
      // SupportSQLiteDatabase. Both branches run identical SQL, so an edit to one string must be
      // copied to its twin.
      if (!((Object) _db instanceof SQLiteDatabase)) {
      _db.execSQL("DELETE FROM `profiles`");
} else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `profiles`");
}
      if (!((Object) _db instanceof SQLiteDatabase)) {
      // A DELETE without WHERE removes the rows but leaves the AUTOINCREMENT counter alone. If
      // search_history had already handed out id 40, the next insert after clearing gets 41, not
      // 1.
      _db.execSQL("DELETE FROM `search_history`");
} else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `search_history`");
}
      if (!((Object) _db instanceof SQLiteDatabase)) {
      // USER_CONTENT_ITEM's _id is also AUTOINCREMENT, so its counter likewise keeps counting
      // after this clear.
      _db.execSQL("DELETE FROM `USER_CONTENT_ITEM`");
} else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `USER_CONTENT_ITEM`");
}
      if (!((Object) _db instanceof SQLiteDatabase)) {
      _db.execSQL("DELETE FROM `personalize`");
} else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `personalize`");
}
      if (!((Object) _db instanceof SQLiteDatabase)) {
      // DownloadEntity rows for all profiles go at once. Anything that tracks downloads outside
      // this database is not touched by this method.
      _db.execSQL("DELETE FROM `DownloadEntity`");
} else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `DownloadEntity`");
}
      if (!((Object) _db instanceof SQLiteDatabase)) {
      _db.execSQL("DELETE FROM `watchlaters`");
} else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `watchlaters`");
}
      if (!((Object) _db instanceof SQLiteDatabase)) {
      _db.execSQL("DELETE FROM `watchlaters_temp`");
} else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `watchlaters_temp`");
}
      if (!((Object) _db instanceof SQLiteDatabase)) {
      _db.execSQL("DELETE FROM `settings`");
} else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `settings`");
}
      if (!((Object) _db instanceof SQLiteDatabase)) {
      _db.execSQL("DELETE FROM `chat`");
} else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `chat`");
}
      if (!((Object) _db instanceof SQLiteDatabase)) {
      _db.execSQL("DELETE FROM `search_history_setting`");
} else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `search_history_setting`");
}
      if (!((Object) _db instanceof SQLiteDatabase)) {
      _db.execSQL("DELETE FROM `pre_login_landing_config`");
} else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `pre_login_landing_config`");
}
      if (!((Object) _db instanceof SQLiteDatabase)) {
      _db.execSQL("DELETE FROM `wow_gift_titles`");
} else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `wow_gift_titles`");
}
      if (!((Object) _db instanceof SQLiteDatabase)) {
      _db.execSQL("DELETE FROM `my_purchase_visit`");
} else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `my_purchase_visit`");
}
      if (!((Object) _db instanceof SQLiteDatabase)) {
      _db.execSQL("DELETE FROM `my_purchase_history`");
} else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `my_purchase_history`");
}
      if (!((Object) _db instanceof SQLiteDatabase)) {
      _db.execSQL("DELETE FROM `download_event_ticket`");
} else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `download_event_ticket`");
}
      if (!((Object) _db instanceof SQLiteDatabase)) {
      _db.execSQL("DELETE FROM `download_ticket`");
} else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `download_ticket`");
}
      if (!((Object) _db instanceof SQLiteDatabase)) {
      _db.execSQL("DELETE FROM `my_downloads_history`");
} else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `my_downloads_history`");
}
      if (!((Object) _db instanceof SQLiteDatabase)) {
      _db.execSQL("DELETE FROM `tnc_v2`");
} else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `tnc_v2`");
}
      // Reached only when all 18 DELETEs succeeded; without this call, endTransaction would roll
      // every one of them back.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike. It commits or rolls back this method's transaction
      // before the maintenance steps below run.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions are copied into the main file
      // before VACUUM. The result cursor is closed at once because only the side effect matters,
      // and on a database not in WAL mode there is nothing to copy.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. Compaction is therefore skipped when the
      // caller already had an outer transaction open that endTransaction above did not finish.
      if (!_db.inTransaction()) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
        // Rebuilds the database file so the space freed by the DELETEs is returned to the file
        // system instead of staying as free pages.
        _db.execSQL("VACUUM");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
}
      }
    }
  }

  /**
   * Creates the SQLite open helper whose callback is a RoomOpenHelper. That callback creates the
   * tables on first open, runs migrations or the destructive fallback when the version changes,
   * and validates the result. Room keeps the returned helper, which is what super.getOpenHelper()
   * yields in clearAllTables.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 27 is the schema version handed to the delegate, which RoomOpenHelper compares with the
    // version stored in the file to choose between create, migrate and plain open. The two strings
    // after the delegate are the identity hashes checked against room_master_table; the first
    // equals the hash createAllTables inserts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(27) {
      // Issues 18 CREATE TABLE statements plus the bookkeeping table. IF NOT EXISTS lets an
      // existing table survive untouched, so a repeat call does no harm but repairs nothing: a
      // stale table keeps its old columns and is caught only by onValidateSchema.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
        // profiles holds one row per profile_id. Every column is NOT NULL, so an insert that
        // leaves one out fails with a constraint error rather than storing null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`profile_id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `display_name` TEXT NOT NULL, `avatarBackgroundId` TEXT NOT NULL, `avatarBackgroundUrl` TEXT NOT NULL, `kids_mode` INTEGER NOT NULL, `master` INTEGER NOT NULL, PRIMARY KEY(`profile_id`))");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `profiles` (`profile_id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `display_name` TEXT NOT NULL, `avatarBackgroundId` TEXT NOT NULL, `avatarBackgroundUrl` TEXT NOT NULL, `kids_mode` INTEGER NOT NULL, `master` INTEGER NOT NULL, PRIMARY KEY(`profile_id`))");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        // search_history: id is AUTOINCREMENT, so ids are never reused even after deletes. COLLATE
        // NOCASE makes comparisons on keyword ignore ASCII case, so WHERE keyword = 'news' also
        // matches a row stored as 'News'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT NOT NULL COLLATE NOCASE, `profile_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL)");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT NOT NULL COLLATE NOCASE, `profile_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL)");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        // USER_CONTENT_ITEM: season, episode, duration and expiry default to -1, so an INSERT that
        // omits them stores -1 instead of failing NOT NULL. The episode title and poster URL may
        // be null, and the surrogate _id key is declared last.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `USER_CONTENT_ITEM` (`user_id` TEXT NOT NULL, `content_uuid` TEXT NOT NULL, `content_assetid` TEXT NOT NULL, `content_title` TEXT NOT NULL, `content_episode_title` TEXT, `content_season` INTEGER NOT NULL DEFAULT -1, `content_episode` INTEGER NOT NULL DEFAULT -1, `content_poster_url` TEXT, `content_duration` INTEGER NOT NULL DEFAULT -1, `content_expiry` INTEGER NOT NULL DEFAULT -1, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `USER_CONTENT_ITEM` (`user_id` TEXT NOT NULL, `content_uuid` TEXT NOT NULL, `content_assetid` TEXT NOT NULL, `content_title` TEXT NOT NULL, `content_episode_title` TEXT, `content_season` INTEGER NOT NULL DEFAULT -1, `content_episode` INTEGER NOT NULL DEFAULT -1, `content_poster_url` TEXT, `content_duration` INTEGER NOT NULL DEFAULT -1, `content_expiry` INTEGER NOT NULL DEFAULT -1, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        // personalize has the composite key (profile_id, content_id), so each profile holds at
        // most one row per content item. A second insert of the same pair violates the key unless
        // the statement asks to replace it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personalize` (`profile_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, `content_type` TEXT NOT NULL, `parent_id` TEXT NOT NULL, `position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `season` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `next_episode_id` TEXT NOT NULL, `end_of_series` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `fetched_at` INTEGER NOT NULL, `reported` INTEGER NOT NULL, PRIMARY KEY(`profile_id`, `content_id`))");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `personalize` (`profile_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, `content_type` TEXT NOT NULL, `parent_id` TEXT NOT NULL, `position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `season` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `next_episode_id` TEXT NOT NULL, `end_of_series` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `fetched_at` INTEGER NOT NULL, `reported` INTEGER NOT NULL, PRIMARY KEY(`profile_id`, `content_id`))");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        // DownloadEntity has 41 columns keyed by (id, profile_id), so the same item id can be
        // stored separately under two profiles. created_at defaults to CURRENT_TIMESTAMP and
        // renew_count to 0 when an INSERT omits them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadEntity` (`id` TEXT NOT NULL, `profile_id` TEXT NOT NULL, `profile_type` TEXT NOT NULL, `videoId` TEXT NOT NULL, `stream_id` TEXT, `bc_video_id` TEXT NOT NULL, `title` TEXT NOT NULL, `title_canonical` TEXT, `region` TEXT NOT NULL, `description` TEXT NOT NULL, `short_description` TEXT NOT NULL, `language` TEXT NOT NULL, `audio` TEXT NOT NULL, `type` TEXT NOT NULL, `subType` TEXT, `availability` TEXT NOT NULL, `image_url` TEXT NOT NULL, `ageRating` TEXT, `releaseYear` INTEGER NOT NULL, `contentRating` TEXT, `ratingLevels` TEXT, `runningTime` INTEGER NOT NULL, `runningTimePlayer` TEXT, `runningTimeFriendly` TEXT, `seasons` INTEGER, `season_list` TEXT, `parent_id` TEXT, `season` INTEGER, `episode` INTEGER, `size_estimation` INTEGER NOT NULL, `download_date` INTEGER, `expiry_date` INTEGER, `playback_start_time` INTEGER, `playback_expiry_duration` INTEGER NOT NULL, `created_at` INTEGER DEFAULT CURRENT_TIMESTAMP, `deal_id` TEXT, `renew_count` INTEGER NOT NULL DEFAULT 0, `video_quality_id` INTEGER, `aspect_ratio` TEXT, `rating` TEXT, `category` TEXT, PRIMARY KEY(`id`, `profile_id`))");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `DownloadEntity` (`id` TEXT NOT NULL, `profile_id` TEXT NOT NULL, `profile_type` TEXT NOT NULL, `videoId` TEXT NOT NULL, `stream_id` TEXT, `bc_video_id` TEXT NOT NULL, `title` TEXT NOT NULL, `title_canonical` TEXT, `region` TEXT NOT NULL, `description` TEXT NOT NULL, `short_description` TEXT NOT NULL, `language` TEXT NOT NULL, `audio` TEXT NOT NULL, `type` TEXT NOT NULL, `subType` TEXT, `availability` TEXT NOT NULL, `image_url` TEXT NOT NULL, `ageRating` TEXT, `releaseYear` INTEGER NOT NULL, `contentRating` TEXT, `ratingLevels` TEXT, `runningTime` INTEGER NOT NULL, `runningTimePlayer` TEXT, `runningTimeFriendly` TEXT, `seasons` INTEGER, `season_list` TEXT, `parent_id` TEXT, `season` INTEGER, `episode` INTEGER, `size_estimation` INTEGER NOT NULL, `download_date` INTEGER, `expiry_date` INTEGER, `playback_start_time` INTEGER, `playback_expiry_duration` INTEGER NOT NULL, `created_at` INTEGER DEFAULT CURRENT_TIMESTAMP, `deal_id` TEXT, `renew_count` INTEGER NOT NULL DEFAULT 0, `video_quality_id` INTEGER, `aspect_ratio` TEXT, `rating` TEXT, `category` TEXT, PRIMARY KEY(`id`, `profile_id`))");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        // watchlaters is keyed by (profile_id, content_id) and carries an updated_at stamp. Rows
        // (p1, c9) and (p2, c9) can coexist, but a second (p1, c9) conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `watchlaters` (`profile_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`profile_id`, `content_id`))");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `watchlaters` (`profile_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`profile_id`, `content_id`))");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        // watchlaters_temp has the same two-part key as watchlaters but no timestamp column; it is
        // a separate table with its own rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `watchlaters_temp` (`profile_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, PRIMARY KEY(`profile_id`, `content_id`))");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `watchlaters_temp` (`profile_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, PRIMARY KEY(`profile_id`, `content_id`))");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        // settings holds exactly one row per profile_id. All nine columns are NOT NULL with no
        // defaults, so every write must supply the full row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`profile_id` TEXT NOT NULL, `notification_status` INTEGER NOT NULL, `total_unreviewed_count` INTEGER NOT NULL, `review_eligibility_info_status` INTEGER NOT NULL, `education_gnb_fadeout_dialog_show_count` INTEGER NOT NULL, `selected_subtitle_language` TEXT NOT NULL, `selected_subtitle_language_sdh` INTEGER NOT NULL, `selected_subtitle_language_set_at_least_once` INTEGER NOT NULL, `selected_audio_language` TEXT NOT NULL, PRIMARY KEY(`profile_id`))");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `settings` (`profile_id` TEXT NOT NULL, `notification_status` INTEGER NOT NULL, `total_unreviewed_count` INTEGER NOT NULL, `review_eligibility_info_status` INTEGER NOT NULL, `education_gnb_fadeout_dialog_show_count` INTEGER NOT NULL, `selected_subtitle_language` TEXT NOT NULL, `selected_subtitle_language_sdh` INTEGER NOT NULL, `selected_subtitle_language_set_at_least_once` INTEGER NOT NULL, `selected_audio_language` TEXT NOT NULL, PRIMARY KEY(`profile_id`))");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        // chat: the key order is message_id, message_ts, channel_url, which differs from the
        // column order, where channel_url comes second. payload is a required BLOB.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat` (`message_id` INTEGER NOT NULL, `channel_url` TEXT NOT NULL, `message_ts` INTEGER NOT NULL, `payload` BLOB NOT NULL, `message_type` TEXT NOT NULL, PRIMARY KEY(`message_id`, `message_ts`, `channel_url`))");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `chat` (`message_id` INTEGER NOT NULL, `channel_url` TEXT NOT NULL, `message_ts` INTEGER NOT NULL, `payload` BLOB NOT NULL, `message_type` TEXT NOT NULL, PRIMARY KEY(`message_id`, `message_ts`, `channel_url`))");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        // search_history_setting stores one required enable integer per profile_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history_setting` (`profile_id` TEXT NOT NULL, `enable` INTEGER NOT NULL, PRIMARY KEY(`profile_id`))");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `search_history_setting` (`profile_id` TEXT NOT NULL, `enable` INTEGER NOT NULL, PRIMARY KEY(`profile_id`))");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        // pre_login_landing_config rows are keyed by the integer version, and each carries a
        // required text data column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pre_login_landing_config` (`version` INTEGER NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`version`))");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `pre_login_landing_config` (`version` INTEGER NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`version`))");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        // wow_gift_titles is keyed by (profile_id, content_id). showing_at is nullable and is set
        // to CURRENT_TIMESTAMP only when an INSERT leaves it out.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wow_gift_titles` (`profile_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, `showing_at` INTEGER DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`profile_id`, `content_id`))");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `wow_gift_titles` (`profile_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, `showing_at` INTEGER DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`profile_id`, `content_id`))");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        // my_purchase_visit holds one row per profile_id, with the same nullable,
        // timestamp-defaulted showing_at column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_purchase_visit` (`profile_id` TEXT NOT NULL, `showing_at` INTEGER DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`profile_id`))");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `my_purchase_visit` (`profile_id` TEXT NOT NULL, `showing_at` INTEGER DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`profile_id`))");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        // my_purchase_history is keyed by (profile_id, transaction_id), so a transaction is
        // recorded at most once per profile; type is a required integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_purchase_history` (`profile_id` TEXT NOT NULL, `transaction_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `created_at` INTEGER DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`profile_id`, `transaction_id`))");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `my_purchase_history` (`profile_id` TEXT NOT NULL, `transaction_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `created_at` INTEGER DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`profile_id`, `transaction_id`))");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        // download_event_ticket has submission_id as its single key column. The event and content
        // ids, image URL, titles and status are required, while the team, count and page columns
        // may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_event_ticket` (`submission_id` TEXT NOT NULL, `event_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, `content_image_url` TEXT NOT NULL, `content_title` TEXT NOT NULL, `start_at` INTEGER, `event_name` TEXT NOT NULL, `my_page_url` TEXT, `status` TEXT NOT NULL, `reserved_ticket_count` INTEGER, `home_team_name` TEXT, `home_team_image` TEXT, `away_team_name` TEXT, `away_team_image` TEXT, `created_at` INTEGER DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`submission_id`))");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `download_event_ticket` (`submission_id` TEXT NOT NULL, `event_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, `content_image_url` TEXT NOT NULL, `content_title` TEXT NOT NULL, `start_at` INTEGER, `event_name` TEXT NOT NULL, `my_page_url` TEXT, `status` TEXT NOT NULL, `reserved_ticket_count` INTEGER, `home_team_name` TEXT, `home_team_image` TEXT, `away_team_name` TEXT, `away_team_image` TEXT, `created_at` INTEGER DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`submission_id`))");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        // download_ticket is keyed by (submission_id, ticket_no), so one submission can own
        // several rows, such as ticket_no A1 and A2 under the same submission_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_ticket` (`submission_id` TEXT NOT NULL, `start_at` INTEGER, `event_name` TEXT NOT NULL, `is_cancelled` INTEGER NOT NULL, `download_status` INTEGER, `cancelable_date` INTEGER, `ticket_no` TEXT NOT NULL, `scale_name` TEXT, `seat_info` TEXT, `match_title` TEXT, `purchase_id` TEXT, `purchase_at` INTEGER, `venue` TEXT, `schedule_id` TEXT, `gate` TEXT, `event_status` TEXT, `home_team_icon` TEXT, `home_team_name` TEXT, `away_team_icon` TEXT, `away_team_name` TEXT, `created_at` INTEGER DEFAULT CURRENT_TIMESTAMP, `poster` TEXT, `horizontal_poster` TEXT, PRIMARY KEY(`submission_id`, `ticket_no`))");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `download_ticket` (`submission_id` TEXT NOT NULL, `start_at` INTEGER, `event_name` TEXT NOT NULL, `is_cancelled` INTEGER NOT NULL, `download_status` INTEGER, `cancelable_date` INTEGER, `ticket_no` TEXT NOT NULL, `scale_name` TEXT, `seat_info` TEXT, `match_title` TEXT, `purchase_id` TEXT, `purchase_at` INTEGER, `venue` TEXT, `schedule_id` TEXT, `gate` TEXT, `event_status` TEXT, `home_team_icon` TEXT, `home_team_name` TEXT, `away_team_icon` TEXT, `away_team_name` TEXT, `created_at` INTEGER DEFAULT CURRENT_TIMESTAMP, `poster` TEXT, `horizontal_poster` TEXT, PRIMARY KEY(`submission_id`, `ticket_no`))");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        // my_downloads_history has the three-part key (profile_id, item_id, content_type). The
        // same item_id can appear twice for one profile if the two content_type values differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_downloads_history` (`profile_id` TEXT NOT NULL, `item_id` TEXT NOT NULL, `content_type` INTEGER NOT NULL, `created_at` INTEGER DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`profile_id`, `item_id`, `content_type`))");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `my_downloads_history` (`profile_id` TEXT NOT NULL, `item_id` TEXT NOT NULL, `content_type` INTEGER NOT NULL, `created_at` INTEGER DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`profile_id`, `item_id`, `content_type`))");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        // tnc_v2 holds one row per name. agreed and required are NOT NULL integers, while
        // parentName, url and updatedAt may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tnc_v2` (`name` TEXT NOT NULL, `parentName` TEXT, `agreed` INTEGER NOT NULL, `required` INTEGER NOT NULL, `url` TEXT, `updatedAt` INTEGER, PRIMARY KEY(`name`))");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `tnc_v2` (`name` TEXT NOT NULL, `parentName` TEXT, `agreed` INTEGER NOT NULL, `required` INTEGER NOT NULL, `url` TEXT, `updatedAt` INTEGER, PRIMARY KEY(`name`))");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        // Room's bookkeeping table. It is absent from the tracker list, clearAllTables and
        // dropAllTables, so its row outlives a clear, and after a drop createAllTables overwrites
        // it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        // INSERT OR REPLACE on a fixed id keeps a single row and replaces any earlier hash. This
        // hash must stay identical to the first hash string passed to RoomOpenHelper, or the
        // identity check on open rejects the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd934a33f01fa2f76218bfdc80bcebdd6')");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd934a33f01fa2f76218bfdc80bcebdd6')");
}
      }

      // Drops the same 18 tables, then tells each registered callback about the destructive
      // migration. RoomOpenHelper calls this when it has to rebuild the schema from scratch and
      // afterwards recreates the tables through createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
        // DROP TABLE IF EXISTS lets the drop finish even when some tables were never created, such
        // as in a file from a schema that lacked several of them.
        _db.execSQL("DROP TABLE IF EXISTS `profiles`");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `profiles`");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `search_history`");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DROP TABLE IF EXISTS `USER_CONTENT_ITEM`");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `USER_CONTENT_ITEM`");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DROP TABLE IF EXISTS `personalize`");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `personalize`");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DROP TABLE IF EXISTS `DownloadEntity`");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `DownloadEntity`");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DROP TABLE IF EXISTS `watchlaters`");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `watchlaters`");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DROP TABLE IF EXISTS `watchlaters_temp`");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `watchlaters_temp`");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DROP TABLE IF EXISTS `settings`");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `settings`");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DROP TABLE IF EXISTS `chat`");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `chat`");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DROP TABLE IF EXISTS `search_history_setting`");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `search_history_setting`");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DROP TABLE IF EXISTS `pre_login_landing_config`");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `pre_login_landing_config`");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DROP TABLE IF EXISTS `wow_gift_titles`");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `wow_gift_titles`");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DROP TABLE IF EXISTS `my_purchase_visit`");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `my_purchase_visit`");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DROP TABLE IF EXISTS `my_purchase_history`");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `my_purchase_history`");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DROP TABLE IF EXISTS `download_event_ticket`");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `download_event_ticket`");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DROP TABLE IF EXISTS `download_ticket`");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `download_ticket`");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DROP TABLE IF EXISTS `my_downloads_history`");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `my_downloads_history`");
}
        if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DROP TABLE IF EXISTS `tnc_v2`");
} else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `tnc_v2`");
}
        // mCallbacks comes from the base class and is null when no callback was added on the
        // builder, hence the guard. The indexed loop reads the size once before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables are first created and only forwards the event to the registered
      // callbacks; no table work happens here.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Same null guard as in dropAllTables; with no callbacks registered, this method does
        // nothing.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the database is opened, after RoomOpenHelper's create, migrate and identity
      // steps have finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the live handle in the base class first, so the tracker setup and the callbacks
        // below run against a database already recorded as open.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection before user callbacks run, so its
        // bookkeeping exists by the time any callback or observer touches the tables.
        internalInitInvalidationTracker(_db);
        // Callbacks receive a fully opened database with change tracking already prepared.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, removes any FTS content-sync triggers Room may have left.
      // onPostMigrate recreates none, because none of the 18 tables declared here is an FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Empty because, with no FTS tables, there are no sync triggers to restore after migrating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each of the 18 tables with the columns, keys, foreign keys and indices the
      // entities require, reading the real layout with TableInfo.read. Checks run in table order
      // and stop at the first mismatch, returning an invalid result whose message names the table,
      // its entity class and both layouts. RoomOpenHelper turns an invalid result into an
      // exception, so the database does not open with a mismatched schema.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map is sized to the table's seven columns. Each Column gives the name, SQL type,
        // not-null flag, position in the primary key (0 means not part of it) and default value.
        final HashMap<String, TableInfo.Column> _columnsProfiles = new HashMap<String, TableInfo.Column>(7);
        // profile_id has key position 1, matching PRIMARY KEY(profile_id); the other six columns
        // have position 0.
        _columnsProfiles.put("profile_id", new TableInfo.Column("profile_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("display_name", new TableInfo.Column("display_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("avatarBackgroundId", new TableInfo.Column("avatarBackgroundId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("avatarBackgroundUrl", new TableInfo.Column("avatarBackgroundUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("kids_mode", new TableInfo.Column("kids_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("master", new TableInfo.Column("master", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table here declares foreign keys or indices, so each such set in this method stays
        // empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfiles = new HashSet<TableInfo.Index>(0);
        // Expected layout of profiles, assembled from the column map and the two empty sets.
        final TableInfo _infoProfiles = new TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        // Reads the layout actually present in the file. A missing table yields no columns, which
        // never equals the expected layout.
        final TableInfo _existingProfiles = TableInfo.read(_db, "profiles");
        // A profiles table lacking master reads back six columns, so equals fails and the result
        // reports both listings for ProfileEntity.
        if (! _infoProfiles.equals(_existingProfiles)) {
          // The message starts with the table name and the entity class in parentheses, followed
          // by the expected and found layouts on separate lines.
          return new RoomOpenHelper.ValidationResult(false, "profiles(com.telvilia.mobile.video.core.database.entities.ProfileEntity).\n"
                  + " Expected:\n" + _infoProfiles + "\n"
                  + " Found:\n" + _existingProfiles);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(4);
        // id is both NOT NULL and key position 1. The AUTOINCREMENT and the NOCASE collation in
        // the DDL are not captured by TableInfo.Column, so this check does not compare them.
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("profile_id", new TableInfo.Column("profile_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history(com.telvilia.mobile.video.core.database.entities.SearchItemEntity).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // Eleven columns; the key is _id alone, even though it is declared last.
        final HashMap<String, TableInfo.Column> _columnsUSERCONTENTITEM = new HashMap<String, TableInfo.Column>(11);
        _columnsUSERCONTENTITEM.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSERCONTENTITEM.put("content_uuid", new TableInfo.Column("content_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSERCONTENTITEM.put("content_assetid", new TableInfo.Column("content_assetid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSERCONTENTITEM.put("content_title", new TableInfo.Column("content_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSERCONTENTITEM.put("content_episode_title", new TableInfo.Column("content_episode_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "-1" is compared with the default the file reports for content_season, so it
        // has to match the DEFAULT -1 in the CREATE statement; the same holds for the other three
        // -1 columns.
        _columnsUSERCONTENTITEM.put("content_season", new TableInfo.Column("content_season", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsUSERCONTENTITEM.put("content_episode", new TableInfo.Column("content_episode", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsUSERCONTENTITEM.put("content_poster_url", new TableInfo.Column("content_poster_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSERCONTENTITEM.put("content_duration", new TableInfo.Column("content_duration", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsUSERCONTENTITEM.put("content_expiry", new TableInfo.Column("content_expiry", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        // _id is the only column with key position 1; the ten data columns all have position 0.
        _columnsUSERCONTENTITEM.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUSERCONTENTITEM = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUSERCONTENTITEM = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUSERCONTENTITEM = new TableInfo("USER_CONTENT_ITEM", _columnsUSERCONTENTITEM, _foreignKeysUSERCONTENTITEM, _indicesUSERCONTENTITEM);
        final TableInfo _existingUSERCONTENTITEM = TableInfo.read(_db, "USER_CONTENT_ITEM");
        if (! _infoUSERCONTENTITEM.equals(_existingUSERCONTENTITEM)) {
          return new RoomOpenHelper.ValidationResult(false, "USER_CONTENT_ITEM(com.telvilia.mobile.video.core.local.db.UserContentItem).\n"
                  + " Expected:\n" + _infoUSERCONTENTITEM + "\n"
                  + " Found:\n" + _existingUSERCONTENTITEM);
        }
        // Key positions 1 and 2 mirror PRIMARY KEY(profile_id, content_id); swapping them would
        // describe a different key and fail the check.
        final HashMap<String, TableInfo.Column> _columnsPersonalize = new HashMap<String, TableInfo.Column>(13);
        _columnsPersonalize.put("profile_id", new TableInfo.Column("profile_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalize.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalize.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalize.put("parent_id", new TableInfo.Column("parent_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalize.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalize.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalize.put("season", new TableInfo.Column("season", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalize.put("episode", new TableInfo.Column("episode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalize.put("next_episode_id", new TableInfo.Column("next_episode_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalize.put("end_of_series", new TableInfo.Column("end_of_series", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalize.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalize.put("fetched_at", new TableInfo.Column("fetched_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalize.put("reported", new TableInfo.Column("reported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalize = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalize = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalize = new TableInfo("personalize", _columnsPersonalize, _foreignKeysPersonalize, _indicesPersonalize);
        final TableInfo _existingPersonalize = TableInfo.read(_db, "personalize");
        if (! _infoPersonalize.equals(_existingPersonalize)) {
          return new RoomOpenHelper.ValidationResult(false, "personalize(com.telvilia.mobile.video.core.database.entities.PersonalizeEntity).\n"
                  + " Expected:\n" + _infoPersonalize + "\n"
                  + " Found:\n" + _existingPersonalize);
        }
        // The map is sized to the 41 DownloadEntity columns. Nullable columns such as stream_id
        // carry false as their not-null flag.
        final HashMap<String, TableInfo.Column> _columnsDownloadEntity = new HashMap<String, TableInfo.Column>(41);
        _columnsDownloadEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // profile_id is the second part of the (id, profile_id) key, so it carries position 2.
        _columnsDownloadEntity.put("profile_id", new TableInfo.Column("profile_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("profile_type", new TableInfo.Column("profile_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("stream_id", new TableInfo.Column("stream_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("bc_video_id", new TableInfo.Column("bc_video_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("title_canonical", new TableInfo.Column("title_canonical", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("region", new TableInfo.Column("region", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("short_description", new TableInfo.Column("short_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("audio", new TableInfo.Column("audio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("subType", new TableInfo.Column("subType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("availability", new TableInfo.Column("availability", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("ageRating", new TableInfo.Column("ageRating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("releaseYear", new TableInfo.Column("releaseYear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("contentRating", new TableInfo.Column("contentRating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("ratingLevels", new TableInfo.Column("ratingLevels", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("runningTime", new TableInfo.Column("runningTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("runningTimePlayer", new TableInfo.Column("runningTimePlayer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("runningTimeFriendly", new TableInfo.Column("runningTimeFriendly", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("seasons", new TableInfo.Column("seasons", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("season_list", new TableInfo.Column("season_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("season", new TableInfo.Column("season", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("episode", new TableInfo.Column("episode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("size_estimation", new TableInfo.Column("size_estimation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("download_date", new TableInfo.Column("download_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("expiry_date", new TableInfo.Column("expiry_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("playback_start_time", new TableInfo.Column("playback_start_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("playback_expiry_duration", new TableInfo.Column("playback_expiry_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // created_at is nullable, and its CURRENT_TIMESTAMP default is recorded so it can be
        // compared with the file.
        _columnsDownloadEntity.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("deal_id", new TableInfo.Column("deal_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // renew_count is NOT NULL with default "0", mirroring DEFAULT 0 in the CREATE statement.
        _columnsDownloadEntity.put("renew_count", new TableInfo.Column("renew_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("video_quality_id", new TableInfo.Column("video_quality_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("aspect_ratio", new TableInfo.Column("aspect_ratio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadEntity = new TableInfo("DownloadEntity", _columnsDownloadEntity, _foreignKeysDownloadEntity, _indicesDownloadEntity);
        final TableInfo _existingDownloadEntity = TableInfo.read(_db, "DownloadEntity");
        if (! _infoDownloadEntity.equals(_existingDownloadEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadEntity(com.telvilia.mobile.video.core.database.entities.DownloadEntity).\n"
                  + " Expected:\n" + _infoDownloadEntity + "\n"
                  + " Found:\n" + _existingDownloadEntity);
        }
        // watchlaters: profile_id and content_id take key positions 1 and 2, and updated_at is an
        // ordinary required column.
        final HashMap<String, TableInfo.Column> _columnsWatchlaters = new HashMap<String, TableInfo.Column>(3);
        _columnsWatchlaters.put("profile_id", new TableInfo.Column("profile_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchlaters.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchlaters.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchlaters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchlaters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchlaters = new TableInfo("watchlaters", _columnsWatchlaters, _foreignKeysWatchlaters, _indicesWatchlaters);
        final TableInfo _existingWatchlaters = TableInfo.read(_db, "watchlaters");
        if (! _infoWatchlaters.equals(_existingWatchlaters)) {
          return new RoomOpenHelper.ValidationResult(false, "watchlaters(com.telvilia.mobile.video.core.database.entities.WatchLaterEntity).\n"
                  + " Expected:\n" + _infoWatchlaters + "\n"
                  + " Found:\n" + _existingWatchlaters);
        }
        // watchlaters_temp is checked as its own table even though its key matches the one in
        // watchlaters.
        final HashMap<String, TableInfo.Column> _columnsWatchlatersTemp = new HashMap<String, TableInfo.Column>(2);
        _columnsWatchlatersTemp.put("profile_id", new TableInfo.Column("profile_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchlatersTemp.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchlatersTemp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchlatersTemp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchlatersTemp = new TableInfo("watchlaters_temp", _columnsWatchlatersTemp, _foreignKeysWatchlatersTemp, _indicesWatchlatersTemp);
        final TableInfo _existingWatchlatersTemp = TableInfo.read(_db, "watchlaters_temp");
        if (! _infoWatchlatersTemp.equals(_existingWatchlatersTemp)) {
          return new RoomOpenHelper.ValidationResult(false, "watchlaters_temp(com.telvilia.mobile.video.core.database.entities.WatchLaterTempEntity).\n"
                  + " Expected:\n" + _infoWatchlatersTemp + "\n"
                  + " Found:\n" + _existingWatchlatersTemp);
        }
        // All nine settings columns are required, and only profile_id belongs to the key.
        final HashMap<String, TableInfo.Column> _columnsSettings = new HashMap<String, TableInfo.Column>(9);
        _columnsSettings.put("profile_id", new TableInfo.Column("profile_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("notification_status", new TableInfo.Column("notification_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("total_unreviewed_count", new TableInfo.Column("total_unreviewed_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("review_eligibility_info_status", new TableInfo.Column("review_eligibility_info_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("education_gnb_fadeout_dialog_show_count", new TableInfo.Column("education_gnb_fadeout_dialog_show_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("selected_subtitle_language", new TableInfo.Column("selected_subtitle_language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("selected_subtitle_language_sdh", new TableInfo.Column("selected_subtitle_language_sdh", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("selected_subtitle_language_set_at_least_once", new TableInfo.Column("selected_subtitle_language_set_at_least_once", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("selected_audio_language", new TableInfo.Column("selected_audio_language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettings = new TableInfo("settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
        final TableInfo _existingSettings = TableInfo.read(_db, "settings");
        if (! _infoSettings.equals(_existingSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "settings(com.telvilia.mobile.video.core.database.entities.SettingsEntity).\n"
                  + " Expected:\n" + _infoSettings + "\n"
                  + " Found:\n" + _existingSettings);
        }
        // chat: five columns, three of which form the key.
        final HashMap<String, TableInfo.Column> _columnsChat = new HashMap<String, TableInfo.Column>(5);
        _columnsChat.put("message_id", new TableInfo.Column("message_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // channel_url has position 3 even though it is listed second, because the PRIMARY KEY
        // clause names message_ts before it. Positions follow the key clause, not the column
        // order.
        _columnsChat.put("channel_url", new TableInfo.Column("channel_url", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("message_ts", new TableInfo.Column("message_ts", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("payload", new TableInfo.Column("payload", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("message_type", new TableInfo.Column("message_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChat = new TableInfo("chat", _columnsChat, _foreignKeysChat, _indicesChat);
        final TableInfo _existingChat = TableInfo.read(_db, "chat");
        if (! _infoChat.equals(_existingChat)) {
          return new RoomOpenHelper.ValidationResult(false, "chat(com.telvilia.mobile.video.core.database.entities.ChatEntity).\n"
                  + " Expected:\n" + _infoChat + "\n"
                  + " Found:\n" + _existingChat);
        }
        // search_history_setting has one required enable column besides the key.
        final HashMap<String, TableInfo.Column> _columnsSearchHistorySetting = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchHistorySetting.put("profile_id", new TableInfo.Column("profile_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistorySetting.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistorySetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistorySetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistorySetting = new TableInfo("search_history_setting", _columnsSearchHistorySetting, _foreignKeysSearchHistorySetting, _indicesSearchHistorySetting);
        final TableInfo _existingSearchHistorySetting = TableInfo.read(_db, "search_history_setting");
        if (! _infoSearchHistorySetting.equals(_existingSearchHistorySetting)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history_setting(com.telvilia.mobile.video.core.database.entities.SearchHistorySettingEntity).\n"
                  + " Expected:\n" + _infoSearchHistorySetting + "\n"
                  + " Found:\n" + _existingSearchHistorySetting);
        }
        // version is both the key and the only INTEGER column; data holds text.
        final HashMap<String, TableInfo.Column> _columnsPreLoginLandingConfig = new HashMap<String, TableInfo.Column>(2);
        _columnsPreLoginLandingConfig.put("version", new TableInfo.Column("version", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreLoginLandingConfig.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreLoginLandingConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreLoginLandingConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreLoginLandingConfig = new TableInfo("pre_login_landing_config", _columnsPreLoginLandingConfig, _foreignKeysPreLoginLandingConfig, _indicesPreLoginLandingConfig);
        final TableInfo _existingPreLoginLandingConfig = TableInfo.read(_db, "pre_login_landing_config");
        if (! _infoPreLoginLandingConfig.equals(_existingPreLoginLandingConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "pre_login_landing_config(com.telvilia.mobile.video.core.database.entities.PreLoginLandingConfigEntity).\n"
                  + " Expected:\n" + _infoPreLoginLandingConfig + "\n"
                  + " Found:\n" + _existingPreLoginLandingConfig);
        }
        // wow_gift_titles: a two-part key plus one timestamp column.
        final HashMap<String, TableInfo.Column> _columnsWowGiftTitles = new HashMap<String, TableInfo.Column>(3);
        _columnsWowGiftTitles.put("profile_id", new TableInfo.Column("profile_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWowGiftTitles.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // showing_at is the one nullable column, and its CURRENT_TIMESTAMP default is recorded for
        // comparison.
        _columnsWowGiftTitles.put("showing_at", new TableInfo.Column("showing_at", "INTEGER", false, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWowGiftTitles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWowGiftTitles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWowGiftTitles = new TableInfo("wow_gift_titles", _columnsWowGiftTitles, _foreignKeysWowGiftTitles, _indicesWowGiftTitles);
        final TableInfo _existingWowGiftTitles = TableInfo.read(_db, "wow_gift_titles");
        if (! _infoWowGiftTitles.equals(_existingWowGiftTitles)) {
          return new RoomOpenHelper.ValidationResult(false, "wow_gift_titles(com.telvilia.mobile.video.core.database.entities.WowGiftTitleEntity).\n"
                  + " Expected:\n" + _infoWowGiftTitles + "\n"
                  + " Found:\n" + _existingWowGiftTitles);
        }
        // my_purchase_visit: the profile_id key plus the nullable showing_at.
        final HashMap<String, TableInfo.Column> _columnsMyPurchaseVisit = new HashMap<String, TableInfo.Column>(2);
        _columnsMyPurchaseVisit.put("profile_id", new TableInfo.Column("profile_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyPurchaseVisit.put("showing_at", new TableInfo.Column("showing_at", "INTEGER", false, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyPurchaseVisit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyPurchaseVisit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyPurchaseVisit = new TableInfo("my_purchase_visit", _columnsMyPurchaseVisit, _foreignKeysMyPurchaseVisit, _indicesMyPurchaseVisit);
        final TableInfo _existingMyPurchaseVisit = TableInfo.read(_db, "my_purchase_visit");
        if (! _infoMyPurchaseVisit.equals(_existingMyPurchaseVisit)) {
          return new RoomOpenHelper.ValidationResult(false, "my_purchase_visit(com.telvilia.mobile.video.core.database.entities.MyPurchaseVisitEntity).\n"
                  + " Expected:\n" + _infoMyPurchaseVisit + "\n"
                  + " Found:\n" + _existingMyPurchaseVisit);
        }
        // my_purchase_history: the two-part key (profile_id, transaction_id), a required type and
        // an optional created_at.
        final HashMap<String, TableInfo.Column> _columnsMyPurchaseHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsMyPurchaseHistory.put("profile_id", new TableInfo.Column("profile_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyPurchaseHistory.put("transaction_id", new TableInfo.Column("transaction_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyPurchaseHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyPurchaseHistory.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyPurchaseHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyPurchaseHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyPurchaseHistory = new TableInfo("my_purchase_history", _columnsMyPurchaseHistory, _foreignKeysMyPurchaseHistory, _indicesMyPurchaseHistory);
        final TableInfo _existingMyPurchaseHistory = TableInfo.read(_db, "my_purchase_history");
        if (! _infoMyPurchaseHistory.equals(_existingMyPurchaseHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "my_purchase_history(com.telvilia.mobile.video.core.database.entities.MyPurchaseHistoryEntity).\n"
                  + " Expected:\n" + _infoMyPurchaseHistory + "\n"
                  + " Found:\n" + _existingMyPurchaseHistory);
        }
        // Fifteen columns, with submission_id as the only key column. Required columns carry true
        // and the rest false.
        final HashMap<String, TableInfo.Column> _columnsDownloadEventTicket = new HashMap<String, TableInfo.Column>(15);
        _columnsDownloadEventTicket.put("submission_id", new TableInfo.Column("submission_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEventTicket.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEventTicket.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEventTicket.put("content_image_url", new TableInfo.Column("content_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEventTicket.put("content_title", new TableInfo.Column("content_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEventTicket.put("start_at", new TableInfo.Column("start_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEventTicket.put("event_name", new TableInfo.Column("event_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEventTicket.put("my_page_url", new TableInfo.Column("my_page_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEventTicket.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEventTicket.put("reserved_ticket_count", new TableInfo.Column("reserved_ticket_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEventTicket.put("home_team_name", new TableInfo.Column("home_team_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEventTicket.put("home_team_image", new TableInfo.Column("home_team_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEventTicket.put("away_team_name", new TableInfo.Column("away_team_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEventTicket.put("away_team_image", new TableInfo.Column("away_team_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEventTicket.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadEventTicket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadEventTicket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadEventTicket = new TableInfo("download_event_ticket", _columnsDownloadEventTicket, _foreignKeysDownloadEventTicket, _indicesDownloadEventTicket);
        final TableInfo _existingDownloadEventTicket = TableInfo.read(_db, "download_event_ticket");
        if (! _infoDownloadEventTicket.equals(_existingDownloadEventTicket)) {
          return new RoomOpenHelper.ValidationResult(false, "download_event_ticket(com.telvilia.mobile.video.core.database.entities.DownloadEventTicketEntity).\n"
                  + " Expected:\n" + _infoDownloadEventTicket + "\n"
                  + " Found:\n" + _existingDownloadEventTicket);
        }
        // Twenty-three columns; the key is split between submission_id (position 1) and ticket_no
        // (position 2), which sit far apart in the column list.
        final HashMap<String, TableInfo.Column> _columnsDownloadTicket = new HashMap<String, TableInfo.Column>(23);
        _columnsDownloadTicket.put("submission_id", new TableInfo.Column("submission_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTicket.put("start_at", new TableInfo.Column("start_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTicket.put("event_name", new TableInfo.Column("event_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTicket.put("is_cancelled", new TableInfo.Column("is_cancelled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTicket.put("download_status", new TableInfo.Column("download_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTicket.put("cancelable_date", new TableInfo.Column("cancelable_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ticket_no is key position 2 even though it is the seventh column declared.
        _columnsDownloadTicket.put("ticket_no", new TableInfo.Column("ticket_no", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTicket.put("scale_name", new TableInfo.Column("scale_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTicket.put("seat_info", new TableInfo.Column("seat_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTicket.put("match_title", new TableInfo.Column("match_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTicket.put("purchase_id", new TableInfo.Column("purchase_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTicket.put("purchase_at", new TableInfo.Column("purchase_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTicket.put("venue", new TableInfo.Column("venue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTicket.put("schedule_id", new TableInfo.Column("schedule_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTicket.put("gate", new TableInfo.Column("gate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTicket.put("event_status", new TableInfo.Column("event_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTicket.put("home_team_icon", new TableInfo.Column("home_team_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTicket.put("home_team_name", new TableInfo.Column("home_team_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTicket.put("away_team_icon", new TableInfo.Column("away_team_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTicket.put("away_team_name", new TableInfo.Column("away_team_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTicket.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTicket.put("poster", new TableInfo.Column("poster", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTicket.put("horizontal_poster", new TableInfo.Column("horizontal_poster", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadTicket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadTicket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadTicket = new TableInfo("download_ticket", _columnsDownloadTicket, _foreignKeysDownloadTicket, _indicesDownloadTicket);
        final TableInfo _existingDownloadTicket = TableInfo.read(_db, "download_ticket");
        if (! _infoDownloadTicket.equals(_existingDownloadTicket)) {
          return new RoomOpenHelper.ValidationResult(false, "download_ticket(com.telvilia.mobile.video.core.database.entities.DownloadTicketEntity).\n"
                  + " Expected:\n" + _infoDownloadTicket + "\n"
                  + " Found:\n" + _existingDownloadTicket);
        }
        // my_downloads_history has a three-part key, so three columns carry non-zero positions.
        final HashMap<String, TableInfo.Column> _columnsMyDownloadsHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsMyDownloadsHistory.put("profile_id", new TableInfo.Column("profile_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyDownloadsHistory.put("item_id", new TableInfo.Column("item_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // content_type is an INTEGER key column at position 3, so it takes part in uniqueness
        // alongside profile_id and item_id.
        _columnsMyDownloadsHistory.put("content_type", new TableInfo.Column("content_type", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyDownloadsHistory.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyDownloadsHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyDownloadsHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyDownloadsHistory = new TableInfo("my_downloads_history", _columnsMyDownloadsHistory, _foreignKeysMyDownloadsHistory, _indicesMyDownloadsHistory);
        final TableInfo _existingMyDownloadsHistory = TableInfo.read(_db, "my_downloads_history");
        if (! _infoMyDownloadsHistory.equals(_existingMyDownloadsHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "my_downloads_history(com.telvilia.mobile.video.core.database.entities.DownloadHistoryEntity).\n"
                  + " Expected:\n" + _infoMyDownloadsHistory + "\n"
                  + " Found:\n" + _existingMyDownloadsHistory);
        }
        // tnc_v2: name is the sole key column, and agreed and required are required integers.
        final HashMap<String, TableInfo.Column> _columnsTncV2 = new HashMap<String, TableInfo.Column>(6);
        _columnsTncV2.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTncV2.put("parentName", new TableInfo.Column("parentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTncV2.put("agreed", new TableInfo.Column("agreed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTncV2.put("required", new TableInfo.Column("required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTncV2.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTncV2.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTncV2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTncV2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTncV2 = new TableInfo("tnc_v2", _columnsTncV2, _foreignKeysTncV2, _indicesTncV2);
        final TableInfo _existingTncV2 = TableInfo.read(_db, "tnc_v2");
        if (! _infoTncV2.equals(_existingTncV2)) {
          return new RoomOpenHelper.ValidationResult(false, "tnc_v2(com.telvilia.mobile.video.core.database.entities.TncV2Entity).\n"
                  + " Expected:\n" + _infoTncV2 + "\n"
                  + " Found:\n" + _existingTncV2);
        }
        // Reached only after all 18 comparisons match, so a valid result needs no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d934a33f01fa2f76218bfdc80bcebdd6", "ac5e30a14b83c9f0dfd7e9ed89072f38");
    // The file name comes from the Room configuration. A null name, as for an in-memory builder,
    // gives a database with no file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen on the Room builder makes the concrete helper, while the RoomOpenHelper
    // callback above drives its create, upgrade and open events.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * No automatic migrations are declared. The empty list leaves upgrades to migrations added on
   * the builder or to the destructive fallback, and the spec map is not read.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  /**
   * Empty because no automatic migration needs a spec class, so Room requires none on the builder.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO type, plus ConverterSource, to the converter classes its implementation lists as
   * required. Room checks these lists against the converter instances supplied on the builder.
   * Each list must come from the class the matching getter actually constructs.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ProfileDao's list comes from ProfileRoomDao, the class profileDao() builds.
    _typeConvertersMap.put(ProfileDao.class, ProfileRoomDao.getRequiredConverters());
    // ConverterSource has no getter in this class but is still listed, so its converter needs are
    // checked as well.
    _typeConvertersMap.put(ConverterSource.class, ConverterSourceImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryRoomDao.getRequiredConverters());
    _typeConvertersMap.put(PersonalizeDao.class, PersonalizeDaoImpl.getRequiredConverters());
    // DownloadDao's list comes from DownloadDao2, the class downloadDao creates.
    _typeConvertersMap.put(DownloadDao.class, DownloadDao2.getRequiredConverters());
    _typeConvertersMap.put(WatchLaterDao.class, WatchLaterDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SettingsDao.class, SettingsDaoImpl.getRequiredConverters());
    // The converter list for SearchHistorySettingDao comes from WowGiftTitleDaoImpl because that
    // is the class searchHistorySettingDao actually instantiates. Keep this map and the getters
    // pointing at the same implementation class, or Room would check converters for the wrong DAO.
    _typeConvertersMap.put(SearchHistorySettingDao.class, WowGiftTitleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChatDao.class, ChatDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PreLoginLandingConfigDao.class, PreLoginConfigRoomDao.getRequiredConverters());
    // WowGiftDao's list comes from GiftTitleDao, the class wowGiftDao creates.
    _typeConvertersMap.put(WowGiftDao.class, GiftTitleDao.getRequiredConverters());
    _typeConvertersMap.put(MyPurchaseVisitDao.class, PurchaseVisitDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MyPurchaseHistoryDao.class, PurchaseHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DownloadEventTicketDao.class, DownloadEventTicketDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DownloadTicketDao.class, DownloadTicketDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MyDownloadsHistoryDao.class, DownloadHistoryDaoImpl.getRequiredConverters());
    // TncDao's list comes from TncDaoImpl, the class tncDao() creates.
    _typeConvertersMap.put(TncDao.class, TncDaoImpl.getRequiredConverters());
    // Seventeen entries: the sixteen DAO types returned by the getters, plus ConverterSource.
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation. Once a ChatDaoImpl exists, the read of the volatile field
   * returns it without locking; otherwise the thread locks the database object, checks again and
   * builds the DAO only if no racing thread already did. Every getter below follows the same
   * pattern.
   */
  @Override
  public ChatDao chatDao() {
    // Fast path with no locking; because the field is volatile, a non-null value here refers to a
    // fully built object.
    if (chatDao != null) {
      return chatDao;
    } else {
      // The lock is the database object itself, shared by all sixteen getters and by any other
      // code that synchronizes on this object.
      synchronized(this) {
        // Second check inside the lock. Two threads that both saw null reach this point one at a
        // time, and only the first constructs the DAO, so callers never get two instances.
        if(chatDao == null) {
          // The DAO receives this database, through which it runs its statements.
          chatDao = new ChatDaoImpl(this);
        }
        return chatDao;
      }
    }
  }

  /**
   * Returns the DownloadDao2 built on the first call and kept in searchHistoryDao; later calls
   * return that same object.
   */
  @Override
  public DownloadDao downloadDao() {
    if (searchHistoryDao != null) {
      return searchHistoryDao;
    } else {
      synchronized(this) {
        if(searchHistoryDao == null) {
          searchHistoryDao = new DownloadDao2(this);
        }
        return searchHistoryDao;
      }
    }
  }

  /**
   * Returns the single DownloadEventTicketDaoImpl, created on the first call and kept in
   * downloadTicketDao.
   */
  @Override
  public DownloadEventTicketDao downloadEventTicketDao() {
    if (downloadTicketDao != null) {
      return downloadTicketDao;
    } else {
      synchronized(this) {
        if(downloadTicketDao == null) {
          downloadTicketDao = new DownloadEventTicketDaoImpl(this);
        }
        return downloadTicketDao;
      }
    }
  }

  /**
   * Returns the single DownloadHistoryDaoImpl kept in downloadDao, creating it under the database
   * lock on first use.
   */
  @Override
  public MyDownloadsHistoryDao myDownloadsHistoryDao() {
    if (downloadDao != null) {
      return downloadDao;
    } else {
      synchronized(this) {
        if(downloadDao == null) {
          downloadDao = new DownloadHistoryDaoImpl(this);
        }
        return downloadDao;
      }
    }
  }

  /**
   * Returns the single DownloadTicketDaoImpl kept in myDownloadsHistoryDao, created on the first
   * call.
   */
  @Override
  public DownloadTicketDao downloadTicketDao() {
    if (myDownloadsHistoryDao != null) {
      return myDownloadsHistoryDao;
    } else {
      synchronized(this) {
        if(myDownloadsHistoryDao == null) {
          myDownloadsHistoryDao = new DownloadTicketDaoImpl(this);
        }
        return myDownloadsHistoryDao;
      }
    }
  }

  /**
   * Returns the shared PurchaseHistoryDaoImpl, which is created once and then reused.
   */
  @Override
  public MyPurchaseHistoryDao myPurchaseHistoryDao() {
    if (myPurchaseHistoryDao != null) {
      return myPurchaseHistoryDao;
    } else {
      synchronized(this) {
        if(myPurchaseHistoryDao == null) {
          myPurchaseHistoryDao = new PurchaseHistoryDaoImpl(this);
        }
        return myPurchaseHistoryDao;
      }
    }
  }

  /**
   * Returns the shared PurchaseVisitDaoImpl, which is created once and then reused.
   */
  @Override
  public MyPurchaseVisitDao myPurchaseVisitDao() {
    if (myPurchaseVisitDao != null) {
      return myPurchaseVisitDao;
    } else {
      synchronized(this) {
        if(myPurchaseVisitDao == null) {
          myPurchaseVisitDao = new PurchaseVisitDaoImpl(this);
        }
        return myPurchaseVisitDao;
      }
    }
  }

  /**
   * Returns the shared PersonalizeDaoImpl, built under the lock on the first call.
   */
  @Override
  public PersonalizeDao personalizeDao() {
    if (personalizeDao != null) {
      return personalizeDao;
    } else {
      synchronized(this) {
        if(personalizeDao == null) {
          personalizeDao = new PersonalizeDaoImpl(this);
        }
        return personalizeDao;
      }
    }
  }

  /**
   * Returns the shared ProfileRoomDao, built under the lock on the first call.
   */
  @Override
  public ProfileDao profileDao() {
    if (profileDao != null) {
      return profileDao;
    } else {
      synchronized(this) {
        if(profileDao == null) {
          profileDao = new ProfileRoomDao(this);
        }
        return profileDao;
      }
    }
  }

  /**
   * Returns the shared PreLoginConfigRoomDao, built under the lock on the first call.
   */
  @Override
  public PreLoginLandingConfigDao preLoginLandingConfigDao() {
    if (preLoginLandingConfigDao != null) {
      return preLoginLandingConfigDao;
    } else {
      synchronized(this) {
        if(preLoginLandingConfigDao == null) {
          preLoginLandingConfigDao = new PreLoginConfigRoomDao(this);
        }
        return preLoginLandingConfigDao;
      }
    }
  }

  /**
   * Returns the SearchHistoryRoomDao kept in userContentItemDao, creating it on first use.
   */
  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (userContentItemDao != null) {
      return userContentItemDao;
    } else {
      synchronized(this) {
        if(userContentItemDao == null) {
          userContentItemDao = new SearchHistoryRoomDao(this);
        }
        return userContentItemDao;
      }
    }
  }

  /**
   * Returns the WowGiftTitleDaoImpl kept in wowGiftTitleDao; the converter map names the same
   * class for this DAO type.
   */
  @Override
  public SearchHistorySettingDao searchHistorySettingDao() {
    if (wowGiftTitleDao != null) {
      return wowGiftTitleDao;
    } else {
      synchronized(this) {
        if(wowGiftTitleDao == null) {
          wowGiftTitleDao = new WowGiftTitleDaoImpl(this);
        }
        return wowGiftTitleDao;
      }
    }
  }

  /**
   * Returns the shared SettingsDaoImpl, built under the lock on the first call.
   */
  @Override
  public SettingsDao settingsDao() {
    if (settingsDao != null) {
      return settingsDao;
    } else {
      synchronized(this) {
        if(settingsDao == null) {
          settingsDao = new SettingsDaoImpl(this);
        }
        return settingsDao;
      }
    }
  }

  /**
   * Returns the TncDaoImpl kept in watchLaterDao, creating it on first use.
   */
  @Override
  public TncDao tncDao() {
    if (watchLaterDao != null) {
      return watchLaterDao;
    } else {
      synchronized(this) {
        if(watchLaterDao == null) {
          watchLaterDao = new TncDaoImpl(this);
        }
        return watchLaterDao;
      }
    }
  }

  /**
   * Returns the WatchLaterDaoImpl kept in watchLaterTempDao, creating it on first use.
   */
  @Override
  public WatchLaterDao watchLaterDao() {
    if (watchLaterTempDao != null) {
      return watchLaterTempDao;
    } else {
      synchronized(this) {
        if(watchLaterTempDao == null) {
          watchLaterTempDao = new WatchLaterDaoImpl(this);
        }
        return watchLaterTempDao;
      }
    }
  }

  /**
   * Returns the GiftTitleDao kept in downloadEventTicketDao; the converter map reads WowGiftDao's
   * list from the same class.
   */
  @Override
  public WowGiftDao wowGiftDao() {
    if (downloadEventTicketDao != null) {
      return downloadEventTicketDao;
    } else {
      synchronized(this) {
        if(downloadEventTicketDao == null) {
          downloadEventTicketDao = new GiftTitleDao(this);
        }
        return downloadEventTicketDao;
      }
    }
  }
}
