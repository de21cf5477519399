/*
 * Hosts a bottom navigation bar over a fragment container and ties it to profile, purchase,
 * download, tracking and cast state. A tab tap or reselection stores the tab name and logs the
 * click. In MainActivity it then clears the back stack and adds that tab's fragment; other
 * subclasses reopen MainActivity with a menu number instead. LiveData observers and EventBus
 * subscribers, registered in onCreate and the bus dropped in onDestroy, drive the avatar text,
 * notification dot, download snackbar and PIN dialogs, and pinResultEvent states open, reopen or
 * dismiss those dialogs. Cast session callbacks show or hide the navigation and a cast bar, then
 * re-anchor the fragment container.
 */
package com.telvilia.mobile.video.commons.helpers

import app.util.show
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.bindingadapters.DeeplinkParser
import app.model.DeepLinkEvent
import app.cast4.CastSessionTracker
import com.chaos.view.PinView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.views.CustomSnackbar
import com.telvilia.mobile.video.commons.views.InAppMessageView
import com.telvilia.mobile.video.commons.views.PlaySnackbar
import com.telvilia.mobile.video.databinding.ActivityBottomNavigationBinding
import com.telvilia.mobile.video.features.download.DownloadFragment
import com.telvilia.mobile.video.features.download.DownloadViewModel
import com.telvilia.mobile.video.features.download.ListState
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import com.telvilia.mobile.video.features.purchase.MyPurchaseViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.gms.cast.framework.CastSession
import com.google.android.material.snackbar.Snackbar
import discover.fragments.DiscoverFragment
import app.download.ProfileEntity
import logging.Logger
import model.AvatarTextChanged
import app.model.Deeplink
import model.ProfileRemoved
import model.ProfileSettingsChanged
import app.model.RefreshEvent
import app.mypurchase.ListLoadState
import org.greenrobot.eventbus.ThreadMode
import app.profilesettings.ProfileSettingFragment
import profile.ProfileLoadState
import app.content3.PageName
import app.hilt.base.SearchFragment
import unnamed.CloseDownloadTicketEvent
import app.video.upcoming.UpcomingFragment
import viewbinding.ViewBindingUtils
import app.util.hide
import app.base.BaseActivity

/**
 * Hosts the bottom navigation. Tabs are indexed 0 Home, 1 Search, 2 Download, 3 Profile and 4
 * upcoming. The selected tab is stored in profileSettings by name and mapped back to an index when
 * needed. Only MainActivity swaps fragments; any other subclass forwards tab taps to MainActivity.
 */
open class BottomNavigationActivity : BaseHiltActivity() {

    /**
     * Holds only the download snackbar built by showDownloadSnackbar; the other snackbar helpers
     * do not set it. While it is non-null no second download snackbar is built and RefreshEvent
     * refreshes are skipped.
     */
    private var snackbar: CustomSnackbar? = null
    /**
     * Stays null when setupCast finds cast unavailable, so the ?. calls in onPause and onResume
     * then do nothing.
     */
    private var castSessionTracker: CastSessionTracker? = null
    /**
     * Holds the PIN dialog from the most recent showPinEntryDialog call; showPinError, the watcher
     * and handleProfileState reach only this one.
     */
    private var pinDialog: Dialog? = null
    private val binding by ViewBindingDelegates.viewBinding(
        this, ActivityBottomNavigationBinding::class.java, ViewBindingMode.INFLATE, ViewBindingUtils.getNoOpCallback()
    )

    /**
     * Protected so subclasses can read the same activity-scoped instance; each viewModels()
     * delegate creates its model on first access.
     */
    protected val profileViewModel: ProfileViewModel by viewModels()
    private val trackViewModel: TrackViewModel by viewModels()
    private val bottomNavigationViewModel: BottomNavigationViewModel by viewModels()
    private val myPurchaseViewModel: MyPurchaseViewModel by viewModels()
    private val downloadViewModel: DownloadViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here is its first access, so the layout is built before
        // setupBottomNavigation and setupCast touch its views.
        super.setContentView(binding.root)

