/*
 * Shows one channel's page: a header with a subscription widget, a paged feed of rails drawn by an
 * Epoxy controller, a pager of channels, and an end-of-playlist footer that moves on to the next
 * page or the next channel. The page view model's flows drive it. Feed results and subscription
 * status become the controller's rows, channel status feeds the header, and ui state, effects and
 * reminder events turn into loading, error, snackbar and navigation changes. Row clicks reach the
 * fragment through listener objects bundled into ChannelPageEventHandler and handed to the
 * controller, which turns them into fetches, player requests or detail fragments. The controller,
 * handler and pager adapter last as long as the fragment, while the binding, header binder and
 * model-build listeners are renewed each time the view is created.
 */
package channel.page

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.channel3.loadChannelUrl
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.category.CollectionFragment
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.features.channels.viewmodel.ChannelPageViewModel
import com.telvilia.mobile.video.features.login.EnvironmentViewModel
import analytics4.AnalyticsEventDispatcher
import app.config.MarketingStore
import com.telvilia.mobile.video.commons.views.ImageMatrixFactory
import javax.inject.Inject
import com.telvilia.mobile.video.features.discover.epoxy.views.HeroKidsBannerView
import app.content3.ClickEvent
import app.content3.PageName
import app.content3.HeroListener
import app.content3.ItemClickListener
import app.content3.StreamableState
import dagger.hilt.android.AndroidEntryPoint
import app.bindingadapters.DeeplinkParser
import app.channel.epoxy.PageTokenView
import app.channel.epoxy.RailReloadView
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import app.feed.CollectionClickListener
import app.deeplink.LinkClickListener
import logging.Logger
import app.model.Content
import app.model.DeepLinkEvent
import app.model.MediaItem2
import app.model.isTvod
import app.model.QuickLink
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.discover.epoxy.ChannelFeedController
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.telvilia.mobile.video.databinding.ChannelFeedPageLayoutBinding
import com.telvilia.mobile.video.databinding.ChannelPageHeaderLayoutBinding
import com.telvilia.mobile.video.features.login.LoginActivity
import com.telvilia.mobile.video.features.player.PlayerViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import app.base.handlePlayerEffect
import app.contentdetail.ContentDetailFragment
import app.content3.ContentTypes
import app.util.putTrackId
import eventdetail.EventDetailFragment
import app.feed.rail.ContinueWatchFlowRailModel
import app.feed.rail.ContinueWatchRailModel2
import subscription.state.ChannelState
import subscription.state.FeedResult
import subscription.state.SubscriptionState

@AndroidEntryPoint
internal class ChannelPageFragment : HiltFragment(R.layout.channel_feed_page_layout) {

    /**
     * Read once, on first access; requireArguments throws if the fragment has no arguments, and a
     * missing id becomes the empty string rather than null.
     */
    private val channelId: String by lazy { requireArguments().getString(ARG_CHANNEL_ID).orEmpty() }

    /**
     * Written by FragmentMembersInjector at attach.
     */
    @Inject lateinit var liveItemCallback: MarketingStore
    @Inject lateinit var liveClickEvent: ImageMatrixFactory
    @Inject lateinit var data: AnalyticsEventDispatcher
    private val pageViewModel: ChannelPageViewModel by viewModels()

    private val environmentViewModel: EnvironmentViewModel by activityViewModels()
    private val abTestViewModel: ABTestViewModel by activityViewModels()

    /**
     * Reloads the channel URL for the environment the activity-scoped environment view model
     * reports as current.
     */
    internal val settingsResetAction: () -> Unit = {
        loadChannelUrl(environmentViewModel.findCurrentEnvironment())
    }

    /**
     * Does the same reload as settingsResetAction, so both actions end in identical behaviour.
     */
    internal val settingsRefreshAction: () -> Unit = {
        loadChannelUrl(environmentViewModel.findCurrentEnvironment())
    }

    /**
     * Suspend lambda so it can serve directly as a flow collector; each emitted continue-watching
     * list replaces the controller's continue model.
     */
    internal val channelContinueCollector: suspend (List<Content>) -> Unit = { value ->
        epoxyController.updateContinueModel(value)
    }

