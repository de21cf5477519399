/*
 * Implements the authentication repository. Each network operation builds a DataRequest, calls the
 * AuthService returned by authService.get() inside safeApiCall on Dispatchers.IO, and writes to
 * local stores only when the result is Result.Success. Credential login, SSO exchange,
 * one-time-token login and user-info refresh all pass their SsoOutputData through setSsoOutput,
 * which stores tokens, nonce, device signature and pcid. Device details are rebuilt from
 * DeviceStore and Build on each request. initiateWebSignIn stores web page URLs in NetConfigStore
 * that the URL getters read back, and isSessionValid reads back the refresh token that
 * setSsoOutput stored.
 */
package app.auth

import android.os.Build
import app.analytics6.PlaybackTelemetry
import app.api.AuthService
import app.config.AccountManager
import app.config.DeviceStore
import app.config.NetConfigStore
import app.config.ProfileSettingsStore
import app.zenlevel.Result
import app.model.AuthLoginInputData
import app.model.AutoLoginInputData
import app.model.Device
import app.model.PublicKeyResponse
import app.model.SsoInitiateInputData
import app.model.SsoInitiateResponse
import app.model.SsoInputData
import app.model.SsoOutputData
import app.model.SsoWebExchangeInputData
import app.model.SsoWebInitiateData
import app.model.SsoWebInputData
import app.model.UserInfoRequest
import app.network3.Provider
import app.requests.DataRequest
import auth.socket.DeviceLinkSocket
import auth.socket.LoginListener
import kotlinx.coroutines.Dispatchers
import video.support.safeApiCall

/**
 * appVersion is sent to the server only in trimmed form by getDeviceInfo; the other dependencies
 * are stores that are read to build requests or written after successful calls.
 */
