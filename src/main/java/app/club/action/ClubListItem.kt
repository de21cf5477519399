/*
 * Contract for list entries that expose a display title and integer position.
 */
package app.club.action

interface ClubListItem {
    val title: String
    val position: Int
}
