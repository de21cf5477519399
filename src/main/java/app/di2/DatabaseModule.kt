package app.di2

import android.content.Context
import androidx.room.Room
import app.dao.DownloadTicketDao
import app.dao.PreLoginLandingConfigDao
import app.dao.SearchHistorySettingDao
import app.database.migrations.AspectRatioMigration3To4
import app.database.migrations.CategoryMigration5To6
import app.database.migrations.DownloadEntityMigration2To3
import app.database.migrations.DownloadTicketMigration23To24
import app.database.migrations.DownloadTicketPosterMigration26To27
import app.database.migrations.DropCategoryClickHistoryMigration24To25
import app.database.migrations.Migration10To11
import app.database.migrations.Migration11To12
import app.database.migrations.Migration12To13
import app.database.migrations.Migration13To14
import app.database.migrations.Migration14To15
import app.database.migrations.Migration15To16
import app.database.migrations.Migration16To17
import app.database.migrations.Migration17To18
import app.database.migrations.Migration18To19
import app.database.migrations.Migration19To20
import app.database.migrations.Migration20To21
import app.database.migrations.Migration21To22
import app.database.migrations.MyPurchaseMigration22To23
import app.database.migrations.RatingMigration4To5
import app.database.migrations.SettingsMigration8To9
import app.database.migrations.SettingsSubtitleMigration25To26
import app.database.migrations.TitleCanonicalMigration6To7
import app.database.migrations.WatchlatersMigration7To8
import app.database.migrations.WatchlatersTempMigration9To10
import com.telvilia.mobile.video.core.database.PlayDatabase

/**
 * 데이터베이스 및 DAO 의존성 Module
 * 
 * 주요 책임:
 * - Room 데이터베이스 설정 및 제공
 * - 모든 DAO 인터페이스 제공
 * - 데이터베이스 마이그레이션 관리
 */
class DatabaseModule {

    /**
     * Room 데이터베이스 제공
     * 
     * @param context Android Context
     * @return PlayDatabase 인스턴스
     * 
     * 설정:
     * - 데이터베이스명: "coupangplay_db"
     * - Main Thread 쿼리 허용: allowMainThreadQueries()
     * - 버전별 마이그레이션을 순서대로 등록
     */
    fun providePlayDatabase(context: Context): PlayDatabase =
        Room
            .databaseBuilder(context, PlayDatabase::class.java, "coupangplay_db")
            .allowMainThreadQueries()
            // 순서대로 스키마 업그레이드
            .addMigrations(DownloadEntityMigration2To3.getMigration())
            .addMigrations(AspectRatioMigration3To4.getMigration())
            .addMigrations(RatingMigration4To5.getMigration())
            .addMigrations(CategoryMigration5To6.getMigration())
            .addMigrations(TitleCanonicalMigration6To7.getMigration())
            .addMigrations(WatchlatersMigration7To8.getMigration())
            .addMigrations(SettingsMigration8To9.getMigration())
            .addMigrations(WatchlatersTempMigration9To10.getMigration())
            .addMigrations(Migration10To11.getMigration())
            .addMigrations(Migration11To12.getMigration())
            .addMigrations(Migration12To13.getMigration())
            .addMigrations(Migration13To14.getMigration())
            .addMigrations(Migration14To15.getMigration())
            .addMigrations(Migration15To16.getMigration())
            .addMigrations(Migration16To17.getMigration())
            .addMigrations(Migration17To18.getMigration())
            .addMigrations(Migration18To19.getMigration())
            .addMigrations(Migration19To20.getMigration())
            .addMigrations(Migration20To21.getMigration())
            .addMigrations(Migration21To22.getMigration())
            .addMigrations(MyPurchaseMigration22To23.getMigration())
            .addMigrations(DownloadTicketMigration23To24.getMigration())
            .addMigrations(DropCategoryClickHistoryMigration24To25.getMigration())
            .addMigrations(SettingsSubtitleMigration25To26.getMigration())
            .addMigrations(DownloadTicketPosterMigration26To27.getMigration())
            .build()

    /**
     * 대화 DAO 제공
     * 
     * @param playDatabase PlayDatabase 인스턴스
     * @return ChatDao 구현체
     */
    fun provideChatDao(playDatabase: PlayDatabase) =
        playDatabase.chatDao()

