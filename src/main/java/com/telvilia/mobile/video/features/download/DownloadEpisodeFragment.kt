/*
 * Shows the downloaded episodes of one show, whose id arrives through newInstance, and lets the
 * user play, pause, resume, renew, redownload or delete them. onCreate hands the id to
 * DownloadViewModel, onResume asks it to reload, and onViewCreated builds the adapter and top bar,
 * then observes tvShowDownloads to refill the list and downloadItemLiveData to update single rows.
 * Tapping a row's action icon opens a bottom sheet chosen by the item's downloadStatus. When
 * ProfileViewModel reports a signed-in user, the top bar offers a multi-select edit mode whose
 * checked items the view model holds and deletes after a confirmation dialog; otherwise each
 * checkbox change deletes that row's download at once. The field isEditMode is shared by all
 * top-bar click handlers, and the adapter's editing flag is set from it.
 */
package com.telvilia.mobile.video.features.download

import download2.EpisodeListAdapter
import app.content3.PageName
import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.text.SpannedString
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import androidx.lifecycle.Observer
import viewbinding.ViewBindingUtils
import app.bottomsheet2.ActionSheet
import app.bottomsheet2.ConfirmDialog
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.commons.helpers.InfoDialogHelper
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.views.PlaySnackbar
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.FragmentEpisodeDownloadBinding
import com.telvilia.mobile.video.features.main.MainActivity
import com.jakewharton.rxbinding.view.RxView
import app.bindingadapters.AppStateHelper
import app.bindingadapters.TimeTextFormatter
import org.greenrobot.eventbus.EventBus
import unnamed.AfterDeleteContentEvent
import logging.Logger
import app.metadata.TitleMetadata
import app.ticket2.DataUnit
import app.ticket2.DownloadItem
import app.ticket2.EpisodeDownloadItem
import app.analytics6.PlayTrigger
import app.util.getColorCompat
import app.util.runWithContextIfAttached
import java.util.concurrent.TimeUnit
import app.util.hide
import app.util.show

class DownloadEpisodeFragment : HiltFragmentBase(R.layout.fragment_episode_download) {

