/*
 * Defines one-off club screen events; the only one shows an error popup with an optional message.
 */
package com.telvilia.mobile.video.features.gamification.club

sealed class EvriVelEvent {
    data class ShowErrorPopup(val errorMessage: String?) : EvriVelEvent()
}
