/*
 * Names the two sizes the player can be shown at, full and small.
 */
package com.telvilia.mobile.video.features.player

enum class PlayerScreenSize {
    FULL,
    SMALL
}
