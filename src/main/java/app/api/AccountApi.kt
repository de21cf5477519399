package app.api

import at.a_2
import at.b
import at.f_2
import at.n_2
import at.o_2
import at.p_2
import at.s_2
import at.t_2

import app.content.Response
import app.content.ResponseList
import app.model.Account
import app.model.AgeVerificationData
import app.model.AgeVerificationStatus
import app.model.AvatarList
import app.model.DeviceLinkStatus
import app.model.DeviceOperationStatus
import app.model.DownloadUiHelper
import app.model.FragmentInjector
import app.model.PinRequest
import app.model.PinStatus
import app.model.ProfileActionResult
import app.model.PollAuthRequest
import app.model.PollAuthRes
import app.model.ProfanityFilterOutputData
import app.model.ProfanityFilterRequest
import app.model.ProfileData
import app.model.ProfileList
import app.model.ProfileUpdateRequest
import app.model.RegisteredDevice
import app.model.SsoOutputData
import app.model.TalraRioRequest
import app.requests.DataRequest
import app.requests.NotificationOptRequest
import app.requests.PushIdRequest
import app.requests.TncUpdateRequest
import app.lantetor.model.Ticket
import app.webview2.WebViewInfo
import app.marketing.SubmittedMarketingEvents

/**
 * Account, profile, device, PIN, and consent operations.
 */
interface AccountApi {
    /**
     * Takes the same query keys as getAccountInfo plus forceShowPriceConsent. That key is sent as
     * false unless a caller opts in.
     */
    @f_2("v2/accounts/me")
    suspend fun getAccountMeV2(
        @t_2("locale") locale: String,
        @t_2("includeFirebase") includeFirebase: Boolean,
        @t_2("forceShowPriceConsent") forceShowPriceConsent: Boolean = false,
    ): Response<Account>

    /**
     * The body wraps FragmentInjector in DataRequest, the same wrapper that updateTnc,
     * updateNotificationOption and updateDeviceNotification put around their payloads.
     */
    @o_2("v1/accounts/{account_id}/device-verify")
    suspend fun verifyDevice(
        @s_2("account_id") accountId: String,
        @a_2 body: DataRequest<FragmentInjector>,
    ): Response<DeviceLinkStatus>

    /**
     * The same account_id and device_signature pair also addresses the notification path in
     * updateDeviceNotification.
     */
    @b("v1/accounts/{account_id}/devices/{device_signature}")
    suspend fun removeDevice(
        @s_2("account_id") accountId: String,
        @s_2("device_signature") deviceSignature: String,
    ): Response<DeviceOperationStatus>

    @o_2("v1/public/profanityfilter")
    suspend fun checkProfanity(
        @a_2 body: ProfanityFilterRequest,
    ): Response<ProfanityFilterOutputData>

    @f_2("v1/accounts/webview-init")
    suspend fun getWebviewInit(
        @t_2("destination") destination: String,
        @t_2("customId") customId: String,
    ): Response<WebViewInfo>

    @f_2("v1/accounts/me/marketing/events/submitted")
    suspend fun getSubmittedMarketingEvents(): SubmittedMarketingEvents

    @b("v1/accounts/{account_id}/profiles/{profile_id}")
    suspend fun deleteProfile(
        @s_2("account_id") accountId: String,
        @s_2("profile_id") profileId: String,
    ): Response<ProfileActionResult>

    @f_2("v1/accounts/{account_id}/pin")
    suspend fun getPinStatus(
        @s_2("account_id") accountId: String,
    ): Response<PinStatus>
    @o_2("v1/accounts/{account_id}/loyalty/consent")
    suspend fun updateLoyaltyConsent(
        @s_2("account_id") accountId: String,
        @a_2 body: TalraRioRequest,
    ): Unit

    /**
     * isSkipNHN is sent under the key skipNHN. Neither boolean key has a default, so every call
     * states both.
     */
    @f_2("v1/accounts/tickets")
    suspend fun getTickets(
        @t_2("page") page: Int,
        @t_2("perPage") perPage: Int,
        @t_2("locale") locale: String,
        @t_2("skipNHN") isSkipNHN: Boolean,
        @t_2("awarenessOptimised") awarenessOptimised: Boolean,
    ): ResponseList<Ticket>
    /**
     * Version 1 of the account path. It takes the same locale and includeFirebase keys as
     * getAccountMeV2 but has no price-consent key.
     */
    @f_2("v1/accounts/me")
    suspend fun getAccountInfo(
        @t_2("locale") locale: String,
        @t_2("includeFirebase") includeFirebase: Boolean,
    ): Response<Account>

