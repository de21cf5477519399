/*
 * Decides whether to pause playback and ask the user before playing over a cellular connection,
 * and passes the user's choice back to the caller. playContent and pauseForPlayback both check
 * shouldWarn. When it passes, they store three callbacks and publish
 * SHOW_MOBILE_DATA_WARNING_POPUP on popupState. createPopup then builds the PopupWindow from those
 * stored callbacks. Each popup request clears warningEnabled. observeConnection reruns
 * pauseForPlayback on connectivity callbacks, and releaseMobileDataWarning drops the window, the
 * callbacks and the listening.
 */
package app.playback.warning

import android.view.ViewGroup
import android.widget.PopupWindow
import app.auth.AppPreferences
import app.errorpopup.showWifiPopup
import event.LiveEvent
import app.model.MediaItem2
import connectivity.ConnectionStateManager
import kotlinx.coroutines.CoroutineScope
import player.pip.PipController

class MobileDataWarningController(
    private val settings: AppPreferences,
    private val connectionManager: ConnectionStateManager
) {
    /**
     * Public and starts true. Only showMobileDataPopup changes it here, setting it false, so after
     * one popup request shouldWarn stays false until a caller sets this back to true.
     */
    var warningEnabled: Boolean = true
    /**
     * This and the next two are set by showMobileDataPopup, read by createPopup and nulled by
     * releaseMobileDataWarning; each new request overwrites the previous set.
     */
    private var onContinue: (() -> Unit)? = null
    private var onDontAskAgain: (() -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null
    /**
     * Last window returned by createPopup; isPopupShowing and dismissMobileDataWarningPopup read
     * it.
     */
    private var popup: PopupWindow? = null

    /**
     * Carries SHOW_MOBILE_DATA_WARNING_POPUP when callbacks are ready, and BACK_PRESSED when a
     * stored dismiss callback runs.
     */
    val popupState = LiveEvent<WarningPopupEvent>()

    /**
     * Because the callbacks are stored before the event is published, a handler of the event that
     * calls createPopup already finds them.
     */
    private fun showMobileDataPopup(
        onContinue: () -> Unit,
        onDontAskAgain: () -> Unit,
        onDismiss: () -> Unit
    ) {
        // Disable further warnings once the popup is shown
        this.warningEnabled = false
        // Store callbacks
        this.onContinue = onContinue
        this.onDontAskAgain = onDontAskAgain
        this.onDismiss = onDismiss

        popupState.setValue(WarningPopupEvent.SHOW_MOBILE_DATA_WARNING_POPUP)
    }

    /**
     * When shouldWarn is false, onPlay runs at once; otherwise onPlay is deferred into the
     * continue and don't-ask-again callbacks, so dismissing never plays.
     */
    fun playContent(
        content: MediaItem2,
        onPlay: (MediaItem2) -> Unit
    ) {
        if (!shouldWarn()) {
            onPlay(content)
            return
        }

        // The don't-ask-again path writes false through setWarningSuppressed before playing;
        // dismiss only publishes BACK_PRESSED.
        showMobileDataPopup(
            onContinue = { onPlay(content) },
            onDontAskAgain = { setWarningSuppressed(false); onPlay(content) },
            onDismiss = { popupState.setValue(WarningPopupEvent.BACK_PRESSED) }
        )
    }

    /**
     * Returns null if any callback is missing, e.g. before any request or after
     * releaseMobileDataWarning. Otherwise dismiss maps to close, continue to this-time-only, and
     * don't-ask-again to use-data-always.
     */
    fun createPopup(root: ViewGroup): PopupWindow? {
        val dismiss = onDismiss ?: return null
        val cont = onContinue ?: return null
        val dont = onDontAskAgain ?: return null

        return showWifiPopup(
            view = root,
            onCloseListener = dismiss,
            onThisTimeOnlyListener = cont,
            onUseDataAlwaysListener = dont
        ).also { popup = it }
    }

    // ===============================

    fun pauseForPlayback(
        playerPause: () -> Unit,
        playerPlay: () -> Unit,
    ) {

        if (!shouldWarn()) return

        // The pause comes before the PiP check, so in PiP the player stays paused with no
        // callbacks stored and warningEnabled still true.
        playerPause()
        // Do not show the popup in PiP
        if (PipController.isPipEligible()) {
            return
        }

        // Unlike playContent, these callbacks resume the paused player instead of starting new
        // content.
        showMobileDataPopup(
            onContinue = {
                playerPlay()
            },
            onDontAskAgain = {
                setWarningSuppressed(false)
                playerPlay()
            },
            onDismiss = {  popupState.setValue(WarningPopupEvent.BACK_PRESSED)  }
        )

    }

    /**
     * All three must hold: warningEnabled, isWarningSuppressed() returning true, and a Cellular
     * state; any other connection state gives false.
     */
    private fun shouldWarn(): Boolean {
        return warningEnabled &&
                isWarningSuppressed() &&
                connectionManager.connectionState == ConnectionStateManager.ConnectionState.Cellular
    }

    // ===============================
    // Helper methods
    // ===============================

    fun isWarningSuppressed(): Boolean {
        // Comes straight from settings.isFirstRun, so shouldWarn and isMobileDataWarningEnabled
        // follow that flag.
        return settings.isFirstRun

    }

    fun setWarningSuppressed(value: Boolean) {
        settings.setAdultContentAllowed(value)
    }

    // ===============================
    // Connection Observer
    // ===============================
    fun observeConnection(viewModelScope: CoroutineScope, playerPause: () -> Unit,
                          playerPlay: () -> Unit,) {
        // Every time the listener fires, pauseForPlayback repeats its checks, pause and popup
        // request.
        connectionManager.addToConnectivityListener(viewModelScope) {

            pauseForPlayback(playerPause, playerPlay,)
        }
    }

    fun isMobileDataNetwork(): Boolean =
        connectionManager.connectionState == ConnectionStateManager.ConnectionState.Cellular

    /**
     * Same as shouldWarn without the cellular check.
     */
    fun isMobileDataWarningEnabled(): Boolean = warningEnabled && isWarningSuppressed()

    /**
     * allowed = true stores false through setWarningSuppressed, and allowed = false stores true.
     */
    fun setMobileDataPlayAllowed(allowed: Boolean) = setWarningSuppressed(!allowed)

    /**
     * False when no window exists, including after dismissMobileDataWarningPopup.
     */
    fun isPopupShowing(): Boolean = popup?.isShowing == true

    fun dismissMobileDataWarningPopup() {
        popup?.dismiss()
        popup = null
    }

    // Drops the popup, its callbacks and the connectivity listening.
    fun releaseMobileDataWarning() {
        dismissMobileDataWarningPopup()
        onContinue = null
        onDontAskAgain = null
        onDismiss = null
        stopMonitoring()
    }

    /**
     * Only clears connectionManager's listeners; observeConnection is what registers one.
     */
    fun startMonitoring() {
        connectionManager.clearListeners()
    }

    fun stopMonitoring() {
        connectionManager.stopListening()
    }


}