    /**
     * Card DAO 제공
     * 
     * @param playDatabase PlayDatabase 인스턴스
     * @return MyDownloadsHistoryDao 구현체
     */
    fun provideCardDao(playDatabase: PlayDatabase) =
        playDatabase.myDownloadsHistoryDao()

    /**
     * 카테고리 DAO 제공
     * 
     * @param playDatabase PlayDatabase 인스턴스
     * @return DownloadDao 구현체
     */
    fun provideCategoryDao(playDatabase: PlayDatabase) =
        playDatabase.downloadDao()

    /**
     * 다운로드 이벤트 티켓 DAO 제공
     * 
     * @param playDatabase PlayDatabase 인스턴스
     * @return DownloadEventTicketDao 구현체
     */
    fun provideDownloadEventTicketDao(playDatabase: PlayDatabase) =
        playDatabase.downloadEventTicketDao()

    /**
     * providePlayDatabase builds a new Room database on every call, so every DAO getter should
     * receive the one shared PlayDatabase. Mixing instances opens several Room databases on one
     * file.
     */
    fun provideDownloadTicketDao(playDatabase: PlayDatabase): DownloadTicketDao =
        playDatabase.downloadTicketDao()

    /**
     * 구매 히스토리 DAO 제공
     * 
     * @param playDatabase PlayDatabase 인스턴스
     * @return MyPurchaseHistoryDao 구현체
     */
    fun provideMyPurchaseHistoryDao(playDatabase: PlayDatabase) =
        playDatabase.myPurchaseHistoryDao()

    /**
     * 구매 방문 기록 DAO 제공
     * 
     * @param playDatabase PlayDatabase 인스턴스
     * @return MyPurchaseVisitDao 구현체
     */
    fun provideMyPurchaseVisitDao(playDatabase: PlayDatabase) =
        playDatabase.myPurchaseVisitDao()

    /**
     * 개인화 데이터 DAO 제공
     * 
     * @param playDatabase PlayDatabase 인스턴스
     * @return PersonalizeDao 구현체
     */
    fun providePersonalizeDao(playDatabase: PlayDatabase) =
        playDatabase.personalizeDao()

    /**
     * 프로필 DAO 제공
     * 
     * @param playDatabase PlayDatabase 인스턴스
     * @return ProfileDao 구현체
     */
    fun provideProfileDao(playDatabase: PlayDatabase) =
        playDatabase.profileDao()

    /**
     * 리모트 설정 DAO 제공
     * 
     * @param playDatabase PlayDatabase 인스턴스
     * @return PreLoginLandingConfigDao 구현체
     */
    fun provideRemoteConfigDao(playDatabase: PlayDatabase): PreLoginLandingConfigDao =
        playDatabase.preLoginLandingConfigDao()

    /**
     * RecentView DAO 제공
     * 
     * @param playDatabase PlayDatabase 인스턴스
     * @return SearchHistoryDao 구현체
     */
    fun provideRecentViewDao(playDatabase: PlayDatabase) =
        playDatabase.searchHistoryDao()

    /**
     * ApplicationModule.provideSettingsManager uses this together with SettingsDao, and both
     * should come from the same PlayDatabase.
     */
    fun provideSearchHistorySettingDao(playDatabase: PlayDatabase): SearchHistorySettingDao =
        playDatabase.searchHistorySettingDao()

    /**
     * 설정 DAO 제공
     * 
     * @param playDatabase PlayDatabase 인스턴스
     * @return SettingsDao 구현체
     */
    fun provideSettingsDao(playDatabase: PlayDatabase) =
        playDatabase.settingsDao()

    /**
     * TnC V2 DAO 제공
     * 
     * @param playDatabase PlayDatabase 인스턴스
     * @return TncDao 구현체
     */
    fun provideTncV2Dao(playDatabase: PlayDatabase) =
        playDatabase.tncDao()

    /**
     * Watch Later DAO 제공
     * 
     * @param playDatabase PlayDatabase 인스턴스
     * @return WatchLaterDao 구현체
     */
    fun provideWatchLaterDao(playDatabase: PlayDatabase) =
        playDatabase.watchLaterDao()

    /**
     * Wow Gift Titles DAO 제공
     * 
     * @param playDatabase PlayDatabase 인스턴스
     * @return WowGiftDao 구현체
     */
    fun provideWowGiftTitlesDao(playDatabase: PlayDatabase) =
        playDatabase.wowGiftDao()
}
