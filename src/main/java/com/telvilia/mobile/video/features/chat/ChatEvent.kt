/*
 * Chat room occurrences modelled as ChatAction subclasses, so one UiState stream carries both
 * plain actions and room events. Each case carries only the names, ids, flags or error info needed
 * to react to it.
 */
package com.telvilia.mobile.video.features.chat

import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class ChatEvent : ChatAction() {

    data class UpdateNicknameFailed(val errorInfo: ErrorInfo) : ChatEvent()

    data class UserEntered(val userName: String) : ChatEvent()

    data class UserLeaved(val userName: String) : ChatEvent()

    data class UserMuted(val userId: String, val userName: String) : ChatEvent()

    data class UserUnMuted(val userName: String) : ChatEvent()

    data class UserBanned(
        val userId: String,
        val userName: String,
        val isHost: Boolean,
        val kickUser: Boolean
    ) : ChatEvent()

    data class UserUnBanned(val userName: String) : ChatEvent()

    /**
     * Carries no data, so one shared instance stands for every clear.
     */
    object ChatCleared : ChatEvent()
}
