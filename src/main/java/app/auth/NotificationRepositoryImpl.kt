/*
 * Sends consent, push token and notification option updates to the account service, and keeps the
 * matching flags and token in local stores. Each remote call needs a non-empty account id and
 * otherwise returns Result.Error without a request. A successful option update sets
 * isAppPushOptIn, and updatePushId reads that flag, so it registers a token only after push has
 * been turned on.
 */
package app.auth

import app.api.AccountApi
import app.config.AccountManager
import app.config.DeviceStore
import app.model.NotificationOpt
import app.network3.Provider
import app.requests.AgreedNamePayload
import app.requests.DataRequest
import app.requests.NotificationOptRequest
import app.requests.PushIdRequest
import app.requests.TncUpdateRequest
import com.telvilia.mobile.video.core.errors.ErrorInfo
import kotlinx.coroutines.Dispatchers
import logging.Logger
import retrofit2.Response as ApiResultFlow
import app.zenlevel.Result
import video.support.safeApiCall

class NotificationRepositoryImpl(
  private val umsService: Provider<AccountApi>,
  private val accountManager: AccountManager,
  private val deviceManager: DeviceStore
): NotificationRepository {

  override suspend fun updateTncV2Options(payload: ArrayList<AgreedNamePayload>): Result<ApiResultFlow<Unit>> {
    // With no account id, no request is sent and the caller gets an error.
    return if (accountManager.accountId.isNotEmpty()) {
      safeApiCall(Dispatchers.IO) {
        // The terms version sent is whatever accountManager holds at the moment of the call.
        val request = DataRequest(TncUpdateRequest(accountManager.tncV2Version, payload))
        Logger.log("updateNotificationOption $request")
        umsService.get().updateTnc(accountManager.accountId, request)
      }
    } else {
      Result.Error(ErrorInfo())
    }
  }

  override suspend fun updatePushId(fcmToken: String, appVersion: String): Result<ApiResultFlow<Unit>> {
    // An empty token is rejected before anything is stored.
    if (fcmToken.isEmpty()) {
      return Result.Error(ErrorInfo())
    }
    // The token is stored even when the server update below is skipped, so the local store keeps
    // the latest non-empty token.
    deviceManager.fcmToken = fcmToken
    // All three must hold: push opted in, an account id and a device signature. If any one is
    // missing, the token stays stored locally but the result is an error.
    return if (accountManager.isAppPushOptIn &&
        accountManager.accountId.isNotEmpty() &&
        deviceManager.deviceSignature.isNotEmpty()) {
      Logger.log("updatePushId $fcmToken || $appVersion")
      safeApiCall(Dispatchers.IO) {
        val request = DataRequest(PushIdRequest(fcmToken, appVersion))
        umsService.get().updateDeviceNotification(accountManager.accountId, deviceManager.deviceSignature, request)
      }
    } else {
      Result.Error(ErrorInfo())
    }
  }

  override suspend fun updateNotificationOptions(notificationOpt: NotificationOpt): Result<ApiResultFlow<Unit>> {
    return if (accountManager.accountId.isNotEmpty()) {
      val result = safeApiCall(Dispatchers.IO) {
        val request = DataRequest(NotificationOptRequest(notificationOpt.appPush, notificationOpt.nightAppPush, notificationOpt.email, notificationOpt.nightEmail))
        Logger.log("updateNotificationOption $request")
        umsService.get().updateNotificationOption(accountManager.accountId, request)
      }
      // Store the accepted options locally once the server confirmed them
      if (result is Result.Success) {
        // Consent flags become true whatever was chosen. For example, turning off all four options
        // still marks push and email consent as given. A failed call changes no local flag.
        accountManager.isAppPushConsented = true
        accountManager.isEmailConsented = true
        accountManager.isAppPushOptIn = notificationOpt.appPush
        accountManager.isNightAppPushOptIn = notificationOpt.nightAppPush
        accountManager.isNotifEmailOptIn = notificationOpt.email
        accountManager.isNotifNightEmailOptIn = notificationOpt.nightEmail
      }
      result
    } else {
      Result.Error(ErrorInfo())
    }
  }

  /**
   * Reads only the local flags, with no network call, so it reflects the last successful update.
   */
  override fun getNotificationOptions(): NotificationOpt {
    return NotificationOpt(
        accountManager.isAppPushOptIn,
        accountManager.isNightAppPushOptIn,
        accountManager.isNotifEmailOptIn,
        accountManager.isNotifNightEmailOptIn)
  }

}
