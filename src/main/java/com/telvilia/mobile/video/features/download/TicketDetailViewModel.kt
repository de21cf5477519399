/*
 * Supplies the image URLs for the ticket screen. Each getter returns the remote-config value when
 * it is non-empty and otherwise falls back to a fixed built-in URL. The config getter is called
 * twice, once for the test and once for the result.
 */
package com.telvilia.mobile.video.features.download

import app.config.AccountManager
import app.config.HeartbeatManager
import android.content.Context
import app.base.BaseViewModel
import download.DownloadRepository
import app.auth.AppPreferences
import app.auth.ContentService
import app.auth.RemoteConfigRepository
import app.analytics6.PlaybackTelemetry
import app.ticket2.DownloadTicketResponse

class TicketDetailViewModel constructor(
    private val context: Context,
    private val downloadsRepository: DownloadRepository,
    private val discoverRepository: ContentService,
    private val offlineCatalog: OfflineCatalogHelper,
    private val settingsRepository: AppPreferences,
    private val accountManager: AccountManager,
    private val heartbeatManager: HeartbeatManager,
    private val newrelicTracker: PlaybackTelemetry,
    private val remoteConfigRepository: RemoteConfigRepository
) : BaseViewModel() {

    private var tickets: MutableList<DownloadTicketResponse> = mutableListOf()


    /**
     * Used as the league logo on the ticket view; an empty config value selects the default.
     */
    fun getHeaderImageUrl(): String {
        return if (remoteConfigRepository.getTicketEventLogoUrl().isNotEmpty()) remoteConfigRepository.getTicketEventLogoUrl()
        else "https://img.media-cdn.example/clients/event_ticketing/league_series_2024.png"
    }
    /**
     * Feeds the rolling animated logo on the ticket view, with the same empty-value fallback.
     */
    fun getRollingLogoUrl(): String {
        return if (remoteConfigRepository.getTicketRollingGifUrl().isNotEmpty()) remoteConfigRepository.getTicketRollingGifUrl()
        else "https://img.media-cdn.example/clients/event_ticketing/ticketing_roll_2x.gif"
    }

}
