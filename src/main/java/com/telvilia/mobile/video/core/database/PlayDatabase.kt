/*
 * Declares the Room database for the app's locally stored data, including profiles, search
 * history, downloads, watch-later items, settings, chat, purchases, download tickets and terms.
 * Room generates the concrete subclass, and callers reach each table group through the DAO
 * accessors on a built instance. The converters in TypeConverters2 are shared by every entity and
 * DAO here.
 */
package com.telvilia.mobile.video.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.download.converter.TypeConverters2
import app.dao.ChatDao
import app.dao.DownloadDao
import app.dao.DownloadEventTicketDao
import app.dao.DownloadTicketDao
import app.dao.MyDownloadsHistoryDao
import app.dao.MyPurchaseHistoryDao
import app.dao.MyPurchaseVisitDao
import app.dao.PersonalizeDao
import app.dao.PreLoginLandingConfigDao
import app.dao.ProfileDao
import app.dao.SearchHistoryDao
import app.dao.SearchHistorySettingDao
import app.dao.SettingsDao
import app.dao.TncDao
import app.dao.WatchLaterDao
import app.dao.WowGiftDao
import app.download.ChatEntity
import app.download.DownloadEntity
import app.download.DownloadEventTicketEntity
import app.download.DownloadHistoryEntity
import app.download.DownloadTicketEntity
import app.download.MyPurchaseHistoryEntity
import app.download.MyPurchaseVisitEntity
import app.download.PersonalizeEntity
import app.download.PreLoginLandingConfigEntity
import app.download.ProfileEntity
import app.download.SearchHistorySettingEntity
import app.download.SearchItemEntity
import app.download.SettingsEntity
import app.download.TncV2Entity
import app.download.WatchLaterEntity
import app.download.WatchLaterTempEntity
import app.download.WowGiftTitleEntity
import mylist.ListEntity

/**
 * Room compares the stored schema with version 27 when the database opens, so any change to a
 * listed entity needs a higher version here. exportSchema = false means no schema file is written
 * at build time.
 */
@Database(
    entities = [
        ProfileEntity::class,
        SearchItemEntity::class,
        ListEntity::class,
        PersonalizeEntity::class,
        DownloadEntity::class,
        WatchLaterEntity::class,
        WatchLaterTempEntity::class,
        SettingsEntity::class,
        ChatEntity::class,
        SearchHistorySettingEntity::class,
        PreLoginLandingConfigEntity::class,
        WowGiftTitleEntity::class,
        MyPurchaseVisitEntity::class,
        MyPurchaseHistoryEntity::class,
        DownloadEventTicketEntity::class,
        DownloadTicketEntity::class,
        DownloadHistoryEntity::class,
        TncV2Entity::class
    ],
    version = 27,
    exportSchema = false
)
/**
 * Declaring the converters at database level makes them available to every entity and DAO in this
 * database, not just one.
 */
@TypeConverters(value = [TypeConverters2::class])
abstract class PlayDatabase : RoomDatabase() {
    /**
     * Room generates each abstract accessor below, and each returns a DAO bound to this database
     * instance.
     */
    abstract fun profileDao(): ProfileDao
    abstract fun searchHistoryDao(): SearchHistoryDao
    abstract fun personalizeDao(): PersonalizeDao
    abstract fun downloadDao(): DownloadDao
    abstract fun watchLaterDao(): WatchLaterDao
    abstract fun settingsDao(): SettingsDao
    abstract fun chatDao(): ChatDao
    abstract fun searchHistorySettingDao(): SearchHistorySettingDao
    abstract fun preLoginLandingConfigDao(): PreLoginLandingConfigDao
    abstract fun wowGiftDao(): WowGiftDao
    abstract fun myPurchaseVisitDao(): MyPurchaseVisitDao
    abstract fun myPurchaseHistoryDao(): MyPurchaseHistoryDao
    abstract fun downloadEventTicketDao(): DownloadEventTicketDao
    abstract fun downloadTicketDao(): DownloadTicketDao
    abstract fun tncDao(): TncDao
    abstract fun myDownloadsHistoryDao(): MyDownloadsHistoryDao

    /**
     * The empty companion lets other code declare extension functions on PlayDatabase.Companion.
     */
    companion object
}
