package com.telvilia.mobile.video.commons.helpers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

/**
 * Reports non-fatal errors, breadcrumbs and custom keys to Crashlytics, and writes them to the log.
 * Before Firebase is set up (or where it can't be), the report only goes to the log.
 */
object ErrorLogger {

    private const val TAG = "ErrorLogger"

    val instance: ErrorLogger
        get() = this

    private val crashlytics: FirebaseCrashlytics?
        get() = try {
            FirebaseCrashlytics.getInstance()
        } catch (e: IllegalStateException) {
            null
        }

    /** Records [throwable] as a non-fatal error. */
    fun log(throwable: Throwable) {
        Logger.tag(TAG).error(throwable)
        crashlytics?.recordException(throwable)
    }

    /** Adds [message] to the breadcrumbs sent with the next report. */
    fun log(message: String) {
        Logger.tag(TAG).log(message)
        crashlytics?.log(message)
    }

    /** Keeps [value] under [key] in the next reports. */
    fun log(key: String, value: String?) = setCustomKey(key, value)

    fun log(tag: String, category: String, message: String, where: String) =
        log("[$tag] $category $message ($where)")

    fun report(throwable: Throwable) = log(throwable)
    fun logError(throwable: Throwable) = log(throwable)
    fun logException(throwable: Throwable) = log(throwable)
    fun reportNonFatal(throwable: Throwable) = log(throwable)
    fun notify(throwable: Throwable) = log(throwable)
    fun e(throwable: Throwable) = log(throwable)
    fun btw(throwable: Throwable) = log(throwable)

    /** Adds [throwable] to the breadcrumbs only, without a report of its own. */
    fun breadcrumb(throwable: Throwable) = log(throwable.toString())

    fun logLoginError(tag: String, code: String?, message: String?, functionName: String?) =
        log(LoginError("[$tag] $functionName failed: $code $message"))

    fun setCustomKey(key: String, value: String?) {
        Logger.tag(TAG).log("$key = $value")
        crashlytics?.setCustomKey(key, value.orEmpty())
    }

    fun setTag(key: String, value: String?) = setCustomKey(key, value)
    fun putValue(key: String, value: String?) = setCustomKey(key, value)

    fun setUserId(userId: String?) {
        crashlytics?.setUserId(userId.orEmpty())
    }

    private class LoginError(message: String) : Exception(message)
}
