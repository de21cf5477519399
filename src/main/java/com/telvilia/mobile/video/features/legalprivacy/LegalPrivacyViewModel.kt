/*
 * Reads the privacy and terms URLs from remote config once, at construction, each keyed by the
 * getDeviceId() value; a null terms URL is stored as an empty string.
 */
package com.telvilia.mobile.video.features.legalprivacy

import app.auth.RemoteConfigRepository
import app.base.BaseViewModel
import app.config.ProfileSettings

class LegalPrivacyViewModel(
    remoteConfigRepository: RemoteConfigRepository,
    settingsManager: ProfileSettings
) : BaseViewModel() {
    val policyText: String = remoteConfigRepository.getPrivacyUrl(settingsManager.getDeviceId())
    val termsText: String = remoteConfigRepository.getTermsUrl(settingsManager.getDeviceId()).orEmpty()
}