    /**
     * Handed to the controller as its content callback, so every feed item tap and play tap on
     * this page goes through here.
     */
    private val highlightListener: ItemClickListener by lazy {
        object : ItemClickListener {
            override fun onItemClicked(
                content: MediaItem2,
                sourceType: String,
                clickEvent: ClickEvent?,
                rowId: String?,
                isAutoPlay: Boolean
            ) {
                // Matches by substring, so any source type containing "Continue-Watching" resumes
                // playback instead of opening a detail page.
                if (sourceType.contains("Continue-Watching")) {
                    openContinueWatching(content, sourceType, clickEvent, rowId)
                    return
                }
                openContent(clickEvent, content)
            }

            override fun onPlayClicked(
                content: MediaItem2,
                sourceType: String,
                rowId: String?,
                position: Int,
                state: StreamableState?,
                isAutoPlay: Boolean
            ) {
                // The trailer's track id is the page name plus a fixed suffix, e.g. page "channel"
                // gives "channel:trailers_highlights".
                val source = screenName.pageName + ":trailers_highlights"
                playTrailer(content, source)
            }
        }
    }

    /**
     * Given to the event handler as its quick-link collection delegate; collection taps push a
     * CollectionFragment onto the stack.
     */
    private val collectionClickListener: CollectionClickListener by lazy {
        object : CollectionClickListener {
            override fun onCollectionClick(
                collectionId: String,
                collectionName: String,
                description: String?,
                sourceType: String,
                rowType: String,
                rowId: String?,
                itemId: String?,
                itemName: String?,
                rowMetadata: Any?
            ) {
                // A null description is passed as "", and the track id joins page, source and
                // collection, e.g. "channel", "rail" and "c42" give "channel:rail:c42".
                addFragment(
                    CollectionFragment.newInstance(
                        collectionId,
                        collectionName,
                        description ?: "",
                        displayType = 1,
                        trackId = screenName.pageName + ":" + sourceType + ":" + collectionId
                    ),
                    true,
                    true
                )
            }

            override fun onQuickLinkClick(quickLinkInfo: QuickLink, sourceType: String, itemName: String) {
            }
        }
    }

    /**
     * Built lazily on first use, which the controller's construction triggers; it collects every
     * feed callback so the controller and page view get one object.
     */
    private val eventHandler: ChannelPageEventHandler by lazy {
        ChannelPageEventHandler(
            fragment = this,
            channelPageEventProcessor = pageViewModel,
            pageTokenListener = object : PageTokenView.PageTokenCallback {
                override fun onPageTokenVisible(page: Int) {
                    // A page token becoming visible asks the view model for that page of the feed.
                    pageViewModel.fetchPageFeed(page = page)
                }
            },
            retryListener = object : RailReloadView.RetryListener {
                override fun onRetry() {
                    // Retry passes page -1 with force set, the same arguments the error and
                    // loading retry buttons use.
                    pageViewModel.fetchPageFeed(page = -1, force = true)
                }
            },
            linkClickListener = object : LinkClickListener {
                override fun onOpenLinkClicked(
                    link: String,
                    sourceType: String,
                    sourceMetaType: String,
                    itemId: String?,
                    rowId: String?
                ) {
                    // ActivityNotFoundException comes from startActivity when no installed app
                    // handles the URI; any other failure is logged with its message or "Unknown
                    // Exception".
                    try {
                        Logger.debug("open link: ($link)")
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(link)
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Logger.error("Failed to open banner link due activity not found.")
                    } catch (e: Exception) {
                        Logger.error("Failed to open banner link due : ${e.message ?: "Unknown Exception"}.")
                    }
                }

                override fun onOpenDeepLinkClicked(
                    deepLink: String,
                    sourceType: String,
                    sourceMetaType: String,
                    itemId: String?,
                    rowId: String?
                ) {
                    try {
                        // An unparseable deep link gives null and nothing is posted; a parsed one
                        // goes out on the default EventBus to whichever subscriber handles
                        // DeepLinkEvent.
                        val deeplink = DeeplinkParser.parseDeeplink(deepLink, sourceType)
                        if (deeplink != null) {
                            Logger.debug("Deeplink target: ${deeplink.target}")
                            Logger.debug("Deeplink query: ${deeplink.queries}")
                            EventBus.getDefault().post(DeepLinkEvent(deeplink))
                        }
                    } catch (e: Exception) {
                        Logger.error("DeepLink Handler Not Found")
                    }
                }

                // Treats the action string as a URI and opens it with ACTION_VIEW, the same way
                // onOpenLinkClicked opens a link.
                override fun onLinkShown(
                    action: String,
                    sourceType: String,
                    sourceMetaType: String,
                    itemId: String?,
                    rowId: String
                ) {
                    try {
                        Logger.debug("open link: ($action)")
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(action)
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Logger.error("Failed to open banner link due activity not found.")
                    } catch (e: Exception) {
                        Logger.error("Failed to open banner link due : ${e.message ?: "Unknown Exception"}.")
                    }
                }

                override fun onCopyLinkClicked(itemId: String, rowId: String) {}

                override fun onShareLinkClicked(title: String, message: String?) {
                    // Sharing here shows an info dialog rather than a share sheet; a null message
                    // shows as empty content.
                    DialogHelper.createInfoDialog(DialogHelper.DialogInfo(activity = requireActivity(), title = title, content = message ?: ""))
                }
            },
            continueWatchReminderStatusDelegate = object : ContinueWatchRailModel2.ReminderStatusDelegate {
                // Set and cleared both go through setReminderStatus, differing only in the final
                // flag.
                override fun onReminderSet(rowId: String, content: Content) {
                    pageViewModel.setReminderStatus(rowId, content, true)
                }

                // Asks the view model for reminder status of the given ids for one row; results
                // come back through contentStatusMap, which the controller receives.
                override fun requestReminderStatus(rowId: String, ids: String) {
                    pageViewModel.requestReminderStatus(rowId, ids)
                }

                override fun onReminderCleared(rowId: String, content: Content) {
                    pageViewModel.setReminderStatus(rowId, content, false)
                }

                // A tap opens the detail page, while a long press starts playback directly.
                override fun onContentClick(content: Content) {
                    openContentDetail(content)
                }

                override fun onContentLongClick(content: Content) {
                    playContent(content = content)
                }
            },
            continueWatchRefreshListener = object : ContinueWatchFlowRailModel.ContinueWatchRefreshListener {
                // Refreshing the continue-watching rail refetches its data through the view model
                // rather than the whole feed.
                override fun onRefresh() {
                    pageViewModel.fetchContinueWatchingData()
                }
            },
            heroKidsBannerCallback = heroKidsBannerCallback,
            quickLinkCollectionDelegate = collectionClickListener,
        )
    }

