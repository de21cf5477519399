/*
 * A three-step wizard for creating a watch room, hosted in a ViewPager: pick a title (page 0),
 * pick an episode (page 1), then set room preferences (page 2). The continue and back buttons move
 * the pager through goToNextStep and goToPreviousStep, and each move calls updateButtonsFor so
 * only that step's buttons are shown. Page changes update the top bar title and log a page view.
 * The start button checks age verification in a coroutine and then either creates the room or
 * requests verification. The view model's creationState decides the outcome: a created room opens
 * ValraLiaActivity and finishes this screen, and errors go to handleRoomError.
 */
package com.telvilia.mobile.video.features.garnerel.creation

import ui.adapter.TabPagerAdapter
import app.wellazo.AgeVerificationController
import app.wellazo.RoomType
import app.content3.PageName
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.ActivityNavigator
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.ActivityRoomCreationBinding
import com.telvilia.mobile.video.features.garnerel.watch.ValraLiaActivity
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.jakewharton.rxbinding.view.RxView
import app.garnerel.episode.RoomEpisodeSelectionFragment
import kotlinx.coroutines.launch
import logging.Logger
import app.model.AgeVerificationData
import app.model.Content
import app.playback2.EntryType
import app.room.Room2
import app.tracking.RoomCreationPage
import app.tracking.RoomDialogAction
import app.tracking.RoomSettingsAction
import app.tracking.RoomVisibility
import app.tracking.SearchSuggestionType
import app.util.loadImageWithPlaceholder
import app.util.orIfEmpty
import java.util.concurrent.TimeUnit
import viewbinding.ViewBindingUtils

