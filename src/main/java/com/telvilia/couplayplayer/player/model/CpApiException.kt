/*
 * Illegal-state exception that carries the detail message of an API error.
 */
package com.telvilia.couplayplayer.player.model

class CpApiException(details: String) : IllegalStateException(details)
