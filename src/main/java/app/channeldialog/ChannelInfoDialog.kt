/*
 * Shows a non-cancelable channel info dialog built from a ChannelDialogInfo value. showDialog
 * inflates the layout into a ContentDialog, fills in the title, subtitle and up to two action
 * buttons, and wires each button to run its Runnable and then dismiss the dialog.
 */
package app.channeldialog

import android.app.Activity
import android.content.DialogInterface
import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.views.PlayActionButton
import dialogcallbacks.registerCallback
import dialoglayout.inflate
import dialogs.ContentDialog

object ChannelInfoDialog {

    private object ChannelDialogNoOp {
        fun accept(dialog: ContentDialog) = Unit
    }

    data class ChannelDialogInfo(
        val activity: Activity? = null,
        val title: String? = null,
        val subTitle: Spanned? = null,
        val action: String? = null,
        val secondaryAction: String? = null,
        val actionRunnable: Runnable? = null,
        val actionRunnable2: Runnable? = null,
        val showListener: (() -> Unit)? = null
    )

    fun showDialog(info: ChannelDialogInfo) {
        val activity = info.activity
        /**
         * Returns without showing anything when no activity is given or the activity is finishing,
         * so no dialog is attached to a window that is going away.
         */
        if (activity == null || activity.isFinishing) return

        val dialog = inflate(
                ContentDialog(activity)
                    .withWidth(R.dimen.new_dialog_default_width),
                R.layout.dialog_channel_info,
                null,
                false,
                true
            )
            .cancelable(false)

        val window = dialog.window
        /**
         * A transparent window background lets the inflated layout's own background define the
         * dialog's visible shape.
         */
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        val labelTitle = dialog.findViewById<TextView>(R.id.txtTitle)
        val labelSubTitle = dialog.findViewById<TextView>(R.id.txtSubTitle)
        val action = dialog.findViewById<PlayActionButton>(R.id.buttonAction)

        labelTitle?.text = info.title
        labelSubTitle?.text = info.subTitle
        action?.text = info.action
        /**
         * The primary button is hidden when the action text is null, so the dialog can show only
         * the secondary button or no button at all.
         */
        action?.visibility = if (info.action != null) View.VISIBLE else View.GONE

        /**
         * The secondary button is only changed when its text is non-null; otherwise it keeps the
         * state declared in the layout.
         */
        info.secondaryAction?.let { text ->
            val action2 = dialog.findViewById<PlayActionButton>(R.id.buttonAction2)
            action2?.text = text
            action2?.visibility = View.VISIBLE

            // Runs the callback before dismissing; a null actionRunnable2 just closes the dialog.
            action2?.setOnActionClickListener {
                info.actionRunnable2?.run()
                dialog.dismiss()
            }

        }

        /**
         * Uses the same order as the secondary button: it runs actionRunnable if present and then
         * dismisses.
         */
        action?.setOnActionClickListener {
            info.actionRunnable?.run()
            dialog.dismiss()
        }

        dialog.registerCallback(ChannelDialogNoOp::accept)

        /**
         * Runs showListener each time the dialog is shown, not when it is built.
         */
        dialog.setOnShowListener { di: DialogInterface ->
            info.showListener?.invoke()
        }

        dialog.withPadding(null, R.dimen.spacing)

        dialog.show()
    }
}
