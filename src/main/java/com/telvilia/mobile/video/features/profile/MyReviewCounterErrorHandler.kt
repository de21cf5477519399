/*
 * Logs a fixed message when the review counter flow fails, emits nothing, and does not log the
 * throwable.
 */
package com.telvilia.mobile.video.features.profile

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class MyReviewCounterErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<Int?>, throwable: Throwable) {
        Logger.log("getMyReviewCounter error!")
    }
}
