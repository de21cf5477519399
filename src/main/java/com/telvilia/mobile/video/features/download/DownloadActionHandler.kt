/*
 * Turns a download's numeric status into a two-button action sheet and sends the chosen action to
 * DownloadViewModel, and starts new downloads after checking the network, Widevine availability
 * and the mobile-data policy. The public entry point download either starts a download directly or
 * hands the item to showStatusOptions, which picks one of six sheet builders by status. Each sheet
 * and the mobile-data confirm dialog is shown on the fragment manager of the BaseActivity found
 * from context. downloadCallback fires after a download request is sent, and dismissCallback fires
 * when the mobile-data dialog is cancelled; the caller sets both.
 */
package com.telvilia.mobile.video.features.download

import android.content.Context
import androidx.annotation.StringRes
import app.analytics6.PlayTrigger
import app.base.BaseActivity
import app.base.BaseFragment
import app.bindingadapters.ActivityLauncher
import app.bindingadapters.AppStateHelper
import app.bindingadapters.TimeTextFormatter
import app.bottomsheet2.ActionSheet
import app.bottomsheet2.ConfirmDialog
import app.content3.PageName
import app.metadata.TitleMetadata
import app.model.Content
import app.ticket2.DataUnit
import app.ticket2.DownloadItem
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.commons.helpers.DrmInfo
import com.telvilia.mobile.video.commons.views.DownloadIcon

/**
 * context is used for strings, network checks and finding the hosting activity, and screen is
 * passed to the view model and used as the player's sourceType.
 */
class DownloadActionHandler internal constructor(private val context: Context, private val screen: PageName, private val downloadViewModel: DownloadViewModel) {
    /**
     * Invoked only right after a download or redownload request reaches the view model, with the
     * content that was requested (downloadItem.title for redownloads) and the icon, which may be
     * null.
     */
    var downloadCallback: ((Content, DownloadIcon?) -> Unit?)? = null
    /**
     * Invoked only when the mobile-data confirm dialog is cancelled, not by the other sheets.
     */
    var dismissCallback: (() -> Unit?)? = null

