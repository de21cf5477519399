/*
 * Creates a profile through umsRepository and reports the outcome to the view model's observers.
 * On success the profile is posted as save data, stored as Created and appended to the shared
 * profiles list, and the list is republished as CREATE_PROFILE. On error the error info goes to
 * the same two save channels instead. With force, the new profile also becomes the current one.
 */
package com.telvilia.mobile.video.features.profile

import logging.Logger
import app.profile2.ProfileMapper
import app.model.ProfileUpdateRequest
import profile.status.ProfileDataStatus
import profile.status.ProfileListStatus
import profile.status.ProfileUpdateType
import app.zenlevel.Result

suspend fun ProfileViewModel.createProfileCoroutine(request: ProfileUpdateRequest, force: Boolean) {
    if (request.component3().component1()) {
        profileStoreSource.value = ProfileSaveState.Idle
    }
    val result = umsRepository.createProfile(request)
    if (result is Result.Success) {
        val profile = result.data
        // Only with force are the new profile's id and kids mode saved and an event logged.
        if (force) {
            accountManager.saveProfileId(profile.profileId)
            accountManager.saveKidsMode(profile.isKidsMode)
            newrelicTracker.logEvent("createProfile", source = pageSourceNavigator.currentSource())
        }
        profileSaveData.postValue(ProfileDataStatus(profile))
        profileStoreSource.value = ProfileSaveState.Created(profile)
        profiles.add(profile)
        val bubbleStatus = profileStatusData.value
        if (bubbleStatus != null) {
            bubbleStatus.profileList = profiles
        }
        // A null gamificationProfileSection stays null here; otherwise its notifSettings are
        // rebuilt from the enlarged list.
        profileStatusData.postValue(
            ProfileListStatus(
                profileList = profiles,
                updateType = ProfileUpdateType.CREATE_PROFILE,
                gamificationProfileSection = gamificationProfileSection?.copy(
                    notifSettings = ProfileMapper.mapProfiles(profiles)
                )
            )
        )
    }
    if (result is Result.Error) {
        val err = result.errorInfo
        Logger.withTag(classTag).log("createProfile onError " + err.code)
        profileSaveData.postValue(ProfileDataStatus(error = err))
        profileStoreSource.value = ProfileSaveState.Error(err)
    }
}