class AuthRepositoryImpl(
    private val authService: Provider<AuthService>,
    private val tokenManager: ProfileSettingsStore,
    private val deviceManager: DeviceStore,
    private val accountManager: AccountManager,
    private val networkManager: NetConfigStore,
    private val deviceLinkService: DeviceLinkSocket,
    private val newrelicTracker: PlaybackTelemetry,
    private val appVersion: String
) : VideoAuthService {

    /**
     * These web page addresses are read from networkManager, while setSsoOutput writes tokens to
     * tokenManager.
     */
    override val signInUrl get() = networkManager.signInUrl

    /**
     * Each URL property has a get() body, so every read returns the value most recently stored by
     * initiateWebSignIn rather than a value captured at construction.
     */
    override val findIdUrl get() = networkManager.findIdUrl

    override val findPasswordUrl get() = networkManager.findPwdUrl

    override val twoFASelectUrl get() = networkManager.get2FASelectUrl()

    override val twoFAInputUrl get() = networkManager.get2FAInputUrl()

    /**
     * Nothing is stored here; the key response is returned to the caller as is.
     */
    override suspend fun getPublicKey(): Result<PublicKeyResponse> {
        return safeApiCall(Dispatchers.IO) {
            authService.get().getPublicKey().data
        }
    }

    override suspend fun activateDevice(activationId: String): Result<SsoInitiateResponse> {
        val result = safeApiCall(Dispatchers.IO) {
            val request = DataRequest(SsoInitiateInputData(activationId))
            authService.get().initiateSso(request).data
        }

        // Stored state changes only on Success; a failed call leaves the stored SSO token untouched.
        if (result is Result.Success) {
            // The stored value is the activationId from the server response, not the activationId
            // argument sent in the request.
            tokenManager.setSsoToken(result.data.activationId)
        }

        return result
    }

    override suspend fun loginWithCredential(
        keyIndex: String,
        credential: String,
        profileHint: String
    ): Result<SsoOutputData> {
        // keyIndex and credential are passed through unchanged, and profileHint is sent in the
        // pcId field.
        val result = safeApiCall(Dispatchers.IO) {
            val request = DataRequest(
                AuthLoginInputData(
                    device = getDeviceInfo(),
                    pcId = profileHint,
                    keyIndex = keyIndex,
                    credential = credential
                )
            )
            authService.get().login(request).data
        }

        if (result is Result.Success) {
            setSsoOutput(result.data)
        }

        return result
    }

    override suspend fun signInWithSsoToken(
        ssoToken: String,
        isWebSignIn: Boolean
    ): Result<SsoOutputData> {
        val result = safeApiCall(Dispatchers.IO) {
            // The web path sends the device id, a fixed OS string and the stored pcid as flat
            // fields, whereas the other path sends the full Device built by getDeviceInfo.
            if (isWebSignIn) {
                val request = DataRequest(
                    SsoWebExchangeInputData(
                        token = ssoToken,
                        deviceId = deviceManager.deviceUuid,
                        deviceOs = "Android",
                        pcId = deviceManager.pcid
                    )
                )
                authService.get().exchangeWebSso(request).data
            } else {
                val request = DataRequest(
                    SsoInputData(
                        ssoToken = ssoToken,
                        device = getDeviceInfo()
                    )
                )
                authService.get().exchangeSso(request).data
            }
        }

        if (result is Result.Success) {
            // The exchange stores the SSO token itself, whereas postSsoInitiate stores the
            // returned activationId in the same field.
            tokenManager.setSsoToken(ssoToken)
            setSsoOutput(result.data)
        }

        return result
    }

    override suspend fun initiateWebSignIn(
        activationId: String,
        registerOnly: Boolean
    ): Result<SsoWebInitiateData> {
        val result = safeApiCall(Dispatchers.IO) {
            val request = DataRequest(
                SsoWebInputData(
                    activationId = activationId,
                    device = getDeviceInfo(),
                    registerOnly = registerOnly
                )
            )
            authService.get().initiateWebSso(request).data
        }

        if (result is Result.Success) {
            // When registerOnly is true, no URLs are stored even on success, so the previously
            // cached URLs remain. Otherwise a null URL is stored as an empty string, which
            // replaces any earlier value; for example, a null signInUrl makes the signInUrl getter
            // return "".
            if (!registerOnly) {
                result.data.let {
                    networkManager.setSignInUrl(it.signInUrl ?: "")
                    networkManager.setFindIdUrl(it.findIdUrl ?: "")
                    networkManager.setFindPwdUrl(it.findPasswordUrl ?: "")
                    networkManager.set2FASelectUrl(it.twoFASelectUrl ?: "")
                    networkManager.set2FAInputUrl(it.twoFAInputUrl ?: "")
                }
            }
        }

        return result
    }

    override suspend fun signInWithOneTimeToken(oneTimeToken: String): Result<SsoOutputData> {
        val result = safeApiCall(Dispatchers.IO) {
            val request = DataRequest(
                AutoLoginInputData(
                    token = oneTimeToken,
                    pcId = deviceManager.pcid,
                    device = getDeviceInfo()
                )
            )
            authService.get().autoLogin(request).data
        }

        if (result is Result.Success) {
            setSsoOutput(result.data)
        }

        return result
    }

    override suspend fun fetchSsoOutput(): Result<SsoOutputData> {
        val result = safeApiCall(Dispatchers.IO) {
            // The request carries only the current device info, and on success all tokens are
            // refreshed through setSsoOutput, exactly as after a login.
            val request = DataRequest(getUserInfo())
            authService.get().getUserInfo(request).data
        }

        if (result is Result.Success) {
            setSsoOutput(result.data)
        }

        return result
    }

    /**
     * Both socket methods only delegate to the device-link socket; clearSession does not clear any
     * stored tokens or account data.
     */
    override suspend fun connectSocket(listener: LoginListener) {
        deviceLinkService.requestLogin(listener)
    }

    override suspend fun clearSession() {
        deviceLinkService.disconnect()
    }

    override fun isRegistered(): Boolean {
        // Registration is judged only by a non-empty profileId; nothing in this class writes that
        // value.
        return accountManager.profileId.isNotEmpty()
    }

    /**
     * This checks the refresh token, not the access token, and treats an empty string as no token.
     */
    override fun isSessionValid(): Boolean {
        return tokenManager.refreshToken.isNotEmpty()
    }

    private fun getUserInfo() = UserInfoRequest(getDeviceInfo())

    /**
     * Every field is read at the moment of the call, so a changed fcmToken or deviceCategory
     * reaches the next request without rebuilding anything.
     */
    private fun getDeviceInfo() = Device(
        deviceId = deviceManager.deviceUuid,
        name = Build.BRAND,
        model = Build.MODEL,
        os = "Android",
        osVersion = Build.VERSION.RELEASE,
        type = deviceManager.deviceCategory,
        pushId = deviceManager.fcmToken,
        // Only the part of the version before any '-' suffix is reported
        appVersion = appVersion.substringBefore('-')
    )

    override fun setSsoOutput(ssoOutputData: SsoOutputData) {
        // The access and refresh tokens are always overwritten, even with empty strings. The
        // optional fields below instead keep their previous values when they are null or empty.
        tokenManager.setAccessToken(ssoOutputData.accessToken)

        tokenManager.setRefreshToken(ssoOutputData.refreshToken)

        // Both core token fields are stored in the same slot; the later non-empty one wins
        ssoOutputData.coreToken?.let {
            if (it.isNotEmpty()) {
                tokenManager.setCoreToken(it)
            }
        }

        ssoOutputData.coreAccessToken?.let {
            if (it.isNotEmpty()) {
                tokenManager.setCoreToken(it)
            }
        }

        // The nonce and the core refresh token follow the same rule: a null or empty value leaves
        // the stored one in place.
        ssoOutputData.nonce?.let {
            if (it.isNotEmpty()) {
                tokenManager.setNonce(it)
            }
        }

        ssoOutputData.coreRefreshToken?.let {
            if (it.isNotEmpty()) {
                tokenManager.setCoreRefreshToken(it)
            }
        }

        // deviceSignature and pcid are assigned directly, without the empty check applied to the
        // optional tokens above.
        deviceManager.deviceSignature = ssoOutputData.deviceSignature

        deviceManager.pcid = ssoOutputData.pcId

        // An empty refresh token is still stored, so isSessionValid then returns false. It is also
        // reported to telemetry with the label "login", whichever sign-in method called
        // setSsoOutput.
        if (ssoOutputData.refreshToken.isEmpty()) {
            newrelicTracker.recordRefreshTokenEmpty("login")
        }
    }
}