    /**
     * Every read of binding here happens from onViewCreated onward or inside callbacks that are
     * registered there.
     */
    private val binding by ViewBindingDelegates.viewBinding(
        this,
        FragmentEpisodeDownloadBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    /**
     * Scoped to this fragment, so its selection, schedule id and LiveData survive a configuration
     * change but not the removal of the fragment.
     */
    private val viewModel: DownloadViewModel by viewModels()
    /**
     * Shared with the activity; only its isLoggedIn flag is read, and only through
     * EpisodeScreenConfig.
     */
    private val accountManager by activityViewModels<ProfileViewModel>()

    /**
     * The choices this screen reads: the edit variant signed-in users get, and the cast state
     * passed on with playback.
     */
    private inner class EpisodeScreenConfig {
        // Read on each access, so a login change while the screen is open switches which checkbox
        // path runs, while the adapter flag and the top bar keep the variant that was chosen at
        // setup.
        val eventsInEdit: Boolean get() = accountManager.isLoggedIn
        // Both cast helpers use requireContext, so calling them while the fragment is detached
        // throws IllegalStateException.
        fun getAirplayState(): Int = CastHelper.getCastState(requireContext())
        fun isAirplayAllowed(): Boolean = CastHelper.isCastAvailable(requireContext())
    }

    /**
     * Builds a fresh config on every call; it holds no state, so each caller sees current values.
     */
    private fun getConfig() = EpisodeScreenConfig()
    /**
     * Assigned in setupAdapter, which onViewCreated runs before registering the observers;
     * updateList and updateDownloadStatus depend on that order.
     */
    private lateinit var downloadListAdapter: EpisodeListAdapter

    /**
     * Not saved in the instance state, so it starts as false again after the fragment is
     * recreated.
     */
    private var isEditMode = false

    /**
     * Creates the adapter with three callbacks and attaches it to the list. Row taps start
     * playback with an empty trackId, the PlayButton trigger and this page's name as source; the
     * action icon goes to handleItemAction; checkbox changes either track a selection or delete at
     * once, decided on each call by eventsInEdit.
     */
    private fun setupAdapter() {
        downloadListAdapter = EpisodeListAdapter(
            isNewUIEnabled = getConfig().eventsInEdit,
            onContentClicked = { _, downloadItem ->
                CastHelper.playContent(
                    context = requireContext(),
                    TitleMetadata(
                        mainTitle = downloadItem.title,
                        trackId = "",
                        playActionSource = PlayTrigger.PlayButton,
                        streamId = downloadItem.streamId ?: "",
                        sourceType = screenName.pageName
                    ),
                    reuseConnection = true,
                    airplayState = getConfig().getAirplayState(),
                    isAirplayAllowed = getConfig().isAirplayAllowed()
                )
            },
            onActionClicked = { position, downloadItem ->
                handleItemAction(downloadItem, position)
            },
            onCheckboxSelectionChanges = { position, downloadItem, isChecked ->
                if(getConfig().eventsInEdit) {
                    // Adding stores the whole item with its position, while removal passes only
                    // the item's videoId and the position.
                    if(isChecked) {
                        viewModel.addSelectedEventItem(downloadItem, position)
                    }
                    else {
                        viewModel.removeSelectedEventItem(downloadItem.videoId, position)
                    }

                    // The delete icon's look follows whether anything is selected, e.g. unchecking
                    // the last checked item puts the disabled drawable back.
                    if(!viewModel.getSelectedEventItems().isEmpty()) {
                        binding.topActionBar.buttonIconRight.setImageResource(R.drawable.ic_new_delete_enable)
                    }
                    else {
                        binding.topActionBar.buttonIconRight.setImageResource(R.drawable.ic_new_delete_disabled)
                    }

                    // The title then shows the selection count, or the plain edit title when the
                    // count is zero.
                    updateSelectedTitle(viewModel.getSelectedEventItems().size)
                }
                else {
                    // In this path a checkbox acts as an immediate delete with no confirmation;
                    // the result Boolean is logged, and the row is removed only when it is true.
                    viewModel.deleteDownload(downloadItem) {
                        Logger.log("Delete ${downloadItem.title.backgroundIdValue} : $it")
                        if(it) {
                            // Uses the position captured when the checkbox fired, together with
                            // the item.
                            downloadListAdapter.removeDownloadItem(position, downloadItem)
                        }
                    }
                }
            })

        with(binding.episodeDownloadList) {
            adapter = downloadListAdapter
        }
    }

    /**
     * Replaces the adapter's rows, then makes one getDownloadStatus call per episode across every
     * entry, e.g. two entries with three episodes each give six calls. Nothing these calls return
     * is used here.
     */
    private fun updateList(tvShows: List<EpisodeDownloadItem>) {
        // An empty list clears the adapter's current rows.
        downloadListAdapter.setEpisodes(tvShows)
        for (episodeList in tvShows) {
            for (episode in episodeList.episodes) {
                viewModel.getDownloadStatus(episode.videoId, null)
            }
        }
    }

    /**
     * A null item is ignored; otherwise the adapter finds and updates the matching row itself.
     */
    private fun updateDownloadStatus(downloadItem: DownloadItem?) {
        Logger.log("Set Download Status")

        downloadItem?.let {
            downloadListAdapter.updateDownloadItem(downloadItem)
        }
    }

    /**
     * Redownloads at once unless the view model blocks downloads on the current network state, in
     * which case a confirm dialog asks first. Its primary button allows mobile downloads and
     * redownloads; its secondary button opens MainActivity instead and starts nothing.
     */
    private fun checkMobileDataAndDownload(downloadItem: DownloadItem) {
        if(!viewModel.shouldBlockMobileDownload(AppStateHelper.getNetworkState(requireContext()))) {
            viewModel.redownloadContent(downloadItem, screenName)
        }
        else {
            val confirmDialog = ConfirmDialog.Builder()
                .setTitle(getString(R.string.download_mobile_data_title))
                .setDescription(getString(R.string.download_mobile_data_descriptione))
                .setPrimaryIcon(R.drawable.ic_download)
                .setPrimaryButton(getString(R.string.download_mobile_data_preferred_button))
                .setSecondaryIcon(R.drawable.ic_settings)
                .setSecondaryButton(getString(R.string.download_mobile_data_secondary_button))
                .setCheckboxText(getString(R.string.dont_ask_again))
                .build()
                .apply {
                    setOnPrimaryClickListener({
                        // setMobileDownloadAllowedAll(true) runs on every primary tap, while
                        // setMobileDataAllowed(true) runs only when the listener's Boolean is
                        // true; the redownload follows either way.
                        viewModel.setMobileDownloadAllowedAll(true)
                        if(it) {
                            viewModel.setMobileDataAllowed(true)
                        }
                        viewModel.redownloadContent(downloadItem, screenName)
                    })
                    setOnSecondaryClickListener({
                        Intent(requireContext(), MainActivity::class.java)
                            .apply {
                                putExtra("selected_menu", 4)
                                // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the
                                // task is brought forward and the activities above it are
                                // finished.
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            }
                            .also {
                                startActivity(it)
                            }
                    })
                }

            // Shown on the activity's fragment manager rather than this fragment's child manager.
            confirmDialog.show(requireActivity().supportFragmentManager, null)
        }
    }

    companion object {
        private const val KEY_TV_SHOW_ID = "tvShowId"
        /**
         * The id travels in the arguments bundle, so it is restored with the fragment after
         * recreation, and onCreate reads it back from there.
         */
        fun newInstance(tvShowId: String): DownloadEpisodeFragment {
            return DownloadEpisodeFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TV_SHOW_ID, tvShowId)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments bundle the view model gets no id; a bundle without the key passes the
        // default value instead.
        arguments?.let {
            (it.getString(KEY_TV_SHOW_ID, ""))?.let { scheduleId ->
                viewModel.setCurrentScheduleId(scheduleId)
            }
        }


    }

    /**
     * Reloads on every resume, so changes made while the screen was paused show up when the user
     * returns.
     */
    override fun onResume() {
        super.onResume()

        viewModel.getDownloadedTvShow()
    }

    /**
     * setupAdapter must run before the observers, since both of them use the lateinit adapter.
     * Observing with viewLifecycleOwner stops delivery once the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAdapter()
        setupTopActionBar(view)

        // Null values are skipped, so an emitted null leaves the current rows in place.
        viewModel.tvShowDownloads.observe(viewLifecycleOwner, Observer {
            it?.let {
                updateList(it)
            }
        })

        viewModel.downloadItemLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                updateDownloadStatus(it)
            }
        })
    }

    /**
     * Sets the title text and its start margin, picks the edit or the default variant from
     * eventsInEdit, then wires the back button. Back pops the activity's back stack when it has
     * entries and otherwise calls onBackPressed. throttleFirst drops any further taps within 500
     * ms of an accepted one.
     */
    private fun setupTopActionBar(rootView: View) = with(binding) {
        topActionBar.textTitle.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginStart = resources.getDimensionPixelSize(R.dimen.spacing_normal)
            }
            text = resources.getString(R.string.menu_my_download)
        }

