package base

import android.app.Activity
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper

/**
 * Asks whether to install the shopping app, which the app-to-app sign-in needs; [onConfirm] runs
 * when the user agrees. A [cancellable] dialog shows its close button.
 */
fun Activity.showConfirmDialog(cancellable: Boolean, onConfirm: () -> Unit) {
    DialogHelper.showConfirmDialog(
        DialogHelper.DialogInfo(
            activity = this,
            title = getString(R.string.install_app_dialog_title),
            content = getString(R.string.install_app_dialog_content),
            action = getString(R.string.install_app_dialog_action),
            cancellable = cancellable,
            actionRunnable = Runnable { onConfirm() }
        )
    )
}
