/*
 * A marker type for review list entries, adding nothing beyond CountSourceProvider.
 */
package app.review.card

import com.telvilia.mobile.video.commons.views.CountSourceProvider

interface ReviewListItem : CountSourceProvider
