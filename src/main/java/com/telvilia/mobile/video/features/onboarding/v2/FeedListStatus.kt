/*
 * Mutable holder for a single enabled flag, toggled in place.
 */
package com.telvilia.mobile.video.features.onboarding.v2

data class FeedListStatus(
    var enabled: Boolean = true
)
