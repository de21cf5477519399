/*
 * Hosts the discover feed: it builds a FeedController wired to the listeners declared here, gives
 * its adapter to the feed RecyclerView, and feeds it the paged lists and feed state observed from
 * DiscoverViewModel. Item and hero taps become DeepLinkEvents posted on the default EventBus,
 * while row actions and "see all" push a CollectionFragment on the back stack. Arguments set by
 * the companion's factories are read in onCreate, before the view exists, to pick the feed type
 * and request the rail scroll. The feed state then drives the shimmer, error panel and list in
 * updateVisibility.
 */
package discover.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import analytics4.AnalyticsEventDispatcher
import app.bindingadapters.DeeplinkParser
import app.category.CollectionFragment
import app.content3.ClickEvent
import app.content3.GarneRelListener
import app.content3.HeroListener
import app.content3.ItemClickListener
import app.content3.LiveItemListener
import app.content3.PageName
import app.content3.StreamableState
import app.deeplink.DiscoverActionHandler
import app.deeplink.DiscoverViewModel
import app.deeplink.DiscoverViewModel.Companion.DiscoverViewModelAbtest
import app.deeplink.FeedState
import app.model.Content
import app.model.DataResponse
import app.model.DeepLinkEvent
import app.model.FeedSection
import app.model.LiveContent
import app.model.MediaItem2
import app.model.isNews
import app.room.Room2
import app.util.putTrackId
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentDiscoverBinding
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.discover.epoxy.FeedController
import com.telvilia.mobile.video.features.discover.epoxy.views.HeroKidsBannerView
import com.telvilia.mobile.video.features.onboarding.v2.OnboardingV2Activity
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import onboarding.OnboardingBannerListener
import org.greenrobot.eventbus.EventBus
import video.support.isTablet

/**
 * The home screen: the discover feed of the selected feed type (all, series, films, kids, live),
 * its rails built by [FeedController] from the paged feed of [DiscoverViewModel]. A rail item, hero
 * or banner opens its deeplink through MainActivity; "see all" opens the collection.
 */
class DiscoverFragment : HiltEpisodesFragmentBase(R.layout.fragment_discover) {

    // Injected through EpisodesBinder.
    lateinit var discoverViewModelFactory: DiscoverViewModel.AssistedFactory
    /**
     * Handed to FeedController when the view is built, so it must be set before onViewCreated.
     */
    lateinit var playbackAnalytic: AnalyticsEventDispatcher

    val binding: FragmentDiscoverBinding by viewBinding()

    /**
     * Activity-scoped, so the same instance is shared with the other fragments of the hosting
     * activity.
     */
    val trackViewModel: TrackViewModel by activityViewModels()
    private val abTestViewModel: ABTestViewModel by activityViewModels()
    private val profileViewModel: ProfileViewModel by activityViewModels()

    /**
     * Fragment-scoped and built on first access; the A/B flags are read at that moment and fixed
     * for this view model's lifetime.
     */
    val feedViewModel: DiscoverViewModel by viewModels {
        DiscoverViewModel.createViewModelFactory(
            discoverViewModelFactory,
            DiscoverViewModelAbtest(
                isGarneRelAgeVerificationEnabled = abTestViewModel.isGarneRelAgeVerificationEnabled(),
                isGarneRelHeroEnabled = abTestViewModel.isGarneRelHeroEnabled(),
                isGarneRelFeedAEnabled = abTestViewModel.isGarneRelFeedEnabled(),
                isSportsCalendarEnabled = abTestViewModel.isSportsCalendarFeedRowEnabled(),
                isChannelEnabled = abTestViewModel.isChannelContentEnabledGroup()
            )
        )
    }

    /**
     * Used both as the default deeplink source and as the prefix of a collection's trackId.
     */
    override val screenName: PageName
        get() = PageName.DISCOVER

    /**
     * Holds the controller only between onViewCreated and onDestroyView; the observers capture the
     * local val instead of reading this field.
     */
    private var feedController: FeedController? = null

    private val contentCallback = object : ItemClickListener {
        override fun onPlayClicked(content: MediaItem2, deeplink: String, title: String?, progressPercentage: Int, streamableState: StreamableState?, autoPlay: Boolean) {
            // Play taps open the link the card supplies, with the screen's page name as the
            // source.
            openDeeplink(deeplink)
        }

        override fun onItemClicked(item: MediaItem2, deeplink: String, trackingEvent: ClickEvent?, sourceName: String?, autoPlay: Boolean) {
            // The cards pass their label or source type here, not a link: the title opens by its page link.
            openDeeplink("streamapp://cdp?title_id=${item.backgroundId}", sourceName)
        }
    }

