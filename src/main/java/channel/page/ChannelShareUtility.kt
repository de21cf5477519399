package channel.page

import android.content.Context
import android.content.Intent
import com.telvilia.mobile.play.R

object ChannelShareUtility {
    /**
     * A plain-text send intent carrying the channel page's deep link (the form ShareLinks.shareChannel
     * puts in its links), with the app name as subject; the caller wraps it in a chooser.
     */
    fun showShareChannelChooser(context: Context, channelId: String): Intent =
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
            putExtra(Intent.EXTRA_TEXT, "streamapp://channelpage?channel_id=$channelId")
        }
}
