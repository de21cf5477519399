package channel.page

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Drives the channel page's end-of-playlist footer from the feed's paging state: a spinner while
 * another page is to come, and, once the list is scrolled to its last row with no page left, the
 * end of the playlist, told once per feed position.
 */
class ChannelFooterController : ViewModel() {

    private var endToldForPosition: Int? = null

    fun bind(
        layoutManager: RecyclerView.LayoutManager,
        loadingView: EndOfPlaylistLoadingView,
        metaModel: ChannelFeedPageMetaModel
    ) {
        if (metaModel.pageToken != null) {
            loadingView.showLoading()
            return
        }
        loadingView.hide()
        val linear = layoutManager as? LinearLayoutManager ?: return
        val atLastRow = linear.itemCount > 0 && linear.findLastVisibleItemPosition() == linear.itemCount - 1
        if (atLastRow && endToldForPosition != metaModel.feedPosition) {
            endToldForPosition = metaModel.feedPosition
            loadingView.showEndOfPlaylist()
        }
    }

    fun unbind(loadingView: EndOfPlaylistLoadingView) {
        loadingView.hide()
    }
}
