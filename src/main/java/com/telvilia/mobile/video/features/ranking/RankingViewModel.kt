/*
 * Gets a country ranking URL from remote config for this device's id, and reads the account id,
 * profile id and profile type, all once, when the view model is constructed.
 */
package com.telvilia.mobile.video.features.ranking

import app.base.BaseViewModel
import app.config.AccountManager
import app.config.EnvironmentStore
import app.config.ProfileSettings
import app.model.Environment
import app.auth.RemoteConfigRepository

class RankingViewModel(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val settingsManager: ProfileSettings,
    private val environmentManager: EnvironmentStore,
    private val accountManager: AccountManager
) : BaseViewModel() {

    /**
     * Computed at construction, so later changes to the device id are not reflected.
     */
    private val configUrl = remoteConfigRepository.getCountryRankingUrl(settingsManager.getDeviceId())

    init {
        // The results of these calls are not used.
        environmentManager.discoverEnvId
        Environment.DEVELOPMENT.value
    }

    private val RANKING_TEST_STRING = "L3Nwb3J0cy9yYW5raW5"

    private val accountId = accountManager.accountId
    private val profileId = accountManager.profileId
    private val profileFirebase = accountManager.profileType
}
