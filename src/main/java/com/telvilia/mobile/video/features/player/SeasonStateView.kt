/*
 * Holds an immutable snapshot of one season's episode loading: its season number, whether loading
 * is in progress, and its result or error.
 */
package com.telvilia.mobile.video.features.player

import com.telvilia.mobile.video.core.errors.ErrorInfo
import app.model.Content

/**
 * Only season and loading are required; the other fields default to not completed, no episodes, no
 * season change and no error.
 */
data class SeasonStateView(
        val season: Int,
        val loading: Boolean,
        val completed: Boolean = false,
        val episodes: List<Content>? = null,
        val seasonChanged: Boolean = false,
        val error: ErrorInfo? = null)
