/*
 * Holds a nullable CpScaleType chosen for a player view.
 */
package com.telvilia.couplayplayer.view

data class CpPlayerViewInfo(
    val scaleType: CpScaleType?,
)
