/*
 * Chat setup data: identifiers and state may be null, and the layout options have defaults.
 */
package com.telvilia.mobile.video.features.chat

data class LiveChatInfo(
    val contentId: String?,
    val channelUrl: String?,
    val chatState: ChatState?,
    val supportVerticalMode: Boolean = false,
    val chatRoomName: String = ""
)
