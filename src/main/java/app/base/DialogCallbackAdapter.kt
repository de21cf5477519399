/*
 * Bridges InfoDialogFragment listener events to optional show and dismiss lambdas and a required
 * confirm lambda.
 */
package app.base

import app.channel.subscription.InfoDialogFragment

private class DialogCallbackAdapter(
    private val showCallback: (() -> Unit)?,
    private val dismissCallback: (() -> Unit)?,
    private val fragment: BaseFragment,
    private val confirmCallback: () -> Unit,
) : InfoDialogFragment.DialogListener {
    override fun onShow() {
        showCallback?.invoke()
    }

    override fun onDismiss() {
        dismissCallback?.invoke()
        // After the dismiss lambda runs, the fragment's info dialog reference is cleared by
        // passing null.
        fragment.updateInfoDialog(null)
    }

    override fun onConfirm() {
        confirmCallback.invoke()
    }
}
