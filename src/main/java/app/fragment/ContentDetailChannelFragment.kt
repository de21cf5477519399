/*
 * Shows a channel's header, its content feed and a grace-period payment banner inside a content
 * detail screen. The data comes from flows of an activity-scoped ContentDetailChannelViewModel,
 * keyed by the channel id read from the arguments. onCreate asks the view model to load the
 * channel. onViewCreated then attaches the feed controller's adapter and starts five collectors on
 * the view lifecycle, which render the feed, the header, the banner, the add-to-cart link and the
 * continue-watching rail. Callbacks from the feed controller come back here to open detail,
 * collection or channel pages, to share content, or to pass reminder changes to the view model.
 */
package app.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.ShareHelper
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.FragmentConetntDetailChannelBinding
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.channel.viewmodel.ContentDetailChannelViewModel
import com.telvilia.mobile.video.features.discover.epoxy.ChannelFeedController
import com.telvilia.mobile.video.features.login.EnvironmentViewModel
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import app.contentdetail.ContentDetailFragment
import app.contentdetail2.ReviewHost
import app.channel.state.ChannelState
import app.channel.state.FeedState
import app.channel.state.ChannelInfo
import channel.page.ChannelPageFragment
import app.category.CollectionFragment
import app.content3.ClickEvent
import app.content3.PageName
import app.content3.BannerKind
import app.content3.ItemClickListener
import app.content3.StreamableState
import video.support.isTablet
import app.feed.CollectionClickListener
import app.deeplink.DiscoverActionHandler
import app.feed.rail.ContinueWatchFlowRailModel
import app.feed.rail.ContinueWatchRailModel2
import app.model.Content
import app.model.DataResponse
import app.model.FeedSection
import app.model.MediaItem2
import app.model.Environment
import app.model.QuickLink
import app.model.getActiveItemText
import analytics4.AnalyticsEventDispatcher
import app.bindingadapters.ShareLinks
import app.util.getDimensionPixelSizeCompat
import app.util.gone
import app.util.loadImageWithTransition
import app.util.plusDays
import app.util.runWithContextIfAttached
import app.util.toColoredSpannable
import android.text.Spanned
import android.widget.Toast
import android.widget.TextView
import com.telvilia.mobile.video.features.web.views.WebViewActivity
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.util.show
import viewbinding.ViewBindingUtils

/**
 * Channel feed for a content detail page. Its ReviewHost members at the end expose the list and
 * the page name, and leave the review, scroll and reload calls empty.
 */
class ContentDetailChannelFragment : HiltFragment(R.layout.fragment_conetnt_detail_channel), ReviewHost {

    companion object {
        /**
         * Arguments are stored under string keys and read back by channelId, contentId,
         * feedController and openChannelPage. contentId may be null; Bundle.getString with a
         * default returns that default for a null value, so a null id reads back as "".
         */
        fun newInstance(channelName: String, channelId: String, contentId: String?): Fragment =
            ContentDetailChannelFragment().apply {
                Bundle().run {
                    putString("CHANNEL_ID", channelId)
                    putString("CHANNEL_NAME", channelName)
                    putString("CONTENT_ID", contentId)
                    arguments = this
                }
            }
    }

    lateinit var viewModelFactory: AnalyticsEventDispatcher

