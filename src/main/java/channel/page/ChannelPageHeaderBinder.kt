package channel.page

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.google.android.material.appbar.AppBarLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.channels.viewmodel.ChannelPageViewModel
import subscription.state.ChannelState
import subscription.state.SubscriptionState

/**
 * The channel page's header: the channel's logo, title, page title and introduction, and its
 * subscription button, which puts the channel in the cart and then reloads the subscription
 * state. Reports the app bar collapsing and expanding through collapsingToolbarStateCallback.
 */
class ChannelPageHeaderBinder(
    private val channel: ImageView,
    private val subscription: Button,
    private val subtitle: TextView,
    private val title: TextView,
    private val appBarLayout: AppBarLayout,
    private val headerInfo: TextView,
    private val channelSubscriptionEventProcessor: ChannelPageViewModel,
    private val imageLoaderProvider: RequestManager,
) {

    /** Called with true once the app bar is fully collapsed, and with false when it opens again. */
    var collapsingToolbarStateCallback: ((Boolean) -> Unit)? = null

    private var isCollapsed = false

    init {
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { bar, offset ->
            val collapsed = bar.totalScrollRange > 0 && -offset >= bar.totalScrollRange
            if (collapsed != isCollapsed) {
                isCollapsed = collapsed
                collapsingToolbarStateCallback?.invoke(collapsed)
            }
        })
    }

    /** Collapses the app bar, or expands it when collapsed is false. */
    fun setCollapsingState(collapsed: Boolean) {
        appBarLayout.setExpanded(!collapsed)
    }

    fun bind(channelState: ChannelState, subscriptionState: SubscriptionState) {
        val loaded = channelState as? ChannelState.Loaded
        title.text = loaded?.channel?.title
        subtitle.text = loaded?.channelPageTitle
        headerInfo.text = loaded?.channel?.introduction
        if (loaded == null) {
            channel.setImageDrawable(null)
        } else {
            imageLoaderProvider.load(loaded.logoUrl).into(channel)
        }

        val subscribed = (subscriptionState as? SubscriptionState.Active)?.userHasSubscribed == true
        subscription.setText(
            if (subscribed) R.string.channel_history_subscribed_badge else R.string.channel_plans_aos_cta_subscribe
        )
        val channelId = loaded?.channel?.channelId
        subscription.isEnabled = !subscribed && channelId != null
        subscription.setOnClickListener {
            if (channelId == null) return@setOnClickListener
            channelSubscriptionEventProcessor.addChannelToCart(
                channelId = channelId,
                returnUrl = "streamapp://channelpage?channel_id=$channelId",
            ) {
                channelSubscriptionEventProcessor.fetchSubscriptionStatus(channelId, true)
            }
        }
    }
}
