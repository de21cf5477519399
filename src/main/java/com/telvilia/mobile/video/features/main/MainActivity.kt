/*
 * The main screen hosts the app's tab fragments and turns incoming intents, deep links and
 * event-bus events into fragment stacks and tab selections. onCreate wires LiveData observers on
 * the profile and main view models, reads a serialized Deeplink extra and passes it to
 * handleDeeplinkEvent. EventBus also calls that handler on the main thread for posted
 * DeepLinkEvents. onNewIntent either rebuilds one tab from a "selected_menu" index or dispatches a
 * new deep link. Several targets build a list of BaseFragment for setBackStackFragments, so the
 * first entry replaces the screen and later ones stack above it. Many targets do nothing while the
 * profile is locked, and a few start other activities instead of, or as well as, fragments.
 */
package com.telvilia.mobile.video.features.main

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.bindingadapters.AppStateHelper
import app.base.BaseFragment
import app.category.CollectionFragment
import app.category.EventCollectionFragment
import channel.page.ChannelPageFragment
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.MainApplication
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.commons.view.BottomNavigationView
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.features.download.ContentType
import com.telvilia.mobile.video.features.download.DownloadFragment
import com.telvilia.mobile.video.features.download.DownloadViewModel
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.gamification.club.EvriVelActivity
import com.telvilia.mobile.video.features.gamification.reward.GamificationRewardActivity
import com.telvilia.mobile.video.features.garnerel.browser.RoomBrowserActivity
import com.telvilia.mobile.video.features.garnerel.watch.ValraLiaActivity
import com.telvilia.mobile.video.features.live.EventDetailActivity
import com.telvilia.mobile.video.features.login.LoginViewModel
import com.telvilia.mobile.video.features.purchase.MyPurchaseViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.telvilia.mobile.video.features.tvod.TvodPurchasedEvent
import com.telvilia.mobile.video.features.web.views.VerificationWebViewActivity
import com.telvilia.mobile.video.features.web.views.WebViewActivity
import app.contentdetail.ContentDetailFragment
import devices.RegisteredDevicesFragment
import discover.fragments.DiscoverFragment
import eventdetail.EventDetailFragment
import app.flags.SlowFrameFlags
import app.gamification.GamificationInfo
import live.detail.LiveDetailFragment
import logging.Logger
import model.CheckFcmTokenEvent
import model.ClearContentPagesEvent
import app.model.DeepLinkEvent
import app.model.Deeplink
import model.RefreshWatchedProgressEvent
import app.model.SignOutEvent
import payment.history.MyChannelsFragment
import app.mylist.MyListFragment
import app.mypurchase.ContentType as MyPurchaseContentType
import app.mypurchase.MyPurchaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.content3.PageName
import playerdetail.PlayerContentDetailFragment
import app.profilesettings.SettingsFragment
import profilesettings.MyProfileFragment
import app.hilt.base.SearchFragment
import cast.status.EndpointStatus
import streamline.EndpointStatusTarget
import streamline.StreamlineFragment
import video.support.isTablet
import app.tracking.RoomInviteSource
import app.video.upcoming.UpcomingFragment
import app.download.ProfileEntity
import app.util.startActivityNoAnimation
import app.util.wrapWithLocale
import zendesk.core.AnonymousIdentity
import zendesk.core.Identity
import zendesk.core.Zendesk
import zendesk.support.Support

class MainActivity : MainActivityBase() {
    
    /**
     * This page name is also the first part of the deeplink track ids built below and the
     * parentScreen passed to several screens, so those values all start with NO_NAME's pageName.
     */
    override val screenName: PageName
        get() = PageName.NO_NAME

    /**
     * Read once in onCreate and used only to choose which gamification load runs;
     * openTitleDeeplink asks the AB test view model again instead of reading this field.
     */
    private var useGamificationV2 = false

    /**
     * The middle part of the track ids built here for collections a deeplink opens:
     * "<page name>:deeplink:<collection id>".
     */
    private val trackingPrefix = "deeplink"

    //ViewModels
    private val mainViewModel: MainViewModel by viewModels()
    private val trackViewModel: TrackViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()
    private val myPurchaseViewModel: MyPurchaseViewModel by viewModels()
    private val downloadViewModel: DownloadViewModel by viewModels()
    private val abTestViewModel: ABTestViewModel by viewModels()

    /**
     * A single helper instance is reused for the whole activity and reconfigured on every non-null
     * profileFormState emission.
     */
    private val configHelper = ProfileConfigHelper()

