/*
 * Supplies the current scale type, or null when it has none.
 */
package com.telvilia.couplayplayer.view

interface ScaleTypeProvider {
    fun getScaleType(): CpScaleType?
}