    private val liveItemCallback = object : LiveItemListener {
        override fun onLiveItemClicked(event: LiveContent, deeplink: String, trackingEvent: ClickEvent?, sourceName: String?, title: String, deviceId: String, autoPlay: Boolean) {
            // The cards pass their source label here, not a link: the event opens by its page link.
            openDeeplink("streamapp://cdp?event_id=${event.backgroundId}&is_news=${event.isNews}", sourceName)
        }

        override fun onLiveItemPlayClicked(item: LiveContent, deeplink: String, title: String?, progressPercentage: Int, imageUrl: String, deviceId: String, trackingEvent: ClickEvent?) {
            // Play on a live card uses the card's own link, unlike the card tap above, which
            // builds one.
            openDeeplink(deeplink)
        }
    }

    private val feedCallback = object : DiscoverActionHandler {
        override fun onItemAction(dataResponse: DataResponse, packageIdentifier: String, type: String) {
            // Row actions open the package as a collection titled with the row's name, using the
            // default display type 1.
            openCollection(packageIdentifier, dataResponse.rowName)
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
            // A category of the browse row opens as a category page (display type 2), as the all-categories grid opens it.
            openCollection(campaignId, title, if (rowType == "Explores-Categories") 2 else 1)
        }
    }

    private val heroCallback = object : HeroListener {
        // All four hero callbacks do the same thing here: open the given deeplink, tagged with the
        // card's source name.
        override fun onHeroClicked(content: MediaItem2, deeplink: String, trackingEvent: ClickEvent, sourceName: String, title: String) {
            openDeeplink(deeplink, sourceName)
        }

        override fun onImageTitleClicked(item: Content, deeplink: String, trackingEvent: ClickEvent?, sourceName: String?, logoUrl: String, title: String) {
            openDeeplink(deeplink, sourceName)
        }

        override fun onHeroFirstCtaClicked(item: Content, deeplink: String, trackingEvent: ClickEvent?, sourceName: String?, title: String, buttonTitle: String) {
            openDeeplink(deeplink, sourceName)
        }

        override fun onHeroSecondCtaClicked(item: Content, deeplink: String, trackingEvent: ClickEvent?, sourceName: String?, title: String, buttonTitle: String) {
            openDeeplink(deeplink, sourceName)
        }
    }

    private val garneRelCallback = object : GarneRelListener {
        // Opens with the card's source name; an empty deeplink is dropped by openDeeplink.
        override fun onGarneRelItemClicked(room: Room2, deeplink: String, trackingEvent: ClickEvent?, sourceName: String?, autoPlay: Boolean) {
            openDeeplink(deeplink, sourceName)
        }
    }

    // The kids banner switches the feed to the kids feed.
    private val kidsBannerCallback = object : HeroKidsBannerView.BannerCallback {
        override fun onBannerClicked() {
            // Unlike the swipe and refreshButton, which pass null, this passes an explicit feed
            // type.
            feedViewModel.refreshFeed("KIDS")
        }
    }

