/*
 * Exposes help-screen values: a customer service number and help center section ids, both read
 * once from remote config at construction, plus a locale worked out again on each read.
 */
package com.telvilia.mobile.video.features.helpsupport

import app.auth.RemoteConfigRepository
import app.base.BaseViewModel
import app.config.DeviceStore
import app.config.ProfileSettings
import app.zenlevel.Language
import java.util.Locale

class SupportViewModel(
    remoteConfigRepository: RemoteConfigRepository,
    private val deviceManager: DeviceStore,
    private val settingsManager: ProfileSettings
) : BaseViewModel() {

    val helpUrl: String = remoteConfigRepository.getCustomerServiceNumber()
    val supportedIds: List<Long> =
        remoteConfigRepository.getHelpCenterSectionIds()

    /**
     * Only a getDeviceId() value equal to the Korean language code yields Locale.KOREAN; any other
     * value gives Locale.US.
     */
    val locale: Locale
        get() = if (settingsManager.getDeviceId() == Language.KOREAN.code) Locale.KOREAN
        else Locale.US
}
