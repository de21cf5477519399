/*
 * Chat interactions in the player, each carrying a lowercase label string.
 */
package com.telvilia.mobile.video.features.player

enum class ChatAction(val label: String) {
    CHAT_SWITCH("chat_switch"),
    CLICK_EMOJI("click_emoji"),
    REPORT_MSG("report_msg"),
    REPORT_SUBMIT("report_submit")
}
