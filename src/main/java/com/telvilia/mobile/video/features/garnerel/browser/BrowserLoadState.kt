/*
 * Two states that both data sources wrap in ListTypeChanged when a first load starts.
 */
package com.telvilia.mobile.video.features.garnerel.browser

sealed interface BrowserLoadState {
    object LoadingState : BrowserLoadState
    object EmptyState : BrowserLoadState
}
