package com.telvilia.mobile.video.features.player

/**
 * The kind of controller UI the general player shows.
 */
enum class PlayerUiType {
    Live,
}
