/*
 * Returns !master, so master profiles, keyed false, sort before all others.
 */
package com.telvilia.mobile.video.features.profile

import app.model.ProfileData

object ProfileFlagSortKey : Function1<ProfileData, Comparable<Boolean>> {
    override fun invoke(it: ProfileData): Comparable<Boolean> = !it.master
}
