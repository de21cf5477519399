/*
 * Keys an episode by its backgroundId, used when joining episode ids.
 */
package app.auth

import app.model.Content

internal object EpisodeKeySelector : (Content) -> CharSequence {

    override fun invoke(episode: Content) = episode.backgroundId
}
