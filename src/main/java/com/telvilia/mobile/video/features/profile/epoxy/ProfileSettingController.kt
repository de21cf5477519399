/*
 * Builds the profile-settings grid: one row model per profile, then a trailing add-profile tile
 * while there is room. Unlike ProfileListController, the active row is chosen by id alone,
 * whatever the edit mode. The count of built rows is compared with profileMax to decide whether
 * the add tile appears.
 */
package com.telvilia.mobile.video.features.profile.epoxy

import com.airbnb.epoxy.TypedEpoxyController
import app.model.ProfileData
import models.ProfileModel

/**
 * 프로필 설정 Epoxy 컨트롤러
 */
class ProfileSettingController(
    var listener: ProfileListController.ProfileListener,
    var isEditMode: Boolean,
    val profileMax: Int,
    val activeProfileId: String,
    val accountId: String,
    val labelTopMargin: Int,
    val avatarSize: Int,
    val paddingSide: Int,
    val avatarFontSize: Float
) : TypedEpoxyController<List<ProfileData>>() {

    override fun buildModels(list: List<ProfileData>) {
        // Incremented once per profile row, so after the loop it equals list.size.
        var size = 0

        list.forEach { profile ->
            ProfileModel()
                .accountId(accountId)
                .profileId(profile.profileId)
                .displayName(profile.displayName)
                .avatarBackgroundId(profile.avatarBackgroundId)
                .avatarBackgroundUrl(profile.avatarBackgroundUrl)
                .kidsMode(profile.kidsMode)
                .systemGenProfile(profile.systemGenProfile ?: false)
                .gender(profile.gender)
                .birthYear(profile.birthYear)
                .onboardingCategoryIds(profile.onboardingCategoryIds)
                .showOnboarding(profile.showOnboarding)
                .editMode(isEditMode)
                .labelTopMargin(labelTopMargin)
                .avatarSize(avatarSize)
                .paddingSide(paddingSide)
                .avatarFontSize(avatarFontSize)
                .addItem(false)
                .active(profile.profileId == activeProfileId)
                .listener(listener)
                .id(profile.profileId)
                .addTo(this)
            size++
        }

        // With profileMax 5, a list of 3 profiles gets the add tile and a list of 5 does not; a
        // profileMax of 0 or less never shows it. The tile carries no account or profile data and
        // is never in edit mode. Its fixed id keeps it apart from the profile rows, whose ids are
        // their profileIds.
        if (size < profileMax) {
            ProfileModel()
                .editMode(false)
                .labelTopMargin(labelTopMargin)
                .avatarSize(avatarSize)
                .paddingSide(paddingSide)
                .avatarFontSize(avatarFontSize)
                .addItem(true)
                .listener(listener)
                .id("profile_list_add")
                .addTo(this)
        }
    }
}
