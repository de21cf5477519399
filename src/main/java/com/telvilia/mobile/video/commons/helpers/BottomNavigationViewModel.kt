/*
 * Republishes deeplinks from the repository as one-shot LiveEvent values. Collection runs from
 * init in viewModelScope, so it ends when the view model is cleared.
 */
package com.telvilia.mobile.video.commons.helpers

import app.config.AccountManager
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.auth.DeeplinkRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import event.LiveEvent
import app.model.Deeplink

class BottomNavigationViewModel(
    private val accountManager: AccountManager,
    private val deeplinkRepository: DeeplinkRepository,
) : BaseViewModel() {

    /**
     * Filled with postValue, so emissions from any dispatcher reach main-thread observers.
     */
    val deeplinkResult = LiveEvent<Deeplink>()

    init {
        // Forwards every deeplink emitted by the repository to the observers.
        viewModelScope.launch {
            deeplinkRepository.deeplinks.collectLatest { deeplink ->
                deeplinkResult.postValue(deeplink)
            }
        }
    }
}
