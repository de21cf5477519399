/*
 * Keeps account, profile, PIN, consent and device data in step between the remote account service
 * and local storage. Remote calls go through umsService, mostly inside safeApiCall on
 * Dispatchers.IO so failures come back as Result.Error; a few use withContext with try/catch and
 * fall back to null or a default instead. Many methods first check
 * accountManager.getValidAccountId() and return Error "SIGNOUT-0002" without any network call when
 * it is empty. Profile reads prefer the local profile table and go to the network when asked or
 * when the table is empty. Fetched, created and updated profiles are written back, and each gets a
 * settings row. Sign-out clears the key-value stores first, then every table.
 */
package app.auth

import app.api.AccountApi
import app.config.AccountManager
import app.config.ApiConfig
import app.config.ChatSessionStore
import app.config.DeviceStore
import app.config.MarketingStore
import app.config.ProfileSettings
import app.config.ProfileSettingsStore
import app.content.ResponseList
import app.dao.DownloadEventTicketDao
import app.dao.DownloadTicketDao
import app.dao.MyPurchaseHistoryDao
import app.dao.MyPurchaseVisitDao
import app.dao.PersonalizeDao
import app.dao.ProfileDao
import app.dao.SettingsDao
import app.dao.TncDao
import app.dao.WatchLaterDao
import app.dao.WowGiftDao
import app.download.SettingsEntity
import app.lantetor.model.Ticket
import app.marketing.SubmittedMarketingEvents
import app.model.Account
import app.model.AgeVerificationData
import app.model.AgeVerificationStatus
import app.model.AvatarList
import app.model.CastInputData
import app.model.CastRequest
import app.model.Device
import app.model.KidsModeData
import app.model.LoginCodeRequest
import app.model.NotificationOpt
import app.model.PinRequest
import app.model.PinStatus
import app.model.PollAuthRes
import app.model.PollAuthRequest
import app.model.ProfanityFilterOutputData
import app.model.ProfanityFilterInput
import app.model.ProfanityFilterRequest
import app.model.ProfileActionResult
import app.model.ProfileData
import app.model.ProfileList
import app.model.ProfileUpdateRequest
import app.model.SsoOutputData
import app.model.SsoTnc
import app.model.SsoTnc2
import app.model.TalraRioPriceAgreement
import app.model.TalraRioRequest
import app.network3.Provider
import app.profile2.ProfileMapper
import app.requests.DataRequest
import app.tnc.mapper.TncMapper
import app.zenlevel.Result
import app.webview2.WebViewInfo
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.core.errors.ErrorInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import video.support.safeApiCall
import java.util.Date
import java.util.HashMap

/**
 * Implements app.auth.AccountApi, which is a different type from the remote app.api.AccountApi
 * that umsService provides. Each call to umsService.get() takes the service from the Provider at
 * the moment of the call.
 */
