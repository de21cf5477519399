/*
 * Builds and shows full-screen player popups: error popups chosen from a playback error code or
 * from a loading failure's message, and a three-button popup whose layout and ids are named for
 * Wi-Fi. Each error path maps its input to a PlayerErrorState. createErrorPopup turns that state
 * into five strings, and showErrorPopup inflates the layout, shows it and wires its buttons. While
 * an error popup is open, two coroutines in the view's lifecycle scope watch it: player states
 * dismiss it on buffering, and the PiP mode flow hides or shows its content. The popup's dismiss
 * listener cancels both coroutines.
 */
package app.errorpopup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telvilia.couplayplayer.view.gone
import com.telvilia.couplayplayer.view.visible
import com.google.android.exoplayer2.PlaybackException
import com.telvilia.mobile.play.R
import kotlinx.coroutines.flow.FlowCollector
import app.player.CpPlayer
import app.player.state.ContentState
import player.command.PlayerCommand
import player.pip.PipController
import player.pip.PipControl
import player.state2.PlayerState
import logging.Logger

fun showGeneralErrorPopup(
    cpPlayer: CpPlayer,
    view: View,
    error: PlaybackException,
    onConfirmOrRetryListener: View.OnClickListener? = null,
    onCloseListener: View.OnClickListener? = null,
    pipController: PipControl,
) {
    // Codes from 2000 through 3000 yield ErrorWithMessage; all other codes yield ErrorWithCode.
    // For example, 2001 and 3000 give ErrorWithMessage, while 3001 and 1500 give ErrorWithCode.
    val popupErrorCode = when (error.errorCode >= 3001) {
        true -> PlayerErrorState.ErrorWithCode(error.errorCode.toString())
        false -> with(error.errorCode) {
            when {
                this >= 2000 -> PlayerErrorState.ErrorWithMessage(
                    error.errorCode.toString()
                )
                this >= 1000 -> PlayerErrorState.ErrorWithCode(
                    error.errorCode.toString()
                )
                else -> PlayerErrorState.ErrorWithCode(error.errorCode.toString())
            }
        }
    }

    // Caller listeners take precedence. By default, close finishes PiP through the controller and
    // retry sends PlayerCommand.Reset. An ErrorWithCode popup has one button, and that button runs
    // only the close listener.
    val onClosePopup = onCloseListener ?: View.OnClickListener { finishPipOnClick(pipController,it) }
    val onRetryPopup = onConfirmOrRetryListener ?: View.OnClickListener { openPlayerOnClick(cpPlayer, it) }

    val alertPopUp = createErrorPopup(
        popupErrorCode = popupErrorCode,
        view = view,
        onCloseListener = onClosePopup,
        onConfirmOrRetryListener = onRetryPopup)


    // launchWhenCreated collects only while the lifecycle is at least CREATED. If the view has no
    // lifecycle owner, the job is null and nothing dismisses the popup on buffering.
    val bufferingJob = view.findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenCreated {
        cpPlayer.playerStateFlow().collect(PlayerBufferingDismissCollector( alertPopUp))
    }

    // The second watcher hides the popup's content while PiP is active and shows it again
    // afterwards.
    val pipJob = view.findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenCreated {
        pipController.modeFlow.collect(PipVisibilityCollector(alertPopUp))
    }

    // Both watchers last only as long as the popup, whether it is dismissed by a button or by
    // buffering. For the Hidden state the popup is null and no listener is set.
    alertPopUp?.setOnDismissListener {
        bufferingJob?.cancel()
        pipJob?.cancel()
    }
}

/**
 * Follows the same flow as showGeneralErrorPopup, but the state comes from the exception message
 * and both listeners are required. The lambdas are wrapped as OnClickListener and receive the
 * anchor view, not the tapped button.
 */
