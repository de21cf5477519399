/*
 * A view model that carries a mutable loaded sports-detail state, null until assigned.
 */
package com.telvilia.mobile.video.features.live.eventdetail.tabs

import app.base.BaseViewModel
import eventdetail.SportsDetailLoadedState

class EventDetailTabBaseViewModel : BaseViewModel() {
    var tabData: SportsDetailLoadedState? = null
}
