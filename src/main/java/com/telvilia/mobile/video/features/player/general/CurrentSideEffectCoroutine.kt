package com.telvilia.mobile.video.features.player.general

import base.state.BaseStateViewModel
import kotlinx.coroutines.flow.first
import app.content4.PlayerAction2

//returns the first side effect if the replay cache holds any
class CurrentSideEffectCoroutine(private val viewModel: BaseStateViewModel<*, *, *>) {

    /**
     * The replay cache is checked first because first() would suspend until an emission when
     * nothing is cached. A cached value that is not a PlayerAction2 yields null.
     */
    public suspend fun run() : PlayerAction2? {
        if(viewModel.sideEffects.replayCache.isEmpty()) return null

        return viewModel.sideEffects.first() as? PlayerAction2
    }

}
