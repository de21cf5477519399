/*
 * Lists the two scaling modes a player view can take.
 */
package com.telvilia.couplayplayer.view

enum class CpScaleType {
    FullContent,
    FullScreen,
}
