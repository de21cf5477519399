package com.telvilia.mobile.video.features.profile

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

suspend fun ProfileViewModel.myListNotifStatusErrorHandler(collector: FlowCollector<Boolean>, t: Throwable) {
    Logger.debug("getMyListNotifStatus error!")
    // Any collection error forces _onboardingBannerData to true.
    _onboardingBannerData.value = true
}
