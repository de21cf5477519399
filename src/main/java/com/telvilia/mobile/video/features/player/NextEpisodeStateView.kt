/*
 * Next-episode UI state: loading and completed flags plus optional title metadata, all with
 * defaults.
 */
package com.telvilia.mobile.video.features.player

import app.metadata.TitleMetadata

internal data class NextEpisodeStateView(
    val loading: Boolean = false,
    val completed: Boolean = false,
    val titleMetadata: TitleMetadata? = null
)
