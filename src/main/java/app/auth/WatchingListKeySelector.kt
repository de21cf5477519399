/*
 * Keys content by its season as text; a null season throws.
 */
package app.auth

import app.model.Content

object WatchingListKeySelector : (Content) -> CharSequence {

    override fun invoke(content: Content) = content.season!!.toString()
}