fun showLoadingFailedError(
    cpPlayer: CpPlayer,
    view: View,
    error: Exception,
    onConfirmListener: (View) -> Unit,
    onCloseListener: (View) -> Unit,
    pipController: PipControl
) {
    val alertPopUp = createErrorPopup(
        popupErrorCode = toErrorCode(error),
        view = view,
        onCloseListener = View.OnClickListener { v -> onCloseListener.invoke(v) },
        onConfirmOrRetryListener = View.OnClickListener { v -> onConfirmListener.invoke(v) }
    )


    val bufferingJob = view.findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenCreated {
        cpPlayer.playerStateFlow().collect(LoadingFailedBufferingCollector(alertPopUp))
    }

    val pipJob = view.findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenCreated {
        pipController.modeFlow.collect(LoadingFailedPipCollector(alertPopUp))
    }

    alertPopUp?.setOnDismissListener {
        bufferingJob?.cancel()
        pipJob?.cancel()
    }
}

/**
 * Shows a full-screen popup centred over the view's window with three buttons. Each button runs
 * its callback and then dismisses the popup. The window is returned so the caller can also dismiss
 * it.
 */
fun showWifiPopup(
    view: View,
    onCloseListener: () -> Unit,
    onThisTimeOnlyListener: () -> Unit,
    onUseDataAlwaysListener: () -> Unit
): PopupWindow {
    val inflater = view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // With a null parent, the window's size comes from the PopupWindow's MATCH_PARENT arguments.
    val popupView = inflater.inflate(R.layout.layout_player_wifi_popup, null)
    // The last argument false makes the window non-focusable.
    val popupWindow = PopupWindow(
        popupView,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
        false
    )

    popupView.findViewById<View>(R.id.wifiButtonClose).setOnClickListener { view ->
        closeButtonClick(
            onCloseListener = onCloseListener,
            popupWindow = popupWindow,
            view = view
        )
    }

    popupView.findViewById<View>(R.id.wifiButtonThisTimeOnly).setOnClickListener { view ->
        thisTimeOnlyClick(
            onThisTimeOnlyListener = onThisTimeOnlyListener,
            popupWindow = popupWindow,
            view = view
        )
    }

    popupView.findViewById<View>(R.id.wifiButtonUseDataAlways).setOnClickListener { view ->
        useDataAlwaysClick(
            onUseDataAlwaysListener = onUseDataAlwaysListener,
            popupWindow = popupWindow,
            view = view
        )
    }
    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
    return popupWindow
}

/**
 * The three click helpers share one order: the caller's callback runs first, then the popup is
 * dismissed.
 */
private fun closeButtonClick(
    onCloseListener: () -> Unit,
    popupWindow: PopupWindow,
    view: View
) {
    onCloseListener()
    popupWindow.dismiss()
}

private fun thisTimeOnlyClick(
    onThisTimeOnlyListener: () -> Unit,
    popupWindow: PopupWindow,
    view: View
) {
    onThisTimeOnlyListener()
    popupWindow.dismiss()
}

private fun useDataAlwaysClick(
    onUseDataAlwaysListener: () -> Unit,
    popupWindow: PopupWindow,
    view: View
) {
    onUseDataAlwaysListener()
    popupWindow.dismiss()
}


/**
 * This is the default close action for showGeneralErrorPopup, and it asks the PiP controller to
 * finish.
 */
private fun finishPipOnClick(pipController: PipControl,view: View){
    pipController.finish()
}

/**
 * This is the default retry action for showGeneralErrorPopup, and it sends Reset to the player.
 */
private fun openPlayerOnClick(player: CpPlayer, view: View) {
    player.handleAction(PlayerCommand.Reset)
}

/**
 * Known messages map to fixed states, and two of them map to Reset. Any other message becomes
 * ErrorWithMessage if it contains AN-NET, otherwise ErrorWithCode carrying the raw message. A null
 * message reaches the else branch and yields ErrorWithCode(""), which still shows the line "ERROR
 * CODE : ".
 */
