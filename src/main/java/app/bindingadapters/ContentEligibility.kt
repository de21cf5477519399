/*
 * Decides whether a media item can be used: null is rejected, ContentItem and ContentV2 always
 * pass, and any other type is decided by TypeFilter from its link.
 */
package app.bindingadapters

import app.content3.TypeFilter
import app.content5.ContentItem
import app.model.ContentV2
import app.model.MediaItem2

object ContentEligibility {
    fun isEligible(content: MediaItem2?) = when {
        content == null -> false
        content is ContentItem -> true
        content is ContentV2 -> true
        else -> TypeFilter.accepts(content.link)
    }
}
