/*
 * Lists the states the chat screen can be put into: singleton objects for each reason a user
 * cannot join, enter or post, plus access denied and event not started or ended, while
 * ProvisioningError alone carries data, an ErrorInfo. Each state extends ChatAction, so it is also
 * a ChatAction.
 */
package com.telvilia.mobile.video.features.chat

import com.telvilia.mobile.video.core.errors.ErrorInfo

open class ChatViewState: ChatAction() {

    object AccessDenied: ChatViewState()

    object NotAllowedToSendMessageDueToMuted: ChatViewState()

    object NotAllowedToJoinDueRateLimit: ChatViewState()

    object NotAllowedToSendMessageDueToProfanityWord: ChatViewState()

    object NotAllowedToInteractionDueChannelFreeze: ChatViewState()

    object NotAllowedToSendMessageDueToBanned: ChatViewState()

    object NotAllowedToEnterChannelDueToBanned: ChatViewState()

    object NotAllowedToSendMessageDueTooManyIdenticalMessage: ChatViewState()

    object EventHasEnded: ChatViewState()

    object NotAllowedToSendMessageBeforeEntering: ChatViewState()

    object EventNotStarted: ChatViewState()

    object NotAllowedToSendMessageDueToUnknownError: ChatViewState()

    data class ProvisioningError(val errorInfo: ErrorInfo): ChatViewState()

}
