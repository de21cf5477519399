/*
 * Fetches all profiles through umsRepository, rebuilds the shared profiles list, optionally
 * keeping only kids profiles, and sorts it. With spinner, loading and error states go to
 * profileListSource and the list is published after a delay. Without it, the default index and a
 * gamification section are computed and the list is posted to profileStatusData as FETCH_PROFILE.
 * On success every profile id is added to brazeTracker.profileIds().
 */
package com.telvilia.mobile.video.features.profile

import com.telvilia.mobile.video.commons.helpers.CastHelper
import app.gamification.GamificationInfo
import kotlinx.coroutines.delay
import logging.Logger
import app.profile2.ProfileMapper
import app.model.GamificationProfileSection
import profile.status.ProfileListStatus
import profile.status.ProfileUpdateType
import app.zenlevel.Result

suspend fun ProfileViewModel.getAllProfilesCoroutine(
    kidsOnly: Boolean,
    spinner: Boolean,
    cacheHit: Boolean,
    forceSync: Boolean,
    fromResume: Boolean,
    delayMyList: Boolean
) {
    if (spinner) {
        profileListSource.value = ProfileListState.Loading
    }
    // The second argument is true when either spinner or forceSync is set; cacheHit and fromResume
    // pass through unchanged.
    val result = umsRepository.getAllProfiles(cacheHit, spinner || forceSync, fromResume)
    if (result is Result.Success) {
        val envelope = result.data
        // isSwitching is true only when the first successful fetch returns no profiles; any later
        // success sets it false.
        isSwitching = envelope.data.isEmpty() && isFirstLaunch
        isFirstLaunch = false
        // A new list replaces profiles, so objects still holding the previous list, such as an
        // earlier status's profileList, keep the old contents.
        profiles = ArrayList()
        if (kidsOnly) {
            val kids = profiles
            kids.addAll(envelope.data.filter { it.isKidsMode })
        } else {
            profiles.addAll(envelope.data)
        }
        // Master profiles come first, then non-kids before kids; e.g. [kids A, master B, adult C]
        // becomes [B, C, A].
        profiles.sortWith(compareBy(ProfileFlagSortKey, ProfileIndexSortKey))
        if (spinner) {
            CastHelper.prepare(context)
            // The spinner path skips defaultProfileIndex and gamification, and publishes after a
            // fixed 1.5 s wait.
            delay(1500L)
            publishProfileList()
        } else {
            defaultProfileIndex = getDefaultProfileIndex(profiles)
            if (delayMyList) {
                delay(300L)
            }
            val rank: Int?
            val score: Int
            val badge: GamificationInfo.BadgeInfo.MyBadge?
            val gamificationResult = if (settingsRepository.isGamificationHidden()) {
                null
            } else {
                playRepository.getGamificationInfo()
            }
            // Falls back to -1 values when no gamification info is available
            var rankScore: Triple<Int?, Int, GamificationInfo.BadgeInfo.MyBadge?> = Triple(-1, -1, null)
            if (gamificationResult is Result.Success) {
                val info = gamificationResult.data
                rankScore = Triple(info.rank, info.score, info.badgeInfo?.myBadge)
            }
            // The section takes the score as its rank and the rank as its rankIndex.
            rank = rankScore.component1()
            score = rankScore.component2()
            badge = rankScore.component3()
            gamificationProfileSection = GamificationProfileSection(
                profileName = accountManager.currentProfileId(),
                notifSettings = ProfileMapper.mapProfiles(profiles),
                rank = score,
                rankIndex = rank,
                badgeStatus = badge
            )
            profileStatusData.postValue(
                ProfileListStatus(
                    profileList = profiles,
                    updateType = ProfileUpdateType.FETCH_PROFILE,
                    gamificationProfileSection = gamificationProfileSection
                )
            )
        }
        for (p in profiles) {
            brazeTracker.profileIds().add(p.profileId)
        }
    }
    // Errors follow the same split: spinner calls set an Error state, others post a status
    // carrying only the error and FETCH_PROFILE.
    if (result is Result.Error) {
        val err = result.errorInfo
        Logger.withTag(classTag).log("getAllProfiles onError " + err.code)
        if (spinner) {
            profileListSource.value = ProfileListState.Error(err)
        } else {
            profileStatusData.postValue(
                ProfileListStatus(
                    updateType = ProfileUpdateType.FETCH_PROFILE,
                    error = err
                )
            )
        }
    }
}
