/*
 * Routes "age verification required" states from the player, download and live view models to one
 * of two outcomes: a prompt dialog, or a verification web page opened directly when
 * forceOpenWebview is set. The web page's result arrives through onActivityResult, which shows an
 * approved or rejected dialog, and that dialog's buttons resume or retry the original action. Each
 * RoomType maps to a request code from 100 to 104 when launching, and the same table is read back
 * on return, so both tables must change together. The fragment is used as host when present,
 * otherwise the activity; after reset, dialogs get a null host and launches do nothing.
 */
package app.wellazo

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import app.base.BaseFragment
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.features.download.DownloadEvent
import com.telvilia.mobile.video.features.download.DownloadViewModel
import com.telvilia.mobile.video.features.player.LivePlayerEffect
import com.telvilia.mobile.video.features.player.LivePlayerViewModel
import com.telvilia.mobile.video.features.player.PlaybackState
import com.telvilia.mobile.video.features.player.PlayerViewModel
import com.telvilia.mobile.video.features.web.views.VerificationWebViewActivity
import com.telvilia.mobile.video.features.web.views.WebViewActivity
import app.model.AgeVerificationData
import app.bindingadapters.UrlUtils

/**
 * Fragment/Activity에서 연령 인증 로직을 공통으로 관리하는 컨트롤러.
 */
