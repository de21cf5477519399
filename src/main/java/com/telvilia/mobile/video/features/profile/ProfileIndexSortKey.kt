/*
 * Returns kidsMode, so among equal earlier keys non-kids profiles sort before kids ones.
 */
package com.telvilia.mobile.video.features.profile

import app.model.ProfileData

object ProfileIndexSortKey : Function1<ProfileData, Comparable<Boolean>> {
    override fun invoke(it: ProfileData): Comparable<Boolean> = it.kidsMode
}
