/*
 * A null status becomes false, so this never stores null in _onboardingBannerData.
 */
package com.telvilia.mobile.video.features.profile

suspend fun ProfileViewModel.collectNotifStatus(value: Boolean?) {
    _onboardingBannerData.value = value ?: false
}
