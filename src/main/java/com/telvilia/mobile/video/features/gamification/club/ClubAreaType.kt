/*
 * Enumerates club area kinds, each paired with a lowercase string value.
 */
package com.telvilia.mobile.video.features.gamification.club

enum class ClubAreaType(val value: String) {
    WEBVIEW("webview"),
    NONE("none"),
    DEEPLINK("deeplink")
}
