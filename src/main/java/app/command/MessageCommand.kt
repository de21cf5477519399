/*
 * A MESG command built from a payload, passing its fromFallbackApi flag on to ExtendedCommand.
 */
package app.command

import app.protocol.CommandType

class MessageCommand(payload: String, fromFallbackApi: Boolean = false) :
    ExtendedCommand(CommandType.MESG, payload, fromFallbackApi)
