/*
 * Response with one page of highlight items, plus the current page number and the total page
 * count.
 */
package eventdetail

import app.model.LiveContent

data class ResEventHighlights(
    val relatedEventTrackId: String,
    val currentHighlightsPage: Int,
    val totalPages: Int,
    val items: List<LiveContent>
) : ContentAction()
