/*
 * Adapts a dialog button callback to run an optional action, ignoring the dialog passed in.
 */
package app.base

import com.afollestad.materialdialogs.MaterialDialog

private class DialogActionCallback(
    private val onPositiveAction: (() -> Unit)?,
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        onPositiveAction?.invoke()
    }
}
