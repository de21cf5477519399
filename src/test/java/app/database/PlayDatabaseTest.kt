/*
 * Writes a schema-2 database by hand at the path the app's builder uses, then opens it through
 * DatabaseModule so the migrations run. It reads the one seeded row back and drives
 * MyPurchaseRepositoryImpl on the migrated database. The first builder call is there only to learn
 * the file name. The raw SQLite steps in between set the version the builder compares against to
 * choose migrations.
 */
package app.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import app.auth.storage.ObscuredSecurePreferences
import app.config.AccountPreferences
import app.di2.DatabaseModule
import app.mypurchase.ContentType
import app.purchase.PurchaseData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import purchase.MyPurchaseRepositoryImpl

/**
 * The app's database builder opens a version-2 install at version 27 through all its migrations,
 * keeping its rows, and the My Purchase screen's repository writes and reads its visits through
 * the DAO on that database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayDatabaseTest {

    /**
     * The body is an expression on runBlocking whose last statement is db.close(), so the test
     * method returns Unit, as JUnit requires.
     */
    @Test
    fun versionTwoInstallMigratesAndThePurchaseScreenRemembersVisits() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The file the builder uses, replaced by a version-2 database holding one watched movie.
        val fresh = DatabaseModule().providePlayDatabase(app)
        val file = app.getDatabasePath(fresh.openHelper.databaseName!!)
        // Closed before the delete so no open connection holds the file; deleteDatabase also
        // removes the journal files beside it.
        fresh.close()
        app.deleteDatabase(file.name)
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            VERSION_2_TABLES.forEach(old::execSQL)
            // Bound in column order. The two ? placeholders take the profile and content ids;
            // position is 1200, duration 6000, updated_at and fetched_at 1, and the rest are empty
            // or 0.
            old.execSQL(
                "INSERT INTO personalize VALUES (?, ?, '', 1200, 6000, 0, 0, '', 0, 1, 1, 0)",
                arrayOf("profile-1", "movie-1")
            )
            // Sets the file's user_version to 2, which the builder compares with 27 to pick
            // migrations. use then closes the handle so the builder can open the file.
            old.version = 2
        }

        val db = DatabaseModule().providePlayDatabase(app)
        // Asking for the writable database opens the file, so the migrations run at this point.
        assertEquals(27, db.openHelper.writableDatabase.version)
        val watched = db.personalizeDao().getByProfileAndContent("profile-1", "movie-1")!!
        assertEquals("MOVIE", watched.kind)
        // 1200 is the value inserted into the position column above, carried through every
        // migration.
        assertEquals(1200, watched.lastPosition)

        val accountManager = AccountPreferences(ObscuredSecurePreferences(app))
        accountManager.profileId = "profile-1"
        val purchases = MyPurchaseRepositoryImpl(accountManager, db.myPurchaseHistoryDao())
        // Saved under the TICKETS ordinal. The two fetches below show that reads are kept apart by
        // type: TICKETS returns T-1 and MOVIES returns nothing.
        purchases.saveLastVisit(listOf(PurchaseData(id = "order-1", transactionId = "T-1")), ContentType.TICKETS.ordinal)
        assertEquals(listOf("T-1"), purchases.fetchLastVisit(ContentType.TICKETS.ordinal).map { it.transactionId })
        assertEquals(emptyList<String>(), purchases.fetchLastVisit(ContentType.MOVIES.ordinal).map { it.transactionId })
        db.close()
    }

    private companion object {
        /** The tables of schema 2: the version-27 ones less what the migrations add. */
        val VERSION_2_TABLES = listOf(
            "CREATE TABLE `profiles` (`profile_id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `display_name` TEXT NOT NULL, `avatarBackgroundId` TEXT NOT NULL, `avatarBackgroundUrl` TEXT NOT NULL, `kids_mode` INTEGER NOT NULL, `master` INTEGER NOT NULL, PRIMARY KEY(`profile_id`))",
            "CREATE TABLE `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT NOT NULL, `profile_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL)",
            "CREATE TABLE `USER_CONTENT_ITEM` (`user_id` TEXT NOT NULL, `content_uuid` TEXT NOT NULL, `content_assetid` TEXT NOT NULL, `content_title` TEXT NOT NULL, `content_episode_title` TEXT, `content_season` INTEGER NOT NULL DEFAULT -1, `content_episode` INTEGER NOT NULL DEFAULT -1, `content_poster_url` TEXT, `content_duration` INTEGER NOT NULL DEFAULT -1, `content_expiry` INTEGER NOT NULL DEFAULT -1, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE `personalize` (`profile_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, `parent_id` TEXT NOT NULL, `position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `season` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `next_episode_id` TEXT NOT NULL, `end_of_series` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `fetched_at` INTEGER NOT NULL, `reported` INTEGER NOT NULL, PRIMARY KEY(`profile_id`, `content_id`))",
            "CREATE TABLE `DownloadEntity` (`id` TEXT NOT NULL, `profile_id` TEXT NOT NULL, `profile_type` TEXT NOT NULL, `videoId` TEXT NOT NULL, `stream_id` TEXT, `bc_video_id` TEXT NOT NULL, `title` TEXT NOT NULL, `region` TEXT NOT NULL, `description` TEXT NOT NULL, `short_description` TEXT NOT NULL, `language` TEXT NOT NULL, `audio` TEXT NOT NULL, `type` TEXT NOT NULL, `availability` TEXT NOT NULL, `image_url` TEXT NOT NULL, `ageRating` TEXT, `releaseYear` INTEGER NOT NULL, `contentRating` TEXT, `ratingLevels` TEXT, `runningTime` INTEGER NOT NULL, `runningTimePlayer` TEXT, `runningTimeFriendly` TEXT, `seasons` INTEGER, `season_list` TEXT, `parent_id` TEXT, `season` INTEGER, `episode` INTEGER, `size_estimation` INTEGER NOT NULL, `download_date` INTEGER, `expiry_date` INTEGER, `playback_start_time` INTEGER, `playback_expiry_duration` INTEGER NOT NULL, `created_at` INTEGER DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`id`, `profile_id`))"
        )
    }
}
