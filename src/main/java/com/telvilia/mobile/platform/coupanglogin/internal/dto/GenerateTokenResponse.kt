/*
 * Typed Response for token generation, whose payload is an optional AuthToken; the companion
 * object holds JSON key names for that token's fields.
 */
package com.telvilia.mobile.platform.coupanglogin.internal.dto

import auth.AuthToken

internal data class GenerateTokenResponse(
    override val rCode: String?,
    override val rMessage: String?,
    override val rData: AuthToken?
) : Response<AuthToken?> {
    companion object {
        private const val ACCESS_TOKEN = "accessToken"
        private const val REFRESH_TOKEN = "refreshToken"
        private const val NONCE = "nonce"
    }
}
