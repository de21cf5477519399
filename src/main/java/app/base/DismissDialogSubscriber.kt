package app.base

import f.c_2
import rx.functions.Action1

private class DismissDialogSubscriber<T>(
    private val dialog: c_2,
) : Action1<Void?> {
    /**
     * The argument is ignored; every call dismisses the dialog.
     */
    override fun call(t: Void?) {
        dialog.dismiss()
    }
}
