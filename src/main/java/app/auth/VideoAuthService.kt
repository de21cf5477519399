/*
 * Declares the sign-in contract: URLs for the sign-in, find-id, find-password and two-factor
 * pages, and suspending calls for credential, SSO-token, one-time-token and web sign-in, device
 * activation and session handling. Every network-style operation returns a Result, so callers
 * handle failure through that wrapper rather than through exceptions.
 */
package app.auth

import app.model.PublicKeyResponse
import app.model.SsoInitiateResponse
import app.model.SsoOutputData
import app.model.SsoWebInitiateData
import auth.socket.LoginListener
import app.zenlevel.Result

interface VideoAuthService {
    val signInUrl: String
    val findIdUrl: String
    val findPasswordUrl: String
    val twoFASelectUrl: String
    val twoFAInputUrl: String

    suspend fun fetchSsoOutput(): Result<SsoOutputData>

    fun setSsoOutput(output: SsoOutputData)

    fun isRegistered(): Boolean

    fun isSessionValid(): Boolean

    suspend fun clearSession()

    suspend fun getPublicKey(): Result<PublicKeyResponse>

    suspend fun loginWithCredential(
        keyIndex: String,
        credential: String,
        pcId: String
    ): Result<SsoOutputData>

    /**
     * Returns nothing, so any login outcome reaches the caller only through the supplied listener.
     */
    suspend fun connectSocket(listener: LoginListener)

    suspend fun activateDevice(activationId: String): Result<SsoInitiateResponse>

    suspend fun signInWithSsoToken(
        ssoToken: String,
        isWebSignIn: Boolean
    ): Result<SsoOutputData>

    suspend fun signInWithOneTimeToken(oneTimeToken: String): Result<SsoOutputData>

    suspend fun initiateWebSignIn(
        activationId: String,
        registerOnly: Boolean
    ): Result<SsoWebInitiateData>
}
