/*
 * Treats a FEDI payload as an update-message command that has no event creator.
 */
package app.command

import protocol.CommandType

internal class FederatedCommand(payload: String) :
    ReceivedUpdateMessageCommand(CommandType.FEDI, payload, eventCreator = null)