    private val heroListener: HeroListener by lazy {
        object : HeroListener {
            override fun onHeroClicked(
                content: MediaItem2,
                sourceType: String,
                clickEvent: ClickEvent,
                rowId: String,
                action: String
            ) {
            }

            override fun onImageTitleClicked(
                content: Content,
                sourceType: String,
                clickEvent: ClickEvent?,
                rowId: String?,
                action: String,
                titleId: String
            ) {
            }

            override fun onHeroFirstCtaClicked(
                content: Content,
                sourceType: String,
                clickEvent: ClickEvent?,
                rowId: String?,
                action: String,
                buttonText: String
            ) {
            }

            override fun onHeroSecondCtaClicked(
                content: Content,
                sourceType: String,
                clickEvent: ClickEvent?,
                rowId: String?,
                action: String,
                buttonText: String
            ) {
            }
        }
    }

    private val heroKidsBannerCallback: HeroKidsBannerView.BannerCallback by lazy {
        object : HeroKidsBannerView.BannerCallback {
            override fun onBannerClicked() {}
        }
    }

    /**
     * Lazy, so one controller serves every view this fragment creates; it holds delegates taken
     * from eventHandler and the view model's contentStatusMap flow for upcoming-rail reminders.
     */
    private val epoxyController: ChannelFeedController by lazy {
        ChannelFeedController(
            channelName = "",
            contentCallback = highlightListener,
            feedCallback = eventHandler,
            abTestViewModel = abTestViewModel,
            settingsManager = profileSettings,
            streamlineNavigationEnabled = abTestViewModel.isFeedRowNavigationImprovementEnabled(),
            upcomingItemActionDelegate = eventHandler.continueWatchReminderStatusDelegate,
            channelUpcomingRailReminderStateFlow = pageViewModel.contentStatusMap,
            continueWatchGroupRequestCallback = eventHandler.continueWatchRefreshListener,
        )
    }
    /**
     * Shared paging state: renderFeed writes it, and the footer bind and onNextClick read its
     * token and 0-based position.
     */
    private val feedMeta = ChannelFeedPageMetaModel("")

    /**
     * Stays null until initializeEpoxyController, so the footer bind and unbind calls do nothing
     * before then.
     */
    private var footerController: ChannelFooterController? = null

    private var headerBinderHolder: ChannelPageHeaderBinder? = null
    /**
     * Remembers the build listeners this fragment added, so the next view creation can detach them
     * from the long-lived controller before adding fresh ones.
     */
    private val modelBuildListeners = mutableListOf<OnModelBuildFinishedListener>()

