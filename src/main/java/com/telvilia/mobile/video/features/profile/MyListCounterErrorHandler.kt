/*
 * Only logs a debug line; it neither emits to collector nor changes any state.
 */
package com.telvilia.mobile.video.features.profile

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

suspend fun ProfileViewModel.myListCounterErrorHandler(collector: FlowCollector<Int>, t: Throwable) {
    Logger.debug("getMyListCounter error!")
}
