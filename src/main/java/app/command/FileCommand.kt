/*
 * A FILE payload command, where fromFallbackApi is false unless the caller passes true.
 */
package app.command

import protocol.CommandType

internal class FileCommand(
    payload: String,
    fromFallbackApi: Boolean = false,
) : ExtendedCommand(CommandType.FILE, payload, fromFallbackApi)