class RoomCreationActivity : HiltRoomCreationActivityBase(),
        ViewPager.OnPageChangeListener {
    /**
     * Holds the selections shared by every step: selectedContent, selectedEpisode, roomName and
     * isPublic.
     */
    private val viewModel: RoomCreationViewModel by viewModels()
    private val trackViewModel: TrackViewModel by viewModels()

    private val binding: ActivityRoomCreationBinding by viewBinding(
            ActivityRoomCreationBinding::class.java,
            ViewBindingMode.INFLATE,
            ViewBindingUtils.getNoOpCallback()
    )

    private var pagerAdapter: TabPagerAdapter? = null

    /**
     * First page shown for this launch: 0 without a content extra, 1 for a preselected show, 2 for
     * a preselected movie. The back button is only shown above this page.
     */
    private var initialPage = 0

    /**
     * Read lazily from the launch intent, under the extra keys that IntentBuilder writes; when
     * present, onCreate skips the title step.
     */
    private val contentArg: Content? by lazy {
        intent?.getParcelableExtra("X_CONTENT")
    }
    private val episodeArg: Content? by lazy {
        intent?.getParcelableExtra("X_EPISODE")
    }
    /**
     * Passed as sourceType on every page-view event; null when the intent lacks the extra.
     */
    private val pageSourceArg: String? by lazy {
        intent?.getStringExtra("X_PAGE_SOURCE")
    }

    /**
     * Kept as a field so onActivityResult can forward results to the current dialog; each
     * verification request replaces it.
     */
    private var authFlow: AgeVerificationController? = null

    /**
     * Prefers the poster image over the hero image; empty when nothing is selected or neither
     * image has a URL, which updateMultiLineLayout uses to hide the logo.
     */
    private val thumbnailUrl: String
        get() {
            return viewModel.selectedContent?.let {
                val backgroundImage = it.player?.poster ?: it.player?.hero
                backgroundImage?.url
            } ?: ""
        }

    override val screenName: PageName get() = PageName.GROUP_WATCH_ROOM_CREATION

    /**
     * Starts the watch screen and finishes this one, then logs creation; finish only schedules
     * destruction, so the tracking below still runs.
     */
    private fun openValraLia(room: Room2) {
        // The page source sent on is this creation screen's name, not pageSourceArg.
        val pageSourceOfSelectedContent = screenName.pageName

        val posterImage = room
                .metadata
                .plaQueue
                .firstOrNull()
                ?.let {
                    // Takes the first non-empty image, in this order: backgroundUrl, storyArtUrl,
                    // heroLargeScreenUrl, heroUrl, posterUrl. If there are no items, the poster URL
                    // passed on is empty.
                    it.backgroundUrl
                            .orIfEmpty(it.storyArtUrl)
                            .orIfEmpty(it.heroLargeScreenUrl)
                            .orIfEmpty(it.heroUrl)
                            .orIfEmpty(it.posterUrl)
                }

        ValraLiaActivity.builder()
                .setRoomId(room.id)
                .setPosterUrl(posterImage.orEmpty())
                .setPageSource(pageSourceOfSelectedContent)
                .startFromActivity(this)
        finish()

        val roomName = room.name
        val privacy = (if (viewModel.isPublic) RoomVisibility.PUBLIC else RoomVisibility.PRIVATE).value
        val roomId = room.id
        // Maps the view model's entry type to a search type for tracking, e.g. EntryType.SEARCH
        // becomes the KEYWORD value; unknown types send an empty string.
        val entrypoint = when (viewModel.entryType) {
            EntryType.RECO.type -> SearchSuggestionType.RECOMMEND.value
            EntryType.RELATED.type -> SearchSuggestionType.RELATED.value
            EntryType.SEARCH.type -> SearchSuggestionType.KEYWORD.value
            else -> ""
        }

        trackViewModel.logGarneRelRoomCreation(
                roomName = roomName,
                roomPreference = privacy,
                roomId = roomId,
                roomSearchType = entrypoint
        )
    }

    /**
     * On success, creation runs directly, without the expiry check. On failure, startButtonClicked
     * runs again, which repeats the check and can ask for verification again.
     */
    private fun authenticateAndCreate(accountInfoData: AgeVerificationData) {
        authFlow = AgeVerificationController(
                activity = this,
                ageVerificationResult = { isAgeVerified ->
                    if (isAgeVerified) {
                        submitRoomCreation()
                    } else {
                        startButtonClicked()
                    }
                }
        )
        authFlow?.showDialog(RoomType.CREATE_ROOM, accountInfoData)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The verification flow can start other activities, so their results must reach the
        // controller or the callback would never fire.
        authFlow?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * From any page after the first, back steps back, and goToPreviousStep may still finish the
     * activity when the back button is hidden.
     */
    override fun onBackPressed() {
        if (binding.viewPager.currentItem > 0) {
            goToPreviousStep()
        } else {
            finish()
        }
    }

    //region ViewPager

    private fun setupViewPager() {
        pagerAdapter = TabPagerAdapter(supportFragmentManager)

        binding.viewPager.adapter = pagerAdapter
        // With three steps, a limit of 2 keeps the other two pages' fragments alive from any
        // position.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.addOnPageChangeListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // NOP
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // NOP
    }

    /**
     * Called when the pager's current item changes, including programmatic changes from
     * goToNextStep and goToPreviousStep.
     */
    override fun onPageSelected(position: Int) {
        binding.topActionBar.title.text = when (position) {
            0 -> getString(R.string.group_watch_room_choose_title)
            1 -> getString(R.string.group_watch_room_choose_episode)
            2 -> getString(R.string.group_watch_room_preference)
            else -> ""
        }

        if (position == 2) {
            // Tells the settings page, through a fragment result key, to take focus so the
            // keyboard can show.
            supportFragmentManager.setFragmentResult("rc_request_focus_for_keypad_display", Bundle())
        }

        // The multi-line header only appears on the episode step, and only if the view model has
        // not hidden the title header.
        updateMultiLineLayout((position == 1) && !viewModel.isTitleHeaderHidden())

        trackStepView(position)
    }

    //endregion

    //region Buttons

    private fun updateButtonsFor(position: Int) {
        // Continue is enabled only once the current step has its selection; on page 2 both
        // continue buttons are hidden anyway.
        val isNextEnabled = when (position) {
            0 -> viewModel.selectedContent != null
            1 -> viewModel.selectedEpisode != null
            else -> false
        }

        binding.continueButtonBig.run {
            visibility = if (position == 0) View.VISIBLE else View.GONE

            isEnabled = isNextEnabled
        }
        // Example: a movie passed in the intent sets initialPage to 2, so the back button never
        // shows and back finishes the activity.
        binding.backButton.visibility = if (position > initialPage) View.VISIBLE else View.GONE
        binding.continueButtonSmall.run {
            visibility = if (position == 1) View.VISIBLE else View.GONE

            isEnabled = isNextEnabled
        }
        binding.startButton.run {
            visibility = if (position == 2) View.VISIBLE else View.GONE

            // A name made only of spaces trims to empty and keeps the start button disabled.
            isEnabled = viewModel.roomName.trim().isNotEmpty()
        }
    }

    /**
     * Both recompute the buttons for the page currently shown; the second also refreshes the show
     * logo and title.
     */
    fun refreshButtons() {
        updateButtonsFor(binding.viewPager.currentItem)
    }

    fun refreshButtonsAndTopActionBar() {
        updateButtonsFor(binding.viewPager.currentItem)
        updateTopActionBar()
    }

    //endregion

    //region Observing

    private fun handleRoomError(errorInfo: ErrorInfo) {
        val errorCode = errorInfo.code
        // Error code GW-3024 on the settings page is sent to that page as a profanity result under
        // a fragment result key; any other code, or the same code on another page, goes to the
        // generic handleError.
        if (!errorCode.isNullOrEmpty() && errorCode == "GW-3024" && binding.viewPager.currentItem == 2) {
            supportFragmentManager.setFragmentResult("rc_profanity_room_name", Bundle())
        } else {
            handleError(errorInfo)
        }
    }

    private fun handleUiState(state: CreationState) {
        // Every state except Idle hides the loading indicator first, before the state is handled.
        if (state !is CreationState.Idle) {
            hideLoading()
        }
        when (state) {
            is CreationState.Idle -> showLoading(false)
            is CreationState.RoomCreated -> openValraLia(state.room)
            is CreationState.Error -> handleRoomError(state.errorInfo)
            is CreationState.AgeVerificationState -> authenticateAndCreate(state.ageVerificationData)
            else -> hideLoading()
        }
    }

    //endregion

    //region Top Action Bar

    private fun updateTopActionBar() {
        // Only content whose kind is TVSHOW gets a logo and title; other kinds leave the bar
        // unchanged.
        viewModel.selectedContent?.let {
            if (it.kind == "TVSHOW") {
                val binding = binding.topActionBar

                val thumbnail = thumbnailUrl

                binding.logo.loadImageWithPlaceholder(
                        context = this,
                        imageUrl = thumbnail,
                        cornerRadius = 30
                )
                binding.textTitle.text = it.backgroundIdValue
            }
        }
    }

    fun updateMultiLineLayout(isVisible: Boolean) {
        val binding = binding.topActionBar
        // Even if the caller passes true, the header is only shown while the pager is on page 1,
        // and the logo also needs a non-empty thumbnail.
        val isStateVisible = isVisible && this.binding.viewPager.currentItem == 1

        binding.multiLineTextLayout.visibility = if (isStateVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.logo.visibility = if (isStateVisible && thumbnailUrl.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setupCloseButton() {
        with(binding.topActionBar.buttonLeft) {
            setImageResource(R.drawable.ic_close_white)
            visibility = View.VISIBLE

            // throttleFirst passes the first click and drops any others within 500 ms, so a double
            // tap closes and logs only once.
            RxView.clicks(this)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        val currentPage = when (binding.viewPager.currentItem) {
                            0 -> RoomCreationPage.TITLE_SELECT.value
                            1 -> RoomCreationPage.EPISODE_SELECT.value
                            2 -> RoomCreationPage.ROOM_SETTING.value
                            else -> ""
                        }
                        trackViewModel.trackCloseClicked(currentPage, RoomSettingsAction.SAVE.value, RoomDialogAction.CLOSE.value)
                        finish()
                    }
        }
        binding.topActionBar.logo.setImageDrawable(null)
    }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setupCloseButton()
        setupViewPager()
        bindClickListeners()
        observeViewModel()

        // A preselected title is applied at once. goToNextStep from page 0 adds 2 for a movie or 1
        // for a show, landing exactly on initialPage.
        contentArg?.let {
            viewModel.selectContent(it, -1)
            initialPage = if (it.isMovie()) {
                2
            } else {
                1
            }

            goToNextStep()
        }

        // Changing the page fires onPageSelected, which logs the step; staying on page 0 fires
        // nothing, so it is logged here.
        if (initialPage == 0) {
            trackStepView(initialPage)
        }
    }

    override fun handleTouchEvent(ev: MotionEvent?) {
    }

    private fun observeViewModel() {
        // Null states are ignored; every other state goes to handleUiState.
        viewModel.creationState.observe(this) { state ->
            if (state != null) {
                handleUiState(state)
            }
        }
    }

    /**
     * Does nothing until content is selected. Example: a show on page 0 moves to 1 and asks the
     * episode list to refresh; a movie on page 0 jumps to 2 and asks the settings page to refresh
     * its title.
     */
    private fun goToNextStep() {
        val viewPager = binding.viewPager
        val currentIndex = viewPager.currentItem
        var index = currentIndex

        viewModel.selectedContent?.let {
            // Movies have no episode step, so it is skipped
            index = if (it.isMovie()) {
                currentIndex + 2
            } else {
                currentIndex + 1
            }

            when (index) {
                1 -> supportFragmentManager.setFragmentResult("rc_refresh_episode_list", Bundle())
                2 -> supportFragmentManager.setFragmentResult("rc_refresh_room_pref_title", Bundle())
            }

            viewPager.currentItem = index
            updateButtonsFor(index)
        }
    }

    /**
     * Finishes the activity when the back button is hidden, meaning the user is on initialPage.
     */
    private fun goToPreviousStep() {
        if (binding.backButton.visibility != View.VISIBLE) {
            finish()
        } else {
            val viewPager = binding.viewPager
            val currentIndex = viewPager.currentItem

            if (currentIndex > 0) {
                viewModel.selectedContent?.let {
                    var index = currentIndex - 1

                    // A movie goes back two pages, from 2 to 0, mirroring the skip in
                    // goToNextStep.
                    if (it.isMovie()) {
                        index = currentIndex - 2
                    } else {
                        // Takes the fragment at the current pager index in the manager's list; if
                        // it is the episode list, all its selections are cleared.
                        val fragment = supportFragmentManager.fragments[currentIndex] as? RoomEpisodeSelectionFragment
                        fragment?.unselectAllEpisodes()
                    }

                    viewPager.currentItem = index
                    updateButtonsFor(index)
                }
            }
        }
    }

    /**
     * All four buttons share the same 500 ms throttle; the last call sets their state for the
     * starting page.
     */
    private fun bindClickListeners() {
        binding.continueButtonBig.run {
            RxView.clicks(this)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        goToNextStep()
                    }
        }

        binding.backButton.run {
            RxView.clicks(this)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        goToPreviousStep()
                    }
        }

        binding.continueButtonSmall.run {
            RxView.clicks(this)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        goToNextStep()
                    }
        }

        binding.startButton.run {
            RxView.clicks(this)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        startButtonClicked()
                    }
        }

        updateButtonsFor(binding.viewPager.currentItem)
    }

    /**
     * Shows loading, then decides inside a coroutine whether age verification must come before
     * creation.
     */
    private fun startButtonClicked() {
        showLoading(false)

        lifecycleScope.launch {
            // The decision runs inside the coroutine. Restricted content with an expired age
            // verification asks for verification first instead of creating the room.
            val onlyChangePrivacy = viewModel.checkAgeVerificationExpired()
            // True means verification has expired, so a verification URL is requested and creation
            // waits; otherwise the room is created now.
            if (onlyChangePrivacy) {
                viewModel.getAgeVerificationUrl()
            } else {
                submitRoomCreation()
            }
        }
    }

    private fun submitRoomCreation() {
        // Used only in the log line below.
        val tvSeasonId = viewModel.selectedContent?.backgroundIdValue.orEmpty()
        val title = viewModel.roomName

        Logger.log("Create and start a watch room $tvSeasonId :: $title :: ${viewModel.isPublic}")

        viewModel.selectedContent?.let {
            // Movies create the room from the title's own ID, and shows from the selected
            // episode's ID; an empty ID sends no request.
            val id = if (it.isMovie()) {
                viewModel.selectedContent?.backgroundId.orEmpty()
            } else {
                viewModel.selectedEpisode?.backgroundId.orEmpty()
            }

            if (id.isNotEmpty()) {
                viewModel.createRoom(
                        name = title,
                        isPublic = viewModel.isPublic,
                        titleId = id,
                        isAutoStart = true,
                )
            }
        }
    }

    /**
     * Positions outside 0 to 2 give an empty page name, and nothing is logged.
     */
    fun trackStepView(position: Int) {
        val pageName = when (position) {
            0 -> PageName.GROUP_WATCH_ROOM_CREATION_TITLE_SELECT.pageName
            1 -> PageName.GROUP_WATCH_ROOM_CREATION_EPISODE_SELECT.pageName
            2 -> PageName.GROUP_WATCH_ROOM_CREATION_SETTINGS.pageName
            else -> ""
        }
        if (pageName.isNotEmpty()) {
            trackViewModel.logPageView(
                    pageName = pageName,
                    domain = "discover",
                    pvAction = "entry",
                    sourceType = pageSourceArg
            )
        }
    }

    companion object {
        fun newIntentBuilder(): IntentBuilder {
            return IntentBuilder()
        }
    }

    /**
     * Builds the launch intent for this activity; its extra keys must match the lazy reads above.
     */
    class IntentBuilder : ActivityNavigator<IntentBuilder>() {
        private var content: Content? = null
        private var episode: Content? = null
        private var pageSource: String = ""

        override fun getTargetClass(): Class<*> {
            return RoomCreationActivity::class.java
        }

        /**
         * A null content or episode is left out, so contentArg reads null and the wizard starts on
         * page 0. The page source is always written, as an empty string by default.
         */
        override fun configureIntent(intent: Intent) {
            content?.let { intent.putExtra("X_CONTENT", it) }
            episode?.let { intent.putExtra("X_EPISODE", it) }
            intent.putExtra("X_PAGE_SOURCE", pageSource)
        }

        fun setContent(content: Content?): IntentBuilder {
            this.content = content
            return this
        }

        fun setEpisode(episode: Content?): IntentBuilder {
            this.episode = episode
            return this
        }

        fun setPageSource(source: String): IntentBuilder {
            this.pageSource = source
            return this
        }
    }
}
