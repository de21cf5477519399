/*
 * Builds and shows a non-cancelable information dialog whose layout adds a terms text below the
 * title and subtitle. The terms text is displayed only when DialogInfo carries terms. Button
 * handling matches the channel dialog: each visible button runs its Runnable and then dismisses.
 * The optional show callback is forwarded. An absent or finishing activity means nothing is shown.
 */
package com.telvilia.mobile.video.commons.helpers

import android.app.Activity
import android.content.DialogInterface
import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.views.PlayActionButton
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss

object InfoDialogHelper2 {

    /**
     * All fields default to null. terms, action and secondaryAction each control whether their
     * view is visible, and activity must be present for anything to be shown.
     */
    data class DialogInfo(
            val activity: Activity? = null,
            val title: String? = null,
            val subTitle: Spanned? = null,
            val terms: Spanned? = null,
            val action: String? = null,
            val secondaryAction: String? = null,
            val actionRunnable: Runnable? = null,
            val actionRunnable2: Runnable? = null,
            val showListener: (() -> Unit)? = null
    )

    /**
     * Runs the secondary Runnable first, then dismisses. With no Runnable, the click only closes
     * the dialog.
     */
    private fun onSecondaryClick(dialogInfo: DialogInfo, dialog: MaterialDialog, v: View) {
        dialogInfo.actionRunnable2?.run()
        dialog.dismiss()
    }

    private fun onPrimaryClick(dialogInfo: DialogInfo, dialog: MaterialDialog, v: View) {
        dialogInfo.actionRunnable?.run()
        dialog.dismiss()
    }

    private fun onShowInvoke(dialogInfo: DialogInfo, dialogInterface: DialogInterface) {
        dialogInfo.showListener?.invoke()
    }

    fun show(dialogInfo: DialogInfo) {
        dialogInfo.activity?.let {
            // Building a dialog for an activity that is finishing can fail when its window is
            // added, so the method returns early.
            if (it.isFinishing) return

            // cancelable(false) blocks back presses and outside taps, so in this code only the
            // button handlers close the dialog.
            val dialog: MaterialDialog = MaterialDialog(it).maxWidth(R.dimen.new_dialog_default_width).customView(
                    R.layout.dialog_info_with_terms,
                    scrollable = false,
                    noVerticalPadding = true
            ).cancelable(false)

            // The default window background is cleared so only the layout and the corner radius
            // set below shape the dialog.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.apply {
                findViewById<TextView>(R.id.txtTitle).text = dialogInfo.title
                findViewById<TextView>(R.id.txtSubTitle).text = dialogInfo.subTitle
                // Visibility follows nullness only: an empty Spanned still counts as present and
                // keeps the terms view visible.
                findViewById<TextView>(R.id.txtTerms).let { termsView ->
                    termsView.text = dialogInfo.terms
                    termsView.visibility = if (dialogInfo.terms != null) View.VISIBLE else View.GONE
                }
                val button = findViewById<PlayActionButton>(R.id.buttonAction)
                button?.let { action ->
                    action.text = dialogInfo.action
                    action.visibility = if (dialogInfo.action != null) View.VISIBLE else View.GONE
                }
                // With a null secondaryAction, the second button keeps its layout visibility and
                // gets no click listener.
                if (dialogInfo.secondaryAction != null) {
                    findViewById<PlayActionButton>(R.id.buttonAction2)?.let { action2 ->
                        action2.text = dialogInfo.secondaryAction
                        action2.visibility = View.VISIBLE
                        action2.setOnActionClickListener { onSecondaryClick(dialogInfo, dialog, it)}
                    }
                }
                // Attached even when action is null and the button is gone.
                button.setOnActionClickListener {
                    onPrimaryClick(dialogInfo, dialog, it)
                }
                onDismiss(DismissNoOpAction)
                // Invoked whenever the window is shown, starting from dialog.show() at the end of
                // this method.
                setOnShowListener {
                    onShowInvoke(dialogInfo, it)
                }
                cornerRadius(res = R.dimen.spacing)
            }
            dialog.show()
        }
    }

    /**
     * Dismiss callback that does nothing with the dialog.
     */
    private object DismissNoOpAction: (MaterialDialog) -> Unit {
        override operator fun invoke(dialog: MaterialDialog) {
        }
    }
}
