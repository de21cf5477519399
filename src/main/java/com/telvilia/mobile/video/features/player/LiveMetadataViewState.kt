package com.telvilia.mobile.video.features.player

/**
 * Compared by value, so equal title, description and live flag make equal states.
 */
data class LiveMetadataViewState(
    val titleName: String,
    val description: String,
    val isLive: Boolean, // LIVE 재생 상태 표시
)
