/*
 * Contract for a screen that may take over a back press.
 */
package com.telvilia.couplayplayer.view

interface BackPressHandler {
    fun handleBackPress(): Boolean
}
