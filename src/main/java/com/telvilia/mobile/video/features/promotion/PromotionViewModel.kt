/*
 * Fetches a promotion's web link through AccountApi and publishes progress as PromotionState
 * through uiState. getPromotionEventWebUrl records the event id and emits Loading. It then emits
 * either a WebInfoObtained state, whose URL is extended with locale and account query parameters,
 * or an Error state carrying the request's inputs. Title, event id and the flags are plain fields
 * that the screen reads and writes directly.
 */
package com.telvilia.mobile.video.features.promotion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AccountApi
import app.base.BaseViewModel
import kotlinx.coroutines.launch
import logging.Logger
import app.config.AccountManager
import app.config.ProfileSettings
import app.zenlevel.Result

class PromotionViewModel(
    private val umsRepository: AccountApi,
    private val accountManager: AccountManager,
    private val settingsManager: ProfileSettings
) : BaseViewModel() {

    private val _uiState = MutableLiveData<PromotionState>()
    val uiState: LiveData<PromotionState> get() = _uiState

    private var defaultTitle: String = ""
    private var displayTitle: String = ""
    var isTicketingEnabled: Boolean = false
    var title: String? = null
    var isMarketingFlag: Boolean = false
    var eventId: String? = null

    /**
     * The locale is always appended, after a question mark or an ampersand depending on whether
     * the URL already has one. The four account values follow with an ampersand, each only when
     * non-empty. For example, page with language code en, accountId a1 and the rest empty gives
     * page?locale=en&accountId=a1. An empty input is returned unchanged, which the navigator
     * treats as nothing to open.
     */
    private fun buildWebUrl(webUrl: String): String {
        if (webUrl.isEmpty()) return webUrl

        val urlBuilder = StringBuilder(webUrl)
        if (webUrl.contains("?")) {
            urlBuilder.append("&").append("locale=").append(settingsManager.getLanguageCode())
        } else {
            urlBuilder.append("?").append("locale=").append(settingsManager.getLanguageCode())
        }

        if (accountManager.accountId.isNotEmpty())
            urlBuilder.append("&").append("accountId=").append(accountManager.accountId)

        if (accountManager.profileId.isNotEmpty())
            urlBuilder.append("&").append("profileId=").append(accountManager.profileId)

        if (accountManager.profileType.isNotEmpty())
            urlBuilder.append("&").append("profileType=").append(accountManager.profileType)

        if (accountManager.memberSrl.isNotEmpty())
            urlBuilder.append("&").append("memberSrl=").append(accountManager.memberSrl)

        return urlBuilder.toString()
    }

    fun getPromotionEventWebUrl(eventId: String, destination: String, trackingSource: String, lanteTor: Boolean = false) {
        Logger.log("getPromotionEventWebUrl $eventId | $destination")
        // Set before the coroutine starts, so the navigator can read this id when it launches the
        // page.
        this.eventId = eventId
        viewModelScope.launch {
            _uiState.value = PromotionState.Loading
            // A null webviewUrl becomes an empty string, which buildWebUrl passes through
            // unchanged.
            when (val result = umsRepository.createLink(destination, eventId)) {
                is Result.Success -> {
                    val url = buildWebUrl(result.data.webviewUrl.orEmpty())
                    _uiState.value = PromotionState.PromotionWebInfoObtained(url, trackingSource, lanteTor)
                }
                is Result.Error -> {
                    _uiState.value = PromotionState.Error(result.errorInfo, eventId, destination, trackingSource, lanteTor)
                }
            }
        }
    }

    /**
     * Returns displayTitle once it is non-empty, else defaultTitle. Both start empty, so the
     * result stays empty until a setter is called.
     */
    fun getDisplayTitle(): String {
        if (displayTitle.isNotEmpty()) return displayTitle
        return defaultTitle
    }

    fun setDisplayTitle(displayTitle: String) {
        this.displayTitle = displayTitle
    }

    fun setDefaultTitle(defaultTitle: String) {
        this.defaultTitle = defaultTitle
    }

    fun isMemberLoggedIn(): Boolean = accountManager.hasPurchaseTicket

    fun resetUiState() {
        // postValue hands Idle to the main thread to be delivered later, not during this call.
        _uiState.postValue(PromotionState.Idle)
    }

    fun refreshAccount() {
        accountManager.hasPurchaseTicket = true
    }
}
