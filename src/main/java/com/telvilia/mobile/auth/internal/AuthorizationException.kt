/*
 * Unchecked exception carrying only a message, visible within its module.
 */
package com.telvilia.mobile.auth.internal

internal class AuthorizationException(message: String) : RuntimeException(message)
