/*
 * Keeps the current and previous screen names as navigation moves between FragmentNavigator
 * instances.
 */
package com.telvilia.mobile.video.commons.helpers

import app.base.FragmentNavigator
import app.content3.PageName
import logging.Logger

class ScreenNameTracker {

    var previousScreenName = ""
        private set
    var currentScreenName = ""
        private set
    private var lastHashCode = -1

    fun trackScreen(currentFragmentManager: FragmentNavigator, hasToForce: Boolean = false) {
        val screenName = currentFragmentManager.screenName
        if (screenName == PageName.NO_NAME) return

        // The navigator's hash code marks a screen change, so a repeat call with the same
        // navigator changes nothing unless hasToForce is set. NO_NAME screens are skipped
        // entirely.
        val hasCode = currentFragmentManager.hashCode()
        if (hasCode != lastHashCode || hasToForce) {
            previousScreenName = currentScreenName
            currentScreenName = screenName.pageName
            lastHashCode = hasCode

            Logger.log("prev=$previousScreenName, curr=$currentScreenName")
        }
    }
}
