/*
 * Declares the account notification operations: terms consent, push token registration and option
 * updates are suspending calls that return a Result around a Response, while reading options is
 * synchronous.
 */
package app.auth

import app.model.NotificationOpt
import app.requests.AgreedNamePayload
import retrofit2.Response as ApiResultFlow
import app.zenlevel.Result

interface NotificationRepository {
  suspend fun updateTncV2Options(payload: ArrayList<AgreedNamePayload>): Result<ApiResultFlow<Unit>>
  suspend fun updatePushId(
    fcmToken: String,
    appVersion: String
  ): Result<ApiResultFlow<Unit>>
  suspend fun updateNotificationOptions(notificationOpt: NotificationOpt): Result<ApiResultFlow<Unit>>
  fun getNotificationOptions(): NotificationOpt
}