        // Runs before setupCast, so the observers and tab listeners exist before any cast callback
        // can change visibility.
        setupBottomNavigation()
        setupCast()
        // The tab host and MainActivity receive their bus events (deep links, profile and ticket changes) while they live.
        EventBus.getDefault().register(this)

        profileViewModel.fetchCurrentProfileInfo()
        // Same check as refreshDownloadState: downloaded shows are fetched only when
        // isNotLoggedIn() is true and the current fragment is DiscoverFragment.
        if (profileViewModel.isNotLoggedIn() && currentFragment is DiscoverFragment) {
            downloadViewModel.getDownloadedTvShow(profileViewModel.getUserId())
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no bus event reaches a destroyed activity; it
        // pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume: the tracker listens only while the activity is in the foreground.
        castSessionTracker?.setListening(false)
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Reapplies the stored tab to the navigation view after the picture-in-picture change.
        selectMenu(getCurrentMenuIndex())
    }

    override fun onResume() {
        super.onResume()
        castSessionTracker?.setListening(true)
        // After listening resumes, the tracker is asked to report the current cast state again, so
        // changes made while paused reach updateCastState.
        castSessionTracker?.notifyCastState()
        profileViewModel.resetSessionIfExpired(trackViewModel)
    }

    override val screenName: PageName
        get() = PageName.NO_NAME

    open fun showBottomNavigation() {
        binding.navViewBottom.show()
    }

    fun navigateToHome() {
        // Adds the home fragment and then refetches downloads, which happens only when the user is
        // not logged in and Discover is current.
        addFragment(DiscoverFragment.newInstance())
        refreshDownloadState()
    }

    fun navigateToHomeTab() {
        // Only stores the name; neither the view nor the fragments change. The next
        // getCurrentMenuIndex reads it back as 0.
        profileSettings.setSelectedTab("Home")
    }

