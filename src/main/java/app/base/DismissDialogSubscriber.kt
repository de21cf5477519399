/*
 * Dismisses the given dialog whenever the Rx action fires; the emitted value is ignored.
 */
package app.base

import com.afollestad.materialdialogs.MaterialDialog
import rx.functions.Action1

private class DismissDialogSubscriber<T>(
    private val dialog: MaterialDialog,
) : Action1<Void?> {
    override fun call(t: Void?) {
        dialog.dismiss()
    }
}
