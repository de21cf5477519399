/*
 * Logs every error it receives, then forwards it to the onError callback unless its code is
 * USR-2106, which is dropped after being logged.
 */
package com.telvilia.mobile.video.features.player.general

import com.telvilia.mobile.video.core.errors.ErrorInfo
import logging.Logger

internal class ErrorFilter(private val onError: (ErrorInfo) -> Unit) {
    fun handleError(errorInfo: ErrorInfo) {
        Logger.log("getPlaybackContentMetadata : $errorInfo")
        when (errorInfo.code) {
            "USR-2106" -> {
                // this error code is not passed on
            }
            else -> {
                onError(errorInfo)
            }
        }
    }
}