    /**
     * Built on first access after each view creation and holds the views and layout manager passed
     * in at that moment, so it must first be touched only once those exist.
     */
    private val headerBinder: ChannelPageHeaderBinder
        get() = headerBinderHolder ?: run {
        // Inflates the header layout and wires its views, the app bar and the channel image loader
        // to a new binder that sends subscription events to the page view model.
        val root = layout<ChannelPageHeaderLayoutBinding>(R.layout.channel_page_header_layout)
        ChannelPageHeaderBinder(
            channel = root.channel,
            subscription = root.subsWidget,
            subtitle = root.channelSubtitle,
            title = root.channelTitle,
            appBarLayout = appBarLayout,
            headerInfo = root.headerInfo,
            channelSubscriptionEventProcessor = pageViewModel,
            imageLoaderProvider = imageLoaderProvider.channelImageLoader,
        )
    }.also { headerBinderHolder = it }

    /**
     * The rows of every loaded page, in order, are built as one list; loading and failed pages add
     * no rows.
     */
    private fun renderFeed(models: List<FeedResult>, state: SubscriptionState) {
        // Only successful pages count; a feed of [Success p1, Loading, Success p2] renders p1's
        // rows then p2's.
        val pages = models.filterIsInstance<FeedResult.Success>()
        // The meta model follows the last loaded page: its next key and its 0-based position.
        feedMeta.pageToken = pages.lastOrNull()?.feedList?.pagination?.nextKey
        // For example, a last page numbered 3 gives feedPosition 2; with no loaded page, or no
        // page number, it falls back to 1 - 1 = 0.
        feedMeta.feedPosition = (pages.lastOrNull()?.feedList?.pagination?.page ?: 1) - 1
        // Rows are concatenated in page order, e.g. pages holding [a1, a2] and [b1] render a1, a2,
        // b1.
        epoxyController.setData(pages.flatMap { it.feedList.data })
    }

    /**
     * The first call after a view is created also builds the header binder for that view.
     */
    private fun renderHeader(channel: ChannelState, subscription: SubscriptionState) {
        headerBinder.bind(channel, subscription)
    }

    /**
     * Assigned at the start of onViewCreated, ahead of the superclass call; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ChannelFeedPageLayoutBinding

    /**
     * Looked up again on every access and may be null, so callers go through it with ?.
     */
    private val snackbarViewModel: SnackbarViewModel?
        get() = getRootSnackbarViewModel()

    private val trackViewModel: TrackViewModel by activityViewModels()
    /**
     * Scoped to this fragment, unlike the activity-scoped track view model, so player effects
     * belong to this page only.
     */
    private val playerViewModel: PlayerViewModel by viewModels()

    /**
     * One provider for both the pager adapter and the header binder, so both load images through
     * the same channelImageLoader.
     */
    private val imageLoaderProvider: ImageLoaderProvider by lazy {
        ImageLoaderProvider(this)
    }

    /**
     * Set as the channel pager's adapter; UpdateChannelList effects either replace its list or
     * append to it.
     */
    private val pagerAdapter: ChannelPager by lazy {
        ChannelPager(
            imageLoaderProvider = imageLoaderProvider.channelImageLoader
        )
    }

    override fun getLayoutId(): Int = R.layout.channel_feed_page_layout
    override val screenName: PageName
        get() = pageViewModel.screenName

    override fun getRecyclerViewPool() = null

    @SuppressLint("AutoClickableViewsTracker")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound first so that showLoading and the retry callback below, and anything that runs
        // inside super.onViewCreated, have views to use.
        binding = layout(R.layout.channel_feed_page_layout)
        // Drops the binder built for the previous view, so the next access wires the header to
        // this view's layout.
        headerBinderHolder = null
        showLoading()
        // Retry from the loading view clears any error and forces a fresh fetch of page -1 with an
        // empty channel id.
        binding.loadingView.setActionButtonCallback(View.OnClickListener {
            hideNetworkErrorView()
            pageViewModel.fetchPageFeed("", -1, true)
        })

        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle owner so observation ends with the view; null effects
        // are skipped.
        playerViewModel.playerEffects().observe(viewLifecycleOwner) { it?.let { state -> handlePlayerEffect(state) } }

        // The controller outlives the view, so listeners added for an earlier view are removed
        // here; without this each recreation would stack another pair.
        modelBuildListeners.forEach { epoxyController.removeModelBuildListener(it) }
        modelBuildListeners.clear()
        // After every model build, the pager's page-token callback is set again to the handler's
        // listener.
        epoxyController.addModelBuildListener(OnModelBuildFinishedListener {
            binding.pageView.pageTokenCallback = eventHandler.pageTokenListener
        }.also { modelBuildListeners += it })

