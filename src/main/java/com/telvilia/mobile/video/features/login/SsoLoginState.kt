/*
 * States of an SSO login exposed as UiState, from Started through token initiation and exchange to
 * Finished, with Idle, Cancelled, Unknown and Error alongside.
 */
package com.telvilia.mobile.video.features.login

import app.base.UiState
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class SsoLoginState : UiState {
    object Started : SsoLoginState()
    data class SsoInitiated(val ssoToken: String) : SsoLoginState()
    data class SsoTokenExchanged(val loginByCoupangId: Boolean) : SsoLoginState()
    object Finished : SsoLoginState()
    object Idle : SsoLoginState()
    object Cancelled : SsoLoginState()
    object Unknown : SsoLoginState()
    /**
     * Carries the user type, the login method and the error together, so one state describes this
     * account outcome.
     */
    data class AccountIsNonWowMember(val userType: String, val loginByCoupangId: Boolean, val errorInfo: ErrorInfo) : SsoLoginState()
    data class Error(val errorInfo: ErrorInfo, val functionName: String) : SsoLoginState()
}
