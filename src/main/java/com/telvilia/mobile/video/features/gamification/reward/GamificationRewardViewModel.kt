/*
 * Holds the reward screen's state and one-off events. At construction it reads the
 * GamificationInfo.Extra from its SavedStateHandle, under the key the activity's createIntent
 * uses, and moves the state from Idle to Unveiled if the extra is present. emitOpenClub pushes
 * OpenClub through events, and the activity turns that into navigation.
 */
package com.telvilia.mobile.video.features.gamification.reward

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModel
import app.gamification.GamificationInfo
import event.LiveEvent

class GamificationRewardViewModel(private val savedStateHandle: SavedStateHandle) : BaseViewModel() {

    private val mutableState = MutableLiveData<GamificationRewardState>(GamificationRewardState.Idle)
    val state: MutableLiveData<GamificationRewardState> get() = mutableState
    private val mutableEvents: LiveEvent<GamificationRewardEvent> = LiveEvent()
    val events get() = mutableEvents

    /**
     * Lazy, but the init block reads it straight away, so it is resolved once, at construction.
     */
    private val extra: GamificationInfo.Extra? by lazy {
        savedStateHandle.get(
            KEY_GAMIFICATION_INFO_EXTRA
        )
    }

    init {
        // Without the extra the state stays Idle, which the activity ignores, so handleUnveiled
        // never runs.
        extra?.let {
            state.value = GamificationRewardState.Unveiled(it, 600)
        }
    }

    fun emitOpenClub() {
        // Sent as an event rather than as state, so it is not kept as the screen's current
        // condition.
        mutableEvents.value = GamificationRewardEvent.OpenClub
    }

    companion object {
        private const val KEY_GAMIFICATION_INFO_EXTRA = "KEY_GAMIFICATION_INFO_EXTRA"
    }
}
