/*
 * One callback for asking the implementer to refresh what it shows.
 */
package com.telvilia.mobile.video.features.garnerel.browser

interface BrowserRefreshListener {
    fun onRefresh()
}