        epoxyController.addModelBuildListener(object : OnModelBuildFinishedListener {
            override fun onModelBuildFinished(result: DiffResult) {
                // A missing layout manager skips the footer bind.
                recyclerView.layoutManager?.let { layoutManager ->
                    footerController?.bind(
                        layoutManager = layoutManager,
                        loadingView = binding.endOfPlaylistLoadingView,
                        metaModel = feedMeta
                    )
                }

            }
        }.also { modelBuildListeners += it })

        // Expanded, the header shows the toolbar title and share button; collapsed, it hides both
        // and switches the feed to the sticky-header layout manager.
        headerBinder.collapsingToolbarStateCallback = { isCollapsed ->
            if (!isCollapsed) {
                toolbar.setTitle(R.string.channel_toolbar_title)
                binding.channelShare.visibility = View.VISIBLE

            } else {
                binding.channelShare.visibility = View.GONE
                toolbar.title = ""
                recyclerView.adapter?.let {
                    addStickyHeaderSupport(
                        recyclerView = recyclerView,
                        adapter = it as EpoxyControllerAdapter
                    )
                }

            }
        }
        binding.channelShare.setOnClickListener {
            shareChannelLink()
        }
        binding.pageView.adapter = pagerAdapter
        // combine emits only after both flows have emitted once, then re-renders whenever either
        // changes; collectLatest drops a pending emission when a newer pair arrives.
        launchAndRepeat {
            pageViewModel.feedItems
                .combine(pageViewModel.subscriptionStatus) { models, state -> models to state }
                .collectLatest { (models, state) -> renderFeed(models, state) }

        }
        // Header rendering follows the same pattern, pairing channel state with subscription
        // status.
        launchAndRepeat {
            pageViewModel.channelStatus
                .combine(pageViewModel.subscriptionStatus) { channel, state -> channel to state }
                .collectLatest { (channel, state) -> renderHeader(channel, state) }

        }
        launchAndRepeat {
            // Only the on/off flag of each reminder event is used, choosing the snackbar text for
            // a reminder turned on or off.
            pageViewModel.reminderEvents
                .collectLatest { (_, isOn) ->
                    val message = requireContext().getString(
                        if (isOn) R.string.snackbar_titlecontents_on else R.string.snackbar_titlecontents_off
                    )
                    showSnackbar(message)
                }
        }
        launchAndRepeat {
            // Every effect goes through this when; cases it does not list, such as
            // UpdateChannelList, fall to the empty else and are handled by the collector further
            // down.
            pageViewModel.effect
                .collect { effect ->
                    when (effect) {
                        is ChannelPageEffect.RequireSignIn -> openAuthenticationFragment(requireActivity())
                        is ChannelPageEffect.ShowSignInError -> DialogHelper.showErrorDialog(
                            "",
                            effect.msg,
                            dialogMessage = effect.msg,
                            activity = activity
                        )

                        is ChannelPageEffect.ShowToast -> DialogUtils.showFlagSnackBar(
                            root = binding.root,
                            text = effect.msg,
                            rootSnackbarViewModel = snackbarViewModel,
                            notifyScreenView = {
                                screenNameTracker?.trackScreen(this@ChannelPageFragment, true)
                            }
                        )

                        is ChannelPageEffect.ShowSnackBar -> showSubscriptionSnackbar(effect)

                        else -> {
                        }
                    }
                }
        }

        launchAndRepeat {
            pageViewModel.uiState
                .collectLatest {
                    // An error hides the loading view and shows the error view with the state's
                    // message, which may be null.
                    if (it is ChannelPageUiState.Error) {
                        binding.loadingView.visibility = View.GONE
                        showNetworkErrorView(it.msg)
                    }

                    if (it is ChannelPageUiState.Idle) {
                        // Rebuilt from the rows it holds: a loaded page is idle too, and clearing them dropped the page's rails.
                        epoxyController.setData(epoxyController.currentData)
                        if (it.showLoading) {
                            showLoading()
                        } else {
                            binding.loadingView.visibility = View.GONE
                        }
                        hideNetworkErrorView()
                    }

                    // Forces the header expanded while the channel loads, dropping any feed
                    // models from the previous channel.
                    if (it is ChannelPageUiState.Loading) {
                        // Expanding the header comes first, so a collapsed header from the
                        // previous channel does not keep the sticky layout or hidden title.
                        headerBinder.setCollapsingState(false)
                        epoxyController.setData(emptyList())
                        showLoading()

                    }

                    // A subscriber's page comes out of loading as SubSuccess rather than Idle.
                    if (it is ChannelPageUiState.SubSuccess) {
                        binding.loadingView.visibility = View.GONE
                    }

                }
        }

