package com.telvilia.mobile.video.features.download

import app.model.Content

/** The screen a player error is shown on. */
enum class ScreenType {
    EPISODE
}

/**
 * A failure of a player or offline-store action ([action]) on [content], with [message] for the
 * log and the [screenType] it is shown on, if any.
 */
data class PlayerExceptionEvent(
    val content: Content?,
    val message: String,
    val throwable: Throwable?,
    val action: String,
    val screenType: ScreenType? = null
)