class UmsRepositoryImpl(
        private val umsService: Provider<AccountApi>,
        private val profileDao: ProfileDao,
        private val personalizeDao: PersonalizeDao,
        private val watchLaterDao: WatchLaterDao,
        private val settingsDao: SettingsDao,
        private val tokenManager: ProfileSettingsStore, // Auth token storage
        private val accountManager: AccountManager,
        private val deviceManager: DeviceStore,
        private val configProvider: ApiConfig,
        private val settingsManager: ProfileSettings,
        private val chatDataManager: ChatSessionStore,
        private val marketingManager: MarketingStore,
        private val wowGiftTitlesDao: WowGiftDao,
        private val myPurchaseVisitDao: MyPurchaseVisitDao,
        private val myPurchaseHistoryDao: MyPurchaseHistoryDao,
        private val downloadEventTicketDao: DownloadEventTicketDao,
        private val downloadTicketDao: DownloadTicketDao,
        private val tncV2Dao: TncDao
) : app.auth.AccountApi {

    /**
     * Makes sure every profile in the list has a settings row. A default SettingsEntity keyed by
     * profileId is inserted only when getByProfileId returns null, so existing settings are never
     * overwritten. An empty list does nothing.
     */
    private suspend fun checkProfileSettings(profiles: List<ProfileData>) {
        for (profile in profiles) {
            val profileSettings = settingsDao.getByProfileId(profile.profileId)
            if (profileSettings == null) {
                settingsDao.insert(SettingsEntity(profile.profileId))
            }
        }
    }

    /**
     * The key-value stores are cleared before the table deletes and outside the try, so a failing
     * delete cannot stop tokens and account fields from being cleared.
     */
    private suspend fun clearUserData() {
        tokenManager.clear()
        accountManager.clear()
        deviceManager.clear()
        chatDataManager.clear()
        marketingManager.clear()

        // All table deletes share one try. The first delete that throws is logged, and every
        // delete after it in this list is skipped.
        try {
            profileDao.deleteAll()
            personalizeDao.deleteAll()
            watchLaterDao.deleteAll()
            watchLaterDao.deleteAllTemp()
            settingsDao.deleteAll()
            wowGiftTitlesDao.deleteAll()
            myPurchaseVisitDao.deleteAll()
            myPurchaseHistoryDao.deleteAll()
            downloadTicketDao.deleteAll()
            downloadEventTicketDao.deleteAll()
            tncV2Dao.deleteAll()
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Chooses where profiles come from. invalidate=true always goes to the network. Otherwise a
     * non-empty local list is returned as Success with no network call, and an empty local list
     * falls back to the network. For example, invalidate=false with 3 stored profiles returns
     * those 3 directly.
     */
    private suspend fun getAllProfiles(invalidate: Boolean): Result<ProfileList> {
        val result =
                if (invalidate) {
                    getAllProfilesFromNetwork()
                } else {
                    val localProfileList = getAllProfilesFromDatabase()
                    if (localProfileList.data.isNotEmpty()) Result.Success(localProfileList)
                    else getAllProfilesFromNetwork()
                }
        return result
    }

    /**
     * Reads every stored profile row and maps it to ProfileData. The result is an empty
     * ProfileList when the table is empty.
     */
    private suspend fun getAllProfilesFromDatabase(): ProfileList {
        val profileList = ProfileMapper.toProfiles(profileDao.getAll())
        return ProfileList(profileList)
    }

    private suspend fun getAllProfilesFromNetwork(): Result<ProfileList> {
        // Without a valid account id no request is sent, and Error "SIGNOUT-0002" is returned.
        if (accountManager.getValidAccountId().isEmpty())
                return Result.Error(ErrorInfo("SIGNOUT-0002"))
        return safeApiCall(Dispatchers.IO) {
                    umsService.get().getProfiles(accountManager.accountId, true)
                }
                .let {
                    if (it is Result.Success<ProfileList>) {
                        // An empty server list is returned as it is, and nothing is written
                        // locally.
                        if (it.data.data.isEmpty()) return it
                        // Write failures are only logged, so the caller still gets the network
                        // Success even if caching fails. The profiles are inserted before the
                        // settings check, which then adds any missing settings rows for them.
                        try {
                            profileDao.insertAll(ProfileMapper.toEntities(it.data.data))
                            checkProfileSettings(it.data.data)
                        } catch (e: Exception) {
                            ErrorLogger.log(e)
                        }
                    }
                    it
                }
    }

    /**
     * Copies the account into AccountManager. Nullable strings fall back to "" and nullable flags
     * fall back to false. isTncAgreed is first taken from ssoTnc and may be overwritten below.
     */
    private suspend fun saveAccountSettings(account: Account, withFirebaseDbUrl: Boolean) {
        accountManager.accountId = account.accountId
        accountManager.email = account.email ?: ""
        accountManager.memberSrl = account.memberSrl
        accountManager.hashedMemberSrl = account.hashedMemberSrl ?: ""
        accountManager.country = account.country
        accountManager.isTncAgreed = account.ssoTnc?.agreementStatus ?: false
        accountManager.pushId = account.pushId ?: ""
        accountManager.tncV2Version = account.tncV2Version ?: ""
        accountManager.isAppPushConsented = account.notificationOpt?.hasConsentedAppPush ?: false
        accountManager.isEmailConsented = account.notificationOpt?.hasConsentedEmail ?: false
        accountManager.isAppPushOptIn = account.notificationOpt?.appPush ?: false
        accountManager.isNightAppPushOptIn = account.notificationOpt?.nightAppPush ?: false
        accountManager.isNotifEmailOptIn = account.notificationOpt?.email ?: false
        accountManager.isNotifNightEmailOptIn = account.notificationOpt?.nightEmail ?: false
        accountManager.isPinEnabled = account.pinEnabled
        accountManager.firstJoinDate = account.firstJoinDate
        accountManager.lastJoinDate = account.lastJoinDate

        // When tncV2 is present, isTncAgreed becomes true only if every required entry is agreed.
        // With no required entries, all() on the empty list gives true. For example, two required
        // entries, one not agreed, give false. The promo push flags and the tncV2 table are
        // written only in this branch.
        if (account.tncV2 != null) {
            accountManager.isTncAgreed = account.tncV2!!.filter { it.required }.all {
        it.agreed }
            // Marketing consent is true only when an entry named "PRIVACY_MARKETING" exists and is
            // agreed. If there is no such entry, it is false.
            accountManager.isMarketingConsented = account.tncV2!!.any { it.name == "PRIVACY_MARKETING" && it.agreed }
            accountManager.isDevicePromoAppPush = account.notificationOpt?.promoAppPush ?: false
            accountManager.isDeviceNightPromoAppPush = account.notificationOpt?.nightPromoAppPush ?: false
            tncV2Dao.insertAll(TncMapper.toTncV2EntityList(account.tncV2!!))
        }
        // firebaseDbUrl is overwritten only when requested, so calls with false keep the
        // previously stored value.
        if (withFirebaseDbUrl) {
            accountManager.firebaseDbUrl = account.firebaseDbUrl ?: ""
        }
    }

    /**
     * Sends a poll request for the source and returns the response's votingUrl. Any exception,
     * including a network failure, gives null instead of an error.
     */
    override suspend fun fetchToken(source: String): String? {
        val request = PollAuthRequest(source)
        return withContext(Dispatchers.IO) {
                    try {
                        umsService.get().authenticatePoll(request).data.votingUrl
                    } catch (e: Exception) {
                        null
                    }
                }
    }

    override suspend fun getAccountMe(
            invalidate: Boolean,
            includeFirebase: Boolean,
            enableV2ForAccountsInfo: Boolean
    ): Result<Account> {

        // Request the account from the server when invalidated or none is stored, otherwise build it from local data
        val account: Account
        // Goes to the server when forced or when no account id is stored yet. An empty stored id
        // therefore always causes a fetch.
        if (invalidate || accountManager.accountId.isEmpty()) {
            val result: Result<Account> =
                    safeApiCall(Dispatchers.IO) {
                        umsService.get().let {
                            // The flag picks the v2 account path; otherwise v1 is asked.
                            if (enableV2ForAccountsInfo) it.getAccountMeV2(settingsManager.getDeviceId(), includeFirebase)
                            else it.getAccountInfo(settingsManager.getDeviceId(), includeFirebase)
                        }.data
                    }
            // Only a successful fetch is saved into AccountManager. An Error is returned as it is
            // and leaves the stored fields unchanged.
            if (result is Result.Success<Account>) {
                saveAccountSettings(result.data, includeFirebase)
            }
            return result
        } else {
            // Rebuilds the account from stored fields without a network call. The tnc agreement is
            // the stored isTncAgreed with an empty second value, and the tncV2 list is read back
            // from the tnc table.
            account =
                    Account(
                            accountManager.accountId,
                            accountManager.email,
                            accountManager.memberSrl,
                            accountManager.hashedMemberSrl,
                            accountManager.country,
                            SsoTnc2(
                                    accountManager.isTncAgreed,
                                    ""
                            ),
                            TncMapper.toSsoTncList(tncV2Dao.getAll()),
                            accountManager.pushId,
                            accountManager.tncV2Version,
                            NotificationOpt(
                                    hasConsentedAppPush = accountManager.isAppPushConsented,
                                    hasConsentedEmail = accountManager.isEmailConsented,
                                    appPush = accountManager.isAppPushOptIn,
                                    nightAppPush = accountManager.isNightAppPushOptIn,
                                    email = accountManager.isNotifEmailOptIn,
                                    nightEmail = accountManager.isNotifNightEmailOptIn,
                                    promoAppPush = accountManager.isDevicePromoAppPush,
                                    nightPromoAppPush = accountManager.isDeviceNightPromoAppPush
                            ),
                            accountManager.isPinEnabled,
                            accountManager.firebaseDbUrl,
                            accountManager.firstJoinDate,
                            accountManager.lastJoinDate
                    )
        }

        return Result.Success(account)
    }

    /**
     * Any exception while fetching the status gives null.
     */
    override suspend fun getAccountConfig(): AgeVerificationStatus? =
            withContext(Dispatchers.IO) {
                try {
                    umsService.get().getAgeVerificationStatus(accountManager.accountId).data
                } catch (e: Exception) {
                    null
                }
            }

    /**
     * After the fetch, the returned data gets a header map built from the current tokens.
     * Authorization is always set, the second bearer and the token-binding header only when their
     * values are non-empty, and apikey always.
     */
    override suspend fun getAccountSettings(): Result<AgeVerificationData> {
        return safeApiCall(Dispatchers.IO) {
            umsService.get().getAgeVerification(accountManager.accountId).data.apply {
                headers =
                        HashMap<String, String>().apply {
                            this["Authorization"] = "Bearer " + tokenManager.accessToken
                            if (tokenManager.coreToken.isNotEmpty()) {
                                this["Authorization2"] = "Bearer " + tokenManager.coreToken
                            }
                            if (tokenManager.nonce.isNotEmpty()) {
                                this["x-coupang-sec-token-binding"] = tokenManager.nonce
                            }
                            this["apikey"] = configProvider.apiKey
                        }
            }
        }
    }

    /**
     * With no valid account id, PinStatus(false) is used and no call is made. A failed call also
     * gives PinStatus(false).
     */
    override suspend fun getAccountStatus(): PinStatus {
        val accountId = accountManager.getValidAccountId()
        val result =
                if (accountId.isEmpty()) PinStatus(false)
                else
                        withContext(Dispatchers.IO) {
                            try {
                                umsService.get().getPinStatus(accountId).data
                            } catch (e: Exception) {
                                PinStatus(false)
                            }
                        }
        // The status is always written back, so a missing account or a failed call clears
        // isPinEnabled.
        accountManager.isPinEnabled = result.status
        return result
    }

    override suspend fun getAccountDetails(): Result<AvatarList> {
        if (accountManager.getValidAccountId().isEmpty()) {
            return Result.Error(ErrorInfo("SIGNOUT-0002"))
        }
        // The avatar list is requested for the stored account id once the account check has
        // passed.
        return safeApiCall(Dispatchers.IO) { umsService.get().getAvatars(accountManager.accountId)
        }
    }
    override suspend fun getAllProfiles(
            invalidate: Boolean,
            refreshAccount: Boolean,
            enableV2ForAccountsInfo: Boolean
    ): Result<ProfileList> {
        // With refreshAccount, getAccountMe is first forced with includeFirebase=false so fresh
        // account fields are saved before profiles load. Its result is not checked, so profiles
        // still load if the account fetch fails.
        if (refreshAccount) {
            val result: Result<ProfileList> =
                    withContext(Dispatchers.IO) {
                        getAccountMe(refreshAccount, false, enableV2ForAccountsInfo)
                        getAllProfiles(invalidate)
                    }
      return result
    } else {
      // Without refreshAccount, only the profile lookup runs, using invalidate to pick local or
      // network as above.
      return getAllProfiles(invalidate)
    }
  }

  override suspend fun getProfile(profileId: String): Result<ProfileData> {
    // Uses the cached lookup, so the network is hit only when no profiles are stored.
    val result = getAllProfiles(false)

    return if (result is Result.Success<ProfileList>) {
      // Returns "PROFILE-0002" both for an empty list and for an id that is not in the list, and
      // "PROFILE-0001" when loading the list failed.
      if (result.data.data.isEmpty()) {
        return Result.Error(ErrorInfo("PROFILE-0002"))
      }
      val profile = result.data.data.firstOrNull { it.profileId == profileId }
      if (profile != null) {
        Result.Success(profile)
      } else {
        Result.Error(ErrorInfo("PROFILE-0002"))
      }
    } else {
      Result.Error(ErrorInfo("PROFILE-0001"))
    }
  }

  override fun isSignedIn(): Boolean = accountManager.isMarketingConsented

  override suspend fun verifyPin(pin: String): Result<ProfileActionResult> {
    val accountId = accountManager.getValidAccountId()
    if (accountId.isEmpty()) {
      return Result.Error(ErrorInfo("SIGNOUT-0002"))
    }
    return safeApiCall(Dispatchers.IO) {
      // The PIN is wrapped as PinRequest(KidsModeData(pin)). The response's data is the result.
      umsService.get().verifyPin(accountId, PinRequest(KidsModeData(pin))).data
    }
  }

  override suspend fun getProfiles(): List<SsoTnc> {
    // Reads the stored tnc entries only, with no network call. It returns an empty list when the
    // table is empty.
    return TncMapper.toSsoTncList(tncV2Dao.getAll())
  }

  override suspend fun updateProfile(request: ProfileUpdateRequest): Result<ProfileData> {
    val accountId = accountManager.getValidAccountId()
    // Targets the active profile's id and falls back to accountManager.profileId when there is no
    // active profile. The account id is not checked for emptiness here.
    var profileId = accountManager.activeProfile?.profileId
    if (profileId == null) {
      profileId = accountManager.profileId
    }
    val result =
        safeApiCall(Dispatchers.IO) { umsService.get().updateProfile(accountId, profileId, request).data }
    // On success, the returned profile becomes the active profile with showOnboarding forced to
    // false. The local profile table is not updated here, unlike updateProfileById.
    if (result is Result.Success<ProfileData>) {
      accountManager.activeProfile = result.data.copy(showOnboarding = false)
    }
    return result
  }

  override suspend fun redeemCode(code: String): Result<Device> {
    // Wraps the code as DataRequest(LoginCodeRequest(code)) and returns only the device from the
    // response.
    val request = DataRequest(LoginCodeRequest(code))
    return safeApiCall(Dispatchers.IO) {
      umsService.get().verifyDevice(accountManager.accountId, request).data.device
    }
  }

  override suspend fun updatePin(pin: String): Result<Unit> {
    val accountId = accountManager.getValidAccountId()
    if (accountId.isEmpty()) {
      return Result.Error(ErrorInfo("SIGNOUT-0002"))
    }
    return safeApiCall(Dispatchers.IO) {
      umsService.get().updatePin(accountId, PinRequest(KidsModeData(pin)))
      // Returning from the block makes the result Unit whatever the service returns, so only
      // success or failure is reported.
      return@safeApiCall
    }
  }

  override suspend fun setMarketingConsent(consent: Boolean) {
    accountManager.isMarketingConsented = consent
  }

  override suspend fun setNotificationConsent(consent: Boolean) {
    accountManager.setTncConsented(consent)
  }

  override suspend fun setAdConsent(consent: Boolean) {
    accountManager.isDeviceNightPromoAppPush = consent
  }

  override suspend fun setDataConsent(consent: Boolean) {
    accountManager.isDevicePromoAppPush = consent
  }

  override suspend fun saveProfileConsent(
    name: String,
    updatedConsent: Boolean,
    updatedAt: Date,
  ) {
    // If no tnc entry exists with this name, nothing is written. Otherwise a copy with the new
    // agreed flag and timestamp is inserted.
    val profileConsent = tncV2Dao.getByName(name)
    profileConsent?.let {
      it.copy(
          agreed = updatedConsent,
          updatedAt = updatedAt,
      )
          .apply { tncV2Dao.insert(this) }
    }
  }

  override fun clearSession() {
    accountManager.lastWowPriceDate = Date()
  }

  override fun hasSession(): Boolean {
    return accountManager.isTncShownInLoginSession
  }

  override fun setAnalyticsEnabled(enabled: Boolean) {
    accountManager.isTncShownOnProfile = enabled
  }

  override fun setOfflineMode(consent: Boolean) {
    accountManager.isTncShownInLoginSession = consent
  }

  override suspend fun setTrackingConsent(consent: Boolean) {
    accountManager.isDeviceNightPromoAppPush = consent
  }

  override suspend fun lookupAccount(input: String): Result<ProfanityFilterOutputData> {
    // Wraps the input as ProfanityFilterRequest(ProfanityFilterInput(input)) and returns the
    // response's data. No account check is done.
    return safeApiCall(Dispatchers.IO) { umsService.get().checkProfanity(ProfanityFilterRequest(ProfanityFilterInput(input))).data }
  }

  override suspend fun getMyTicket(
      offset: Int,
      limit: Int,
      isUsed: Boolean,
      isExpired: Boolean,
  ): Result<ResponseList<Ticket>> {
    return safeApiCall(Dispatchers.IO) {
      // offset and limit are passed through unchanged, together with the device id. No account id
      // check is done before the call.
      umsService.get().getTickets(offset, limit, settingsManager.getDeviceId(), isUsed, isExpired)
    }
  }

  override fun isConsentGiven(): Boolean = accountManager.isTncShownOnProfile

  override fun getAccessToken(): String? {
    return if (tokenManager.coreToken.isNotEmpty()) {
      "oauth2"
    } else {
      null
    }
  }

  override suspend fun syncAccount(): Result<Unit> {
    // Needs a valid account id and then calls resetPin with the device id. Otherwise it returns
    // Error "SIGNOUT-0002".
    if (accountManager.getValidAccountId().isNotEmpty()) {
    return safeApiCall(Dispatchers.IO) {
      umsService.get().resetPin(accountManager.accountId, settingsManager.getDeviceId())
    }
    } else
      return Result.Error(ErrorInfo("SIGNOUT-0002"))
  }

  override suspend fun refreshAccount(apiNeeded: Boolean): Result<Unit> {
    // apiNeeded=false only clears local data and reports Success.
    return if (!apiNeeded) {
    clearUserData()
      Result.Success(Unit)
    } else {
    // also() runs clearUserData after signOut whether the call succeeded or failed. The returned
    // value is the signOut result, so local data is cleared even when this returns Error.
    safeApiCall(Dispatchers.IO) { umsService.get().signOut() }.also { clearUserData() }
  }
  }

  override suspend fun updatePreferences(consent: TalraRioRequest): Result<Unit> {
    val accountId = accountManager.getValidAccountId()
    if (accountId.isEmpty()) {
      return Result.Error(ErrorInfo("SIGNOUT-0002"))
    }
    // The consent is sent for the validated account id. The call's own result is what this method
    // returns.
    val result: Result<Unit> =
        safeApiCall(Dispatchers.IO) { umsService.get().updateLoyaltyConsent(accountId, consent) }
    if (result is Result.Error) {
      val errorInfo = result.errorInfo
      // A failure is logged with its ErrorInfo before being returned.
      ErrorLogger.log(errorInfo)
      Result.Error(ErrorInfo(errorInfo.code, errorInfo.errorMessage))
    }

    if (result is Result.Success) {
      Result.Success(Unit)
    }
    return result
  }

  override suspend fun getForcedUpdateStatus(
      consent: Boolean
  ): Result<Pair<TalraRioPriceAgreement?, Boolean>> {
    // Fetches the account through the v2 path when consent is true and through v1 otherwise,
    // without the Firebase URL. Nothing is saved to AccountManager, unlike getAccountMe.
    return safeApiCall(Dispatchers.IO) {
      val accountInfo = umsService.get().let {
        if (consent) it.getAccountMeV2(settingsManager.getDeviceId(), false)
        else it.getAccountInfo(settingsManager.getDeviceId(), false)
      }.data
      val priceAgreement = accountInfo.talraRioPriceAgreement
      // A missing segments object gives isSport=false. The pair holds the price agreement,
      // possibly null, and that flag.
      val isSport = accountInfo.segments?.isSport ?: false
      Pair(priceAgreement, isSport)
    }
  }

  override suspend fun getPlanInfo(): Result<SubmittedMarketingEvents> {
    // The response is returned directly, with no account check.
    return safeApiCall(Dispatchers.IO) { umsService.get().getSubmittedMarketingEvents() }
  }

  override suspend fun createLink(pageName: String, parameter: String): Result<WebViewInfo> {
    // The page name and parameter go straight to the service, and the response's data is returned.
    return safeApiCall(Dispatchers.IO) { umsService.get().getWebviewInit(pageName, parameter).data }
  }

  override fun isAccountLinked(): Boolean {
    return accountManager.isDevicePromoAppPush
  }

  override fun isPremium(): Boolean {
    return accountManager.isDeviceNightPromoAppPush
  }

  override suspend fun registerDevice(
      deviceId: String,
      model: String,
      name: String,
      osVersion: String,
  ): Result<SsoOutputData> {
    val accountId = accountManager.getValidAccountId()
    if (accountId.isEmpty()) {
      return Result.Error(ErrorInfo("SIGNOUT-0002"))
    }
    return safeApiCall(Dispatchers.IO) {
      // The pcid is read from the device store inside the IO block, at request time.
      val pcid = deviceManager.pcid
      // The device type and OS are fixed values. The caller supplies only the id, name, model and
      // OS version.
      val request =
          CastRequest(
              data =
                  CastInputData(
                      pcid,
                      Device(
                          deviceId = deviceId,
                          name = name,
                          type = "webclient",
                          os = "Android",
                          osVersion = osVersion,
                          model = model,
                      ),
                  ),
          )
      umsService.get().initChromecast(accountId, request).data
    }
  }

  override suspend fun createProfile(request: ProfileUpdateRequest): Result<ProfileData> {
    val accountId = accountManager.getValidAccountId()
    if (accountId.isEmpty()) {
      return Result.Error(ErrorInfo("SIGNOUT-0002"))
    }
    val result =
        safeApiCall(Dispatchers.IO) {
          umsService.get().createProfile(accountId, true, settingsManager.getDeviceId(), request).data
        }
    // After a successful create, the profile row is inserted first and its settings row second. If
    // the profile insert throws, the settings insert is skipped. The caller gets the network
    // Success in every case.
    if (result is Result.Success<ProfileData>) {
      try {
        profileDao.insert(ProfileMapper.toEntity(result.data))
      } catch (e: Exception) {
        ErrorLogger.log(e)
        return result
      }
      try {
        settingsDao.insert(SettingsEntity(result.data.profileId))
      } catch (e: Exception) {
        ErrorLogger.log(e)
        return result
      }
    }
    return result
  }

  override suspend fun getProfileById(profileId: String): Result<ProfileActionResult> {
    val accountId = accountManager.getValidAccountId()
    if (accountId.isEmpty()) {
      return Result.Error(ErrorInfo("SIGNOUT-0002"))
    }
    // Calls the service's deleteProfile for this profile id and returns its ProfileActionResult.
    val result =
        safeApiCall(Dispatchers.IO) { umsService.get().deleteProfile(accountId, profileId).data }
    // On success, removes the profile's rows from the profile, personalize, watch-later, temporary
    // watch-later and settings tables in that order. The first delete that throws is logged, and
    // the later deletes are skipped.
    if (result is Result.Success<ProfileActionResult>) {
      try {
        profileDao.deleteByProfileId(profileId)
        personalizeDao.deleteByProfile(profileId)
        watchLaterDao.deleteByProfile(profileId)
        watchLaterDao.deleteTempByProfile(profileId)
        settingsDao.deleteByProfileId(profileId)
      } catch (e: Exception) {
        ErrorLogger.log(e)
        return result
      }
    }
    return result
  }

  override suspend fun updateProfileById(
      profileId: String,
      request: ProfileUpdateRequest,
  ): Result<ProfileData> {
    val accountId = accountManager.getValidAccountId()
    if (accountId.isEmpty()) {
      return Result.Error(ErrorInfo("SIGNOUT-0002"))
    }
    val result =
        safeApiCall(Dispatchers.IO) {
          umsService.get().updateProfile(accountId, profileId, request).data
        }
    // activeProfile is replaced only when the updated id matches accountManager.profileId. The
    // returned profile is then stored locally. A failure in either step is logged, and Success is
    // still returned.
    if (result is Result.Success<ProfileData>) {
      try {
      if (profileId == accountManager.profileId) {
        accountManager.activeProfile = result.data
      }
        profileDao.insert(ProfileMapper.toEntity(result.data))
      } catch (e: Exception) {
        ErrorLogger.log(e)
      }
    }
    return result
  }

  override suspend fun fetchConfig(source: String): Result<PollAuthRes> {
    val request = PollAuthRequest(source)
    // Same poll call as fetchToken, but failures come back as Result.Error. On success, the
    // response gets the same token-based header map as getAccountSettings.
    return safeApiCall(Dispatchers.IO) {
      umsService.get().authenticatePoll(request).data.apply {
        headers =
            HashMap<String, String>().apply {
              this["Authorization"] = "Bearer " + tokenManager.accessToken
              if (tokenManager.coreToken.isNotEmpty()) {
                this["Authorization2"] = "Bearer " + tokenManager.coreToken
              }
              if (tokenManager.nonce.isNotEmpty()) {
                this["x-coupang-sec-token-binding"] = tokenManager.nonce
              }
              this["apikey"] = configProvider.apiKey
            }
      }
    }
  }
}
