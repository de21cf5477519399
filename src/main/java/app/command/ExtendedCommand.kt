/*
 * Sealed base for commands that carry a payload, where fromFallbackApi defaults to false when
 * omitted.
 */
package app.command

import protocol.CommandType

internal sealed class ExtendedCommand(
    commandType: CommandType,
    payload: String,
    fromFallbackApi: Boolean = false,
) : BaseCommand2(commandType, payload, fromFallbackApi)
