/*
 * Matches when the profile's profileId equals the given string exactly; profile names are not
 * compared.
 */
package com.telvilia.mobile.video.features.profile

import app.model.ProfileData

class ProfileNameMatcher(private val profileName: String) : Function1<ProfileData, Boolean> {
    override fun invoke(currProfile: ProfileData): Boolean =
        currProfile.profileId == profileName
}
