/*
 * Extends the shared player view model by forwarding every collaborator to its superclass
 * unchanged, and adds a public flag that records whether the screen is currently between resume
 * and pause. The flag changes only after the superclass lifecycle handler has finished, so code
 * inside those handlers still sees the previous state.
 */
package com.telvilia.mobile.video.features.player

import app.analytics6.PlaybackTelemetry
import abtest2.CategoryResolver
import android.content.Context
import com.telvilia.mobile.video.features.download.OfflineCatalogHelper
import app.config.AccountManager
import app.config.ApiConfig
import app.config.ExpirableCache
import app.config.HeartbeatManager
import app.config.PrerollManager
import app.config.ProfileSettings
import app.auth.AccountApi
import app.auth.AppPreferences
import app.auth.ContentRepository
import app.auth.ContentService
import app.auth.PlayRepository
import app.auth.RemoteConfigRepository
import download.DownloadRepository

/**
 * Each constructor argument is passed to PlayerViewModel in declaration order, so adding or
 * removing a dependency means editing both argument lists.
 */
class ContentDetailPlayerViewModel (
    context: Context,
    playRepository: PlayRepository,
    contentRepository: ContentRepository,
    settingsRepository: AppPreferences,
    accountManager: AccountManager,
    offlineCatalog: OfflineCatalogHelper,
    downloadsRepository: DownloadRepository,
    heartbeatManager: HeartbeatManager,
    umsRepository: AccountApi,
    settingsManager: ProfileSettings,
    remoteConfigRepository: RemoteConfigRepository,
    configProvider: ApiConfig,
    expirableCache: ExpirableCache,
    prerollManager: PrerollManager,
    newrelicTracker: PlaybackTelemetry,
    discoverRepository: ContentService,
    abtestInteractor: CategoryResolver,
) : PlayerViewModel(
    context,
    playRepository,
    contentRepository,
    settingsRepository,
    accountManager,
    offlineCatalog,
    downloadsRepository,
    heartbeatManager,
    umsRepository,
    settingsManager,
    remoteConfigRepository,
    configProvider,
    expirableCache,
    prerollManager,
    newrelicTracker,
    discoverRepository,
    abtestInteractor
) {
    /**
     * Stores the constructor context as a property because the plain parameter is only visible
     * during initialisation.
     */
    private val appContext: Context = context

    /**
     * The flag is cleared after super.onPause(), so the superclass pause logic still reads true.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
    }

    /**
     * The flag is set after super.onResume(), so the superclass resume logic still reads false.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
    }

    /**
     * Starts false until the first onResume; being a public var, other code can also overwrite it.
     */
    var resumed = false

}
