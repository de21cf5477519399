/*
 * Tags its payload with CommandType.VOTE and declares no fields of its own.
 */
package app.command

class VoteEvent(payload: String) : BaseCommand2(CommandType.VOTE, payload) {

}
