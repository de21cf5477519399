/*
 * Runs the login screen's sign-in flows and exposes their progress to the UI as observable state.
 * Each entry point launches a coroutine in viewModelScope and calls the auth or account service.
 * It maps Result.Success or Result.Error to a state value and sets it on loginState, accountState,
 * castInitResult or deviceLinkState. Flows that need an activation ID call generateActivationId
 * just before the service call and then read it back through getActivationId, so each new flow
 * overwrites the ID left by the previous one. The device-link socket reports through
 * DeviceLinkCallback, whose success path stores the SSO output and then chains into getAccountMe
 * to settle terms consent.
 */
package com.telvilia.mobile.video.features.login

import android.content.Intent
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.abtest.AbTestManager
import app.analytics6.AnalyticsTracker
import app.auth.AccountApi
import app.auth.RemoteConfigRepository
import app.auth.VideoAuthService
import app.base.BaseViewModel
import app.bindingadapters.UrlUtils
import app.config.DeviceStore
import app.config.LandingPageManager
import app.config.MarketingStore
import app.config.ProfileSettings
import app.config.ProfileSettingsStore
import app.content3.PageName
import app.deeplink2.LoginResultAction
import event.LiveEvent
import logging.Logger
import app.model.PublicKeyResponse
import app.model.SsoOutputData
import abtest2.CategoryResolver
import auth.socket.LoginListener
import cast.status.CastTokenStatus
import com.telvilia.mobile.video.commons.helpers.CryptoHelper
import com.telvilia.mobile.video.commons.helpers.QrCodeGenerator
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.zenlevel.Result
import java.util.Locale
import java.util.UUID

/**
 * deviceId and pcid are copied from deviceManager once, at construction, so later changes in the
 * store are not seen by those fields. buildSsoUrl and buildTrackingParams read deviceManager.pcid
 * fresh on each call instead.
 */
