package app.base

import f.c_2
import ht.b

private class DismissDialogSubscriber<T>(
    private val dialog: c_2,
) : b<Void?> {
    /**
     * The argument is ignored; every call dismisses the dialog.
     */
    override fun call(t: Void?) {
        dialog.dismiss()
    }
}