        // Only UpdateChannelList effects reach here; an empty pageCount means a fresh list
        // replaces the pager's entries, otherwise the entries are appended.
        launchAndRepeat {
            pageViewModel.effect
                .filterIsInstance<ChannelPageEffect.UpdateChannelList>()
                .collectLatest {
                    it.run {
                        pagerAdapter.let { patterAdapter ->
                            if (pageCount.isEmpty()) {
                                patterAdapter.submitList(
                                    entries
                                ) {
                                    // Runs in submitList's commit callback, so positions refer to
                                    // the list just submitted.
                                    binding.pageView.setCurrentItem(
                                        selectedPosition
                                    )
                                    // requireNotNull throws IllegalArgumentException when
                                    // currentChannelPosition is null; e.g. currentChannelPosition
                                    // 4 and selectedPosition 5, or selectedPosition 0, both
                                    // smooth-scroll to item 1.
                                    if (selectedPosition == requireNotNull(currentChannelPosition) + 1) {
                                        binding.pageView.setCurrentItem(1, true)
                                    } else if (selectedPosition == 0) {
                                        binding.pageView.setCurrentItem(1, true)
                                    }
                                    // With no page token left, the content is shown straight away.
                                    if (pageToken == null) {
                                        showContent()
                                    }
                                }
                            } else {
                                patterAdapter.addList(
                                    entries
                                )
                            }
                        }
                    }
                }
        }