private fun toErrorCode(error: Exception) : PlayerErrorState {
    return when (error.message) {
        "USR-2100" -> PlayerErrorState.Empty
        "USR-2112" -> PlayerErrorState.Reset
        "USR-2103" -> PlayerErrorState.Reset
        "USR-2102" -> PlayerErrorState.Idle
        else -> {
            when (error.message.orEmpty().contains("AN-NET")) {
                true -> PlayerErrorState.ErrorWithMessage(error.message ?: "")
                else -> PlayerErrorState.ErrorWithCode(error.message ?: "")
            }
        }
    }
}

/**
 * Returns null for Hidden without touching the view; otherwise it returns the shown popup.
 * maxConcurrentConnection only fills the format argument of the Reset message and defaults to 2.
 */
private fun createErrorPopup(
    popupErrorCode: PlayerErrorState,
    view: View,
    onCloseListener: View.OnClickListener?,
    onConfirmOrRetryListener: View.OnClickListener?,
    maxConcurrentConnection: Int = 2
): PopupWindow? {
    return when (popupErrorCode) {
        PlayerErrorState.Hidden -> {
            null
        }
        else -> {
            val resources = view.context.resources
            // The five list entries are destructured by position as title, message, code line,
            // close label and confirm label. An empty close label switches showErrorPopup to
            // one-button mode, and an empty code line hides that text view.
            val (
                title,
                message,
                errorCodeMessage,
                buttonCloseString,
                buttonConfirmString,
            ) = when (popupErrorCode) {
                is PlayerErrorState.ErrorWithMessage -> listOf(
                    resources.getString(R.string.network_error_title),
                    resources.getString(R.string.network_error_message),
                    popupErrorCode.errorCodeMessage,
                    resources.getString(R.string.button_close_text),
                    resources.getString(R.string.button_retry_text)
                )
                is PlayerErrorState.ErrorWithCode -> listOf(
                    resources.getString(R.string.general_error_title),
                    resources.getString(R.string.general_error_message),
                    "ERROR CODE : " + popupErrorCode.errorCodeMessage,
                    "",
                    resources.getString(R.string.button_close_text)
                )
                // Reset, Empty and Idle have no code line and no close label, so each shows a
                // single button, and that button runs the close listener.
                PlayerErrorState.Reset -> listOf(
                    resources.getString(R.string.concurrent_connection_title),
                    resources.getString(R.string.concurrent_connection_message, maxConcurrentConnection),
                    "",
                    "",
                    resources.getString(R.string.button_confirm_text)
                )
                PlayerErrorState.Empty -> listOf(
                    resources.getString(R.string.empty_error_title),
                    resources.getString(R.string.empty_error_message),
                    "",
                    "",
                    resources.getString(R.string.button_confirm_text)
                )
                PlayerErrorState.Idle -> listOf(
                    resources.getString(R.string.idle_error_title),
                    resources.getString(R.string.idle_error_message),
                    "",
                    "",
                    resources.getString(R.string.idle_error_button_text)
                )
                else -> emptyList()
            }
            // Only ErrorWithMessage gets two buttons: close runs the close listener and retry runs
            // the confirm or retry listener.
            showErrorPopup(
                view,
                title,
                message,
                errorCodeMessage,
                buttonCloseString,
                buttonConfirmString,
                onCloseListener,
                onConfirmOrRetryListener
            )
        }
    }
}