    private fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }

    /**
     * requireContext throws if the fragment is not attached, so build this handler only after
     * attachment.
     */
    constructor(baseFragment: BaseFragment, downloadViewModel: DownloadViewModel) : this(baseFragment.requireContext(), baseFragment.screenName, downloadViewModel)
    constructor(baseActivity: BaseActivity, downloadViewModel: DownloadViewModel) : this(baseActivity, baseActivity.screenName, downloadViewModel)

    // <-------------------- Status Actions
    // expired -> retry / delete
    private fun showExpiredOptions(downloadItem: DownloadItem) {
        val actionSheet = ActionSheet.Builder()
                .setTitle(downloadItem.title.backgroundIdValue)
                .setDescription(getString(R.string.download_expired))
                .setPrimaryButton(getString(R.string.download_redownload))
                .setPrimaryIcon(R.drawable.ic_retry)
                .setSecondaryButton(getString(R.string.delete))
                .setSecondaryIcon(R.drawable.ic_delete)
                .build()

        // Goes through startDownloadItem, so the network and mobile-data checks run before
        // redownloadContent is called.
        actionSheet.setOnPrimaryClickListener {
            startDownloadItem(downloadItem)
        }

        actionSheet.setOnSecondaryClickListener {
            downloadViewModel.deleteDownload(downloadItem)
        }

        // If findActivity returns null or a non-BaseActivity, this cast throws before the sheet is
        // shown.
        val activity = ActivityLauncher.findActivity(context) as BaseActivity
        actionSheet.show(activity.supportFragmentManager, null)
    }

    private fun showWatchOptions(downloadItem: DownloadItem) {
        // Both flags are captured when the sheet is built, and are false whenever context itself
        // is not a BaseActivity, even on a Widevine L1 device.
        val isDrmAllowed = context is BaseActivity && DrmInfo.isWidevineAvailable
        val isSecureAllowed = context is BaseActivity && DrmInfo.securityLevel == "L1"

        // A sizeEstimation above 1000 selects GB with two decimals in the default locale, e.g.
        // "1.46GB". Otherwise the MB size is truncated by toLong, so 734.9 MB shows as "734MB".
        val size = when {
            downloadItem.sizeEstimation > 1000 -> "${String.format("%.2f", downloadItem.getSizeIn(DataUnit.GB))}${DataUnit.GB.name}"
            else -> "${downloadItem.getSizeIn(DataUnit.MB).toLong().toString()}${DataUnit.MB.name}"
        }
        // duration is multiplied by 1000, so it is read as seconds and passed on as milliseconds;
        // a null duration shows as zero.
        val runTime = TimeTextFormatter.formatDuration(context, (downloadItem.title.duration ?: 0L) * 1000)

        // The format string receives the runtime first and the size second.
        val meta = String.format(getString(R.string.download_movie_meta), runTime, size)
        val actionSheet = ActionSheet.Builder()
                .setTitle(downloadItem.title.backgroundIdValue)
                .setDescription(meta)
                .setPrimaryButton(getString(R.string.download_watch))
                .setPrimaryIcon(R.drawable.ic_play_circle)
                .setSecondaryButton(getString(R.string.delete))
                .setSecondaryIcon(R.drawable.ic_delete)
                .build()

        actionSheet.setOnPrimaryClickListener {
            // Plays the first episode's title when the item has a non-empty episode list, and the
            // item's own title otherwise.
            val content = downloadItem.episodes?.takeIf { it.isNotEmpty() }?.get(0)?.title ?: downloadItem.title
            // A null streamId becomes an empty string, and trackId is always empty.
            val meta = TitleMetadata(content, trackId = "", playActionSource = PlayTrigger.PlayButton, streamId = downloadItem.streamId ?: "", sourceType = screen.pageName)
            // The sheet's own context is used because the click happens while the sheet is
            // attached.
            CastHelper.openPlayer(actionSheet.requireContext(), meta, true, isDrmAllowed, isSecureAllowed)
        }

        actionSheet.setOnSecondaryClickListener {
            downloadViewModel.deleteDownload(downloadItem)
        }

        val activity = ActivityLauncher.findActivity(context) as BaseActivity
        actionSheet.show(activity.supportFragmentManager, null)
    }

    // renew_license -> retry / delete
    private fun showRenewLicenseOptions(downloadItem: DownloadItem) {
        val actionSheet = ActionSheet.Builder()
                .setTitle(downloadItem.title.backgroundIdValue)
                .setDescription(getString(R.string.download_expired))
                .setPrimaryButton(getString(R.string.download_renew_license))
                .setPrimaryIcon(R.drawable.ic_retry)
                .setSecondaryButton(getString(R.string.delete))
                .setSecondaryIcon(R.drawable.ic_delete)
                .build()

        actionSheet.setOnPrimaryClickListener {
            // Unlike the resume and redownload paths, renewing a license does no network check
            // here.
            downloadViewModel.renewLicense(downloadItem)
        }

        actionSheet.setOnSecondaryClickListener {
            downloadViewModel.deleteDownload(downloadItem)
        }

        val activity = ActivityLauncher.findActivity(context) as BaseActivity
        actionSheet.show(activity.supportFragmentManager, null)
    }

    // inProgress -> pause / cancel
    private fun showInProgressOptions(downloadItem: DownloadItem) {
        val actionSheet = ActionSheet.Builder()
                .setTitle(downloadItem.title.backgroundIdValue)
                .setDescription(getString(R.string.download_in_progress))
                .setPrimaryButton(getString(R.string.download_pause))
                .setPrimaryIcon(R.drawable.ic_pause_24dp)
                .setSecondaryButton(getString(R.string.download_cancel))
                .setSecondaryIcon(R.drawable.ic_cancel)
                .build()

        actionSheet.setOnPrimaryClickListener {
            // Pause and cancel go straight to the view model, with no network check and no
            // callback.
            downloadViewModel.pauseDownload(downloadItem)
        }

        actionSheet.setOnSecondaryClickListener {
            downloadViewModel.cancelDownload(downloadItem)
        }

        val activity = ActivityLauncher.findActivity(context) as BaseActivity
        actionSheet.show(activity.supportFragmentManager, null)
    }

    private fun showFailedOptions(downloadItem: DownloadItem) {
        val actionSheet = ActionSheet.Builder()
                .setTitle(downloadItem.title.backgroundIdValue)
                .setDescription(getString(R.string.download_failed))
                .setPrimaryButton(getString(R.string.download_redownload))
                .setPrimaryIcon(R.drawable.ic_download)
                .setSecondaryButton(getString(R.string.delete))
                .setSecondaryIcon(R.drawable.ic_cancel)
                .build()

        // Because this goes through startDownload, the Widevine check applies, and
        // downloadCallback receives a null icon and no episode.
        actionSheet.setOnPrimaryClickListener {
            // Retrying a failed item starts from its title rather than calling
            // redownloadContent.
            startDownload(downloadItem.title, null, null)
        }

        actionSheet.setOnSecondaryClickListener {
            downloadViewModel.cancelDownload(downloadItem)
        }

        val activity = ActivityLauncher.findActivity(context) as BaseActivity
        actionSheet.show(activity.supportFragmentManager, null)
    }

    // paused -> resume / cancel
    private fun showPausedOptions(downloadItem: DownloadItem) {
        val actionSheet = ActionSheet.Builder()
                .setTitle(downloadItem.title.backgroundIdValue)
                .setDescription(getString(R.string.download_paused))
                .setPrimaryButton(getString(R.string.download_resume))
                .setPrimaryIcon(R.drawable.ic_download)
                .setSecondaryButton(getString(R.string.delete))
                .setSecondaryIcon(R.drawable.ic_delete)
                .build()

        actionSheet.setOnPrimaryClickListener {
            // Connectivity is checked at click time. When offline, only the error dialog appears
            // and the download stays paused.
            if (AppStateHelper.isNetworkConnected(context)) {
                downloadViewModel.resumeDownload(downloadItem)
            } else {
                showNetworkErrorDialog()
            }
        }

        actionSheet.setOnSecondaryClickListener {
            downloadViewModel.cancelDownload(downloadItem)
        }

        val activity = ActivityLauncher.findActivity(context) as BaseActivity
        actionSheet.show(activity.supportFragmentManager, null)
    }
    // ------------------------------->

    // <-------------------- Start Download Actions
    private fun startDownload(content: Content, contentEpisode: Content?, icon: DownloadIcon?) {
        // The checks run in a fixed order: network, then Widevine, then mobile data. Each failure
        // returns before any view model call, so no callback fires.
        if (!AppStateHelper.isNetworkConnected(context)) {
            showNetworkErrorDialog()
            return
        }

        if(!DrmInfo.isWidevineAvailable) {
            showNonDrmDeviceDialog(content)
            return
        }

        val isMobileData = AppStateHelper.isMobileNetwork(context)
        // The view model decides from the network type whether mobile data needs confirmation.
        // Only a blocked result shows the dialog.
        val shouldBlock = downloadViewModel.shouldBlockMobileDownload(isMobileData)

        // send download normally
        if (!shouldBlock) {
            downloadViewModel.download(content, contentEpisode, screen)
            downloadCallback?.invoke(content, icon)
        } else {
            // The secondary (settings) button gets no listener here, so only the primary click or
            // a cancel reaches this handler.
            val dialog = ConfirmDialog.Builder()
                    .setTitle(getString(R.string.download_mobile_data_title))
                    .setDescription(getString(R.string.download_mobile_data_descriptione))
                    .setPrimaryIcon(R.drawable.ic_download)
                    .setPrimaryButton(getString(R.string.download_mobile_data_preferred_button))
                    .setSecondaryIcon(R.drawable.ic_settings)
                    .setSecondaryButton(getString(R.string.download_mobile_data_secondary_button))
                    .setCheckboxText(getString(R.string.dont_ask_again))
                    .build()

            // Every confirm calls setMobileDownloadAllowedAll(true). setMobileDataAllowed(true) is
            // called only when the "don't ask again" box is ticked, and the download is then sent
            // exactly as in the unblocked branch.
            dialog.setOnPrimaryClickListener { isChecked ->
                downloadViewModel.setMobileDownloadAllowedAll(true)
                if (isChecked) downloadViewModel.setMobileDataAllowed(true)

                downloadViewModel.download(content, contentEpisode, screen)
                downloadCallback?.invoke(content, icon)
            }

            // Cancelling sends no download and fires dismissCallback instead of downloadCallback.
            dialog.setOnCancel {
                dismissCallback?.invoke()
            }

            val activity = ActivityLauncher.findActivity(context) as BaseActivity
            dialog.show(activity.supportFragmentManager, null)
        }
    }

    /**
     * Mirrors startDownload for an existing item, but with no Widevine check. It calls
     * redownloadContent and reports downloadItem.title to the callback.
     */
    private fun startDownloadItem(downloadItem: DownloadItem, icon: DownloadIcon? = null) {
        if (!AppStateHelper.isNetworkConnected(context)) {
            showNetworkErrorDialog()
            return
        }

        val isMobileData = AppStateHelper.isMobileNetwork(context)
        val shouldBlock = downloadViewModel.shouldBlockMobileDownload(isMobileData)

        // send download normally
        if (!shouldBlock) {
            downloadViewModel.redownloadContent(downloadItem, screen)
            downloadCallback?.invoke(downloadItem.title, icon)
        } else {
            val dialog = ConfirmDialog.Builder()
                    .setTitle(getString(R.string.download_mobile_data_title))
                    .setDescription(getString(R.string.download_mobile_data_descriptione))
                    .setPrimaryIcon(R.drawable.ic_download)
                    .setPrimaryButton(getString(R.string.download_mobile_data_preferred_button))
                    .setSecondaryIcon(R.drawable.ic_settings)
                    .setSecondaryButton(getString(R.string.download_mobile_data_secondary_button))
                    .setCheckboxText(getString(R.string.dont_ask_again))
                    .build()

            dialog.setOnPrimaryClickListener { isChecked ->
                downloadViewModel.setMobileDownloadAllowedAll(true)
                if (isChecked) downloadViewModel.setMobileDataAllowed(true)

                downloadViewModel.redownloadContent(downloadItem, screen)
                downloadCallback?.invoke(downloadItem.title, icon)
            }

            dialog.setOnCancel {
                dismissCallback?.invoke()
            }

            val activity = ActivityLauncher.findActivity(context) as BaseActivity
            dialog.show(activity.supportFragmentManager, null)
        }
    }

    // ------------------------------->

    private fun showNetworkErrorDialog() {
        // If no activity is found, nothing is shown and the request is silently dropped.
        val activity = ActivityLauncher.findActivity(context)
        if (activity != null) {
            val cta = activity.resources.getText(R.string.network_failed_dialog_title).toString()
            val msg = activity.resources.getText(R.string.network_failed_dialog_content).toString()
            val btn = activity.resources.getText(R.string.button_try_again).toString()
            // The dialog is not cancellable, so the user must press the try-again button to close
            // it.
            val data = DialogHelper.DialogInfo(activity, cta, msg, action = btn, cancellable = false)
            DialogHelper.showConfirmDialog(data)
        }
    }

    private fun showNonDrmDeviceDialog(content: Content) {
        val activity = ActivityLauncher.findActivity(context)
        if (activity != null) {
            val cta = activity.resources.getText(R.string.download_non_drm_device_dialog_title).toString()
            val msg = activity.resources.getText(R.string.download_non_drm_device_dialog_content).toString()
            val btn = activity.resources.getText(R.string.common_okay).toString()
            val data = DialogHelper.DialogInfo(activity, cta, msg, action = btn, cancellable = false)
            DialogHelper.showConfirmDialog(data)

            // Send Download Trigger Analytic for non-drm devices
            if (activity is BaseActivity) {
                activity.playbackTelemetry.recordNoDrmPopup(content.backgroundId, content.kind, true)
            }
        }
    }

    fun showStatusOptions(downloadItem: DownloadItem) {
        // Statuses 1 and 2 share the in-progress sheet. Any other value, including 0, shows
        // nothing.
        when (downloadItem.downloadStatus) {
            1,
            2 -> showInProgressOptions(downloadItem)
            3 -> showPausedOptions(downloadItem)
            4 -> showWatchOptions(downloadItem)
            5 -> showFailedOptions(downloadItem)
            6 -> showRenewLicenseOptions(downloadItem)
            7 -> showExpiredOptions(downloadItem)
        }
    }

    fun download(downloadItem: DownloadItem? = null, content: Content, contentEpisode: Content? = null, icon: DownloadIcon?) {
        // status 5 = failed, 0 = not started; icon state -1 = hidden
        if (downloadItem == null || downloadItem.downloadStatus == 5 || downloadItem.downloadStatus == 0 || icon?.state == -1 ) {
            startDownload(content, contentEpisode, icon)
        } else {
            showStatusOptions(downloadItem)
        }
    }
}
