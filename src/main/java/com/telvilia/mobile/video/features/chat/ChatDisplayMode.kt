/*
 * Lists three chat display modes, each paired with a fixed integer code.
 */
package com.telvilia.mobile.video.features.chat

enum class ChatDisplayMode(val code: Int) {
    NORMAL(1),
    REPLACE_ICON(2),
    EMOJI_STREAM(3);
}
