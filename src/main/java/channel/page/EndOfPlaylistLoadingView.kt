package channel.page

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Footer under the channel page's feed: a spinner while more of the feed is on its way; at the
 * end of the playlist it tells the page through its callback and goes away.
 */
class EndOfPlaylistLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    interface LoadingViewCallback {
        /** The channel's feed is over; channelId is the channel to go on to, if any. */
        fun onFinishOfChannel(buttonText: String, channelId: String?)

        /** No channel follows in the playlist. */
        fun onFinishOfPlaylist()

        /** The next page of channelId's feed is asked for. */
        fun onNextClick(view: EndOfPlaylistLoadingView, channelId: String)
    }

    private val progress = ProgressBar(context)
    private var callback: LoadingViewCallback? = null

    init {
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        visibility = View.GONE
    }

    fun setLoadingViewCallback(callback: LoadingViewCallback?) {
        this.callback = callback
    }

    fun showLoading() {
        visibility = View.VISIBLE
    }

    /**
     * The feed is over and nothing follows: the page is told once, and the footer goes away.
     */
    fun showEndOfPlaylist() {
        hide()
        callback?.onFinishOfPlaylist()
    }

    fun hide() {
        visibility = View.GONE
    }
}