    // The banner asks the profile to go through onboarding; closing it removes it from the feed.
    private val onboardingBannerListener = object : OnboardingBannerListener {
        override fun onBound() {
            // Reports the banner exposure to the profile view model whenever the banner calls
            // onBound.
            profileViewModel.reportOnboardingBannerExposure()
        }

        override fun onBannerClick() {
            // Starts onboarding from this fragment, naming the discover page as the source.
            OnboardingV2Activity.builder()
                .source(screenName.pageName)
                .startFromFragment(this@DiscoverFragment)
        }

        override fun onCloseClick() {
            feedViewModel.dismissOnboardingBanner()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, which reads getFeedType for the controller and for
        // collections.
        arguments?.getString("feed_type")?.let { feedViewModel.setFeedTypeValue(it) }
        // A missing or false flag leaves the scroll request unset; a null arguments bundle gives
        // null, which also fails the == true check.
        if (arguments?.getBoolean("is_target_top_20", false) == true) {
            feedViewModel.setNeedsScrollToRail(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // The controller gets every listener defined above, plus flags read once here; kids
        // profiles get kids mode and no kids banner. heroWidth is the screen width and heroHeight
        // is 9/16 of it in integer math, e.g. 1080 px wide gives 9720 / 16 = 607 px.
        val controller = FeedController(
            isTablet = context.isTablet(),
            contentCallback = contentCallback,
            liveItemCallback = liveItemCallback,
            feedCallback = feedCallback,
            heroKidsBannerCallback = kidsBannerCallback,
            onboardingBannerListener = onboardingBannerListener,
            kidsMode = feedViewModel.isKidsProfile(),
            showKidsBannerFeed = !feedViewModel.isKidsProfile(),
            heroCallback = heroCallback,
            abTestViewModel = abTestViewModel,
            spotlightHeroContentId = "",
            playbackAnalytic = playbackAnalytic,
            settingsManager = profileSettings,
            activity = requireActivity(),
            newrelicTracker = playbackTelemetry,
            heroHeight = resources.displayMetrics.widthPixels * 9 / 16,
            heroWidth = resources.displayMetrics.widthPixels,
            minRatingThreshold = feedViewModel.getDoubleCacheValue(),
            sportHeroLivePlayerEnabled = abTestViewModel.isSportsHeroRevampLivePlayerEnabled(),
            // the heroes keep the last vote they showed here (LiveHeroPlayerItemView writes into it)
            voteContainer = LinkedHashMap(),
            garneRelContentCallback = garneRelCallback,
            streamlineNavigationEnabled = abTestViewModel.isFeedRowNavigationImprovementEnabled(),
            newFeedRailExperienceEnabled = abTestViewModel.isFeedRailRevampEnabled()
        )
        // Copies the feed type chosen in onCreate into the controller before any list arrives.
        controller.feedType = feedViewModel.getFeedType()
        feedController = controller

        binding.discoverFeedList.layoutManager = LinearLayoutManager(context)
        binding.discoverFeedList.adapter = controller.adapter
        binding.discoverFeedList.viewTreeObserver.addOnGlobalLayoutListener(
            RecyclerLayoutListener(binding.discoverFeedList, this)
        )
        binding.topHomeGnb.kidsMode = feedViewModel.isKidsProfile()
        binding.topHomeGnb.setupView()
        binding.topHomeGnb.onHomeLogoSelectedListener = { binding.discoverFeedList.smoothScrollToPosition(0) }

        binding.swipeRefresh.setOnRefreshListener {
            // manualRefresh marks this refresh as started by the swipe; refreshButton below does
            // not set it.
            controller.manualRefresh = true
            feedViewModel.refreshFeed(null)
        }
        binding.refreshButton.setOnClickListener { feedViewModel.refreshFeed(null) }

        // Two sources feed the same controller: feedPageData only submits, while each list from
        // getFeedPagedList also forces a model rebuild.
        feedViewModel.feedPageData.observe(viewLifecycleOwner) { pagedList ->
            controller.submitList(pagedList)
        }
        feedViewModel.getFeedPagedList().observe(viewLifecycleOwner) { pagedList ->
            controller.submitList(pagedList)
            controller.requestForcedModelBuild()
        }
        // Spotlights come only with FeedLoaded; every state, including Loading and errors, updates
        // the shimmer, error and list visibility.
        feedViewModel.getFeedState().observe(viewLifecycleOwner) { state ->
            if (state is FeedState.FeedLoaded) {
                controller.spotlights = state.spotlightData
                controller.requestForcedModelBuild()
            }
            updateVisibility()
        }
    }

    override fun onResume() {
        super.onResume()
        // On every resume the watching list is refreshed with false and each registered feed
        // lifecycle listener is told the page resumed; onStop tells them it stopped before the
        // fragment itself stops.
        feedViewModel.refreshWatchingList(false)
        feedViewModel.feedLifecycleListeners.values.forEach { it.onPageResumeOrAfterRefresh() }
    }

    override fun onStop() {
        feedViewModel.feedLifecycleListeners.values.forEach { it.onPageStop() }
        super.onStop()
    }

    override fun onDestroyView() {
        // After this, feedController stays null until the next onViewCreated.
        feedController = null
        super.onDestroyView()
    }

    /**
     * Shows the shimmer while the first page loads, the error panel when it failed, and the feed
     * once it is there.
     */
    fun updateVisibility() {
        val state = feedViewModel.getFeedState().value
        val loading = state is FeedState.Loading
        val error = state as? FeedState.FeedLoadError
        // Any state other than Loading ends the swipe spinner, including null before the first
        // state arrives.
        if (!loading) binding.swipeRefresh.isRefreshing = false
        // The shimmer shows only for a load not started by a swipe: Loading with isRefreshing true
        // keeps it hidden, since the swipe spinner is already showing.
        binding.shimmerLayout.root.visibility = if (loading && !binding.swipeRefresh.isRefreshing) View.VISIBLE else View.GONE
        binding.errorContainer.visibility = if (error != null) View.VISIBLE else View.GONE
        // The error panel and the list never show together: on FeedLoadError the list is hidden,
        // and in every other state, Loading included, it stays visible.
        binding.discoverFeedList.visibility = if (error != null) View.GONE else View.VISIBLE
        if (error != null) {
            binding.errorMessageText.text = error.errorInfo.getDisplayMessage(requireContext())
        }
    }

    /**
     * Back to the first rail, as a tap on the home logo does. Does nothing without a view.
     */
    fun scrollToTop() {
        if (view == null) return
        binding.discoverFeedList.smoothScrollToPosition(0)
    }

    /**
     * The bottom bar reports whether a cast device is connected; the top bar's cast button shows
     * it through its activated state.
     */
    fun setCastConnected(connected: Boolean) {
        if (view == null) return
        binding.topHomeGnb.binding.castButton.isActivated = connected
    }

    private fun openDeeplink(deeplink: String, source: String? = null) {
        // An empty link is ignored; otherwise it is parsed with the given source, or the page name
        // when none is given, and posted as a DeepLinkEvent on the default EventBus.
        if (deeplink.isEmpty()) return
        EventBus.getDefault().post(DeepLinkEvent(DeeplinkParser.parseDeeplink(deeplink, source ?: screenName.pageName)))
    }

    private fun openCollection(collectionId: String, collectionName: String, displayType: Int = 1) {
        // Pushes the collection onto the back stack with animation; its trackId joins the page
        // name and collection id with a colon, and it inherits this feed's type.
        addFragment(
            CollectionFragment.newInstance(
                collectionId = collectionId,
                collectionName = collectionName,
                collectionFeedType = feedViewModel.getFeedType(),
                displayType = displayType,
                trackId = "${screenName.pageName}:$collectionId"
            ),
            animated = true,
            addToBackStack = true
        )
    }

    companion object {
        /**
         * No arguments are set, so onCreate leaves the feed type and the scroll flag untouched.
         */
        fun newInstance(): DiscoverFragment = DiscoverFragment()

        // Opened from a deeplink with the selected menu of the bottom navigation.
        fun newInstanceWithMenu(trackId: String, selectedMenu: Int): DiscoverFragment = DiscoverFragment().apply {
            arguments = Bundle().putTrackId(trackId).apply { putInt("selected_menu", selectedMenu) }
        }

        // Opened on one feed type ("ALL", "TVSHOWS", "MOVIES", "KIDS", "LIVE", ...).
        fun newInstanceWithFeed(trackId: String, feedType: String): DiscoverFragment = DiscoverFragment().apply {
            // feed_type is read back in onCreate and passed to setFeedTypeValue.
            arguments = Bundle().putTrackId(trackId).apply { putString("feed_type", feedType) }
        }

        // Opened from the player club; isTargetTop20 scrolls down to the top-20 rail once the feed is laid out.
        fun newInstanceForGamification(trackId: String, isTargetTop20: Boolean): DiscoverFragment = DiscoverFragment().apply {
            // is_target_top_20 is read in onCreate and turns on setNeedsScrollToRail when true.
            arguments = Bundle().putTrackId(trackId).apply { putBoolean("is_target_top_20", isTargetTop20) }
        }
    }

    /**
     * Function object that calls the owner producer on each invoke and returns that owner's
     * ViewModelStore.
     */
    class ViewModelStoreFromOwner(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {

        override fun invoke(): ViewModelStore {

            return ownerProducer().viewModelStore

        }
    }

    /**
     * Function object that always returns the fragment it was built with.
     */
    class FragmentHolder(private val fragment: Fragment) : () -> Fragment {

        override fun invoke(): Fragment {
            return this.fragment
        }
    }

    /**
     * Same behaviour as ViewModelStoreFromOwner.
     */
    class ViewModelStoreFromOwnerAlt(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {

        override fun invoke(): ViewModelStore {

            return ownerProducer().viewModelStore

        }
    }

    /**
     * Same behaviour as FragmentHolder.
     */
    class FragmentHolderAlt(private val fragment: Fragment) : () -> Fragment {

        override fun invoke(): Fragment {
            return this.fragment
        }
    }

    /**
     * Invoking it reruns the fragment's updateVisibility.
     */
    class InnerInvoker(private val fragment: DiscoverFragment) : () -> Unit {

        override fun invoke() {
            this.updateVisibility()
        }

        fun updateVisibility() {

            fragment.updateVisibility()

        }
    }

    /**
     * Resolves the activity on each invoke through requireActivity, which throws when the fragment
     * is not attached.
     */
    class ActivityStoreProvider2(private val fragment: Fragment) : () -> ViewModelStore {

        override fun invoke(): ViewModelStore {

            val invokedInstance = this.fragment.requireActivity()
            return invokedInstance.viewModelStore

        }
    }

    /**
     * Same behaviour as ActivityStoreProvider2.
     */
    class ActivityStoreProviderAlt(private val fragment: Fragment) : () -> ViewModelStore {

        override fun invoke(): ViewModelStore {

            val activityRef = this.fragment.requireActivity()
            return activityRef.viewModelStore

        }
    }
}