        if(getConfig().eventsInEdit) {
            setupEditActionBar()
        }
        else {
            setupDefaultActionBar(rootView)
        }

        // Looked up by id from the root view, so a missing view gives null and the whole block is
        // skipped.
        val buttonLeft = rootView.findViewById<ImageView>(R.id.buttonLeft)
        buttonLeft?.apply {
            RxView.clicks(this)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
                        requireActivity().supportFragmentManager.popBackStack()
                    } else {
                        requireActivity().onBackPressed()
                    }
                }

            this.show()
        }
    }

    /**
     * Signed-in variant: the text button toggles edit mode and the right icon deletes the selected
     * items. The icon starts hidden, and applyEditMode(true) shows it with the disabled drawable.
     */
    private fun setupEditActionBar() = with(binding) {
        topActionBar.buttonIconRight.hide()

        topActionBar.buttonRight.apply {
            visibility = View.VISIBLE
            text = getString(R.string.mydownloads_edit_cta_topbar)

            RxView.clicks(this)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // The flag flips at tap time, but the bar is restyled only once the 100 ms
                    // fade-out ends, and it then fades back in over 100 ms.
                    isEditMode = !isEditMode
                    animate()?.alpha(0f)?.setDuration(100)?.setListener(object :
                        Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            applyEditMode(isEditMode)
                            // Clearing the listener keeps the fade-in's end from calling
                            // applyEditMode a second time.
                            animate().alpha(1f).setDuration(100).setListener(null)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                }
        }

        topActionBar.buttonIconRight.apply {
            RxView.clicks(this)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Acts only while the fragment is resumed and at least one item is selected;
                    // with zero selections a tap on the icon does nothing.
                    if(isResumed && viewModel.getSelectedEventItems().size >= 1) {
                        // The body text is formatted with the selection count; the trailing lambda
                        // holds the delete work.
                        val dialogInfo = InfoDialogHelper.DialogInfo(
                            activity,
                            getString(R.string.download_popup_delete_header),
                            SpannedString.valueOf(String.format(
                                getString(R.string.download_popup_delete_body),
                                viewModel.getSelectedEventItems().size
                            )),
                            getString(R.string.mydownloads_delete_confirmation_cta_delete),
                            getString(R.string.dismiss_cta_label)
                        ) {
                            // Each success removes its row, shows a snackbar and posts
                            // AfterDeleteContentEvent. Each failure shows an error naming that item.
                            viewModel.deleteSelectedEventItems { result, associatedPosition, downloadItem ->
                                if(result) {

                                    downloadListAdapter.removeDownloadItem(
                                        associatedPosition,
                                        downloadItem
                                    )
                                    PlaySnackbar.makeOnView(
                                        binding.root,
                                        getString(R.string.download_edit_delete_successful),
                                        PlaySnackbar.SnackbarType.SUCCESS
                                    ).show()

                                    // A failing post is caught and ignored, so the row removal and
                                    // the snackbar that already happened still stand.
                                    try {
                                        EventBus.getDefault().post(AfterDeleteContentEvent)
                                    } catch (e: Exception) {

                                    }
                                }
                                else {
                                    // Uses a fixed error code and the general message; the cause
                                    // carries the item's backgroundIdValue.
                                    showError(
                                        ErrorInfo(
                                            "AN-BCD-DOWNLOAD",
                                            this@DownloadEpisodeFragment.resources.getString(R.string.general_error_message_v2),
                                            cause = IllegalStateException("Delete download item failed ${downloadItem.title.backgroundIdValue}")
                                        )
                                    )
                                }
                            }

                            // Edit mode is left right after the delete call, in the same lambda,
                            // whatever the per-item callbacks later report.
                            isEditMode = false
                            applyEditMode(isEditMode)
                        }

                        InfoDialogHelper.show(dialogInfo)
                    }
                }
        }
    }


    /**
     * Default variant: buttonIconRight itself is the edit toggle. The text button is hidden, the
     * bar is painted background_fill, and the cast icon is set up only here.
     */
    private fun setupDefaultActionBar(rootView: View) = with(binding) {
        topActionBar?.buttonRight?.apply {
            this.hide()
        }

        rootView.findViewById<ImageView>(R.id.buttonIconRight).apply {
            runWithContextIfAttached { ctx ->
                setBackgroundColor2(ctx.getColorCompat(R.color.background_fill))
            }

            this?.apply {
                visibility = View.VISIBLE

                RxView.clicks(this)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        //toggle edit mode
                        isEditMode = !isEditMode
                        // Here the adapter switches before the animation starts, whereas the
                        // signed-in variant calls applyEditMode only after its fade-out.
                        downloadListAdapter.setEditing(isEditMode)

                        animate()?.alpha(0f)?.setDuration(100)?.setListener(object :
                            Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                // The drawable swap happens while the icon is fully faded: the
                                // check icon appears while editing and the edit icon when not.
                                if(isEditMode) {
                                    this@apply.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_check))
                                }
                                else {
                                    this@apply.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_edit_profile))
                                }
                                animate().alpha(1f).setDuration(100).setListener(null)
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }
                        })
                    }

                this.show()
            }
        }

        setupCastButton(binding.topActionBar!!.iconCast)
    }

    /**
     * Maps the status to a sheet: 1 and 2 share the in-progress sheet, and any value outside 1 to
     * 7 opens nothing.
     */
    private fun handleItemAction(downloadItem: DownloadItem, position: Int) {
        when (downloadItem.downloadStatus) {
            1, 2 -> showInProgressItemSheet(downloadItem, position)
            3 -> showPausedItemSheet(downloadItem, position)
            4 -> showCompletedItemSheet(downloadItem, position)
            5 -> showFailedItemSheet(downloadItem, position)
            6 -> showExpiredLicenseSheet(downloadItem, position)
            7 -> showExpiredItemSheet(downloadItem, position)
        }
    }

    private fun showCompletedItemSheet(downloadItem: DownloadItem, position: Int) {
        // title.duration is multiplied by 1000 before formatDuration, e.g. 2700 becomes 2700000; a
        // null duration is formatted as 0.
        val contentLength = TimeTextFormatter.formatDuration(context, (downloadItem.title.duration ?: 0L) * 1000)
        // The size in MB is compared against 1000.0. Above it, the size shows in GB with two
        // decimals, e.g. 1.5 becomes "1.50GB". Otherwise it shows whole MB, truncated by toLong,
        // e.g. 734.9 becomes "734MB".
        val contentSize = if(downloadItem.getSizeIn(DataUnit.MB) > 1000.0) { "${String.format("%.2f", downloadItem.getSizeIn(DataUnit.GB))}${DataUnit.GB.name}" } else { "${downloadItem.getSizeIn(DataUnit.MB).toLong()}${DataUnit.MB.name}" }

        // The primary button plays the file, passing false for isAirplayAllowed; the secondary
        // button deletes it and removes the row only when the callback reports true.
        ActionSheet.Builder()
            .setTitle(downloadItem.title.backgroundIdValue)
            .setDescription(String.format(getString(R.string.download_movie_meta), contentLength, contentSize))
            .setPrimaryButton(getString(R.string.download_watch))
            .setPrimaryIcon(R.drawable.ic_play_circle)
            .setSecondaryButton(getString(R.string.delete))
            .setSecondaryIcon(R.drawable.ic_delete)
            .build()
            .apply {
                setOnPrimaryClickListener({
                    CastHelper.playContent(
                        context = this.requireContext(),
                        TitleMetadata(
                            mainTitle = downloadItem.title,
                            trackId = "",
                            playActionSource = PlayTrigger.PlayButton,
                            streamId = downloadItem.streamId ?: "",
                            sourceType = screenName.pageName
                        ),
                        reuseConnection = true,
                        airplayState = getConfig().getAirplayState(),
                        isAirplayAllowed = false
                    )
                })

                setOnSecondaryClickListener({
                    viewModel.deleteDownload(downloadItem) {
                        if (it) {
                            downloadListAdapter.removeDownloadItem(position, downloadItem)
                        }
                    }
                })
            }
            .show(requireActivity().supportFragmentManager, null)
    }

    /**
     * Redownload goes through the mobile-data check. Delete here calls cancelDownload, not
     * deleteDownload, and removes the row only when the callback reports true.
     */
    private fun showExpiredItemSheet(downloadItem: DownloadItem, position: Int) {
        ActionSheet.Builder()
            .setTitle(downloadItem.title.backgroundIdValue)
            .setDescription(getString(R.string.download_expired))
            .setPrimaryButton(getString(R.string.download_redownload))
            .setPrimaryIcon(R.drawable.ic_retry)
            .setSecondaryButton(getString(R.string.delete))
            .setSecondaryIcon(R.drawable.ic_delete)
            .build()
            .apply {
                setOnPrimaryClickListener({
                    // Redownload
                    checkMobileDataAndDownload(downloadItem)
                })

                setOnSecondaryClickListener({
                    viewModel.cancelDownload(downloadItem) {
                        if(it) {
                            downloadListAdapter.removeDownloadItem(position, downloadItem)
                        }
                    }
                })
            }
            .show(requireActivity().supportFragmentManager, null)
    }

    /**
     * Pause gets no result callback, so this sheet leaves the row as it is; cancel removes the row
     * only when the callback reports true.
     */
    private fun showInProgressItemSheet(downloadItem: DownloadItem, position: Int) {
        ActionSheet.Builder()
            .setTitle(downloadItem.title.backgroundIdValue)
            .setDescription(getString(R.string.download_in_progress))
            .setPrimaryButton(getString(R.string.download_pause))
            .setPrimaryIcon(R.drawable.ic_pause_24dp)
            .setSecondaryButton(getString(R.string.download_cancel))
            .setSecondaryIcon(R.drawable.ic_delete)
            .build()
            .apply {
                setOnPrimaryClickListener({
                    // Pause
                    viewModel.pauseDownload(downloadItem)
                })

                setOnSecondaryClickListener({
                    //Cancel
                    viewModel.cancelDownload(downloadItem) {
                        if(it) {
                            downloadListAdapter.removeDownloadItem(position, downloadItem)
                        }
                    }
                })
            }
            .show(requireActivity().supportFragmentManager, null)
    }

    private fun showFailedItemSheet(downloadItem: DownloadItem, position: Int) {
        ActionSheet.Builder()
            .setTitle(downloadItem.title.backgroundIdValue)
            .setDescription(getString(R.string.download_failed))
            .setPrimaryButton(getString(R.string.download_redownload))
            .setPrimaryIcon(R.drawable.ic_download)
            .setSecondaryButton(getString(R.string.delete))
            .setSecondaryIcon(R.drawable.ic_delete)
            .build()
            .apply {
                // A failed item restarts from its title through the handler's start path, with the
                // connectivity and mobile-data checks of every other start.
                setOnPrimaryClickListener({
                    // Redownload
                    DownloadActionHandler(this@DownloadEpisodeFragment, viewModel).download(content = downloadItem.title, icon = null)
                })

                // Delete on a failed item also goes through cancelDownload, and the row is removed
                // only when the callback reports true.
                setOnSecondaryClickListener({
                    //Cancel
                    viewModel.cancelDownload(downloadItem) {
                        if(it) {
                            downloadListAdapter.removeDownloadItem(position, downloadItem)
                        }
                    }
                })
            }
            .show(requireActivity().supportFragmentManager, null)
    }



    /**
     * Renew passes the item to renewLicense with no result callback, so this sheet leaves the row
     * as it is; delete uses cancelDownload.
     */
    private fun showExpiredLicenseSheet(downloadItem: DownloadItem, position: Int) {
        ActionSheet.Builder()
            .setTitle(downloadItem.title.backgroundIdValue)
            .setDescription(getString(R.string.download_expired))
            .setPrimaryButton(getString(R.string.download_renew_license))
            .setPrimaryIcon(R.drawable.ic_retry)
            .setSecondaryButton(getString(R.string.delete))
            .setSecondaryIcon(R.drawable.ic_delete)
            .build()
            .apply {
                setOnPrimaryClickListener({
                    // Renew
                    viewModel.renewLicense(downloadItem)
                })

                setOnSecondaryClickListener({
                    // Delete
                    viewModel.cancelDownload(downloadItem) {
                        if(it) {
                            downloadListAdapter.removeDownloadItem(position, downloadItem)
                        }
                    }
                })
            }
            .show(requireActivity().supportFragmentManager, null)
    }

    /**
     * Resume, like pause, has no callback here, so only the delete path changes the list.
     */
    private fun showPausedItemSheet(downloadItem: DownloadItem, position: Int) {
        ActionSheet.Builder()
            .setTitle(downloadItem.title.backgroundIdValue)
            .setDescription(getString(R.string.download_paused))
            .setPrimaryButton(getString(R.string.download_resume))
            .setPrimaryIcon(R.drawable.ic_download)
            .setSecondaryButton(getString(R.string.delete))
            .setSecondaryIcon(R.drawable.ic_delete)
            .build()
            .apply {
                setOnPrimaryClickListener({
                    // Resume
                    viewModel.resumeDownload(downloadItem)
                })

                setOnSecondaryClickListener({
                    // Delete
                    viewModel.cancelDownload(downloadItem) {
                        if(it) {
                            downloadListAdapter.removeDownloadItem(position, downloadItem)
                        }
                    }
                })
            }
            .show(requireActivity().supportFragmentManager, null)
    }

    /**
     * All four bar layers take the same colour. applyEditMode passes bluegray900 in edit mode and
     * background_fill otherwise, and the default variant passes background_fill at setup.
     */
    private fun setBackgroundColor2(backgroundColor: Int) {
        binding.appBarLayout.rootView.setBackgroundColor(backgroundColor)
        binding.toolbar.setBackgroundColor(backgroundColor)
        binding.topActionBar.rootLayout.setBackgroundColor(backgroundColor)
        binding.topActionBar.toolbarBackgroundView.setBackgroundColor(backgroundColor)
    }

    /**
     * Restyles the signed-in variant's bar and sets the adapter's editing flag. Entering edit mode
     * shows a cancel icon on the left, the delete icon in its disabled look, the edit title and a
     * dark background, and hides the toggle text. Leaving it brings back the back icon and its
     * back behaviour, the toggle text, the plain title and the default background, and hides the
     * delete icon.
     */
    private fun applyEditMode(editMode: Boolean) {
        downloadListAdapter.setEditing(editMode)

        binding.topActionBar.apply {
            if(editMode) {
                buttonLeft.show()
                buttonLeft.setImageResource(R.drawable.ic_new_edit_cancel)
                RxView.clicks(buttonLeft)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        isEditMode = false
                        // Cancelling clears the selection in the view model before the bar is
                        // reset.
                        viewModel.clearSelectedItems()
                        applyEditMode(isEditMode)
                    }

                // Always set to the disabled drawable on entry; the checkbox callback enables it
                // once an item is selected.
                buttonIconRight.setImageResource(R.drawable.ic_new_delete_disabled)
                buttonIconRight.show()

                buttonRight.hide()

                textTitle.text = getString(R.string.mydownloads_edit_title)

                runWithContextIfAttached { ctx ->
                    setBackgroundColor2(ctx.getColorCompat(R.color.bluegray900))
                }
            }
            else {
                buttonRight.show()

                buttonIconRight.hide()

                buttonLeft.setImageResource(R.drawable.ic_back)

                RxView.clicks(buttonLeft)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // Same back behaviour as in setupTopActionBar: pop the back stack if it
                        // has entries, otherwise call onBackPressed.
                        if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
                            requireActivity().supportFragmentManager.popBackStack()
                        } else {
                            requireActivity().onBackPressed()
                        }
                    }

                buttonLeft.show()

                textTitle.text = getString(R.string.menu_my_download)

                runWithContextIfAttached { ctx ->
                    setBackgroundColor2(ctx.getColorCompat(R.color.background_fill))
                }
            }
        }
    }

    /**
     * Zero shows the plain edit title. Any other count picks the plural form for that count and
     * formats the count into it, e.g. 3 picks the form for 3 and fills in 3.
     */
    private fun updateSelectedTitle(selectedItems: Int) {
        binding.topActionBar?.textTitle?.apply {
            text = if(selectedItems == 0) {
                getString(R.string.mydownloads_edit_title)
            }
            else {
                String.format(this@DownloadEpisodeFragment.resources.getQuantityString(R.plurals.mydownloads_edit_selected_items, selectedItems), selectedItems)
            }
        }
    }

    /**
     * Also used as the playback sourceType and passed to redownloadContent.
     */
    override val screenName get() = PageName.DOWNLOAD_EPISODES
}
