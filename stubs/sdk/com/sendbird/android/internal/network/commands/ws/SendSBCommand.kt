// Stand-in for the Sendbird Chat SDK (com.sendbird.android.internal.network.commands.ws): a command
// written to the chat socket as text.
package com.sendbird.android.internal.network.commands.ws

interface SendSBCommand {
    fun serialize(): String
}
