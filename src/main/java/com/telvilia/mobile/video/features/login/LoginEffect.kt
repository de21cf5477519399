/*
 * One-shot outcomes of a login attempt exposed as UiState; NeedAgreeTnc carries the terms URL plus
 * an optional list that defaults to null, and Error names the failing function.
 */
package com.telvilia.mobile.video.features.login

import app.base.UiState
import app.model.SsoTnc
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class LoginEffect : UiState {
    object Idle : LoginEffect()
    object Completed : LoginEffect()
    object Cancelled : LoginEffect()
    data class NeedAgreeTnc(val tncUrl: String, val tncV2: List<SsoTnc>? = null) : LoginEffect()
    data class Error(val errorInfo: ErrorInfo, val functionName: String) : LoginEffect()
}
