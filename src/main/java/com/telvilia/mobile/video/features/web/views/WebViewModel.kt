/*
 * Recognises sign-in and other authentication pages by URL. At construction, each auth URL from
 * VideoAuthService is reduced to its path, falling back to the whole URL when the path is null.
 * Each check is a substring test of a page URL against those paths.
 */
package com.telvilia.mobile.video.features.web.views

import android.net.Uri
import app.auth.VideoAuthService
import app.base.BaseViewModel

class WebViewModel(authRepository: VideoAuthService) : BaseViewModel() {
    private val signInPath: String = Uri.parse(authRepository.signInUrl).path ?: authRepository.signInUrl
    private val findIdPath: String = Uri.parse(authRepository.findIdUrl).path ?: authRepository.findIdUrl
    private val findPasswordPath: String = Uri.parse(authRepository.findPasswordUrl).path ?: authRepository.findPasswordUrl
    private val twoFASelectPath: String = Uri.parse(authRepository.twoFASelectUrl).path ?: authRepository.twoFASelectUrl
    private val twoFAInputPath: String = Uri.parse(authRepository.twoFAInputUrl).path ?: authRepository.twoFAInputUrl

    fun isSignInPage(webUrl: String): Boolean {
        return signInPath.isNotEmpty() && webUrl.contains(signInPath)
    }

    fun isAuthPage(webUrl: String): Boolean {
        // An empty path is contained in every URL, so if any of the four paths is empty, the
        // method returns false for all URLs rather than matching everything.
        return if (findIdPath.isNotEmpty() && findPasswordPath.isNotEmpty() && twoFASelectPath.isNotEmpty() && twoFAInputPath.isNotEmpty()) {
            webUrl.contains(findIdPath) || webUrl.contains(findPasswordPath) || webUrl.contains(twoFASelectPath) || webUrl.contains(twoFAInputPath)
        } else {
            false
        }
    }
}
