/*
 * Fetches similar titles for a content id in viewModelScope and publishes progress through a
 * LiveData state that starts at Refresh. Each fetch first posts Loading. It then posts Empty for a
 * null id, or Success or Error from the service result. The device category is sent with the
 * request, and the account's kid mode is sent as filterRestrictedContent.
 */
package com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.similartitles

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.auth.ContentService
import app.base.BaseViewModel
import app.config.AccountManager
import app.config.DeviceStore
import app.contentdetail3.ContentDetailSimilarTitlesState
import app.zenlevel.Result

import kotlinx.coroutines.launch

import javax.inject.Provider

/**
 * ContentDetail similar titles VM
 */
class ContentDetailSimilarTitlesViewModel(
    private val discoverRepository: Provider<ContentService>,
    private val deviceManager: Provider<DeviceStore>,
    private val accountManager: Provider<AccountManager>
) : BaseViewModel() {
    val contentStateLiveData = MutableLiveData<ContentDetailSimilarTitlesState>(ContentDetailSimilarTitlesState.Refresh)

    private fun postState(state: ContentDetailSimilarTitlesState) {
        contentStateLiveData.value = state
    }

    /**
     * Returns the launched Job. A second call does not cancel a running fetch, so whichever
     * finishes last sets the final state.
     */
    fun fetchData(id: String?) = viewModelScope.launch {
        postState(ContentDetailSimilarTitlesState.Loading)

        if (id == null) {
            postState(ContentDetailSimilarTitlesState.Empty)
            return@launch
        }

        val result = discoverRepository.get().getSimilarTitles(
            id,
            deviceManager.get().deviceCategory,
            filterRestrictedContent = accountManager.get().isKidMode,
        )

        // Success unwraps twice: result.data is a payload whose own data field is the list. A
        // result that is neither Success nor Error leaves the state at Loading.
        if (result is Result.Success) {
            val similarTitle = result.data
            postState(ContentDetailSimilarTitlesState.Success(similarTitle.data))
        }

        if (result is Result.Error) {
            postState(ContentDetailSimilarTitlesState.Error(result.errorInfo))
        }
    }
}