private fun showErrorPopup(
    view: View,
    title: String,
    message: String,
    errorCodeMessage: String,
    buttonCloseString: String,
    buttonConfirmString: String,
    onCloseListener: View.OnClickListener?,
    onConfirmOrRetryListener: View.OnClickListener?,
): PopupWindow {
    val inflater =
        view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val popupView = inflater.inflate(R.layout.layout_player_error_popup, null)
    val popupWindow = PopupWindow(
        popupView,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
        false
    )

    // The window is shown before its texts are set; the view references stay attached, so the
    // later assignments update the visible popup.
    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
    popupView.findViewById<TextView>(R.id.popupTitle).text = title
    popupView.findViewById<TextView>(R.id.popupMessage).text = message

    popupView.findViewById<TextView>(R.id.popupErrorCode).apply {
        // The error code line is hidden when it is empty, so its space is removed from the layout.
        if (errorCodeMessage.isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            text = errorCodeMessage
        }
    }

    val button: TextView = popupView.findViewById(R.id.popupButtonClose)
    val confirmButton: TextView = popupView.findViewById(R.id.popupButtonConfirm)
    confirmButton.text = buttonConfirmString

    if (buttonCloseString.isEmpty()) {
        //it is intended. Because it is a one-button system
        //The close button is hidden and the remaining button runs the close listener.
        button.visibility = View.GONE
        // Listeners receive the anchor view passed to this function, not the tapped button. The
        // popup is dismissed after the listener returns.
        confirmButton.setOnClickListener {
            onCloseListener?.onClick(view)
            popupWindow.dismiss()
        }
    } else {
        button.text = buttonCloseString
        button.setOnClickListener {
            onCloseListener?.onClick(view)
            popupWindow.dismiss()
        }
        // A null listener leaves only the dismiss.
        confirmButton.setOnClickListener {
            onConfirmOrRetryListener?.onClick(view)
            popupWindow.dismiss()
        }
    }
    return popupWindow
}

/**
 * Dismisses the popup on each buffering state that is emitted, and does nothing when the window is
 * null. Dismissing triggers the dismiss listener, which cancels this collector's own job.
 */
private class PlayerBufferingDismissCollector(val window: PopupWindow?): FlowCollector<PlayerState> {
    override suspend fun emit(value: PlayerState) {
        dismissIfBuffering(value)
    }

    suspend fun dismissIfBuffering(playerState: PlayerState) {
        if (playerState.isBuffering()) {
            Logger.log("CpPlayer error logic isBuffering, error popup closed")
            window?.dismiss()
        }
    }

}

/**
 * Behaves like PlayerBufferingDismissCollector and is used by the loading-failure path.
 */
private class LoadingFailedBufferingCollector(val window: PopupWindow?): FlowCollector<PlayerState> {
    override suspend fun emit(value: PlayerState) {
        dismissIfBuffering(value)
    }

    suspend fun dismissIfBuffering(playerState: PlayerState) {
        if (playerState.isBuffering()) {
            Logger.log("CpPlayer error logic isBuffering, error popup closed")
            window?.dismiss()
        }
    }
}

/**
 * Switches only the content view's visibility, so the window stays open through PiP and its button
 * listeners remain attached when normal mode returns.
 */
private class PipVisibilityCollector(val window: PopupWindow?): FlowCollector<PipController.ViewMode> {
    override suspend fun emit(value: PipController.ViewMode) {
        updateContentVisibility(value)
    }

    suspend fun updateContentVisibility(isPip: PipController.ViewMode) {
        when (isPip.isPip) {
            true ->window?.contentView?.gone()
            false -> window?.contentView?.visible()
        }
    }

}

/**
 * Behaves like PipVisibilityCollector and is used by the loading-failure path.
 */
private class LoadingFailedPipCollector(val window: PopupWindow?): FlowCollector<PipController.ViewMode> {
    override suspend fun emit(value: PipController.ViewMode) {
        updateContentVisibility(value)
    }

    suspend fun updateContentVisibility(isPip: PipController.ViewMode) {
        when (isPip.isPip) {
            true ->window?.contentView?.gone()
            false -> window?.contentView?.visible()
        }
    }

}

/**
 * Appends whichever of the two states is a failure, content first, then player. If neither is a
 * failure, details stays empty and only the fixed text is logged.
 */
fun logPipError(contentState: ContentState?, playerState: PlayerState?) {
    var details = ""
    if (contentState is ContentState.Failed) {
        details = "contentState.error: ${contentState.error} "
    }
    if (playerState is PlayerState.Error) {
        details += "playerState.error: ${playerState.error} "
    }
    Logger.log("Error, PIP Mode: Popup will not be shown. $details")
}
