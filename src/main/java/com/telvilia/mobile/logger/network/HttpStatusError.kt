/*
 * Exception holding an HTTP status code privately; its message is null.
 */
package com.telvilia.mobile.logger.network

internal class HttpStatusError(private val statusCode: Int) : Exception()
