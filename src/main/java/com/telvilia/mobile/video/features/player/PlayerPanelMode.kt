/*
 * Shown or hidden state of the player panel, each with a lowercase label.
 */
package com.telvilia.mobile.video.features.player

enum class PlayerPanelMode(val label: String) {
    SHOW("show"),
    HIDDEN("hidden"),
}
