/*
 * Shows a tappable row whose text is the see-more string formatted with channelName, and forwards
 * container taps to onChannelEntryClicked.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutChannelCdpBottomEntryViewBinding

class ChannelEntryView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val binding = LayoutChannelCdpBottomEntryViewBinding.inflate(LayoutInflater.from(context), this)
  var channelName: String = ""
  var onChannelEntryClicked: (() -> Unit)? = null

  /**
   * Set channelName before calling, because the text is formatted once here. The callback is read
   * at each tap, so it can still be replaced later.
   */
  fun bindEntry() {
    binding.tvChannelEntry.text = context.getString(R.string.see_more_content_channel, channelName)
    binding.itemContainer.setOnClickListener {
      onChannelEntryClicked?.invoke()
    }
  }
}
