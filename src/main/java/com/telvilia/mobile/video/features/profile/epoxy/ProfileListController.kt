/*
 * Turns a list of profiles into one Epoxy row model per profile for a profile picker. Each row
 * gets the profile's own fields plus the fixed layout sizes passed to the constructor. Calling
 * setData triggers buildModels, which rebuilds every row. The edit-mode flag and active profile id
 * decide which row is marked active, and the one listener is handed to each row.
 */
package com.telvilia.mobile.video.features.profile.epoxy

import com.airbnb.epoxy.TypedEpoxyController
import app.model.ProfileData
import models.ProfileModel

class ProfileListController(
    var listener: ProfileListener,
    private var isEditMode: Boolean,
    private val activeProfileId: String,
    val accountId: String,
    private val labelTopMargin: Int,
    private val avatarSize: Int,
    private val paddingSide: Int,
    private val avatarFontSize: Float
) : TypedEpoxyController<List<ProfileData>>() {

    /**
     * Callbacks the hosting screen implements; ProfileSettingController reuses this interface for
     * its rows and its add tile.
     */
    interface ProfileListener {
        fun onProfileSelected(profile: ProfileData)
        fun onAddProfile()
    }

    override fun buildModels(list: List<ProfileData>) {
        // A row is active only in edit mode and only when its profileId equals activeProfileId, so
        // outside edit mode no row is active. A null systemGenProfile becomes false. The profileId
        // doubles as the Epoxy model id, which Epoxy uses to match rows between rebuilds. No
        // add-profile tile is built here.
        list.forEach { profile ->
            ProfileModel()
                .accountId(accountId)
                .profileId(profile.profileId)
                .displayName(profile.displayName)
                .avatarBackgroundId(profile.avatarBackgroundId)
                .avatarBackgroundUrl(profile.avatarBackgroundUrl)
                .kidsMode(profile.kidsMode)
                .master(profile.master)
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
                .active(isEditMode && profile.profileId == activeProfileId)
                .listener(listener)
                .id(profile.profileId)
                .addTo(this)
        }
    }
}
