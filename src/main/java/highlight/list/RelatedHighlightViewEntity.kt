/*
 * Row data for the highlight adapter: content plus a more-entry flag.
 */
package highlight.list

import app.model.LiveContent

data class RelatedHighlightViewEntity(
    val liveContent: LiveContent? = null,
    val forMoreItem: Boolean = false
)