class LoginViewModel(
    private val authRepository: VideoAuthService,
    private val umsRepository: AccountApi,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val deviceManager: DeviceStore,
    private val landingPageManager: LandingPageManager,
    private val settingsManager: ProfileSettings,
    private val marketingManager: MarketingStore,
    private val brazeTracker: AnalyticsTracker,
    private val discoverBaseUrl: String,
    private val tokenManager: ProfileSettingsStore,
    private val abTestInteractor: CategoryResolver,
) : BaseViewModel() {
    /**
     * Only stored and read back through setSsoChecked and isSsoChecked; nothing in this class
     * branches on it.
     */
    private var ssoChecked: Boolean = false
    /**
     * Selects HERO_LARGESCREEN or HERO in buildPreLoginImageUrl, so setLargeScreen must run before
     * fetchLandingImageUrl; otherwise the default false gives HERO.
     */
    private var largeScreen: Boolean = false
    private val deviceId: String = deviceManager.deviceUuid
    private val pcid: String = deviceManager.pcid
    /**
     * Empty until generateActivationId runs. postDeviceInfoRegistration, postSsoInitiate,
     * postSsoWebInitiate and getAuthenticationKey each replace it with a new UUID.
     */
    private var activationId: String = ""
    private val loginState: MutableLiveData<SsoLoginState> = MutableLiveData<SsoLoginState>()
    private val accountState: MutableLiveData<LoginEffect> = MutableLiveData<LoginEffect>()
    private val landingImageUrl: MutableLiveData<String> = MutableLiveData<String>()
    private val castInitResult: LiveEvent<CastTokenStatus> = LiveEvent<CastTokenStatus>()
    private val deviceLinkState: MutableLiveData<LoginResult> = MutableLiveData<LoginResult>()
    /**
     * Limits getAccountMe to one automatic retry after a failure; any successful call resets it to
     * false.
     */
    private var retried: Boolean = false
    /**
     * The same instance is handed to connectSocket both by startDeviceLinkListening and by the
     * failure path of generateQRCodeImage, so every socket event lands in the same
     * deviceLinkState.
     */
    private var deviceLinkCallback: DeviceLinkCallback = DeviceLinkCallback()

    /**
     * Reads getMainAppVersionMin on every access; nothing is cached here.
     */
    val remoteConfigInterval: Int
        get() = remoteConfigRepository.getMainAppVersionMin()

    /**
     * Recomputed on each access as the link prefix followed by the URL-encoded target, giving
     * prefix + encodeUrl(target).
     */
    val remoteConfigUrl: String
        get() = remoteConfigRepository.getWowMemberLink() + UrlUtils.encodeUrl(this.remoteConfigRepository.getWowMemberUrl())

    fun getDeviceId(): String = deviceId

    fun getLandingImageUrlLiveData(): LiveData<String> = landingImageUrl

    fun getDeviceLinkStateLiveData(): MutableLiveData<LoginResult> = deviceLinkState

    fun isSsoChecked(): Boolean = ssoChecked

    /**
     * Lowercases with the default locale, so "NEW" or "Lapsed" map to "new" or "lapsed". A missing
     * key, any other value or a null additionalInfo yields "".
     */
    private fun resolveUserType(errorInfo: ErrorInfo): String {
        val additionalInfo = errorInfo.additionalInfo
        if (additionalInfo == null) {
            return ""
        }
        val userType = additionalInfo["userType"]
        val resolved = userType?.lowercase(Locale.getDefault())
        return if (resolved == "new") {
            "new"
        } else if (resolved == "lapsed") {
            "lapsed"
        } else {
            ""
        }
    }

    fun getPcid(): String = pcid

    /**
     * Returns empty when there is no marketing content id, so fetchLandingImageUrl falls back to
     * the remote-config URL. Example: contentId 42 on a large screen with width 1920 gives
     * <base>/v1/discover/images/42?contentType=<type>&imageType=HERO_LARGESCREEN&platform=<category>&locale=<language>&imwidth=1920.
     */
    private fun buildPreLoginImageUrl(screenWidth: Int?): String {
        val contentId = marketingManager.contentId
        Logger.log("Branch Marketing Content ID=$contentId TYPE=${marketingManager.contentType}")
        // An empty content id makes this return "", which tells fetchLandingImageUrl to use the
        // remote-config URL instead.
        if (contentId.isEmpty()) {
            return ""
        }
        val url = StringBuilder(discoverBaseUrl)
        url.append("/v1/discover/images/$contentId")
        url.append("?contentType=${marketingManager.contentType}")
        url.append("&imageType=${if (isLargeScreen()) "HERO_LARGESCREEN" else "HERO"}")
        url.append("&platform=${deviceManager.deviceCategory}")
        url.append("&locale=${settingsManager.getLanguageCode()}")
        // A null width leaves out the imwidth parameter entirely.
        if (screenWidth != null) {
            url.append("&imwidth=$screenWidth")
        }
        val strUrl = url.toString()
        Logger.log("Pre-Login image url: $strUrl")
        return strUrl
    }

    fun getAuthWebLoginUrl(): String {
        // Returns the page name only when the stored core token is non-empty; otherwise it
        // returns "".
        return if (tokenManager.coreToken.isNotEmpty()) PageName.AUTHWEB_LOGIN.pageName else ""
    }

    fun getUmsAuthUrl(): String = authRepository.signInUrl

    /**
     * The login-complete key is passed as rtnUrl only when isApp is true. Example: a sign-in URL
     * S, isApp false, deviceId d1 and pcid p give
     * S?isApp=false&uuid=d1&service=PLAY&pcid=p&signUp=true. If the sign-in URL is empty, the
     * result is "" and no signUp parameter is added.
     */
    fun buildLoginUrl(showSignUpButton: Boolean, isApp: Boolean): String {
        val urlWithParams = buildSsoUrl(authRepository.signInUrl, if (isApp) LoginResultAction.getLoginCompleteKey() else "", deviceId, "PLAY", isApp)
        return if (urlWithParams.isNotEmpty()) StringBuilder(urlWithParams).append("&signUp=" + showSignUpButton).toString() else urlWithParams
    }

    fun getLoginStateLiveData(): LiveData<SsoLoginState> = loginState

    /**
     * One specific error code becomes AccountIsNonWowMember, carrying the resolved user type, the
     * login-path flag and the error. Every other code becomes a generic Error tagged with
     * functionName. setValue works here because every caller runs on viewModelScope, which
     * dispatches on the main thread.
     */
    private fun emitError(info: ErrorInfo, loginByCoupangId: Boolean, functionName: String) {
        Logger.log(
            functionName + " onError " + info.code,
        )
        loginState.setValue(
            if (info.code == "UMS-1008") SsoLoginState.AccountIsNonWowMember(
                resolveUserType(info),
                loginByCoupangId,
                info,
            ) else SsoLoginState.Error(info, functionName),
        )
    }

    fun isLargeScreen(): Boolean = largeScreen

    /**
     * Joins email and password with "|" and encrypts the result with the public key. The
     * ciphertext is sent with the keyId from the same PublicKeyResponse. Success emits
     * SsoTokenExchanged(true); errors go through emitError.
     */
    fun submitCoupangLogin(authInput: PublicKeyResponse, email: String, password: String) {
        viewModelScope.launch {
            val encryptedData = CryptoHelper.encrypt("$email|$password", authInput.publicKey)
            val result = authRepository.loginWithCredential(authInput.keyId, encryptedData, pcid)
            if (result is Result.Success) {
                Logger.log(
                    "loginByCoupangID onSuccess " + result.data,
                )
                loginState.setValue(SsoLoginState.SsoTokenExchanged(true))
            }
            if (result is Result.Error) {
                val info = result.errorInfo
                emitError(info, true, "loginByCoupangID")
            }
        }
    }

    /**
     * Fetches the SSO output directly, with no token argument. Success emits
     * SsoTokenExchanged(true), the same state that credential login produces.
     */
    fun loginByCoupangSso() {
        viewModelScope.launch {
            val result = authRepository.fetchSsoOutput()
            if (result is Result.Success) {
                Logger.log(
                    "loginByCoupangSSO onSuccess " + result.data,
                )
                loginState.setValue(SsoLoginState.SsoTokenExchanged(true))
            }
            if (result is Result.Error) {
                val info = result.errorInfo
                emitError(info, true, "loginByCoupangID")
            }
        }
    }

    /**
     * Both the id and ott extras must be present. If either is missing, the method returns without
     * changing any state. Otherwise the ott value is exchanged with the flag set to true.
     */
    fun onWebSignInResult(data: Intent) {
        val id = data.getStringExtra("id") ?: return
        val token = data.getStringExtra("ott") ?: return
        Logger.log("onWebSignInSuccess $id")
        postSsoExchange(token, true)
    }

    /**
     * Uses postValue on a one-shot LiveEvent. Success delivers the data with true; failure
     * delivers null data, false and the error info.
     */
    fun postCastInit(deviceId: String, model: String, name: String, version: String) {
        viewModelScope.launch {
            val result = umsRepository.registerDevice(deviceId, model, name, version)
            if (result is Result.Success) {
                val data = result.data
                Logger.log(
                    "postCastInit onSuccess $data",
                )
                castInitResult.postValue(CastTokenStatus(data, true))
            }
            if (result is Result.Error) {
                val info = result.errorInfo
                Logger.log("postCastInit onError " + info.code)
                castInitResult.postValue(CastTokenStatus(null, false, info))
            }
        }
    }

    /**
     * Calls initiateWebSignIn with the flag true and returns to Idle on success.
     * postSsoWebInitiate passes false and ends in Finished instead.
     */
    fun postDeviceInfoRegistration() {
        viewModelScope.launch {
            loginState.setValue(SsoLoginState.Started)
            generateActivationId()
            val result = authRepository.initiateWebSignIn(getActivationId(), true)
            if (result is Result.Success) {
                Logger.log(
                    "postDeviceInfoRegistration onSuccess " + result.data,
                )
                loginState.setValue(SsoLoginState.Idle)
            }
            if (result is Result.Error) {
                val info = result.errorInfo
                Logger.log(
                    "postDeviceInfoRegistration onError " + info.code,
                )
                loginState.setValue(SsoLoginState.Error(info, "postSsoWebInitiate"))
            }
        }
    }

    /**
     * The success state carries the same loginByCoupangId flag that was passed in, so observers
     * can tell which path produced the exchange.
     */
    fun postSsoExchange(ssoToken: String, loginByCoupangId: Boolean = false) {
        viewModelScope.launch {
            loginState.setValue(SsoLoginState.Started)
            val result = authRepository.signInWithSsoToken(ssoToken, loginByCoupangId)
            if (result is Result.Success) {
                Logger.log(
                    "postSsoExchange onSuccess " + result.data,
                )
                loginState.setValue(SsoLoginState.SsoTokenExchanged(loginByCoupangId))
            }
            if (result is Result.Error) {
                val info = result.errorInfo
                emitError(info, loginByCoupangId, "postSsoExchange")
            }
        }
    }

    /**
     * A null ssoToken in the response is turned into an empty string inside SsoInitiated.
     */
    fun postSsoInitiate() {
        viewModelScope.launch {
            loginState.setValue(SsoLoginState.Started)
            generateActivationId()
            val result = authRepository.activateDevice(getActivationId())
            if (result is Result.Success) {
                loginState.setValue(
                    SsoLoginState.SsoInitiated(result.data.ssoToken.orEmpty()),
                )
            }
            if (result is Result.Error) {
                val info = result.errorInfo
                Logger.log(
                    "postSsoInitiate onError " + info.code,
                )
                loginState.setValue(SsoLoginState.Error(info, "postSsoInitiate"))
            }
        }
    }

    fun postSsoWebInitiate() {
        viewModelScope.launch {
            loginState.setValue(SsoLoginState.Started)
            generateActivationId()
            val result = authRepository.initiateWebSignIn(getActivationId(), false)
            if (result is Result.Success) {
                Logger.log(
                    "postSsoWebInitiate onSuccess " + result.data,
                )
                loginState.setValue(SsoLoginState.Finished)
            }
            if (result is Result.Error) {
                val info = result.errorInfo
                Logger.log(
                    "postSsoWebInitiate onError " + info.code,
                )
                loginState.setValue(SsoLoginState.Error(info, "postSsoWebInitiate"))
            }
        }
    }

    /**
     * The core token is stored under the key coreToken and the nonce under the key nonce.
     */
    fun saveTokens(coreToken: String, nonce: String) {
        tokenManager.setCoreToken(coreToken)
        tokenManager.setNonce(nonce)
    }

    fun setSsoChecked(checked: Boolean) {
        ssoChecked = checked
    }

    fun setLargeScreen(isLargeScreen: Boolean) {
        largeScreen = isLargeScreen
    }

    /**
     * apply only scopes the signInWithOneTimeToken call. Success sets Cancelled; errors go through
     * emitError with the flag false.
     */
    fun autoLogin(oneTimeToken: String) {
        viewModelScope.launch {
            authRepository.apply {
                loginState.setValue(SsoLoginState.Started)
                val result = signInWithOneTimeToken(oneTimeToken)
                if (result is Result.Success) {
                    Logger.log(
                        "autoLogin onSuccess " + result.data,
                    )
                    loginState.setValue(SsoLoginState.Cancelled)
                }
                if (result is Result.Error) {
                    val info = result.errorInfo
                    emitError(info, false, "autoLogin")
                }
            }
        }
    }

    /**
     * Returns the Job so the caller can wait for it or cancel it. A non-empty marketing URL wins
     * over the remote-config URL. If both are missing, the LiveData receives "", because a null
     * remote-config value is turned into "".
     */
    fun fetchLandingImageUrl(screenWidth: Int?): Job = viewModelScope.launch {
        Logger.log("Landing image url: fetchLandingImageUrl")
        val landingImageUrlByRemoteConfig = landingPageManager.getLandingImageUrl() ?: ""
        Logger.log("Landing image url landingImageUrlByRemoteConfig: $landingImageUrlByRemoteConfig")
        val preLoginImageUrlByMarketing = buildPreLoginImageUrl(screenWidth)
        Logger.log("Landing image url preLoginImageUrlByMarketing: $preLoginImageUrlByMarketing")
        landingImageUrl.setValue(
            if (preLoginImageUrlByMarketing.isNotEmpty())
                preLoginImageUrlByMarketing
            else
                landingImageUrlByRemoteConfig,
        )
    }

    /**
     * Encoding runs on the IO dispatcher. Any exception makes this return null after the socket is
     * reconnected.
     */
    suspend fun generateQRCodeImage(contents: String, imgSize: Int): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                QrCodeGenerator.encodeQrBitmap(contents, imgSize)
            } catch (e: Exception) {
                // Rendering failed: restart listening for a device link instead
                authRepository.connectSocket(deviceLinkCallback)
                null
            }
        }
    }

    fun getAbTestInteractor(): CategoryResolver = abTestInteractor

    /**
     * Success clears the A/B tests and resets retried before any consent check. The second
     * argument to the service is always true, whatever the caller passes.
     */
    fun getAccountMe(forceRefresh: Boolean = false, allowRetry: Boolean = false, requireTnc: Boolean) {
        viewModelScope.launch {
            val result = umsRepository.getAccountMe(forceRefresh, true, requireTnc)
            if (result is Result.Success) {
                val data = result.data
                AbTestManager.clearTests()
                retried = false
                Logger.log("getAccountMe onSuccess $data")
                if (requireTnc) {
                    // Only required terms decide consent. A null tncV2 makes this list null, which
                    // counts as consented. An empty list also counts as consented, because all()
                    // on an empty list is true.
                    val nonConsentedTncList = data.tncV2?.filter { it.required }
                    val isConsentedWithTnc =
                        nonConsentedTncList?.all { it.agreed } ?: true
                    if (isConsentedWithTnc) {
                        accountState.setValue(LoginEffect.Idle)
                    } else {
                        val agreementUrl = data.ssoTnc?.agreementUrl ?: ""
                        accountState.setValue(
                            LoginEffect.NeedAgreeTnc(
                                agreementUrl,
                                data.tncV2,
                            )
                        )
                    }
                } else {
                    // A missing ssoTnc or agreementStatus counts as not agreed. In that case
                    // NeedAgreeTnc is emitted with "" as the URL when none is given.
                    val isConsentedWithSsoTnc = data.ssoTnc?.agreementStatus ?: false
                    if (isConsentedWithSsoTnc) {
                        accountState.setValue(LoginEffect.Idle)
                    } else {
                        val agreementUrl = data.ssoTnc?.agreementUrl ?: ""
                        accountState.setValue(LoginEffect.NeedAgreeTnc(agreementUrl))
                    }
                }
            }
            if (result is Result.Error) {
                val info = result.errorInfo
                Logger.log("getAccountMe onError ${info.code}")
                // These two codes end the flow with Completed or Cancelled and never trigger a
                // retry.
                if (info.code == "UMS-1008") {
                    accountState.setValue(LoginEffect.Completed)
                    return@launch
                }
                if (info.code == "UMS-2104") {
                    accountState.setValue(LoginEffect.Cancelled)
                    return@launch
                }
                // retried is set before the second call, and that call passes allowRetry false. A
                // second failure therefore always ends in Error. Example: allowRetry true, first
                // call fails, second call fails, result is Error.
                if (allowRetry && !retried) {
                    retried = true
                    getAccountMe(forceRefresh, false, requireTnc)
                } else {
                    accountState.setValue(LoginEffect.Error(info, "getAccountMe"))
                }
            }
        }
    }

    fun getAccountStateLiveData(): LiveData<LoginEffect> = accountState

    fun getActivationId(): String = activationId

    /**
     * A new activation ID is generated even though getPublicKey does not receive it. On success
     * the state moves to Unknown, and submitCoupangLogin then launches its own coroutine.
     */
    fun getAuthenticationKey(email: String, password: String) {
        viewModelScope.launch {
            loginState.setValue(SsoLoginState.Started)
            generateActivationId()
            val result = authRepository.getPublicKey()
            if (result is Result.Success) {
                val data = result.data
                loginState.setValue(SsoLoginState.Unknown)
                submitCoupangLogin(data, email, password)
            }
            if (result is Result.Error) {
                val info = result.errorInfo
                Logger.log(
                    "getAuthenticationKey onError " + info.code,
                )
                loginState.setValue(SsoLoginState.Error(info, "getAuthenticationKey"))
            }
        }
    }

    fun getCastInitResult(): LiveEvent<CastTokenStatus> = castInitResult

    /**
     * Builds a nested map with a single "common" entry holding pcid and platform.
     */
    fun buildTrackingParams(): Map<String, Any> = mutableMapOf(
        "common" to mutableMapOf(
            "pcid" to deviceManager.pcid,
            "platform" to "android",
        ),
    )

    fun buildSignUpParams(): Map<String, Any> = mutableMapOf("hideSignUp" to "Y")

    /**
     * Overwrites the shared activationId and returns the same value, a random 36-character UUID
     * string.
     */
    fun generateActivationId(): String {
        activationId = UUID.randomUUID().toString()
        Logger.log("generated activationId $activationId")
        return activationId
    }

    fun buildSsoUrl(
        source: String?,
        rtnUrl: String?,
        uuid: String?,
        service: String?,
        isApp: Boolean,
    ): String {
        // A null or empty source returns "", and buildLoginUrl relies on this to skip its signUp
        // suffix.
        if (source == null || source.length == 0) {
            return ""
        }
        val sb = StringBuilder(source)
        // isApp is always the first parameter, so each later parameter can safely start with "&".
        sb.append("?isApp=$isApp")
        // Each optional value is left out when null or empty and is otherwise appended exactly as
        // given.
        if (!rtnUrl.isNullOrEmpty()) {
            sb.append("&rtnUrl=$rtnUrl")
        }
        if (!uuid.isNullOrEmpty()) {
            sb.append("&uuid=$uuid")
        }
        if (!service.isNullOrEmpty()) {
            sb.append("&service=$service")
        }
        if (deviceManager.pcid.length > 0) {
            sb.append("&pcid=${deviceManager.pcid}")
        }
        return sb.toString()
    }

    /**
     * Socket events come back through deviceLinkCallback. Its handlers use postValue, so they may
     * run on any thread.
     */
    fun startDeviceLinkListening() {
        Logger.log("Listening Device Link Service")
        viewModelScope.launch {
            authRepository.connectSocket(deviceLinkCallback)
        }
    }

    /**
     * Only clears the auth session; the callback instance stays in place for the next
     * connectSocket call.
     */
    fun stopDeviceLinkListening() {
        Logger.log("Stop Listening Device Link Service")
        viewModelScope.launch {
            authRepository.clearSession()
        }
    }

    /**
     * Declared inner so its handlers can reach authRepository, deviceLinkState and getAccountMe of
     * the enclosing view model.
     */
    inner class DeviceLinkCallback : LoginListener {
        /**
         * Stores the SSO output, posts Success, and then fetches the account with forceRefresh
         * true and no retry. The requireTnc value comes from a new ABTestViewModel built over the
         * same abTestInteractor.
         */
        override fun onAuthenticated(ssoOutputData: SsoOutputData) {
            Logger.log("Device Link: Linked successfully")
            authRepository.setSsoOutput(ssoOutputData)
            deviceLinkState.postValue(LoginResult.Success)
            getAccountMe(
                true,
                false,
                ABTestViewModel(abTestInteractor).isConsentToMarketingPushEnabled()
            )
        }

        /**
         * Every new code replaces the previous state, so observers see only the most recent code.
         */
        override fun onCodeReceived(newCode: String) {
            Logger.log(
                "Device Link: key=$newCode",
            )
            deviceLinkState.postValue(LoginResult.NewCode(newCode))
        }

        override fun onError(errorInfo: ErrorInfo) {
            Logger.log(
                "Device Link: error=${errorInfo.code}, message=${errorInfo.errorMessage}",
            )

            deviceLinkState.postValue(LoginResult.Error(errorInfo))
        }

        /**
         * Connecting is reported to observers as Dismissed.
         */
        override fun onConnecting() {
            Logger.log("Device Link: Connecting")

            deviceLinkState.postValue(LoginResult.Dismissed)
        }

        /**
         * A lost session is reported as Pending.
         */
        override fun onSessionLost() {
            deviceLinkState.postValue(LoginResult.Pending)
        }
    }

}
