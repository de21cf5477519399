/*
 * Builds the query URLs for the poll and vote pages from a content item and the current account
 * and settings values, and reports poll state to the UI through LiveData. The URL builders are
 * pure string assembly, while fetchPollState runs in viewModelScope and always publishes PollIdle
 * before the config result arrives. The result is then mapped to PollDataObtained or
 * PollDataFailed, each carrying the same content it was called with.
 */
package com.telvilia.mobile.video.features.telnelia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AccountApi
import app.base.BaseViewModel
import app.config.AccountManager
import app.config.NetConfigStore
import app.config.ProfileSettings
import app.telnelia.CountingState
import app.telnelia.PollState
import app.telnelia.VoteState
import app.model.Content
import kotlinx.coroutines.launch
import app.zenlevel.Result

class TelneLiaViewModel(
    private val umsRepository: AccountApi,
    private val accountManager: AccountManager,
    private val networkManager: NetConfigStore,
    private val settingsManager: ProfileSettings
) : BaseViewModel() {
    val uiState = MutableLiveData<PollState>()
    var pollUrl: String? = null
    var voteUrl: String? = null
    var pollState: VoteState = VoteState.NOT_STARTED

    /**
     * An empty clipsCollectionUrl is returned unchanged, so callers get an empty string rather
     * than a bare query; otherwise titleId and titleType are always added, and each account value
     * is appended only when non-empty, e.g. an empty profileId and memberSrl leave only
     * profileType and accountId in the query.
     */
    fun buildPollUrl(content: Content): String {
        val voteUrlString = networkManager.clipsCollectionUrl
        if (voteUrlString.isNotEmpty()) {
            val urlBuilder = StringBuilder(voteUrlString)
            urlBuilder.append("?titleId=${content.backgroundId}&titleType=${content.kind}")
            if (accountManager.profileType.isNotEmpty()) {
                urlBuilder.append("&profileType=${accountManager.profileType}")
            }
            if (accountManager.profileId.isNotEmpty()) {
                urlBuilder.append("&profileId=${accountManager.profileId}")
            }
            if (accountManager.accountId.isNotEmpty()) {
                urlBuilder.append("&accountId=${accountManager.accountId}")
            }
            if (accountManager.memberSrl.isNotEmpty()) {
                urlBuilder.append("&memberSrl=${accountManager.memberSrl}")
            }
            urlBuilder.append("&locale=${settingsManager.getDeviceId()}")
            return urlBuilder.toString()
        }
        return voteUrlString
    }

    fun getPollStatus(content: Content): CountingState {
        // A null parent, a null isLive or false all map to ENDED; only an explicitly live parent
        // gives STARTED.
        return if (content.parent?.isLive == true) CountingState.STARTED else CountingState.ENDED
    }

    fun buildVoteUrl(baseVoteUrl: String, content: Content): String {
        if (baseVoteUrl.isNotEmpty()) {
            val urlBuilder = StringBuilder(baseVoteUrl)
            // The separator depends on whether the base already has a query, so "base?x=1" gets
            // "&titleId=…" while "base" gets "?titleId=…".
            if (baseVoteUrl.contains("?")) {
                urlBuilder.append("&titleId=${content.backgroundId}&supportsVoteClosedCTA=true")
            } else {
                urlBuilder.append("?titleId=${content.backgroundId}&supportsVoteClosedCTA=true")
            }
            urlBuilder.append("&locale=${settingsManager.getDeviceId()}")
            return urlBuilder.toString()
        }
        return baseVoteUrl
    }

    fun fetchPollState(content: Content) {
        viewModelScope.launch {
            // The idle state is set before the request so observers drop any result left from an
            // earlier content item while the new call is pending.
            uiState.value = PollState.PollIdle
            when (val response = umsRepository.fetchConfig("PLAY")) {
                is Result.Success -> {
                    uiState.value = PollState.PollDataObtained(response.data, content)
                }
                is Result.Error -> {
                    uiState.value = PollState.PollDataFailed(content = content)
                }
            }
        }
    }

    /**
     * Suspends until the repository returns; a null result means no token was obtained, and this
     * method adds no handling of its own.
     */
    suspend fun fetchPlayUrl() : String? {
        return umsRepository.fetchToken("PLAY")
    }
}
