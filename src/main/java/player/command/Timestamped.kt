/*
 * Gives commands and intents a timestamp that can be set after creation.
 */
package player.command

interface Timestamped {

    var timestamp: Long
}
