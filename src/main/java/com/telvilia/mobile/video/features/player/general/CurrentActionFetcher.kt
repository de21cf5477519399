/*
 * Returns the oldest action in the view model's action replay cache, cast to PlayerAction, or null
 * when the cache is empty.
 */
package com.telvilia.mobile.video.features.player.general

import base.state.BaseStateViewModel
import kotlinx.coroutines.flow.first

internal class CurrentActionFetcher(private val viewModel: BaseStateViewModel<*, *, *>) {
    suspend fun fetch(): PlayerAction? {
        return if (viewModel.actions.replayCache.isEmpty()) null else viewModel.actions.first() as PlayerAction
    }
}
