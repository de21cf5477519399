package channel.page

import android.content.Context
import android.view.View
import android.widget.Toast
import com.telvilia.mobile.video.commons.views.PlaySnackbar

/**
 * Snackbars and toasts of the channel pages.
 */
object DialogUtils {

    /**
     * Through the activity's queue when there is one, else at once on root; notifyScreenView runs
     * once the message is up.
     */
    fun showFlagSnackBar(
        root: View,
        text: String,
        rootSnackbarViewModel: SnackbarViewModel?,
        notifyScreenView: () -> Unit
    ) {
        if (rootSnackbarViewModel != null) {
            rootSnackbarViewModel.enqueue(text, notifyScreenView)
        } else {
            PlaySnackbar.makeOnView(root, text).show()
            notifyScreenView()
        }
    }

    fun showSnackbarWithAction(root: View, text: String, actionText: String, action: () -> Unit) {
        PlaySnackbar.makeOnView(root, text, actionText = actionText, actionCallback = action).show()
    }

    /** An error snackbar when isError, else an informing one. */
    fun showSnackbar(context: Context, root: View, text: String, isError: Boolean) {
        val type = if (isError) PlaySnackbar.SnackbarType.ERROR else PlaySnackbar.SnackbarType.INFO
        PlaySnackbar.makeOnView(root, text, type).show()
    }

    fun showToastMsg(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
