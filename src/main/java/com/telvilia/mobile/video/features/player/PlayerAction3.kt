/*
 * Names the two commands the player can act on, play and pause.
 */
package com.telvilia.mobile.video.features.player

enum class PlayerAction3 {
    PLAY,
    PAUSE

}