        // Bundle.getInt yields 0 for a missing key and is never null, so whenever arguments exist
        // the activity result is set to RESULT_OK, carrying KEY_ID 0 if the key was never put.
        arguments?.getInt(KEY_ID)?.let {
            val intent = Intent()
            intent.putExtra(KEY_ID, it)
            requireActivity().setResult(RESULT_OK, intent)
        }
    }

    /**
     * Subscribing offers an action that puts the channel page for effect.channelId in this page's
     * place; unsubscribing shows the title alone.
     */
    private suspend fun showSubscriptionSnackbar(effect: ChannelPageEffect.ShowSnackBar) {
        if (effect.isSubscribed) {
            // The message is formatted from the channel title and its subscriber count; the action
            // label reuses the open-playlist string.
            DialogUtils.showSnackbarWithAction(
                binding.root,
                getString(
                    R.string.snackbar_subscription_on, effect.title, effect.channels.subscribersCount
                ),
                getString(R.string.action_open_playlist)
            ) {
                replaceFragment(newInstance("", effect.channelId), true, false)
            }
        } else {
            DialogUtils.showSnackbar(requireContext(), binding.root, effect.title, false)
        }
    }

    /**
     * Logs the share button click, then shows a chooser for this channel's share intent, titled
     * with the app name when descriptionText is empty.
     */
    private fun shareChannelLink(descriptionText: String = "") {

        val title = getString(com.telvilia.mobile.play.R.string.app_name)
        trackViewModel.logButtonClick("sns_open_click")
        ChannelShareUtility.showShareChannelChooser(requireContext(), channelId).let {
            startActivity(Intent.createChooser(it, descriptionText.ifEmpty { title }))
        }
    }

    /**
     * The channel is reloaded on start only when the view model says the feeds need refetching;
     * the first load happens in initializeChannelDetail.
     */
    override fun onStart() {
        super.onStart()
        if (pageViewModel.shouldRefetchFeeds()) {
            pageViewModel.loadChannel(channelId)
        }
        // Each ui state emission, whatever its type, expands the header again.
        launchAndRepeat {
            pageViewModel.uiState.collect {
                headerBinder.setCollapsingState(false)
            }
        }
    }

    /**
     * Rebuilds the controller from the rows it already holds and rebinds the footer with the
     * current paging state; onStop undoes the footer bind.
     */
    override fun onResume() {
        super.onResume()
        epoxyController.setData(epoxyController.currentData)
        footerController?.bind(
            layoutManager = layoutManager,
            loadingView = binding.endOfPlaylistLoadingView,
            feedMeta
        )
    }

    /**
     * Unbinding here pairs with the bind in onResume and after each model build.
     */
    override fun onStop() {
        super.onStop()
        footerController?.unbind(loadingView = binding.endOfPlaylistLoadingView)
    }

    /**
     * Retry from the error view behaves like the loading view's retry: the error hides and page -1
     * is fetched again with force set.
     */
    override fun showNetworkErrorView(errorReason: String?) {
        binding.channelPageLayoutContent.errorView.run {
            visibility = View.VISIBLE
            setReason(errorReason)
            setActionButtonCallback(View.OnClickListener {
                hideNetworkErrorView()
                pageViewModel.fetchPageFeed("", -1, true)
            })
        }
    }

    override fun hideNetworkErrorView() {
        binding.channelPageLayoutContent.errorView.run {
            visibility = View.GONE
        }
    }

    override fun showLoading() {
        requireNotNull(binding).loadingView.showLoading()
    }

    override fun showEmpty() {
        requireNotNull(binding).loadingView.showEmpty()
    }

    /**
     * Wires the end-of-playlist footer: finishing a channel moves to another channel's page,
     * finishing the playlist shows a toast, and next either moves on or fetches the next feed
     * position.
     */
    override fun initView(view: View) {
        super.initView(view)
        binding.endOfPlaylistLoadingView.setLoadingViewCallback(object :
            EndOfPlaylistLoadingView.LoadingViewCallback {
            override fun onFinishOfChannel(buttonText: String, channelId: String?) {
                // A null channel id leaves the user on this page. The next channel's page takes this
                // one's place, so Back does not return here.
                if (channelId == null) return
                replaceFragment(newInstance("", channelId), true, false)
            }

            // Reaching the end of the whole playlist only shows a toast; the page stays as it is.
            override fun onFinishOfPlaylist() {
                DialogUtils.showToastMsg(
                    requireContext(),
                    getString(R.string.channel_page_end_playlist_toast_msg)
                )
            }

            override fun onNextClick(view: EndOfPlaylistLoadingView, channelId: String) {
                // At the playlist end another channel's page takes this one's place; otherwise the
                // next position is fetched, e.g. feedPosition 3 requests 4.
                if (pageViewModel.isPlaylistEnd) {
                    replaceFragment(newInstance("", channelId), true, false)
                } else {
                    pageViewModel.fetchPageFeed(
                        channelId,
                        feedMeta.feedPosition + 1,
                        true
                    )
                }
            }
        })

    }

    /**
     * Stores the layout manager's saved state under BUNDLE_LAYOUT_MANAGER; when the manager
     * returns null nothing is stored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        layoutManager.onSaveInstanceState()?.let {
            outState.putParcelable(BUNDLE_LAYOUT_MANAGER, it)
        }
    }

    /**
     * Returns the lazily built handler, so the first call here also builds it.
     */
    override fun getEventHandler(): Any = eventHandler

    /**
     * Order matters: the controller is attached before the first fetch, so the first results
     * render into an attached controller.
     */
    override fun initParametersBeforeObservingLiveData() {
        initializeEpoxyController()
        initializeChannelDetail()
    }

    /**
     * Opens the login screen with both optional arguments null.
     */
    private fun openAuthenticationFragment(context: Context) {
        startActivity(LoginActivity.createIntent(context, null, null))
    }

    /**
     * Queues the effect's status text on the root snackbar view model, re-tracking the screen when
     * the snackbar reports back, and logs a click with the effect's resource id.
     */
    fun render(effect: ChannelPageEffect.ShowSnackBar) {
        snackbarViewModel?.enqueue(effect.getStatusString) {
            screenNameTracker?.trackScreen(this, true)
        }
        trackViewModel.logButtonClick(effect.getResourceId)
    }

    private fun initializeEpoxyController() {
        // Taken from the activity's ViewModelProvider, so every channel page in the same activity
        // shares one footer controller and it survives this fragment being replaced.
        footerController = ViewModelProvider(requireActivity())[ChannelFooterController::class.java]
        // Starting with an empty list gives the controller built models before it is attached to
        // the recycler view.
        epoxyController.setData(emptyList())
        binding.channelPageLayoutContent.epoxyRecyclerView.setController(epoxyController)
    }

    private fun initializeChannelDetail() {
        // Loads by the id from the arguments, which may be the empty string when none was given.
        pageViewModel.loadChannel(channelId)
    }

    /**
     * Posted to the container so it runs after the current layout pass; a parent that is not a
     * ViewGroup, or a missing overlay, shows nothing.
     */
    private fun showLoadingView() {
        requireNotNull(binding).channelPageLayoutContent.root.let { container ->
            container.post {
                (container.parent as? android.view.ViewGroup)?.let { parent ->
                    ProgressSpinnerOverlay.getInstance(parent)?.show()
                }
            }
        }
    }

    /**
     * Mirrors showLoadingView, hiding the overlay on the same posted path.
     */
    private fun hideLoadingView() {
        requireNotNull(binding).channelPageLayoutContent.root.let { container ->
            container.post {
                (container.parent as? android.view.ViewGroup)?.let { parent ->
                    ProgressSpinnerOverlay.getInstance(parent)?.hide()
                }
            }
        }
    }

    /**
     * A continue-watching item resumes playing where it was left, tracked under its row's source.
     */
    private fun openContinueWatching(content: MediaItem2, sourceType: String, clickEvent: ClickEvent?, rowId: String?) {
        // The track id joins page and source, e.g. page "channel" and source "Continue-Watching"
        // give "channel:Continue-Watching".
        playerViewModel.playContent(
            content,
            trackId = screenName.pageName + ":" + sourceType,
            pageSource = screenName.pageName,
        )
    }

    /**
     * Titles open their detail page and events their event page (with the reco id as track id for
     * a reco click); other content opens nothing.
     */
    private fun openContent(clickEvent: ClickEvent?, content: MediaItem2) {
        // Only a reco title click supplies a track id; every other click, or none, passes "".
        val trackId = if (clickEvent is ClickEvent.RecoTitleClickEvent) clickEvent.recoId else ""
        // Titles are matched by type "TITLE" or a VOD kind; events by type "EVENT" or a live type,
        // with the title branch checked first.
        if (content.type == "TITLE" || ContentTypes.isVodType(content.kind)) {
            addFragment(
                ContentDetailFragment.newInstance(
                    content.backgroundId,
                    trackId = trackId,
                    pageSource = screenName.pageName,
                    isTVODContent = content.isTvod,
                ),
                true,
                true
            )
        } else if (content.type == "EVENT" || ContentTypes.isLiveType(content.type)) {
            // The event page takes its id and type from plain bundle keys added after the track
            // id.
            addFragment(
                EventDetailFragment.newInstance(Bundle().putTrackId(trackId).apply {
                    putString("LIVE_EVENT_ID", content.backgroundId)
                    putString("LIVE_EVENT_TYPE", content.type)
                }),
                true,
                true
            )
        }
    }

    /**
     * Trailers are requested in trailer mode from position 0, with contentOrder 0 and the webview
     * not forced.
     */
    private fun playTrailer(content: MediaItem2, source: String) {
        playerViewModel.requestPlayback(
            content,
            trailerMode = true,
            trackId = source,
            forceOpenWebview = false,
            pageSource = screenName.pageName,
            contentOrder = 0,
            startPlayPosition = 0,
        )
    }

    /**
     * Unlike openContent, the track id here is the page name alone.
     */
    private fun openContentDetail(content: Content) {
        addFragment(
            ContentDetailFragment.newInstance(
                content.backgroundId,
                trackId = screenName.pageName,
                pageSource = screenName.pageName,
                isTVODContent = content.isTvod,
            ),
            true,
            true
        )
    }

    /**
     * Both track id and page source are the page name.
     */
    private fun playContent(content: Content) {
        playerViewModel.playContent(content, trackId = screenName.pageName, pageSource = screenName.pageName)
    }

    /**
     * Lays the feed out with Epoxy's sticky-header layout manager, which pins the rows the
     * adapter's controller marks as sticky headers; a list already laid out so is left as it is.
     */
    private fun addStickyHeaderSupport(recyclerView: RecyclerView, adapter: EpoxyControllerAdapter) {
        // The early return keeps the current manager and its scroll state when the sticky layout
        // is already in place.
        if (recyclerView.layoutManager is StickyHeaderLinearLayoutManager) return
        recyclerView.layoutManager = StickyHeaderLinearLayoutManager(recyclerView.context)
        // The same adapter is set again after the manager swap so the list is laid out by the new
        // manager.
        recyclerView.adapter = adapter
    }

    companion object {
        /**
         * Argument key for the channel id read by channelId.
         */
        internal const val ARG_CHANNEL_ID = "ARG_CHANNEL_ID"
        /**
         * Bundle key under which onSaveInstanceState stores the layout manager state.
         */
        private const val BUNDLE_LAYOUT_MANAGER = "BUNDLE_LAYOUT_MANAGER"

        /** Argument key of the int handed back to the calling activity as its result. */
        internal const val KEY_ID = "KEY_ID"

        /**
         * The page is loaded by channelId alone; channelName is not kept.
         */
        fun newInstance(channelName: String, channelId: String): ChannelPageFragment =
            ChannelPageFragment().apply {
                // Only the channel id goes into the arguments, so KEY_ID is absent and the result
                // set in onViewCreated carries 0.
                arguments = Bundle().apply { putString(ARG_CHANNEL_ID, channelId) }
            }
    }
}