    @n_2("v1/accounts/{account_id}/profiles/{profile_id}")
    suspend fun updateProfile(
        @s_2("account_id") accountId: String,
        @s_2("profile_id") profileId: String,
        @a_2 body: ProfileUpdateRequest,
    ): Response<ProfileData>

    @o_2("v1/accounts/{account_id}/pin/verify")
    suspend fun verifyPin(
        @s_2("account_id") accountId: String,
        @a_2 body: PinRequest,
    ): Response<ProfileActionResult>

    /**
     * The reset path takes locale as a query key. Unlike verifyPin and updatePin, it sends no
     * body.
     */
    @f_2("v1/accounts/{account_id}/pin/reset")
    suspend fun resetPin(
        @s_2("account_id") accountId: String,
        @t_2("locale") locale: String,
    ): Unit
    @f_2("v1/accounts/{account_id}/age-verification-status")
    suspend fun getAgeVerificationStatus(
        @s_2("account_id") accountId: String,
    ): Response<AgeVerificationStatus>

    @f_2("v1/accounts/{account_id}/devices")
    suspend fun getDevices(
        @s_2("account_id") accountId: String,
    ): ResponseList<RegisteredDevice>
    /**
     * generateDefaultKidsProfile and locale travel as query keys while the profile fields go in
     * the body. The same ProfileUpdateRequest type also feeds updateProfile.
     */
    @o_2("v1/accounts/{account_id}/profiles")
    suspend fun createProfile(
        @s_2("account_id") accountId: String,
        @t_2("generateDefaultKidsProfile") generateDefaultKidsProfile: Boolean,
        @t_2("locale") locale: String,
        @a_2 body: ProfileUpdateRequest,
    ): Response<ProfileData>

    /**
     * includeSystemGenProfile has no default, so each caller decides whether those profiles are
     * listed.
     */
    @f_2("v1/accounts/{account_id}/profiles")
    suspend fun getProfiles(
        @s_2("account_id") accountId: String,
        @t_2("includeSystemGenProfile") includeSystemGenProfile: Boolean,
    ): ProfileList

    @o_2("v1/accounts/{account_id}/tnc")
    suspend fun updateTnc(
        @s_2("account_id") accountId: String,
        @a_2 body: DataRequest<TncUpdateRequest>,
    ): ys.s_2<Unit>
    @o_2("v1/polls/auth")
    suspend fun authenticatePoll(
        @a_2 body: PollAuthRequest,
    ): Response<PollAuthRes>
    @f_2("v1/accounts/{account_id}/age-verification")
    suspend fun getAgeVerification(
        @s_2("account_id") accountId: String,
    ): Response<AgeVerificationData>

    @p_2("v1/accounts/{account_id}/notification-option")
    suspend fun updateNotificationOption(
        @s_2("account_id") accountId: String,
        @a_2 body: DataRequest<NotificationOptRequest>,
    ): ys.s_2<Unit>

    @f_2("v1/accounts/{account_id}/profiles/avatars")
    suspend fun getAvatars(
        @s_2("account_id") accountId: String,
    ): AvatarList
    @o_2("v1/accounts/{account_id}/chromecast-init")
    suspend fun initChromecast(
        @s_2("account_id") accountId: String,
        @a_2 body: DownloadUiHelper,
    ): Response<SsoOutputData>

    /**
     * Shares the path of getPinStatus and takes the same PinRequest body as verifyPin, but its
     * return type is not wrapped in Response.
     */
    @p_2("v1/accounts/{account_id}/pin")
    suspend fun updatePin(
        @s_2("account_id") accountId: String,
        @a_2 body: PinRequest,
    ): Unit

    /**
     * Unlike removeDevice, no device_signature segment is sent, so the request addresses the
     * account's whole devices path.
     */
    @b("v1/accounts/{account_id}/devices")
    suspend fun removeDevices(
        @s_2("account_id") accountId: String,
    ): Response<DeviceOperationStatus>
    @o_2("v1/authentication/signout")
    suspend fun signOut(): Unit

    @p_2("v1/accounts/{account_id}/devices/{device_signature}/notification")
    suspend fun updateDeviceNotification(
        @s_2("account_id") accountId: String,
        @s_2("device_signature") deviceSignature: String,
        @a_2 body: DataRequest<PushIdRequest>,
    ): ys.s_2<Unit>

}