    /**
     * The unchecked cast throws ClassCastException if the base's navigation view is any other
     * type, so every access here assumes that view is this BottomNavigationView.
     */
    private val bottomBar: BottomNavigationView
        get() = getBottomNavView() as BottomNavigationView
    
    companion object {
        /**
         * Both extras are optional. Without a deeplink, onCreate dispatches a null Deeplink, which
         * falls to the last branch of handleDeeplinkEvent and shows Discover on tab 0, provided
         * AppStateHelper reports the app ready.
         */
        fun createIntent(context: Context, deeplink: Deeplink?, consentFeedbackMessageFromOnboarding: String? = null): Intent {
            return Intent(context, MainActivity::class.java).apply {
                if (deeplink != null) putExtra("deeplink", deeplink)
                if (consentFeedbackMessageFromOnboarding != null) putExtra("consent_feedback_message", consentFeedbackMessageFromOnboarding)
            }
        }

        /**
         * Carries no extras, so it behaves like createIntent with a null deeplink and no consent
         * message.
         */
        fun createSimpleIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playbackTelemetry.recordAppStartUp(screenName.pageName, "main")

        // Must be set before the gamification load further down, which branches on this flag.
        useGamificationV2 = abTestViewModel.isCoupleClubV2Enabled()

        // Observers are bound to this activity's lifecycle, and null emissions are skipped by the
        // let.
        profileViewModel.authResultData.observe(this) { status ->
            status?.let { showNoticeDialog(it) }
        }

        profileViewModel.profileFormState.observe(this) { profileEntity ->
            profileEntity?.let { applyConfigState(it) }
        }

        // Each non-null badge count event opens the reward screen with that event's extra.
        mainViewModel.getBadgeCountEvents().observe(this) { info ->
            info?.let { openRewardScreen(it) }
        }

        // Calls the subscriber method directly with the CheckFcmTokenEvent object, so a token
        // fetch runs on every create and not only when the event is posted on the bus.
        checkFcmToken(CheckFcmTokenEvent)

        setAnalyticsIdentity()
        // On API 33 and later the typed getSerializable is used; older releases use the untyped
        // call with a safe cast, so an extra of another type yields null instead of throwing.
        val extras = intent.extras
        val deeplink = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            extras.getSerializable("deeplink", Deeplink::class.java)
        } else {
            extras.getSerializable("deeplink") as? Deeplink
        }
        // A null deeplink is still dispatched, so the handler decides the first screen in every
        // case.
        dispatchDeeplink(deeplink)

        initZendesk()

        if (useGamificationV2) {
            mainViewModel.loadGamificationInfoV2()
        } else {
            mainViewModel.loadGamificationInfo()
        }

        // A missing firstRun flag counts as a new user because the default is true; only in that
        // case does this line make the bottom navigation visible.
        val isNewUser = profileSettings.getFlag("firstRun", true)
        if (isNewUser) setBottomNavigationVisible(true)

        initAnalyticsDefaults()

        mainViewModel.applyBadgeRevampAbTest(abTestViewModel.getBadgeRevampV2Variant())

        // The consent message from onboarding appears as a snackbar only when the terms banner
        // applies and the extra is present and non-empty.
        if (profileViewModel.shouldShowTermsBanner()) {
            val consentFeedbackMessage = intent.getStringExtra("consent_feedback_message")
            if (!consentFeedbackMessage.isNullOrEmpty()) {
                showPlaySnackBar(consentFeedbackMessage)
            }
        }

        // Whether the bottom bar's tabs are enabled follows the channel-content AB group.
        bottomBar.setTabsEnabled(abTestViewModel.isChannelContentEnabledGroup())
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A null intent or one without "selected_menu" makes this false, and the deeplink check
        // below runs instead.
        val activateCategory = intent?.hasExtra("selected_menu") ?: false

