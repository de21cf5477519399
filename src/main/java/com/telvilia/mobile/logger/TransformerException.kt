/*
 * Exception subclass carrying only an optional message, without a cause.
 */
package com.telvilia.mobile.logger

internal class TransformerException(message: String?) : Exception(message)
