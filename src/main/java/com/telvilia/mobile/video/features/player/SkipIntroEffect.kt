/*
 * Represents the states of the skip-intro control; only AutoSkipIntro carries data, the position
 * to seek to.
 */
package com.telvilia.mobile.video.features.player

import app.base.UiState

sealed class SkipIntroEffect : UiState {
    object Hidden : SkipIntroEffect()
    object Shown : SkipIntroEffect()
    object Cancelled : SkipIntroEffect()
    object Ready : SkipIntroEffect()
    data class AutoSkipIntro(val seekPosition: Int) : SkipIntroEffect()
}
