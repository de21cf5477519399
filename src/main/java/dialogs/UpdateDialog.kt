package dialogs

import android.app.Activity
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper

/**
 * Tells the user that this version can no longer be used: update opens the store, exit closes
 * the app. The dialog cannot be dismissed otherwise.
 */
fun Activity.showUpdateDialog(onUpdateClick: () -> Unit, onExitClick: () -> Unit) {
    DialogHelper.createInfoDialog(
        DialogHelper.DialogInfo(
            activity = this,
            title = getString(R.string.update_dialog_title),
            content = getString(R.string.update_dialog_content),
            action = getString(R.string.update_dialog_update),
            action2 = getString(R.string.update_dialog_exit),
            cancellable = false,
            actionRunnable = Runnable { onUpdateClick() },
            actionRunnable2 = Runnable { onExitClick() }
        )
    )
}
