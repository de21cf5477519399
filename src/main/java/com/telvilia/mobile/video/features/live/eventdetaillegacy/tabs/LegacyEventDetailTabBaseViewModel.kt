/*
 * A view model that holds a mutable app.club.action SportsDetailLoadedState, null until something
 * assigns it.
 */
package com.telvilia.mobile.video.features.live.eventdetaillegacy.tabs

import app.base.BaseViewModel
import app.club.action.SportsDetailLoadedState

class LegacyEventDetailTabBaseViewModel : BaseViewModel() {
    var tabData: SportsDetailLoadedState? = null
}