    open fun hideBottomNavigation() {
        binding.navViewBottom.hide()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAvatarText(event: AvatarTextChanged) {
        withBinding {
            navViewBottom.setInitialText(event.avatarText)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateProfileNotifStatus(event: ProfileSettingsChanged) {
        // A missing page state counts as 0, so the dot is hidden; for example
        // totalMyListNewlyAdded = 3 gives true and the dot is shown, unless the profile is locked.
        val toShow =
            (profileViewModel.pageUiState.value?.totalMyListNewlyAdded ?: 0) > 0
        profileViewModel.checkWowPriceConsentStatus(false)
        updateDotVisibility(toShow)
    }

    fun showPlaySnackBar(
        messageText: String,
        iconEnable: Boolean = false,
        iconDrawableId: Int? = null,
        actionText: String? = null,
        actionCallback: (() -> Unit)? = null
    ) {
        // An empty message shows nothing.
        if (messageText.isEmpty()) return
        withBinding {
            PlaySnackbar.makeOnGroupWithIcon(
                fragmentContainer,
                messageText,
                iconEnable,
                iconDrawableId,
                actionText,
                actionCallback
            ).show()
        }
    }

    fun showSnackbarWithAction(
        message: String,
        actionText: String,
        trackEvent: Boolean,
        actionCallback: (() -> Unit)?
    ) {
        if (message.isEmpty()) return
        withBinding {
            val snack = Snackbar.make(
                containerLayout,
                message,
                Snackbar.LENGTH_SHORT
            )
            // Anchored to the bottom navigation view so the snackbar sits above the tab bar.
            snack.anchorView =
                getBottomNavView()
            // This value replaces the LENGTH_SHORT passed to make.
            snack.duration = 2000 // 원하는 지속 시간을 밀리초(millisecond) 단위로 설정
            // With an empty actionText no action button is added, so actionCallback and the click
            // logging can never run.
            if (actionText.isNotEmpty()) {
                snack.setAction(actionText) {
                    if (trackEvent) trackViewModel.logTabClick("eventreminder")
                    actionCallback?.invoke()
                }
            }
            snack.addCallback(object : Snackbar.Callback() {
                override fun onShown(snackbar: Snackbar?) {
                    super.onShown(snackbar)
                    if (trackEvent) trackViewModel.logPageEvent("eventreminder", null)
                }
            })
            snack.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkCloseDownloadTicket(event: CloseDownloadTicketEvent) {
        // Failures are logged rather than rethrown, so the bus handler always returns normally.
        try {
            downloadViewModel.clearJobs()
            dismissSnackbar()
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkForPurchaseTooltip(event: RefreshEvent) {
        // While the download snackbar is shown, a refresh event is ignored.
        if (snackbar?.isShown == true) return
        refreshDownloadState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun removeActiveProfile(event: ProfileRemoved) {
        // Passing true removes the stored profile even when it is not locked.
        clearProfileExit(true)
    }

    private fun clearProfileExit(clearProfile: Boolean = false) {
        profileViewModel.clearProfileId()
        profileViewModel.clearProfileSetup()
        // Stored-profile data is removed only for a locked profile or when the caller forces it;
        // the profile id and setup are cleared in every case.
        if (profileViewModel.isProfileLocked() || clearProfile) {
            profileViewModel.removeStoredProfile()
            profileViewModel.clearStoredProfile()
        }

        val deeplink =
            (bottomNavigationViewModel.deeplinkResult.value as? Deeplink)?.let {
                Bundle().apply { putSerializable("deeplink", it) }
            }

        BaseActivity.navigate(this, deeplink)
    }

    fun setBottomNavigationVisible(isVisible: Boolean) {
        withBinding {
            navViewBottom.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun dismissSnackbar() {
        snackbar?.dismiss()
        snackbar = null
    }

    private fun withBinding(block: ActivityBottomNavigationBinding.() -> Unit) {
        // After destruction the block is skipped, so late callbacks from the bus, LiveData or cast
        // never touch the views.
        if (!isDestroyed) block(binding)
    }

    private fun setupBottomNavigation() {
        withBinding {
            // The navigation starts hidden; showBottomNavigation shows it.
            navViewBottom.hide()
            // Restores the tab stored in profileSettings; an unknown name selects 0.
            selectMenu(getCurrentMenuIndex())
            observeViewModels()
            // The upcoming button visibility is decided once, here, from the lock state at
            // creation.
            updateUpcomingButton()

            // The tab name is stored and the avatar opacity set before any fragment work, so even
            // a blocked profile tap leaves "Profile" stored.
            navViewBottom.setOnNavigationItemSelectedListener = { selectedId ->
                setSelectedMenu(selectedId)
                navViewBottom.setBottomAvatarOpacity(selectedId == 3)
                trackMenuSelection(selectedId)
                if (this@BottomNavigationActivity is MainActivity) {
                    // Popping first means the new tab fragment is added on an empty back stack.
                    popAllBackStack()
                    // Leaving tab 0 stops download jobs and removes the download snackbar;
                    // returning to 0 keeps them.
                    if (selectedId != 0) {
                        downloadViewModel.clearJobs()
                        dismissSnackbar()
                    }
                    when (selectedId) {
                        0 -> navigateToHome()
                        1 -> addFragment(SearchFragment.create())
                        2 -> addFragment(DownloadFragment.create())
                        // A locked profile must pass the PIN before the profile hub opens.
                        3 -> if (profileViewModel.isProfileLocked()) {
                            showPinEntryDialog()
                        } else {
                            addFragment(ProfileSettingFragment.newInstance())
                        }
                        4 -> addFragment(UpcomingFragment.newInstance())
                    }
                } else {
                    // Outside MainActivity a tap only reopens MainActivity with the stored tab,
                    // sent as a number by getSelectedMenuForMain.
                    openMainActivity()
                }
            }
            // Unlike a tap, a reselection does not pop the back stack and does not change the
            // avatar opacity.
            navViewBottom.setOnNavigationItemReselectedListener = { selectedId ->
                trackMenuSelection(selectedId)
                setSelectedMenu(selectedId)
                if (selectedId != 0) {
                    downloadViewModel.clearJobs()
                    dismissSnackbar()
                }
                if (selectedId == 0) {
                    // With no current fragment, reselecting Home does nothing.
                    val fragment = currentFragment
                    if (fragment != null) {
                        if (this@BottomNavigationActivity is MainActivity) {
                            if (fragment is DiscoverFragment) {
                                // Reselecting Home while Discover is shown scrolls it to the top
                                // instead of adding a new Discover fragment.
                                fragment.scrollToTop()
                                refreshDownloadState()
                            } else {
                                navigateToHome()
                            }
                        } else {
                            openMainActivity()
                        }
                    }
                } else if (selectedId == 3) {
                    if (this@BottomNavigationActivity is MainActivity) {
                        if (profileViewModel.isProfileLocked()) {
                            showPinEntryDialog()
                        } else if (currentFragment !is ProfileSettingFragment) {
                            addFragment(ProfileSettingFragment.newInstance())
                        }
                    } else {
                        openMainActivity()
                    }
                }
            }
        }
    }

    private fun handleDeeplink(deeplink: Deeplink?) {
        // A deep link with an unlocked profile, or a null link, shows nothing here.
        if (deeplink != null && profileViewModel.isProfileLocked()) {
            showPinEntryDialog()
        }
    }

    private fun handleProfileStateBanner(profile: ProfileEntity) {
        withBinding {
            navViewBottom.bindProfile(profile)
            // Marks the profile as shown right after the navigation view is bound to it.
            profileViewModel.markProfileShown()
        }
    }

    private fun handleTicketState(newItems: ListLoadState) {
        // Only a loaded event list counts, and only for an unlocked profile; the tooltip is then
        // marked shown.
        if (newItems is ListLoadState.EventDataLoaded && !profileViewModel.isProfileLocked()) {
            refreshDownloadState()
            myPurchaseViewModel.markTooltipShown()
        }
    }

    private fun handleProfileState(it: ProfileLoadState) {
        // Idle exits without forcing removal of the stored profile. Every state but Loading
        // dismisses pinDialog first, so the PIN dialog never stays open behind the next dialog or
        // the finish.
        if (it !is ProfileLoadState.Loading) pinDialog?.dismiss()
        // Loading leaves the dialog open so showPinError can mark it; Retry and
        // TooManyFailedAttempt then open a new dialog, and any state not listed finishes the
        // activity.
        when (it) {
            is ProfileLoadState.Idle -> clearProfileExit()
            is ProfileLoadState.TooManyFailedAttempt -> showTooManyFailedAttemptsDialog(it.retryTime)
            is ProfileLoadState.Loading -> showPinError()
            is ProfileLoadState.Retry -> retryProfileLoad()
            else -> finishWithResult()
        }
    }

    private fun handleDownloadState(it: ListState) {
        // Only the Refreshing state can bring up the download snackbar; other states are ignored.
        if (it is ListState.Refreshing) {
            maybeShowDownloadSnackbar()
        }
    }

    // Null values emitted by the LiveData are ignored
    private fun observeViewModels() {
        profileViewModel.onboardingBannerData.observe(this, Observer { if (it != null) updateDotIndicator(it) })
        profileViewModel.pinResultEvent.observe(this, Observer { if (it != null) handleProfileState(it) })
        myPurchaseViewModel.badgeState.observe(this, Observer { if (it != null) handleTicketState(it) })
        profileViewModel.profileFormState.observe(this, Observer { if (it != null) handleProfileStateBanner(it) })
        bottomNavigationViewModel.deeplinkResult
            .observe(this, Observer { if (it != null) handleDeeplink(it) })
        downloadViewModel.getTicketState().observe(this, Observer { if (it != null) handleDownloadState(it) })
    }

    private fun refreshDownloadState() {
        if (profileViewModel.isNotLoggedIn() && currentFragment is DiscoverFragment) {
            downloadViewModel.getDownloadedTvShow(profileViewModel.getUserId())
        }
    }

    private fun openMainActivity() {
        // CLEAR_TOP closes activities above an existing MainActivity in the task, and
        // "selected_menu" carries the tab number.
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("selected_menu", getSelectedMenuForMain())
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    private fun maybeShowDownloadSnackbar() {
        // A locked profile never gets the download snackbar.
        if (profileViewModel.isProfileLocked()) {
            return
        }
        showDownloadSnackbar()
    }

    private fun trackMenuSelection(selectedId: Int) {
        // Ids outside 0 to 4 log nothing.
        when (selectedId) {
            0 -> trackViewModel.logNavClick("Home")
            1 -> trackViewModel.logNavClick("Search")
            2 -> trackViewModel.logNavClick("Download")
            3 -> trackViewModel.logNavClick("Profile")
            4 -> trackViewModel.logNavClick("upcoming_feed")
        }
    }

    private fun setupCast() {
        // The if has no braces and applies only to the assignment: when cast is unavailable no
        // tracker or listener is created.
        if (CastHelper.isCastAvailable(this))
        castSessionTracker = CastSessionTracker(this, object : CastSessionTracker.CastSessionListener() {
            override fun onSessionAvailable(session: CastSession?) {
                super.onSessionAvailable(session)
                // A cast session shows the bottom navigation and a cleared session hides it; a
                // reported cast availability removes the download snackbar.
                setBottomNavigationVisible(true)
            }

            override fun onSessionCleared() {
                super.onSessionCleared()
                setBottomNavigationVisible(false)
            }

            override fun onCastAvailable() {
                super.onCastAvailable()
                dismissSnackbar()
            }

            override fun onSessionStateChanged(cur_state: Int, sess: CastSession?) {
                updateCastState(cur_state)
            }
        })
    }

    private fun showPinError() {
        // Without a dialog nothing happens; otherwise the PIN line turns red, the input is cleared
        // and the error text appears.
        pinDialog?.let {
            it.findViewById<PinView?>(R.id.input)?.let { pinView ->
                pinView.setLineColor(
                    ContextCompat.getColor(pinView.context, R.color.red_E64A2D)
                )
                // If the watcher sees this cleared text, length 0 matches neither branch, so the
                // red line and error stay until the next digit.
                pinView.setText("")
            }
            val errorMessage = it.findViewById<TextView?>(R.id.txtError)
            errorMessage?.visibility = View.VISIBLE
        }
    }

    private fun showPinEntryDialog() {
        val title = resources.getText(R.string.profile_dialog_enter_pin_title).toString()
        val reset: String = resources.getText(R.string.profile_forgot_pin).toString()
        val watcher: TextWatcher = DialogHelper.createTextWatcher { text: Editable? ->
            val length = text?.length ?: 0
            // A PIN is verified once four characters are entered; for example "12" only resets the
            // line to white and hides the error, "1234" calls verifyPin("1234").
            if (length == 4) {
                profileViewModel.verifyPin(text.toString())
            } else if (length > 0) {
                pinDialog?.let {
                    it.findViewById<PinView?>(R.id.input)
                        ?.setLineColor(ContextCompat.getColor(it.context, com.brightcove.player.R.color.white))
                    it.findViewById<TextView?>(R.id.txtError)?.visibility = View.INVISIBLE
                }
            }
        }

        // Each call replaces pinDialog with a new dialog; this method does not dismiss the
        // previous one.
        pinDialog = DialogHelper.createInputPinDialog(
            DialogHelper.DialogInfo(
                activity = this, title = title, imgActionRes = R.drawable.ic_settings,
                action = reset,
                textWatcher = watcher,
                actionRunnable = Runnable { onPinForgotten() }
            )
        )
    }

    private fun updateCastState(cur_state: Int) {
        withBinding {
            val deviceName = castSessionTracker?.getDeviceName()
            Logger.log("handleCastStateChanged $cur_state || $deviceName")
            var loadedList = false
            // The bar is hidden first, so it stays hidden for any other state, or when the device
            // name is null or empty.
            castStateView.hide()
            when (cur_state) {
                1 -> {
                    if (!deviceName.isNullOrEmpty()) {
                        castStateView.showConnecting(deviceName)
                    }
                }
                // States 2, 4 and 5 with a known device name show the ready view, and only these
                // set loadedList to true.
                2, 4, 5 -> {
                    if (!deviceName.isNullOrEmpty()) {
                        castStateView.showReadyToCast(deviceName)
                        loadedList = true
                    }
                }
            }
            val fragment =
                currentFragment
            // Only a visible DiscoverFragment is told whether the ready view was shown.
            if (fragment is DiscoverFragment) {
                fragment.setCastConnected(loadedList)
            }
            // Runs last, after the cast bar's visibility is final, so the container is anchored to
            // whichever view is visible.
            updateCastLayout()
        }
    }

    /**
     * The PIN check failed too often: an info dialog with the number the server sent, whose action
     * opens PIN entry again.
     */
    private fun showTooManyFailedAttemptsDialog(retryTime: Int) {
        DialogHelper.createInfoDialog(
            DialogHelper.DialogInfo(
                activity = this,
                title = resources.getText(R.string.profile_dialog_enter_pin_title).toString(),
                content = getString(R.string.profile_pin_attempts_message, retryTime),
                action = getString(R.string.common_okay),
                actionRunnable = Runnable { showPinEntryDialog() }
            )
        )
    }

    /**
     * The PIN could not be checked (no network): PIN entry opens again for another try.
     */
    private fun retryProfileLoad() {
        showPinEntryDialog()
    }

    /**
     * Any other PIN result ends the screen. Nothing was changed here, so no result is set.
     */
    private fun finishWithResult() {
        finish()
    }

    /**
     * Posts the parsed link; MainActivity's handleDeeplinkEvent routes it.
     */
    private fun openDeeplink(url: String) {
        EventBus.getDefault().post(DeepLinkEvent(DeeplinkParser.parseDeeplink(url, null)))
    }

    private fun onPinForgotten() {
        // The reset email request goes out first, then an info dialog whose action opens PIN entry
        // again.
        profileViewModel.sendResetPinEmail()
        showResetPinDialog()
    }

    private fun showResetPinDialog() {
        val dialogInfo = DialogHelper.DialogInfo(
            activity = this,
            title = resources.getText(R.string.profile_reset_pin_dialog_title).toString(),
            content = resources.getText(R.string.profile_reset_pin_dialog_content).toString(),
            imgActionRes = R.drawable.ic_retry,
            action = resources.getText(R.string.profile_reset_pin_dialog_action).toString(),
            actionRunnable = Runnable { showPinEntryDialog() }
        )
        DialogHelper.createInfoDialog(dialogInfo)
    }

    private fun setSelectedMenu(selectedId: Int) {
        // Any id outside 1 to 4, such as 7 or -1, is stored as "Home". The round trip with
        // getCurrentMenuIndex keeps the index, for example 2 becomes "Download" and then 2 again.
        val tabName = when (selectedId) {
            1 -> "Search"
            2 -> "Download"
            3 -> "Profile"
            4 -> "upcoming_feed"
            else -> "Home"
        }
        profileSettings.setSelectedTab(tabName)
    }

    private fun popAllBackStack() {
        supportFragmentManager.run {
            // The range 0..backStackEntryCount is inclusive, so popBackStack is requested one more
            // time than there are entries; for example 2 entries give 3 calls.
            for (i in 0..backStackEntryCount) {
                popBackStack()
            }
        }
    }

    private fun updateDotIndicator(isVisible: Boolean) {
        updateDotVisibility(isVisible)
    }

    private fun updateDotVisibility(isVisible: Boolean) {
        withBinding {
            // While the profile is locked the dot keeps its current visibility; it is neither
            // shown nor hidden.
            if (!profileViewModel.isProfileLocked()) {
                navViewBottom.setDotViewVisibility(isVisible)
            }
        }
    }

    private fun showDownloadSnackbar() {
        withBinding {
            // The field stays set until dismissSnackbar clears it, so only one download snackbar
            // exists at a time.
            if (snackbar != null) {
                return@withBinding
            }
            val messageView = fragmentContainer
            val snackbarMessage = getString(R.string.mypurchase_download_snackbar)
            val snackbarCtaText = getString(R.string.mypurchase_download_snackbar_cta)
            snackbar = CustomSnackbar.create(
                messageView, snackbarMessage,
                CustomSnackbar.SnackbarType.WARNING,
                InAppMessageView.ActionAlignment.BOTTOM,
                snackbarCtaText,
                R.color.bluegray950,
                R.drawable.ic_chevron_right_msg
            )
            snackbar?.setActionCallback {
                // The action posts a parsed deep link on the bus, then clears the snackbar field
                // so a later Refreshing state can show it again.
                openDeeplink("streamapp://mypurchase/ticket")
                dismissSnackbar()
            }
            snackbar?.show()
        }
    }

    private fun updateUpcomingButton() {
        withBinding {
            // The upcoming button is visible only for an unlocked profile.
            val show = !profileViewModel.isProfileLocked()
            navViewBottom.setButtonUpcomingVisible(show)
        }
    }

    fun selectMenu(menuIndex: Int) {
        withBinding {
            // Sets the view's selection and stores the matching name, so getCurrentMenuIndex and
            // the view agree afterwards.
            navViewBottom.selectedMenuId = menuIndex
            setSelectedMenu(menuIndex)
        }
    }

    // Anchors the fragment container above the cast bar when it is visible
    private fun updateCastLayout() {
        withBinding {
            val constraintSet = ConstraintSet()
            // Starts from the layout's current constraints, so only the container's bottom link
            // changes.
            constraintSet.clone(containerLayout)
            if (castStateView.visibility == View.VISIBLE) {
                // The old bottom link is cleared first in both branches, so the container keeps a
                // single bottom constraint.
                constraintSet.clear(R.id.fragmentContainerView, ConstraintSet.BOTTOM)
                constraintSet.connect(
                    R.id.fragmentContainerView,
                    ConstraintSet.BOTTOM,
                    R.id.castStateView,
                    ConstraintSet.TOP
                )
            } else {
                constraintSet.clear(R.id.fragmentContainerView, ConstraintSet.BOTTOM)
                constraintSet.connect(
                    R.id.fragmentContainerView,
                    ConstraintSet.BOTTOM,
                    R.id.navViewBottom,
                    ConstraintSet.TOP
                )
            }
            constraintSet.applyTo(containerLayout)
        }
    }

    private fun getCurrentMenuIndex(): Int {
        // A missing or unrecognised stored name gives 0, the Home tab.
        return when (profileSettings.getSelectedTab()) {
            "Search" -> 1
            "Download" -> 2
            "Profile" -> 3
            "upcoming_feed" -> 4
            else -> 0
        }
    }

    // Menu index handed to MainActivity; the upcoming tab uses 9 there
    private fun getSelectedMenuForMain(): Int {
        // For example, after tab 4 is tapped in a subclass, "upcoming_feed" is stored and 9 goes
        // into the "selected_menu" extra, while getCurrentMenuIndex would give 4.
        return when (profileSettings.getSelectedTab()) {
            "Search" -> 1
            "Download" -> 2
            "Profile" -> 3
            "upcoming_feed" -> 9
            else -> 0
        }
    }

    fun withCurrentFragment(block: (Fragment?) -> Unit) {
        // The block receives the current fragment as it is, including null when none is shown.
        block(currentFragment)
    }

    fun getBottomNavView(): View = binding.navViewBottom
}
