/*
 * Maps content metadata to analytics strings. It branches first on whether the content is live,
 * then on its category type.
 */
package analytics2

import app.analytics6.PlaybackType
import app.content2.ContentMeta
import app.content2.CpContentAttrs

object ContentLabeler {
    fun labelFor(contentMeta: ContentMeta): String {
        return if (contentMeta.cpContentAttrs.isLive()) {
            // For live content, SPORTS and EPISODE both give "event", NEWS gives "news", and any
            // other category gives an empty string.
            when (contentMeta.cpContentAttrs.categoryType) {
                CpContentAttrs.CategoryType.SPORTS-> "event"
                CpContentAttrs.CategoryType.EPISODE-> "event"
                CpContentAttrs.CategoryType.NEWS-> "news"
                else -> ""
            }
        } else {
            // For non-live content, SPORTS gives "clip", EPISODE and MOVIE give "title", and
            // anything else gives an empty string.
            when (contentMeta.cpContentAttrs.categoryType) {
                CpContentAttrs.CategoryType.SPORTS -> "clip"
                CpContentAttrs.CategoryType.EPISODE -> "title"
                CpContentAttrs.CategoryType.MOVIE-> "title"
                else -> ""
            }
        }
    }
    fun streamType(contentMeta: ContentMeta): String {
        // Live content gives PlaybackType.LIVE.value; every non-live case gives
        // PlaybackType.STREAM.value.
        return if (contentMeta.cpContentAttrs.isLive()) PlaybackType.LIVE.value else if (!contentMeta.cpContentAttrs.isLive()) PlaybackType.STREAM.value else PlaybackType.STREAM.value
    }
}