class AgeVerificationController(
    private var fragment: Fragment? = null,
    private var activity: BaseActivity? = null,
    val playerViewModel: PlayerViewModel? = null,
    val downloadViewModel: DownloadViewModel? = null,
    val livePlayerViewModel: LivePlayerViewModel? = null,
    val ageVerificationResult: (Boolean) -> Unit = {},
    private val ageVerificationCancelListener: (() -> Unit)? = null,
    private val isCancelable: Boolean = true,
    private val keyListener: DialogInterface.OnKeyListener? = null,
    private val useLegacyWebView: Boolean = true,
) {

    // Holds the last prompt's settings. It is assigned only in showVerifyPrompt, read immediately
    // after, and cleared by reset.
    private var dialogParams: DialogHelper.DialogInfo? = null
    // Set only when the user confirms the prompt, and not cleared by reset. It is read only by the
    // SIMPLE retry path, so a direct forced launch leaves it unset or holding an earlier prompt's
    // data.
    private var pendingVerificationData: AgeVerificationData? = null

    // Resolves text through the fragment's context first, then the activity. It falls back to an
    // empty string when neither host is attached, so dialogs built after reset get blank text
    // instead of failing.
    private fun getStringOrEmpty(@StringRes id: Int): String {
        return (fragment?.context ?: activity)?.getText(id)?.toString() ?: ""
    }

    // The fragment's activity takes priority. The safe cast yields null when the host is not a
    // BaseActivity, and callers then skip their loading call.
    private fun getHostActivity(): BaseActivity? {
        return (fragment?.activity ?: activity) as? BaseActivity
    }

    // Drops only the host references and prompt settings. View models, callbacks and
    // pendingVerificationData stay, so the controller can be reattached by constructing a new one.
    fun reset() {
        activity = null
        fragment = null
        dialogParams = null
    }

    // Ignores every DownloadEvent except AgeVerificationRequired. Only this download path hides
    // the host activity's loading before a forced launch; the live and playback handlers below do
    // not.
    fun onDownloadStateChanged(state: DownloadEvent) {
        if (state is DownloadEvent.AgeVerificationRequired) {
            if (state.forceOpenWebview) {
                getHostActivity()?.hideLoading()
                launchVerificationWebView(state.ageVerificationData, RoomType.DOWNLOAD)
            } else {
                showVerifyPrompt(state.ageVerificationData, RoomType.DOWNLOAD)
            }
        }
    }

    fun onLiveStateChanged(requestAgeVerificationState: LivePlayerEffect) {
        if (requestAgeVerificationState is LivePlayerEffect.AgeVerificationRequired) {
            if (requestAgeVerificationState.forceOpenWebview) {
                launchVerificationWebView(requestAgeVerificationState.ageVerificationData, RoomType.LIVE)
            } else {
                showVerifyPrompt(requestAgeVerificationState.ageVerificationData, RoomType.LIVE)
            }
        }
    }

    fun onPlaybackStateChanged(requestAgeVerificationState: PlaybackState) {
        if (requestAgeVerificationState is PlaybackState.AgeVerificationRequired) {
            if (requestAgeVerificationState.forceOpenWebview) {
                launchVerificationWebView(requestAgeVerificationState.ageVerificationData, RoomType.PLAYBACK)
            } else {
                showVerifyPrompt(requestAgeVerificationState.ageVerificationData, RoomType.PLAYBACK)
            }
        }
    }

    // Request codes outside 100 to 104 return early, so results for the host's other requests pass
    // through untouched. For example, code 101 with result 2 shows the rejected dialog for
    // DOWNLOAD. A result code that is neither 1 nor 2, such as a back press, shows nothing.
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        val type = when (requestCode) {
            100 -> RoomType.PLAYBACK
            101 -> RoomType.DOWNLOAD
            102 -> RoomType.LIVE
            103 -> RoomType.CREATE_ROOM
            104 -> RoomType.SIMPLE
            else -> return
        }

        when (resultCode) {
            RESULT_APPROVED -> showApprovedDialog(type)
            RESULT_REJECTED -> showRejectedDialog(type)
        }
    }

    // Confirming the prompt stores the data and opens the web page. Cancelling shows the
    // fragment's loading and calls the cancel listener. The returned dialog comes from
    // DialogHelper and is also what showDialog hands back to callers.
    private fun showVerifyPrompt(ageVerificationData: AgeVerificationData, roomType: RoomType): Dialog? {
        val hostActivity = fragment?.activity ?: activity

        dialogParams = DialogHelper.DialogInfo(
            activity = hostActivity,
            title = getStringOrEmpty(R.string.player_age_verify_dialog_title),
            content = getStringOrEmpty(R.string.player_age_verify_dialog_content),
            imgTopRes = R.drawable.bg_19_restricted, // 이미지 리소스
            action = getStringOrEmpty(R.string.player_age_verify_dialog_action),
            cancellable = isCancelable,
            actionRunnable = { onPromptConfirmed(ageVerificationData, roomType) },
            cancelRunnable = { onPromptDismissed() },
            keyListener = keyListener
        )
        (fragment as? BaseFragment)?.hideLoading()
        // The non-null assertion relies on dialogParams having been assigned in the statement just
        // above.
        return DialogHelper.createInfoDialog(dialogParams!!, false)
    }

    private fun onPromptConfirmed(ageVerificationData: AgeVerificationData, roomType: RoomType) {
        pendingVerificationData = ageVerificationData
        launchVerificationWebView(ageVerificationData, roomType)
    }

    private fun onPromptDismissed() {
        (fragment as? BaseFragment)?.showLoading()
        ageVerificationCancelListener?.invoke()
    }

    // Hides loading only on the activity host, not on a fragment. For SIMPLE and CREATE_ROOM,
    // success is reported from the dismiss callback rather than the button. DOWNLOAD and LIVE
    // resume only through the button's runSuccessAction.
    private fun showApprovedDialog(roomType: RoomType) {
        activity?.hideLoading()
        val hostActivity = fragment?.activity ?: activity

        val dialogInfo = DialogHelper.DialogInfo(
            activity = hostActivity,
            title = getStringOrEmpty(R.string.player_age_verify_dialog_success_title),
            content = getStringOrEmpty(R.string.player_age_verify_dialog_success_content),
            imgTopRes = R.drawable.bg_age_verify_approved,
            action = getStringOrEmpty(R.string.button_done),
            actionRunnable = { runSuccessAction(roomType) },
            onDismissCallback = {
                when (roomType) {
                    RoomType.PLAYBACK -> {
                        val vm = playerViewModel
                        val data = vm?.playerEffects()?.value
                        // Playback resumes only while the view model's current effect is still
                        // AgeVerificationRequired. If the state has moved on, the content and
                        // track are no longer available here and nothing plays.
                        if (vm != null && data is PlaybackState.AgeVerificationRequired) {
                            vm.playContent(data.content, data.trackId)
                        }
                    }
                    RoomType.SIMPLE, RoomType.CREATE_ROOM -> ageVerificationResult(true)
                    else -> {}
                }
            }
        )
        DialogHelper.createInfoDialog(dialogInfo, false)
    }

    // Public, unlike the approved dialog, so hosts can show the rejection screen without going
    // through onActivityResult.
    fun showRejectedDialog(roomType: RoomType) {
        val hostActivity = fragment?.activity ?: activity

        val dialogInfo = DialogHelper.DialogInfo(
            activity = hostActivity,
            title = getStringOrEmpty(R.string.player_age_verify_dialog_failed_title),
            content = getStringOrEmpty(R.string.player_age_verify_dialog_failed_content),
            imgTopRes = R.drawable.bg_age_verify_rejected,
            action = getStringOrEmpty(R.string.player_age_verify_dialog_action),
            cancellable = isCancelable,
            actionRunnable = { onRejectedAction(roomType) },
            cancelRunnable = { onRejectDismissed() },
            keyListener = keyListener
        )
        DialogHelper.createInfoDialog(dialogInfo, false)
    }

    // Each branch re-reads the matching view model's latest value and returns quietly unless it is
    // still the AgeVerificationRequired state. The retry calls pass true so the next request takes
    // the forced-web-page path; LIVE names this flag forceOpenWebview. CREATE_ROOM instead reports
    // failure through ageVerificationResult.
    private fun onRejectedAction(roomType: RoomType) {
        activity?.hideLoading()
        when (roomType) {
            RoomType.PLAYBACK -> {
                val vm = playerViewModel
                val data = vm?.playerEffects()?.value
                if (vm == null || data !is PlaybackState.AgeVerificationRequired) return
                vm.requestPlayback(
                    data.content, data.trailerMode, data.trackId,
                    true, data.pageSource, data.contentOrder, data.startPlayPosition
                )
            }
            RoomType.DOWNLOAD -> {
                val vm = downloadViewModel
                val data = vm?.error?.value
                if (vm == null || data !is DownloadEvent.AgeVerificationRequired) return
                vm.getAgeVerificationUrls(data.title, data.parentTitle, true)
            }
            RoomType.LIVE -> {
                val vm = livePlayerViewModel
                val data = vm?.playbackMetadataEvents?.value
                if (vm == null || data !is LivePlayerEffect.AgeVerificationRequired) return
                vm.requestLivePlayback(
                    data.content, data.trackId, data.contentOrder,
                    sourcePage = data.pageSource, forceOpenWebview = true
                )
            }
            RoomType.CREATE_ROOM -> ageVerificationResult(false)
            // SIMPLE has no view model to re-query, so it reopens the page with the data saved
            // when the prompt was confirmed. If that data was never saved, the button does
            // nothing.
            RoomType.SIMPLE -> {
                val data = pendingVerificationData
                if (data != null) launchVerificationWebView(data, roomType)
            }
        }
    }

    private fun onRejectDismissed() {
        ageVerificationCancelListener?.invoke()
    }

    // Resumes the blocked action after approval, using the content stored in the view model's
    // pending state. SIMPLE and CREATE_ROOM do nothing here because their result is delivered on
    // dismiss.
    private fun runSuccessAction(roomType: RoomType) {
        when (roomType) {
            RoomType.PLAYBACK -> {
                val vm = playerViewModel ?: return
                val data = vm.playerEffects().value
                if (data is PlaybackState.AgeVerificationRequired) {
                    vm.playContent(data.content, data.trackId)
                }
            }
            RoomType.DOWNLOAD -> {
                val vm = downloadViewModel
                val data = vm?.error?.value
                if (vm == null || data !is DownloadEvent.AgeVerificationRequired) return
                vm.download(data.title, data.parentTitle)
            }
            RoomType.LIVE -> {
                val vm = livePlayerViewModel
                val data = vm?.playbackMetadataEvents?.value
                if (vm == null || data !is LivePlayerEffect.AgeVerificationRequired) return
                vm.requestLivePlayback(data.content, data.trackId, data.contentOrder)
            }
            RoomType.SIMPLE, RoomType.CREATE_ROOM -> {}
        }
    }

    // The legacy and newer pages receive identical options and request codes; only the target
    // activity differs, selected by useLegacyWebView.
    private fun launchVerificationWebView(ageVerificationData: AgeVerificationData, roomType: RoomType) {
        if (useLegacyWebView) {
            launchLegacyWebView(ageVerificationData, roomType)
            return
        }
        // The verification URL is encoded before launch. The success and failure URLs become the
        // primary and secondary callbacks that the page compares against to finish with a result.
        val builder = VerificationWebViewActivity.newIntentBuilder()
            .setEncodeUrl(UrlUtils.encodeUrl(ageVerificationData.ageVerificationUrl))
            .setPrimaryCallbackUrl(ageVerificationData.successUrl)
            .setSecondaryCallbackUrl(ageVerificationData.failureUrl)
            .setAdditionalHeaders(ageVerificationData.headers)
            .setReceiveTitle(false)
            .setShowBackButton(true)
            .setActionbarBackgroundColor(Color.BLACK)
            .setHideNavBar(true)

        // Must mirror the mapping in onActivityResult; a code changed here but not there would
        // make the result be ignored.
        val requestCode = when (roomType) {
            RoomType.PLAYBACK -> 100
            RoomType.DOWNLOAD -> 101
            RoomType.LIVE -> 102
            RoomType.CREATE_ROOM -> 103
            RoomType.SIMPLE -> 104
        }

        // Starting through the fragment routes the result to the fragment's onActivityResult. If
        // both hosts are null, nothing launches and no error is raised.
        fragment?.let { builder.startFragmentForResult(it, requestCode) }
            ?: activity?.let { builder.startForResult(it, requestCode) }
    }

    private fun launchLegacyWebView(ageVerificationData: AgeVerificationData, roomType: RoomType) {
        val builder = WebViewActivity.builder()
            .setEncodeUrl(UrlUtils.encodeUrl(ageVerificationData.ageVerificationUrl))
            .setPrimaryCallbackUrl(ageVerificationData.successUrl)
            .setSecondaryCallbackUrl(ageVerificationData.failureUrl)
            .setAdditionalHeaders(ageVerificationData.headers)
            .setReceiveTitle(false)
            .setShowBackButton(true)
            .setActionbarBackgroundColor(Color.BLACK)
            .setHideNavBar(true)

        // Same request-code table as the newer page, so results from either page map back
        // identically.
        val requestCode = when (roomType) {
            RoomType.PLAYBACK -> 100
            RoomType.DOWNLOAD -> 101
            RoomType.LIVE -> 102
            RoomType.CREATE_ROOM -> 103
            RoomType.SIMPLE -> 104
        }

        fragment?.let { builder.startFragmentForResult(it, requestCode) }
            ?: activity?.let { builder.startForResult(it, requestCode) }
    }

    /**
     * 연령 인증 안내 다이얼로그를 반환하는 public wrapper
     */
    fun showDialog(roomType: RoomType, ageVerificationData: AgeVerificationData): Dialog? {
        return showVerifyPrompt(ageVerificationData, roomType)
    }

    // Result codes returned by the verification web page, matched in onActivityResult.
    companion object {
        // 인증 웹뷰가 돌려주는 결과 코드
        private const val RESULT_APPROVED = 1
        private const val RESULT_REJECTED = 2
    }
}
