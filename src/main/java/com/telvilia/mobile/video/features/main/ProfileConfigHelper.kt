package com.telvilia.mobile.video.features.main

/**
 * The UI config of the current profile. setProfileName edits a draft that apply() commits;
 * refresh() takes the committed values as the current ones. markKidsMode() and showBanner() set
 * their flag on the current config at once. reset() clears all of it.
 */
class ProfileConfigHelper {

    private var draftProfileName: String = ""
    private var appliedProfileName: String = ""

    var profileName: String = ""
        private set
    var isKidsMode: Boolean = false
        private set
    var isBannerVisible: Boolean = false
        private set

    fun reset() {
        draftProfileName = ""
        appliedProfileName = ""
        profileName = ""
        isKidsMode = false
        isBannerVisible = false
    }

    fun setProfileName(name: String) {
        draftProfileName = name
    }

    fun apply() {
        appliedProfileName = draftProfileName
    }

    fun refresh() {
        profileName = appliedProfileName
    }

    fun markKidsMode() {
        isKidsMode = true
    }

    fun showBanner() {
        isBannerVisible = true
    }
}
