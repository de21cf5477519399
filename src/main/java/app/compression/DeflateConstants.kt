/*
 * Holds the byte string the message deflater checks its output against.
 */
package app.compression

import okio.ByteString.Companion.decodeHex

internal val TAIL = "000000ffff".decodeHex()
