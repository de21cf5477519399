/*
 * Contract for playable items: a content id, an ordering number and the trigger that started play.
 */
package eventdetail

import app.analytics6.PlayTrigger

interface PlayableItem {

    val contentId: String
    val contentOrder: Int
    val playActionSource: PlayTrigger

}