    private val binding by viewBinding(
        FragmentConetntDetailChannelBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    /**
     * These are activity-scoped, so they are shared with other fragments of the same activity and
     * outlive this fragment's view.
     */
    private val contentDetailViewModel: ContentDetailChannelViewModel by activityViewModels()
    private val environmentViewModel: EnvironmentViewModel by activityViewModels()
    private val trackViewModel: TrackViewModel by activityViewModels()
    private val abTestViewModel: ABTestViewModel by activityViewModels()

    /**
     * Lazy values are cached on first read, so the arguments must already be set through
     * newInstance. A missing key yields "".
     */
    private val channelId: String by lazy { arguments?.getString("CHANNEL_ID", "") ?: "" }
    private val contentId: String by lazy { arguments?.getString("CONTENT_ID", "") ?: "" }

    /**
     * Built on first access in onViewCreated and kept for the life of the fragment, so it survives
     * view recreation. isFeedRowNavigationImprovementEnabled() is read once at that moment.
     */
    private val feedController: ChannelFeedController by lazy {
        ChannelFeedController(
            arguments?.getString("CHANNEL_NAME") ?: "",
            object : ItemClickListener {
                override fun onItemClicked(
                    content: MediaItem2,
                    sourceType: String,
                    clickEvent: ClickEvent?,
                    label: String?,
                    isSelected: Boolean
                ) {
                    // Only reco title clicks send the reco click event. Other click events open the
                    // detail without tracking here.
                    if (clickEvent is ClickEvent.RecoTitleClickEvent) {
                        // The reco click is logged with its horizontal and vertical order before
                        // the detail page opens.
                        trackViewModel.logRecoClick(clickEvent.recoId, content.backgroundId, "title", clickEvent.horizontalOrder, clickEvent.verticalOrder)
                    }
                    val contentDetailFragment = ContentDetailFragment.newInstance(
                        contentId = content.backgroundId,
                        trackId = sourceType,
                        pageSource = getSourceType(),
                    )
                    // The second argument is true only on a phone while attached. A tablet gives
                    // false, and a null context gives null == false, which is also false.
                    navigateTo(contentDetailFragment, context?.isTablet() == false, true)
                }

                // Play taps from the feed do nothing here.
                override fun onPlayClicked(
                    content: MediaItem2,
                    sourceType: String,
                    label: String?,
                    position: Int,
                    trackingInfo: StreamableState?,
                    isSelected: Boolean
                ) {
                }
            },
            object : DiscoverActionHandler, CollectionClickListener {
                // Row taps that open a collection (an item action or a row's see-all) take the
                // collection path below.
                override fun onItemAction(dataResponse: DataResponse, packageIdentifier: String, type: String) {
                    // An item action carries no description, item id or metadata, and the row name
                    // serves both as the collection name and as rowName.
                    onCollectionClick(packageIdentifier, dataResponse.rowName, null, type, dataResponse.type, dataResponse.rowId, dataResponse.rowName, null, null)
                }

                override fun onSeeAllClicked(
                    campaignId: String,
                    title: String,
                    landingUrl: String?,
                    sourceType: String,
                    rowType: String?,
                    extraLabel: String?,
                    extraLabel2: String?,
                    logType: String?,
                    feedSection: FeedSection?
                ) {
                    // A null rowType becomes "", and a null feedSection leaves rowId and rowName
                    // null. landingUrl and the extra labels are not passed on.
                    onCollectionClick(campaignId, title, null, sourceType, rowType.orEmpty(), feedSection?.rowId, feedSection?.rowName, null, null)
                }

                override fun onCollectionClick(
                    collectionId: String,
                    collectionName: String,
                    collectionDescription: String?,
                    sourceType: String,
                    rowType: String,
                    rowId: String?,
                    rowName: String?,
                    itemId: String?,
                    rowMetadata: Any?
                ) {
                    // trackId joins the page name, the source and the collection id with colons;
                    // for sourceType "rail" and collectionId "42" it ends in ":rail:42". A null
                    // description becomes "". Both flags are true on every device, unlike item
                    // clicks.
                    navigateTo(
                        CollectionFragment.newInstance(
                            collectionId,
                            collectionName,
                            collectionDescription ?: "",
                            displayType = 1,
                            trackId = screenName.pageName + ":" + sourceType + ":" + collectionId
                        ),
                        true,
                        true
                    )
                }

                // Quick link taps are ignored.
                override fun onQuickLinkClick(quickLinkInfo: QuickLink, sourceType: String, itemName: String) {
                }
            },
            null,
            null,
            abTestViewModel,
            profileSettings,
            abTestViewModel.isFeedRowNavigationImprovementEnabled(),
            { openChannelPage() },
            object : ContinueWatchRailModel2.ReminderStatusDelegate {
                // Set and clear go through the same view model call with true or false.
                // requestReminderStatus forwards the rail's ids string unchanged.
                override fun onReminderSet(rowId: String, content: Content) {
                    contentDetailViewModel.setReminderStatus(rowId, content, true)
                }

                override fun requestReminderStatus(rowId: String, ids: String) {
                    contentDetailViewModel.requestReminderStatus(rowId, ids)
                }

                override fun onReminderCleared(rowId: String, content: Content) {
                    contentDetailViewModel.setReminderStatus(rowId, content, false)
                }

                override fun onContentClick(content: Content) {
                    shareChannel(content)
                }

                override fun onContentLongClick(content: Content) {
                    playContent(content = content)
                }
            },
            contentDetailViewModel.observeReminderStatus(),
            object : ContinueWatchFlowRailModel.ContinueWatchRefreshListener {
                // A refresh refetches continue-watching for this channel. The result returns
                // through observeContinueWatching, which is collected in onViewCreated.
                override fun onRefresh() {
                    contentDetailViewModel.fetchContinueWatching(channelId)
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view exists. It reads the argument directly
        // rather than through the lazy channelId, with the same "" fallback.
        contentDetailViewModel.loadChannel(arguments?.getString("CHANNEL_ID", "") ?: "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller's adapter is attached to each newly created view's list, while the
        // controller itself is kept.
        binding.recyclerView.adapter = feedController.adapter
        binding.clChannelEntry.setOnClickListener {
            openChannelPage()
        }

        // collectLatest cancels an unfinished collector body when a newer value arrives. Each
        // render here does not suspend, so every state is drawn in order.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            contentDetailViewModel.observeState(channelId).collectLatest {
                renderFeedState(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // combine emits only after both flows have emitted once, then again whenever either
            // changes, pairing the latest channel info with the latest eligibility flag.
            contentDetailViewModel.observeUiState(channelId).combine(
                contentDetailViewModel.observeEligibility(channelId),
                { channelInfo, isSubscribed -> channelInfo to isSubscribed }
            ).collectLatest {
                renderMetaData(it.first, it.second)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            contentDetailViewModel.observeLoadState(channelId).collectLatest {
                bindGracePeriodInfo(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            contentDetailViewModel.observeAddToCart(channelId).collectLatest {
                // Only true emissions act and false is ignored. Each true emission opens or copies
                // the link again.
                if (it) {
                    // The when covers all four environments and picks that environment's
                    // payment-edit page. LOCAL builds it with Environment.localUrl from the same
                    // path.
                    val linkUrl = when(environmentViewModel.findCurrentEnvironment()) {
                        Environment.DEVELOPMENT -> "https://dev.streaming.example/buy/mobile/channel/payment-edit"
                        Environment.STAGING -> "https://stag.streaming.example/buy/mobile/channel/payment-edit"
                        Environment.PRODUCTION -> "https://streaming.example/buy/mobile/channel/payment-edit"
                        Environment.LOCAL -> Environment.localUrl("/buy/mobile/channel/payment-edit")
                    }
                    // With the price-plan flag on, the page opens in the web view. Otherwise the
                    // link is only copied to the clipboard, with nothing shown. A null activity
                    // skips the copy.
                    if (abTestViewModel.isShowChannelPricePlanEnabled()) {
                        showPaymentEditUrl(linkUrl)
                    } else {
                        val cm = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        cm?.setPrimaryClip(ClipData.newPlainText("text", linkUrl))
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            contentDetailViewModel.observeContinueWatching().collectLatest {
                feedController.updateContinueModel(it)
            }
        }
    }

    /**
     * Asks the view model to add the channel to the cart, passing a deep link whose title_id is
     * contentId. For example, contentId "abc" gives a link ending in title_id=abc, and "" leaves
     * the value empty.
     */
    private fun openCdpLink(channelId: String, contentId: String, userId: String) {
        contentDetailViewModel.addToCart(channelId, contentId, userId, "streamapp://cdp?title_id=$contentId")
    }

    // Missing values are passed on as empty strings.
    private fun openCdpLinkSafely(channelId: String?, contentId: String?, userId: String?) {
        openCdpLink(channelId ?: "", contentId ?: "", userId ?: "")
    }

    /**
     * Acts only on Loaded states. Other states leave the banner, its listener and its visibility
     * as they were.
     */
    private fun bindGracePeriodInfo(channelState: ChannelState) {
        if (channelState is ChannelState.Loaded) {
            val channel = channelState.channel
            // The logo URL is used when there is no introduction. If both are null,
            // openCdpLinkSafely turns the null into an empty string.
            val description = channel.introduction ?: channel.images?.logoUrl

            // An explicit end date wins. Otherwise the end is derived from gracePeriodStart with
            // plusDays(3), and with neither date the banner gets null.
            var gracePeriodEnd: Date? = channel.gracePeriodEnd ?: kotlin.run {
                channel.gracePeriodStart?.plusDays(3)
            }
            binding.gracePeriodInfo.setGracePeriodInformation(gracePeriodEnd)
            // The listener is replaced on every Loaded emission, so it captures the latest
            // description.
            binding.gracePeriodInfo.setResolvePaymentListener {
                trackViewModel.logScreenButtonTap(screenName, "banner_resolve_payment_issues")
                // The flag is read at tap time, not when the banner was bound.
                if (abTestViewModel.isShowChannelPricePlanEnabled()) {
                    showAlertDialog(
                        getString(R.string.my_channel_grace_period_cta),
                        getString(R.string.channel_resolve_payment_body),
                        getString(R.string.proceed_web_cta),
                        {
                            trackViewModel.logPopupButtonClick(screenName, "proceed_on_web")
                            openCdpLinkSafely(channelId, contentId, description)
                        }
                    )
                } else {
                    // The supplied context gives the white colour used to style the alternative
                    // body text.
                    runWithContextIfAttached { safeContext ->
                        showSpannedDialog(
                            getString(R.string.my_channel_grace_period_cta),
                            getString(R.string.channel_resolve_payment_body_alt).toColoredSpannable(
                                ContextCompat.getColor(safeContext, com.brightcove.player.R.color.white)
                            ),
                            getString(R.string.dismiss_cta_label),
                            {
                                trackViewModel.logPopupButtonClick(screenName, "resolve_payment_issues_dismiss")
                                trackViewModel.logPopupButtonClick(screenName, "resolve_payment_issues_web_link")
                                openCdpLinkSafely(channelId, contentId, description)
                            },
                            {
                                // This runs as the dialog's show callback, so the impression is
                                // logged when the popup appears.
                                trackViewModel.logItemImpression("imp_popup", "resolve_payment_issues")
                            }
                        )
                    }
                }
            }
            // Visibility comes from isGracePeriodVisible(), not from whether an end date was
            // found. The impression is logged on every Loaded emission while the banner is
            // visible, so repeated states log repeatedly.
            binding.gracePeriodInfo.visibility = if (channelState.channel.isGracePeriodVisible()) View.VISIBLE else View.GONE
            if (binding.gracePeriodInfo.visibility == View.VISIBLE) {
                trackViewModel.logBannerImpression(BannerKind.CHANNEL_GRACE_PERIOD, PageName.CONTENT_DETAIL.pageName)
            }
        }
    }

    /**
     * Each state shows one of the shimmer, the list and the error view, and hides the other two.
     */
    private fun renderFeedState(feedState: FeedState) {
        when (feedState) {
            is FeedState.Loading -> {
                binding.recyclerView.gone()
                binding.clFeedError.gone()
                binding.feedShimmerContainer.root.show()
            }
            is FeedState.Loaded -> {
                binding.feedShimmerContainer.root.gone()
                binding.clFeedError.gone()
                binding.recyclerView.show()
                // Only Loaded hands new data to the controller. Loading and Error keep the
                // previous data, just hidden.
                feedController.setData(feedState.feedList.data)
            }

            is FeedState.Error -> {
                binding.feedShimmerContainer.root.gone()
                binding.recyclerView.gone()
                binding.clFeedError.show()
            }
        }
    }

    private fun renderMetaData(
        channelInfo: ChannelInfo,
        isShowChannelAddToCart: Boolean
    ) {
        // Empty keeps the header hidden behind its shimmer until details arrive.
        when (channelInfo) {
            is ChannelInfo.Empty -> {
                binding.clChannelEntry.gone()
                binding.metaDataShimmerContainer.root.show()
            }
            is ChannelInfo.Details -> {
                binding.metaDataShimmerContainer.root.gone()
                binding.clChannelEntry.show()
                binding.tvChannelTitle.text = channelInfo.channelName
                binding.tvChannelSubTitle.text = channelInfo.introduction
                // A null or empty description hides the view, so any earlier text stays but is not
                // shown.
                if (channelInfo.description.isNullOrEmpty()) {
                    binding.tvChannelDescription.gone()
                } else {
                    binding.tvChannelDescription.show()
                    binding.tvChannelDescription.text = channelInfo.description
                }
                // The eligibility value from combine only toggles the subscription title.
                if (isShowChannelAddToCart) {
                    binding.tvChannelInfoSubscriptionTitle.show()
                } else {
                    binding.tvChannelInfoSubscriptionTitle.gone()
                }

                // With a logo, the icon gets its fixed width and the title and subtitle get a
                // small start margin. Without one, the icon is INVISIBLE with width 0 and the
                // texts take a smaller margin. Both branches set every one of these values, so
                // rebinding between the two cases stays consistent.
                if (channelInfo.logoUrl.isNotEmpty()) {
                    binding.ivChannelIcon.loadImageWithTransition(
                        context = requireContext(),
                        url = channelInfo.logoUrl,
                        placeholderResId = 0,
                        cornerRadius = R.dimen.default_channel_icon_radius
                    )
                    binding.ivChannelIcon.show()
                    binding.ivChannelIcon.visibility = View.VISIBLE
                    // Assigning layoutParams back requests a new layout pass, which is what
                    // applies the changed width.
                    binding.ivChannelIcon.layoutParams = (binding.ivChannelIcon.layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = requireContext().getDimensionPixelSizeCompat(R.dimen.channel_detail_cdp_icon_size)
                    }
                    binding.tvChannelTitle.layoutParams = (binding.tvChannelTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        marginStart = requireContext().getDimensionPixelSizeCompat(R.dimen.spacing_s)
                    }
                    binding.tvChannelSubTitle.layoutParams = (binding.tvChannelSubTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        marginStart = requireContext().getDimensionPixelSizeCompat(R.dimen.spacing_s)
                    }
                } else {
                    binding.ivChannelIcon.visibility = View.INVISIBLE
                    binding.ivChannelIcon.layoutParams = (binding.ivChannelIcon.layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = 0
                    }
                    binding.tvChannelTitle.layoutParams = (binding.tvChannelTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        marginStart = requireContext().getDimensionPixelSizeCompat(R.dimen.spacing_quarter_xs_minus)
                    }
                    binding.tvChannelSubTitle.layoutParams = (binding.tvChannelSubTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        marginStart = requireContext().getDimensionPixelSizeCompat(R.dimen.spacing_quarter_xs_minus)
                    }
                }
            }
        }
    }

    /**
     * The page opens only in the channel-content group and on a phone (not on a tablet).
     * Otherwise the same toast shows and it returns.
     */
    private fun openChannelPage() {
        // The group is checked first, then the device. If either check fails, the same toast shows
        // and no fragment is added.
        if (!abTestViewModel.isChannelContentEnabledGroup()) {
            showToast("Channel page is unavailable for now!")
            return
        }
        if (requireContext().isTablet()) {
            showToast("Channel page is unavailable for now!")
            return
        }
        // The channel page gets an empty name and the channel id from the arguments, with a ""
        // fallback.
        addFragment(
            ChannelPageFragment.newInstance(channelName = "", channelId = arguments?.getString("CHANNEL_ID", "") ?: "")
        )
    }

    /**
     * Same flow as onItemClicked, but the track id is this screen's page name. Rail play
     * calls pass no clickEvent, so no wind event is sent.
     */
    fun playContent(clickEvent: ClickEvent? = null, content: Content) {
        if (clickEvent is ClickEvent.RecoTitleClickEvent) {
            trackViewModel.logRecoClick(clickEvent.recoId, content.backgroundId, "title", clickEvent.horizontalOrder, clickEvent.verticalOrder)
        }
        // Unlike feed item clicks, the track id is always screenName's page name, which does not
        // depend on where the click came from.
        val contentDetailFragment = ContentDetailFragment.newInstance(
            contentId = content.backgroundId,
            trackId = screenName.pageName,
            pageSource = getSourceType(),
        )
        navigateTo(contentDetailFragment, context?.isTablet() == false, true)
    }

    private fun shareChannel(content: Content) {
        // The image is taken from the channel logo, then the logo, then "". The empty string still
        // reaches Uri.parse on success.
        val shareImageUrl =
            content.images?.channelLogo?.url ?: content.images?.logo?.url ?: ""

        // The text falls back from description to displayName to "", and the active item text
        // falls back to "". On success the shared message is the sharing text, a space and the
        // returned url. On failure the numeric error code is turned into a string for the error
        // dialog.
        ShareLinks
            .shareChannel(
                requireActivity(),
                content.backgroundId,
                content.description
                    ?: content.displayName.orEmpty(),
                content.getActiveItemText() ?: "",
                shareImageUrl,
                onSuccess = { url -> ShareHelper.shareWithUri(
                    requireContext(),
                    getString(R.string.sharing_text_message_A) + " " + url,
                    content.description ?: content.displayName.orEmpty(),
                    Uri.parse(shareImageUrl)
                ) }
            ) { errorInfo ->
                showErrorDialog(
                    ErrorInfo(
                        errorInfo.errorCode.toString(),
                        errorInfo.message
                    )
                )
            }
    }

    private fun showToast(message: String) {
        // requireContext throws when the fragment is detached, so call this only while attached.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** An info dialog whose button runs the action, then closes. */
    private fun showAlertDialog(title: String, message: String, action: String, onAction: () -> Unit) {
        DialogHelper.createInfoDialog(
            DialogHelper.DialogInfo(activity = activity, title = title, content = message, action = action, actionRunnable = Runnable(onAction))
        )
    }

    /** As showAlertDialog, with a styled body; onShow runs when the dialog appears. */
    private fun showSpannedDialog(title: String, message: Spanned, action: String, onAction: () -> Unit, onShow: () -> Unit) {
        // DialogInfo gets the body as plain text. The returned dialog's txtContent view is then
        // given the Spanned to bring back its styling. If no dialog is returned or the view is not
        // found, the plain text stays.
        DialogHelper.createInfoDialog(
            DialogHelper.DialogInfo(
                activity = activity, title = title, content = message.toString(), action = action,
                actionRunnable = Runnable(onAction), onShowCallback = onShow
            )
        )?.findViewById<TextView>(R.id.txtContent)?.text = message
    }

    private fun showPaymentEditUrl(url: String) {
        // The url goes through setEncodeUrl, the back button is shown, and the activity is started
        // from this fragment.
        WebViewActivity.builder()
            .setShowBackButton(true)
            .setEncodeUrl(url)
            .startFromFragment(this)
    }

    /**
     * This feed holds no reviews. Clearing reviews, scrolling to top and reloading through
     * ReviewHost do nothing here.
     */
    override fun clearReviews() {
    }

    override fun scrollToTop() {

    }

    /**
     * Returns the same constant on every call. The track ids and the analytics calls in this class
     * use it.
     */
    override val screenName: PageName get() {
        return PageName.CDP_EMBEDDED_CHANNEL_FEED
    }

    /**
     * Reads binding, so call it only while the fragment's view exists.
     */
    override fun recyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun reload() {
    }

}
