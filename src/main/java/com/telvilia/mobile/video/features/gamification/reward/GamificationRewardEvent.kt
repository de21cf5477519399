/*
 * One-off request from the reward screen to open the club area.
 */
package com.telvilia.mobile.video.features.gamification.reward

sealed class GamificationRewardEvent {
    object OpenClub : GamificationRewardEvent()
}
