package com.telvilia.mobile.video.features.chat

import com.telvilia.mobile.video.core.errors.ErrorInfo

/**
 * Chat screen states, usable wherever a ChatAction is expected. The singletons carry no data; only
 * ProvisioningError has a payload.
 */
open class ChatViewState: ChatAction() {

    object ChatStateType1: ChatViewState()

    object ChatStateType2: ChatViewState()

    object ChatStateType3: ChatViewState()

    object ChatStateType4: ChatViewState()

    object ChatStateType5: ChatViewState()

    object ChatStateType6: ChatViewState()

    object ChatStateType7: ChatViewState()

    object ChatStateType8: ChatViewState()

    object ChatStateType9: ChatViewState()

    object ChatStateType10: ChatViewState()

    data class ProvisioningError(val errorInfo: ErrorInfo): ChatViewState()

}
