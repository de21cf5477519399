package dialogs

import android.app.Dialog
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper

/**
 * A confirm dialog whose action runs proceed; the close icon only dismisses it.
 */
fun Fragment.showConfirmDialog(title: String, body: String, proceedCta: String, proceed: () -> Unit) {
    DialogHelper.showConfirmDialog(
        DialogHelper.DialogInfo(
            activity = activity,
            title = title,
            content = body,
            action = proceedCta,
            actionRunnable = Runnable { proceed() }
        )
    )
}

/**
 * An info dialog whose body keeps its spans (such as a highlighted link); the button runs proceed.
 */
fun Fragment.showSpannableDialog(title: String, body: CharSequence, cta: String, proceed: () -> Unit) {
    showDialogWithActions(title, body, cta, onConfirm = proceed)
}

/**
 * Like showSpannableDialog, and onDismiss runs on every dismissal, the button's included.
 */
fun Fragment.showDialogWithActions(
    title: String,
    body: CharSequence,
    cta: String,
    onConfirm: () -> Unit,
    onDismiss: (() -> Unit)? = null
): Dialog? {
    val dialog = DialogHelper.createInfoDialog(
        DialogHelper.DialogInfo(
            activity = activity,
            title = title,
            content = body.toString(),
            action = cta,
            actionRunnable = Runnable { onConfirm() },
            onDismissCallback = onDismiss
        )
    ) ?: return null
    // DialogInfo carries the body as plain text; the spans are put back on the shown view.
    dialog.findViewById<TextView>(R.id.txtContent)?.text = body
    return dialog
}
