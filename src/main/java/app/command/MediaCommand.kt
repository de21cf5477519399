/*
 * A MEDI command built from a payload string, handled entirely by ReceivedUpdateMessageCommand.
 */
package app.command

import app.protocol.CommandType

internal class MediaCommand(payload: String) : ReceivedUpdateMessageCommand(CommandType.MEDI, payload)
