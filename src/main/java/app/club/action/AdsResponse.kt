package app.club.action

/**
 * A content detail state of the legacy event page that can be played: the tracking id it was
 * opened with and its order in the list it came from.
 */
interface AdsResponse {
    val trackId: String
    val contentOrder: Int
}
