/*
 * Immutable view state that always carries a non-null scale type.
 */
package com.telvilia.couplayplayer.view

data class CpPlayerViewState(
    val scaleType: CpScaleType,
)
