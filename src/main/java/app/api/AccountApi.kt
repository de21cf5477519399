/*
 * Declares the Retrofit endpoints for the signed-in account: account lookup, device linking and
 * removal, profiles and avatars, PIN, age verification, consent and notification settings,
 * tickets, poll auth and sign-out. Retrofit generates the implementation, and each suspend method
 * becomes one HTTP request built only from its annotations and arguments. The interface holds no
 * state, so account-scoped routes need the caller to pass the account id every time. Return shapes
 * differ: app.content.Response or ResponseList wrappers, bare models, Unit, or
 * retrofit2.Response<Unit>, which leaves status checks to the caller.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import app.content.Response
import app.content.ResponseList
import app.model.Account
import app.model.AgeVerificationData
import app.model.AgeVerificationStatus
import app.model.AvatarList
import app.model.DeviceLinkStatus
import app.model.DeviceOperationStatus
import app.model.CastRequest
import app.model.LoginCodeRequest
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
     * Sends the same query keys as getAccountInfo on the v1 route, plus forceShowPriceConsent.
     * Kotlin fills in the default before the Retrofit proxy is called, so
     * forceShowPriceConsent=false is sent even when the caller leaves it out.
     */
    @GET("v2/accounts/me")
    suspend fun getAccountMeV2(
        @Query("locale") locale: String,
        @Query("includeFirebase") includeFirebase: Boolean,
        @Query("forceShowPriceConsent") forceShowPriceConsent: Boolean = false,
    ): Response<Account>

    /**
     * The body wraps LoginCodeRequest in DataRequest, the same wrapper that updateTnc,
     * updateNotificationOption and updateDeviceNotification put around their payloads.
     */
    @POST("v1/accounts/{account_id}/device-verify")
    suspend fun verifyDevice(
        @Path("account_id") accountId: String,
        @Body body: DataRequest<LoginCodeRequest>,
    ): Response<DeviceLinkStatus>

    /**
     * Removes one device by its signature, while removeDevices targets the account's whole devices
     * collection. Retrofit URL-encodes both path values, so a slash inside a signature cannot
     * split the path.
     */
    @DELETE("v1/accounts/{account_id}/devices/{device_signature}")
    suspend fun removeDevice(
        @Path("account_id") accountId: String,
        @Path("device_signature") deviceSignature: String,
    ): Response<DeviceOperationStatus>

    /**
     * Takes no account id and uses a public route. The request object is the body itself and is
     * not wrapped in DataRequest.
     */
    @POST("v1/public/profanityfilter")
    suspend fun checkProfanity(
        @Body body: ProfanityFilterRequest,
    ): Response<ProfanityFilterOutputData>

    @GET("v1/accounts/webview-init")
    suspend fun getWebviewInit(
        @Query("destination") destination: String,
        @Query("customId") customId: String,
    ): Response<WebViewInfo>

    /**
     * Decodes straight into SubmittedMarketingEvents with no Response envelope, so the top level
     * of the JSON must match that model.
     */
    @GET("v1/accounts/me/marketing/events/submitted")
    suspend fun getSubmittedMarketingEvents(): SubmittedMarketingEvents

    @DELETE("v1/accounts/{account_id}/profiles/{profile_id}")
    suspend fun deleteProfile(
        @Path("account_id") accountId: String,
        @Path("profile_id") profileId: String,
    ): Response<ProfileActionResult>

    @GET("v1/accounts/{account_id}/pin")
    suspend fun getPinStatus(
        @Path("account_id") accountId: String,
    ): Response<PinStatus>
    /**
     * With a Unit return, Retrofit discards the response body, and for a suspend call an error
     * status is thrown as an exception instead of being returned.
     */
    @POST("v1/accounts/{account_id}/loyalty/consent")
    suspend fun updateLoyaltyConsent(
        @Path("account_id") accountId: String,
        @Body body: TalraRioRequest,
    ): Unit

    /**
     * Query keys come from the annotation strings, not the parameter names, so isSkipNHN goes out
     * as skipNHN. page and perPage are passed through unchecked.
     */
    @GET("v1/accounts/tickets")
    suspend fun getTickets(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("locale") locale: String,
        @Query("skipNHN") isSkipNHN: Boolean,
        @Query("awarenessOptimised") awarenessOptimised: Boolean,
    ): ResponseList<Ticket>
    @GET("v1/accounts/me")
    suspend fun getAccountInfo(
        @Query("locale") locale: String,
        @Query("includeFirebase") includeFirebase: Boolean,
    ): Response<Account>

    @PATCH("v1/accounts/{account_id}/profiles/{profile_id}")
    suspend fun updateProfile(
        @Path("account_id") accountId: String,
        @Path("profile_id") profileId: String,
        @Body body: ProfileUpdateRequest,
    ): Response<ProfileData>

    /**
     * verifyPin (POST on pin/verify) and updatePin (PUT on pin) send the same PinRequest body.
     * Only the HTTP method and path tell the two calls apart.
     */
    @POST("v1/accounts/{account_id}/pin/verify")
    suspend fun verifyPin(
        @Path("account_id") accountId: String,
        @Body body: PinRequest,
    ): Response<ProfileActionResult>

    /**
     * A GET with no body that returns Unit, so the caller learns only that it succeeded or that an
     * exception was thrown.
     */
    @GET("v1/accounts/{account_id}/pin/reset")
    suspend fun resetPin(
        @Path("account_id") accountId: String,
        @Query("locale") locale: String,
    ): Unit
    @GET("v1/accounts/{account_id}/age-verification-status")
    suspend fun getAgeVerificationStatus(
        @Path("account_id") accountId: String,
    ): Response<AgeVerificationStatus>

    @GET("v1/accounts/{account_id}/devices")
    suspend fun getDevices(
        @Path("account_id") accountId: String,
    ): ResponseList<RegisteredDevice>
    /**
     * Uses the same ProfileUpdateRequest body as updateProfile. generateDefaultKidsProfile and
     * locale go in the query string and are sent on every call.
     */
    @POST("v1/accounts/{account_id}/profiles")
    suspend fun createProfile(
        @Path("account_id") accountId: String,
        @Query("generateDefaultKidsProfile") generateDefaultKidsProfile: Boolean,
        @Query("locale") locale: String,
        @Body body: ProfileUpdateRequest,
    ): Response<ProfileData>

    @GET("v1/accounts/{account_id}/profiles")
    suspend fun getProfiles(
        @Path("account_id") accountId: String,
        @Query("includeSystemGenProfile") includeSystemGenProfile: Boolean,
    ): ProfileList

    /**
     * retrofit2.Response<Unit> does not throw on an error status, so the caller must read
     * isSuccessful or code() itself. updateNotificationOption and updateDeviceNotification work
     * the same way.
     */
    @POST("v1/accounts/{account_id}/tnc")
    suspend fun updateTnc(
        @Path("account_id") accountId: String,
        @Body body: DataRequest<TncUpdateRequest>,
    ): retrofit2.Response<Unit>
    @POST("v1/polls/auth")
    suspend fun authenticatePoll(
        @Body body: PollAuthRequest,
    ): Response<PollAuthRes>
    @GET("v1/accounts/{account_id}/age-verification")
    suspend fun getAgeVerification(
        @Path("account_id") accountId: String,
    ): Response<AgeVerificationData>

    @PUT("v1/accounts/{account_id}/notification-option")
    suspend fun updateNotificationOption(
        @Path("account_id") accountId: String,
        @Body body: DataRequest<NotificationOptRequest>,
    ): retrofit2.Response<Unit>

    @GET("v1/accounts/{account_id}/profiles/avatars")
    suspend fun getAvatars(
        @Path("account_id") accountId: String,
    ): AvatarList
    @POST("v1/accounts/{account_id}/chromecast-init")
    suspend fun initChromecast(
        @Path("account_id") accountId: String,
        @Body body: CastRequest,
    ): Response<SsoOutputData>

    @PUT("v1/accounts/{account_id}/pin")
    suspend fun updatePin(
        @Path("account_id") accountId: String,
        @Body body: PinRequest,
    ): Unit

    @DELETE("v1/accounts/{account_id}/devices")
    suspend fun removeDevices(
        @Path("account_id") accountId: String,
    ): Response<DeviceOperationStatus>
    /**
     * Sends no account id and no body, so nothing in the request built here identifies the
     * session.
     */
    @POST("v1/authentication/signout")
    suspend fun signOut(): Unit

    @PUT("v1/accounts/{account_id}/devices/{device_signature}/notification")
    suspend fun updateDeviceNotification(
        @Path("account_id") accountId: String,
        @Path("device_signature") deviceSignature: String,
        @Body body: DataRequest<PushIdRequest>,
    ): retrofit2.Response<Unit>

}
