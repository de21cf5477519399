/*
 * Immutable session result holding an id, a fallback flag and a fallback URL.
 */
package com.telvilia.mobile.platform.coupanglogin.internal.dto

data class LoginSession (val loginSessionId: String?, val isFallback: Boolean, val fallbackUrl: String?)
