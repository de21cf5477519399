/*
 * Sealed UI-state actions: a no-op, dismiss and retry as singletons, extended by chat events.
 */
package com.telvilia.mobile.video.features.chat

import app.base.UiState

sealed class ChatAction : UiState {
    object ChatActionNone : ChatAction()
    object ChatActionDismiss : ChatAction()
    object ChatActionRetry : ChatAction()
}
