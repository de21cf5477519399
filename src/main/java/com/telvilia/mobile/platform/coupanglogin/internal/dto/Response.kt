/*
 * Common shape of server replies: a result code, a message and a typed payload.
 */
package com.telvilia.mobile.platform.coupanglogin.internal.dto

interface Response<T> {
    val rCode: String?
    val rMessage: String?
    val rData: T
}