        if (activateCategory) {
            // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back-stack
            // entry, so the chosen tab starts from an empty stack.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // position is the tab to highlight afterwards. For example, 4 adds SettingsFragment
            // and highlights tab 3, 7 opens Discover with a menu and keeps tab 0, 9 opens Upcoming
            // on tab 4, and an unlisted index such as 8 changes no fragment and selects tab 0.
            var position = 0
            when (intent!!.getIntExtra("selected_menu", 0)) {
                0 -> {
                    replaceFragment(DiscoverFragment.newInstance())
                }
                1 -> {
                    position = 1
                    replaceFragment(SearchFragment.create())
                }
                2 -> {
                    position = 2
                    replaceFragment(DownloadFragment.create())
                }
                3 -> {
                    position = 3
                    replaceFragment(MyProfileFragment.create(intent.extras))
                }
                4 -> {
                    position = 3
                    addFragment(SettingsFragment.newInstance())
                }
                5 -> {
                    position = 3
                    addFragment(RegisteredDevicesFragment.newInstance(true))
                }
                6 -> {
                    position = 3
                    // A missing track_id extra becomes an empty string.
                    val trackId = intent.getStringExtra("track_id").orEmpty()
                    addFragment(MyListFragment.newInstance(trackId, profileViewModel.getCurrentProfileId()))
                }
                7 -> {
                    val trackId = intent.getStringExtra("track_id").orEmpty()
                    replaceFragment(DiscoverFragment.newInstanceWithMenu(trackId, 7))
                }
                9 -> {
                    replaceFragment(UpcomingFragment.newInstance())
                    position = 4
                }
                else -> position = 0
            }

            selectTab(position)
        } else if (intent?.hasExtra("deeplink") == true) {
            Logger.debug("Notification: Main, move to next screen")
            val extras = intent.extras
            val deeplink = if (extras == null) {
                null
            } else if (Build.VERSION.SDK_INT >= 33) {
                extras.getSerializable("deeplink", Deeplink::class.java)
            } else {
                extras.getSerializable("deeplink") as? Deeplink
            }
            dispatchDeeplink(deeplink)
        }
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume, so verification reopens each time the screen comes back
        // while isVerified is true.
        if (VerificationWebViewActivity.isVerified) {
            startActivity(Intent(this, VerificationWebViewActivity::class.java))
        }
    }

    /**
     * On Discover, back closes the activity. With an empty back stack, back returns to home on tab
     * 0. Otherwise the top fragment is told it is being hidden before the default pop runs.
     */
    override fun onBackPressed() {
        val currentFragment = currentFragment

        when {
            currentFragment is DiscoverFragment -> finish()
            supportFragmentManager.backStackEntryCount == 0 -> {
                selectTab(0)
                navigateToHome()
            }

            else -> {
                (currentFragment as? BaseFragment)?.onPageHidden()
                super.onBackPressed()
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // This runs before onCreate, so the locale comes from the application instance rather than
        // from the activity's own profileSettings.
        super.attachBaseContext(newBase?.wrapWithLocale(MainApplication.getInstance().settingsManager.getLanguageCode()))
    }

    /**
     * Only TVSHOW and MOVIE are renamed to their plural feed names; the other listed types pass
     * through unchanged. Null or any unlisted value, for example "SPORTS", becomes "ALL".
     */
    private fun mapFeedType(type: String?): String {
        return when (type) {
            "TVSHOW" -> "TVSHOWS"
            "MOVIE" -> "MOVIES"
            "LIVE" -> "LIVE"
            "KIDS" -> "KIDS"
            "EDUCATION" -> "EDUCATION"
            "TVOD" -> "TVOD"
            else -> "ALL"
        }
    }

    /**
     * Runs the same handler the event bus calls, directly and on the calling thread.
     */
    private fun dispatchDeeplink(deeplink: Deeplink?) {
        handleDeeplinkEvent(DeepLinkEvent(deeplink))
    }

    /**
     * Runs for each non-null profileFormState emission. The steps always go reset, profile name,
     * apply, refresh, and the kids-mode mark and banner are added only when the terms banner
     * applies.
     */
    private fun applyConfigState(user: ProfileEntity) {
        configHelper.reset()
        configHelper.setProfileName(user.displayName)
        configHelper.apply()
        configHelper.refresh()
        if (profileViewModel.shouldShowTermsBanner()) {
            configHelper.markKidsMode()
            configHelper.showBanner()
        }
    }

    /**
     * Every non-null authResultData emission takes this path: it routes through showEndpointStatus
     * and then initializes CastHelper with this activity.
     */
    private fun showNoticeDialog(status: EndpointStatus) {
        showEndpointStatus()
        CastHelper.initialize(this)
    }

    /**
     * Positions used in this class are 0 Discover, 1 search, 2 downloads, 3 profile, and 4
     * upcoming.
     */
    fun selectTab(position: Int) {
        selectMenu(position)
    }

    /**
     * After a sign-out result the app routes again from the loading screen, which opens login.
     */
    private fun showEndpointStatus() {
        navigate(this, null)
    }

    /**
     * Shows fragments[0] in place of the current screen and stacks the rest on it, so back walks
     * down the list.
     */
    private fun setBackStackFragments(fragments: List<BaseFragment>) {
        // The stack is cleared first, so the list alone defines it afterwards. For example,
        // [MyProfileFragment, MyListFragment] shows the list, and back returns to the profile. An
        // empty list only clears the stack.
        clearBackStack()
        fragments.forEachIndexed { index, fragment ->
            if (index == 0) replaceFragment(fragment) else addFragment(fragment, false, true)
        }
    }

    private fun openRewardScreen(extra: GamificationInfo.Extra) {
        // sourceType is passed through so the reward screen receives this activity's source.
        startActivity(GamificationRewardActivity.Companion.createIntent(this, extra, sourceType))
    }

    private fun openTitleDeeplink(queries: HashMap<String, String>) {
        // The track id comes from the activity's intent extra, not from the deeplink queries, and
        // is empty when the extra is absent.
        val trackId = intent.getStringExtra("track_id").orEmpty()
        val collectionId = queries["collection_id"].orEmpty()
        val collectionTitle = queries["collection_name"].orEmpty()
        val type = queries["type"].orEmpty().lowercase()
        // Reads the AB flag again here rather than the useGamificationV2 field set in onCreate.
        val isCoupleClub = abTestViewModel.isCoupleClubV2Enabled()
        val targetContentId = queries["target_content_id"].orEmpty()
        // only "0" marks the collection as supported
        val isCollectionNotSupported = queries["is_collection_not_supported"] != "0"
        // Discover always sits at the bottom, and only the types "title" and "event" add a second
        // fragment. Any other type leaves Discover alone. A missing is_collection_not_supported
        // counts as not supported, because null is not "0".
        val fragments = mutableListOf<BaseFragment>(DiscoverFragment())

        when (type) {
            "title", "event" -> {
                // Only phones in the couple-club V2 group take this path. "title" gets a
                // StreamlineFragment with the CDP endpoint, while "event" maps to EDP but still
                // opens an EventCollectionFragment.
                if (isCoupleClub && !isTablet()) {
                    val endpointTarget = when (type) {
                        "title" -> EndpointStatusTarget.CDP
                        else -> EndpointStatusTarget.EDP
                    }
                    val parentScreen = screenName.pageName
                    when (endpointTarget) {
                        EndpointStatusTarget.CDP ->
                            fragments.add(
                                StreamlineFragment.newInstance(
                                    endPoint = endpointTarget,
                                    collectionId = collectionId,
                                    sourcePageId = collectionTitle,
                                    parentScreen = parentScreen,
                                    targetContentId = targetContentId,
                                    isCollectionNotSupported = isCollectionNotSupported
                                )
                            )

                        else -> {
                            // With no track_id extra and collection_id "42", the id becomes "<page
                            // name>:deeplink:42".
                            val id = trackId.ifEmpty { "${screenName.pageName}:$trackingPrefix:$collectionId" }
                            fragments.add(EventCollectionFragment.newInstance(collectionId, collectionTitle, "", trackId = id))
                        }
                    }
                } else {
                    // On tablets or outside the V2 group, "title" opens a CollectionFragment and
                    // "event" an EventCollectionFragment, with the same fallback track id.
                    if (type == "title") {
                        val id = trackId.ifEmpty { "${screenName.pageName}:$trackingPrefix:$collectionId" }
                        fragments.add(
                            CollectionFragment.newInstance(collectionId, collectionTitle, trackId = id)
                        )
                    } else {
                        val id = trackId.ifEmpty { "${screenName.pageName}:$trackingPrefix:$collectionId" }
                        fragments.add(
                            EventCollectionFragment.newInstance(collectionId, collectionTitle, "", trackId = id)
                        )
                    }
                }
            }
        }

        setBackStackFragments(fragments.toList())
    }

    private fun openTvAppGuide() {
        // Without a localized URL the method returns before logging the view or opening anything.
        val url = mainViewModel.buildLocalizedUrl() ?: return
        trackViewModel.logTvAppGuideView()
        startActivity(
            WebViewActivity.builder()
                .setDisplayTitle(getString(R.string.tv_app_guide_webview_header))
                .setEncodeUrl(url)
                .setShowBackButton(true)
                .setActionbarBackgroundColor(ContextCompat.getColor(this, R.color.black))
                .setTitleColor(ContextCompat.getColor(this, com.brightcove.player.R.color.white))
                .setTitleGravity(Gravity.START)
                .setEnableProgressIndicator(true)
                .createIntent(this)
        )
    }

    private fun openCoupleClub(clubArea: String?) {
        // Tablets get an info dialog in place of the club screen, and no activity is started.
        if (isTablet()) {
            val title = getString(R.string.gamification_tablet_pop_up_unavailable)
            val action = getString(R.string.gamification_home_event_inelligible_pop_up_CTA)
            val info = DialogHelper.DialogInfo(
                activity = this,
                content = title,
                imgTopRes = R.drawable.img_couple_club_not_supported_banner,
                action = action,
                showCloseButton = true
            )
            DialogHelper.createInfoDialog(info)
        } else {
            // The current badge count from the main view model is handed to the club screen along
            // with the requested club area.
            startActivity(
                EvriVelActivity.buildClubAreaIntent(this, sourceType, screenName.pageName, clubArea, mainViewModel.getBadgeCount())
            )
        }
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver posts from any thread on the main thread. onCreate
     * and onNewIntent also call this method directly through dispatchDeeplink.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleDeeplinkEvent(deeplinkEvent: DeepLinkEvent) {
        val deeplink = deeplinkEvent.deeplink
        when {
            // When isReady returns false the deeplink is not examined at all, and the downloads
            // tab is shown instead.
            !AppStateHelper.isReady(applicationContext) -> {
                replaceFragment(DownloadFragment.create())
                selectTab(2)
            }

            // A null deeplink or a null target skips this branch and ends in the final else, which
            // shows Discover on tab 0.
            deeplink?.target != null -> {
                when (deeplink.target) {
                    "collection" -> {
                        // enable_kids_mode "true" lets a collection open even on a locked profile.
                        // Any other value, or a missing key, needs an unlocked profile.
                        val enableKidsMode = deeplink.queries["enable_kids_mode"] ?: "false"

                        if (!profileViewModel.isProfileLocked() || enableKidsMode == "true") {
                            val fragments = mutableListOf<BaseFragment>()

                            // feed_type picks the Discover feed, for example "MOVIE" opens
                            // Discover on "MOVIES".
                            val feedType = mapFeedType(deeplink.queries["feed_type"])
                            fragments.add(DiscoverFragment.newInstanceWithFeed(intent.getStringExtra(
                                "track_id").orEmpty(), feedType))

                            // title_collection_id wins over event_collection_id. With neither key
                            // present, only Discover is stacked.
                            if (deeplink.queries.containsKey("title_collection_id")) {
                                deeplink.queries["title_collection_id"]?.let {
                                    val id = "${screenName.pageName}:${trackingPrefix}:$it"
                                    fragments.add(CollectionFragment.newInstance(it, "", "", feedType, 1, id))
                                }
                            }
                            else if (deeplink.queries.containsKey("event_collection_id")) {
                                deeplink.queries["event_collection_id"]?.let {
                                    val id = "${screenName.pageName}:$trackingPrefix:$it"
                                    fragments.add(EventCollectionFragment.newInstance(it, "", "", 1, id))
                                }
                            }

                            setBackStackFragments(fragments.toList())
                            selectTab(0)
                        }

                    }
                    "feed" ->
                        if (!profileViewModel.isProfileLocked()) {
                            // This target reads the feed from the "type" query, unlike
                            // "collection", which reads "feed_type".
                            val fragments = mutableListOf<BaseFragment>()
                            val feed = deeplink.queries["type"]
                            val feedType = mapFeedType(feed)
                            fragments.add(DiscoverFragment.newInstanceWithFeed(intent.getStringExtra(
                                "track_id").orEmpty(), feedType))
                            setBackStackFragments(fragments.toList())
                            selectTab(0)
                        }

                    "channelpage" -> {
                        // A channel page needs both channel flags and a phone. An empty or missing
                        // channel_id leaves the screen and tab unchanged, while failing the checks
                        // shows Discover.
                        if (abTestViewModel.isChannelContentEnabledGroup() && abTestViewModel.isChannelSubscriptionEnabled() && !isTablet()) {
                            val channelId = deeplink.queries["channel_id"] ?: ""
                            if (channelId.isNotEmpty()) {
                                replaceFragment(ChannelPageFragment.newInstance(channelName = "", channelId = channelId))
                            }
                        } else {
                            replaceFragment(DiscoverFragment())
                            selectTab(0)
                        }
                    }

                    "search" -> {
                        // Without a keyword query the default search screen is shown.
                        val query = deeplink.queries["keyword"]
                        val fragment = query?.let {
                            SearchFragment.newInstance(it)
                        }
                        replaceFragment(fragment ?: SearchFragment.create())
                        selectTab(1)
                    }

                    "settings" -> if (!profileViewModel.isProfileLocked()) {
                        replaceFragment(SettingsFragment())
                        selectTab(3)
                    }

                    "mylist" -> if (!profileViewModel.isProfileLocked()) {
                        // The profile sits under the list, so back from My List returns to the
                        // profile tab's root.
                        val fragments = mutableListOf<BaseFragment>()
                        fragments.add(MyProfileFragment())
                        fragments.add(MyListFragment())
                        setBackStackFragments(fragments.toList())
                        selectTab(3)
                    }

                    "mypurchase" -> if (!profileViewModel.isProfileLocked()) {
                        val fragments = mutableListOf<BaseFragment>()
                        fragments.add(MyProfileFragment())
                        fragments.add(MyPurchaseFragment())
                        setBackStackFragments(fragments.toList())
                        selectTab(3)
                    }

                    "mypurchase/ticket" -> if (!profileViewModel.isProfileLocked()) {
                        val fragments = mutableListOf<BaseFragment>()
                        fragments.add(MyProfileFragment())
                        // ticket_id may be null, and it is passed through unchanged.
                        fragments.add(MyPurchaseFragment.newInstance(
                            MyPurchaseContentType.TICKETS,
                                deeplink.queries["ticket_id"]))
                        setBackStackFragments(fragments.toList())
                        selectTab(3)
                    }

                    "mychannels" -> if (!profileViewModel.isProfileLocked()) {
                        val fragments = mutableListOf<BaseFragment>()
                        fragments.add(MyProfileFragment())
                        fragments.add(MyChannelsFragment())
                        setBackStackFragments(fragments.toList())
                        // Calls selectMenu directly, which is what selectTab does.
                        selectMenu(3)
                    }

                    "downloads" -> {
                        replaceFragment(DownloadFragment.create())
                        selectTab(2)
                    }

                    "downloads/ticket" -> {
                        // Unlike "download/ticket", this target has no lock check and passes
                        // ticket_id and schedule_id even when they are null.
                        replaceFragment(
                                DownloadFragment.newInstance(
                                        ContentType.TICKET, deeplink.queries["ticket_id"],
                                        deeplink.queries["schedule_id"]
                                ))
                        selectTab(2)
                    }

                    "download/ticket" -> {
                        if (!profileViewModel.isProfileLocked()) {
                            // This target reads camelCase keys. Only when both ticketId and
                            // scheduleId are present does it use the four-argument form. For
                            // example, ticketId with no scheduleId opens newInstance(TICKET).
                            deeplink.queries["ticketId"]?.let { ticketId ->
                                deeplink.queries["scheduleId"]?.let { scheduleId ->
                                    replaceFragment(DownloadFragment.newInstance(ContentType.TICKET, ticketId, scheduleId, true))
                                } ?: replaceFragment(DownloadFragment.newInstance(ContentType.TICKET))

                            } ?: replaceFragment(DownloadFragment.newInstance(ContentType.TICKET))

                            selectTab(2)
                        }
                    }

                    "tv_install_guide" -> {
                        // The guide opens over whatever is on screen. Discover is placed beneath
                        // it only when no fragment is showing yet, as on a fresh start.
                        openTvAppGuide()
                        if (currentFragment == null) {
                            replaceFragment(DiscoverFragment())
                            selectTab(0)
                        }
                    }

                    "coupleclub" -> {
                        // On a locked profile the club is not opened, but the Discover fallback
                        // below still runs.
                        if (!profileViewModel.isProfileLocked()) {
                            val clubArea = deeplink.queries["club_area"]
                            openCoupleClub(clubArea)
                        }
                        if (currentFragment == null) {
                            replaceFragment(DiscoverFragment())
                            selectTab(0)
                        }
                    }
                    "garnerel" -> {
                        if (!profileViewModel.isProfileLocked()) {
                            // A missing room_id returns from the whole handler, so no fallback
                            // fragment is set even if the screen is empty.
                            val roomId = deeplink.queries["room_id"]
                                    ?: return

                            if (currentFragment == null) {
                                replaceFragment(DiscoverFragment())
                                selectTab(0)
                            }

                            val source = RoomInviteSource.ROOM_SOURCE_INVITE_LINK.value
                            ValraLiaActivity.builder()
                                    .setRoomId(roomId)
                                    .setPageSource(source)
                                    .startForResult(this, 1008)
                        }
                    }
                    "groupwatchlist" -> {
                        if (!profileViewModel.isProfileLocked()) {
                            if (currentFragment == null) {
                                replaceFragment(DiscoverFragment())
                                selectTab(0)
                            }
                            // The room browser starts only after a base fragment exists beneath
                            // it.
                            RoomBrowserActivity.builder().startFromActivity(this)
                        }
                    }
                    "target_home_top_20" -> {
                        // The track id again comes from the activity intent, and is empty when
                        // absent.
                        val trackId = intent.getStringExtra("track_id").orEmpty()

                        replaceFragment(
                                DiscoverFragment.newInstanceForGamification(trackId, isTargetTop20 = true))
                        selectTab(0)
                    }

                    "streamline" -> {
                        if (!profileViewModel.isProfileLocked()) {
                            // A locked profile sends streamline links to Discover on tab 0
                            // instead.
                            openTitleDeeplink(deeplink.queries)
                        } else {
                            replaceFragment(DiscoverFragment())
                            selectTab(0)
                        }
                    }

                    "cdp" -> with(deeplink) {
                        // push and branch sources are reported under their event screen names
                        val parentScreen = source?.let {
                            // A null source falls back to this activity's sourceType, and any
                            // source not listed keeps its own value.
                            when (it) {
                                "push_notif" -> "event_click_notification"
                                "branch_link" -> "event_click_universal_link"
                                else -> it
                            }
                        } ?: sourceType

                        // The local val lets the is-checks below smart-cast it, for example to
                        // call collectCoupon or postTvodPurchased. It also fixes which fragment the
                        // whole branch compares against.
                        val currentFragment = currentFragment
                        // True when a detail-type screen is on top. It is passed on as fromContent
                        // and used in the TVOD duplicate check below.
                        val hasCurrentFragment = currentFragment is PlayerContentDetailFragment ||
                                currentFragment is ContentDetailFragment ||
                                currentFragment is LiveDetailFragment ||
                                currentFragment is EventDetailFragment

                        val titleId = queries["title_id"]
                        // Queries are tried in order: title_id, then event_id, then tvod_id. When
                        // none is present the result is null and nothing is added to a non-empty
                        // screen.
                        val fragment: BaseFragment? = when {
                            // 1 to try to create ContentDetailFragment
                            titleId != null ->
                                ContentDetailFragment.newInstance(titleId,
                                        fromContent = hasCurrentFragment,
                                        pageSource = parentScreen,
                                        clickButtonId = queries["click"])
                            // 2 If content detail fragment is not created above then try to handle event.
                            else -> {
                                // show event content detail
                                val eventId = queries["event_id"]
                                var fragment: BaseFragment? = null
                                if (eventId != null) {
                                    // is_news defaults to "true". Only an explicit "false" on a
                                    // phone starts EventDetailActivity, and fragment then stays
                                    // null. A tablet with is_news "false" still gets a
                                    // LiveDetailFragment.
                                    val isNews = queries["is_news"] ?: "true"

                                    if (baseContext.isTablet() || isNews != "false") {
                                        fragment = LiveDetailFragment.newInstance(eventId, pageSource = parentScreen, deepLinkDeals = queries["click"])
                                    } else {
                                        val intent = EventDetailActivity.buildIntent(this@MainActivity, eventId, trackId = trackId,
                                            pageSource = parentScreen, sourcePage = parentScreen, sourceTab = parentScreen,
                                            sourceModule = queries["click"] ?: "")
                                        (this@MainActivity).startActivityNoAnimation(intent)
                                    }
                                }

                                // 3 If content detail fragment is not created above then try to handle tvod.
                                else {
                                    val purchaseId = queries["tvod_id"]
                                    purchaseId?.let {
                                        // The purchase counts as already shown when tvod_id equals
                                        // the top player detail's trackId or the top content
                                        // detail's screenTag.
                                        val alreadyBuyed = hasCurrentFragment && (
                                                (currentFragment as? PlayerContentDetailFragment)?.trackId == it || (currentFragment as? ContentDetailFragment)?.screenTag == it )

                                        if (!alreadyBuyed) {
                                            // TvodPurchasedEvent is posted unless a
                                            // ContentDetailFragment is on top, and a new
                                            // ContentDetailFragment flagged as coming from a TVOD
                                            // deeplink is then created.
                                            if (currentFragment !is ContentDetailFragment) {
                                                EventBus.getDefault().post(TvodPurchasedEvent(it))
                                            }
                                            fragment = ContentDetailFragment.newInstance(it,
                                                    fromContent = hasCurrentFragment,
                                                    pageSource = parentScreen,
                                                    clickButtonId = queries["click"], isFromTVODDeepLink = true)
                                        } else {
                                            // When the matching screen is already on top it is
                                            // updated in place, and no new fragment is created.
                                            if (currentFragment is PlayerContentDetailFragment) {
                                                Logger.debug("Updating TVOD Purchasing State")
                                                currentFragment.collectCoupon()
                                            } else if (currentFragment is ContentDetailFragment) {
                                                Logger.debug("Updating TVOD Purchasing State")
                                                currentFragment.postTvodPurchased()
                                            }
                                        }
                                    }
                                }
                                fragment
                            }
                        }

                        // With no fragment on screen, Discover goes under the new detail fragment
                        // and tab 0 is selected. Otherwise the detail fragment is stacked on the
                        // current screen.
                        when (currentFragment) {
                            null -> {
                                val fragments: MutableList<BaseFragment> = mutableListOf()
                                fragments.add(DiscoverFragment())
                                fragment?.let { fragments.add(it) }
                                setBackStackFragments(fragments.toList())
                                selectTab(0)
                            }
                            else -> {
                                when {
                                    fragment == null -> {}
                                    fragment is ContentDetailFragment -> {
                                        // For content detail, the second argument is true on
                                        // phones and false on tablets.
                                        addFragment(fragment, !this@MainActivity.isTablet(), true)
                                    }
                                    else -> addFragment(fragment)
                                }
                            }
                        }
                    }

                    else -> {
                        // Unknown targets fall back to Discover on tab 0.
                        replaceFragment(DiscoverFragment())
                        selectTab(0)
                    }
                }
            }

            else -> {
                replaceFragment(DiscoverFragment())
                selectTab(0)
            }
        }
    }

    /**
     * Only player detail and content detail screens on top are refreshed. The eligibility post
     * runs on every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshWatchedProgress(event: RefreshWatchedProgressEvent) {
        val currentFragment = currentFragment
        when (currentFragment) {
            is PlayerContentDetailFragment -> mainViewModel.showFragment(currentFragment, true)
            is ContentDetailFragment -> mainViewModel.showFragment(currentFragment, true)
        }
        mainViewModel.postEligibility(true)
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun signOut(event: SignOutEvent) {
        // The logout error is reported before the isFinishing check, so a finishing activity still
        // reports it but does not sign out.
        playbackTelemetry.reportError("logout_event", ErrorInfo(code = event.code))
        if (isFinishing) return
        profileViewModel.signOut(event.apiNeeded)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkFcmToken(event: CheckFcmTokenEvent) {
        // Triggered by bus posts and also by the direct call in onCreate.
        mainViewModel.fetchFcmToken()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clearContentPages(event: ClearContentPagesEvent) {
        // Walks from the top entry down and pops while entries are named CONTENT_DETAIL, stopping
        // at the first other name. popBackStack is asynchronous, so the count stays fixed during
        // the loop and i indexes the original entries. For example, [Discover, CONTENT_DETAIL,
        // CONTENT_DETAIL] queues two pops.
        for (i in (supportFragmentManager.backStackEntryCount - 1) downTo 0) {
            val name = supportFragmentManager.getBackStackEntryAt(i).name.orEmpty()
            if (name == PageName.CONTENT_DETAIL.pageName)
                supportFragmentManager.popBackStack()
            else
                break
        }
    }

    private fun setAnalyticsIdentity() {
        // Tags error reports with the user, the current profile and the device.
        ErrorLogger.setUserId(profileViewModel.getUserId())
        ErrorLogger.setTag("profile_id", profileViewModel.getCurrentProfileId())
        ErrorLogger.setTag("device_id", loginViewModel.getDeviceId())
    }

    private fun initAnalyticsDefaults() {
        // Initialize slow frame logging flags that are not set yet
        if (SlowFrameFlags.totalSlow == null) {
            SlowFrameFlags.totalSlow = profileSettings.getFlag("totalSlowFlag", false)
        }
        if (SlowFrameFlags.idleSlow == null) {
            SlowFrameFlags.idleSlow = profileSettings.getFlag("idleSlowFlag", false)
        }
        if (SlowFrameFlags.scrollSlow == null) {
            SlowFrameFlags.scrollSlow = profileSettings.getFlag("scrollSlowFlag", false)
        }
        if (SlowFrameFlags.scrollFrozen == null) {
            SlowFrameFlags.scrollFrozen = profileSettings.getFlag("scrollFrozenFlag", false)
        }

        // The date formatter is switched on or off from the AB test on each create.
        DateTextFormatter.setEnabled(abTestViewModel.isDateTimeFormatStandardizeEnabled())
    }

    private fun initZendesk() {
        // The last selected profile name becomes the email identifier when non-empty. Otherwise a
        // plain anonymous identity is used.
        val email = profileViewModel.getLastSelectedProfileName()
        val identity: Identity = when {
            email.isNotEmpty() -> AnonymousIdentity.Builder().withEmailIdentifier(email).build()
            else -> AnonymousIdentity()
        }

        Zendesk.INSTANCE.setIdentity(identity)
        // The identity is set on the Zendesk instance before Support is initialized with it.
        Support.INSTANCE.init(Zendesk.INSTANCE)
    }
}
