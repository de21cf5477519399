/*
 * UI states for notification settings: idle, loading, error, two separate loaded variants, and the
 * result of an update.
 */
package app.notification

import app.base.UiState
import app.model.NotificationOpt
import app.model.SsoTnc
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class NotificationSettingsState : UiState {
    object Idle : NotificationSettingsState()
    object Loading : NotificationSettingsState()
    data class Error(
        val errorInfo: ErrorInfo,
        val contentId: String?
    ) : NotificationSettingsState()

    data class NotificationSettingsLoaded(
        val notificationOpt: NotificationOpt
    ) : NotificationSettingsState()

    data class NotificationSettingsV2Loaded(
        val ssoTnc2List: List<SsoTnc>
    ) : NotificationSettingsState()

    /**
     * appPushEnabledNight is nullable, so an update result may carry no night-time setting;
     * contentId is nullable here as in Error.
     */
    data class NotificationOptionsUpdated(
        val appPushEnabled: Boolean,
        val contentId: String?,
        val appPushEnabledNight: Boolean?
    ) : NotificationSettingsState()
}
