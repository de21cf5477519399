/*
 * Reward screen state: Idle until an extra is found, then Unveiled holding that extra and an
 * animation duration.
 */
package com.telvilia.mobile.video.features.gamification.reward

import app.gamification.GamificationInfo

sealed class GamificationRewardState {
    object Idle : GamificationRewardState()
    data class Unveiled(val extra: GamificationInfo.Extra, val animationDuration: Long) :
        GamificationRewardState()
}
