/*
 * Card view that inflates the more-live layout and turns throttled clicks into an onSeeAllClicked
 * call for its bound row.
 */
package app.prevmatch

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.deeplink.DiscoverActionHandler
import app.model.FeedSection
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import java.util.concurrent.TimeUnit
import ui.clicks.ViewClickObservable

/**
 * 'More' card shown in the live list. Clicking it opens the section through the same
 * [DiscoverActionHandler.onSeeAllClicked] path as 'See all'.
 */
class MoreLiveCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SpringTranslationLayout(context, attrs, defStyleAttr) {
    /**
     * Both callback and row are read at click time, so they can be set after construction; a click
     * is ignored while either is null.
     */
    var feedCallback: DiscoverActionHandler? = null
    var rowData: FeedSection? = null
    @JvmField
    var sourceType: CharSequence = ""

    init {
        View.inflate(context, R.layout.layout_more_live_card, this)
        // The first click passes and later ones within 500 ms are dropped; taps at 0, 300 and 600
        // ms yield calls at 0 and 600.
        ViewClickObservable.clicks(this)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                val fs = rowData ?: return@subscribe
                val cb = feedCallback ?: return@subscribe
                cb.onSeeAllClicked(fs.rowId, fs.rowName, null, sourceType.toString(), fs.type, null, null, "feed_see_from_title", rowData)
            }
    }
}
