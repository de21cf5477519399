/*
 * A card view that inflates the create-new-room layout and turns taps into a see-all callback.
 * Taps are throttled, and feedRow, feedCallback and pageSource are read only when a tap arrives,
 * so they can be set after construction. A tap is ignored while feedRow or feedCallback is null.
 */
package app.feed.rail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.deeplink.DiscoverActionHandler
import app.model.FeedSection
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import ui.clicks.ViewClickObservable
import java.util.concurrent.TimeUnit

class CreateRoomCardView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : SpringTranslationLayout(context, attrs, defStyleAttr) {

  var feedCallback: DiscoverActionHandler? = null
  @JvmField
  var pageSource: CharSequence = ""
  var feedRow: FeedSection? = null

  init {
    View.inflate(context, R.layout.layout_create_new_room_card, this)
    // 클릭 이벤트는 500ms 단위로 첫 번째만 처리
    ViewClickObservable.clicks(this)
      .throttleFirst(500, TimeUnit.MILLISECONDS)
      .subscribe {
        val row = feedRow ?: return@subscribe
        val callback = feedCallback ?: return@subscribe
        // The log type is fixed, and the row that supplies the id, name and type is also passed in
        // whole as feedSection.
        callback.onSeeAllClicked(
          campaignId = row.rowId,
          title = row.rowName,
          sourceType = pageSource.toString(),
          rowType = row.type,
          logType = "feed_create_new_room",
          feedSection = feedRow
        )
      }
  }
}
