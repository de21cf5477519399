/*
 * Returns the oldest side effect in the view model's replay cache, or null when the cache is empty
 * or that value is not a PlayerAction2.
 */
package com.telvilia.mobile.video.features.player.general

import app.content4.PlayerAction2
import base.state.BaseStateViewModel
import kotlinx.coroutines.flow.first

internal class CurrentSideEffectCollector(private val viewModel: BaseStateViewModel<*, *, *>) {
    suspend fun collect(): PlayerAction2? {
        return if (viewModel.sideEffects.replayCache.isEmpty()) null else viewModel.sideEffects.first() as? PlayerAction2
    }
}
