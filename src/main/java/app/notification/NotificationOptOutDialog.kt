/*
 * Shows a dialog that the user cannot cancel, built from a data holder. show() inflates the
 * layout, fills in the title and message, and wires each of the two buttons, throttled, to a
 * listener class. Each listener runs its optional action, then the required dismissListener, then
 * dismisses the dialog, so dismissListener fires whichever button is pressed.
 */
package app.notification

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.DialogNotificationOptOutBinding
import com.afollestad.materialdialogs.customview.customView
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
import com.afollestad.materialdialogs.MaterialDialog
object NotificationOptOutDialog {

    data class NotificationOptOutDialogData(
        var activity: Activity?,
        val title: String,
        val message: String,
        val positiveButtonText: String,
        val negativeButtonText: String,
        var actionClose: Runnable?,
        var actionOptOut: Runnable?,
        var dismissListener: Runnable
    )

    fun show(data: NotificationOptOutDialogData) {
        /**
         * Nothing is shown when the activity is null or already finishing, and in that case no
         * callback ever fires.
         */
        val activity = data.activity ?: return
        if (activity.isFinishing) {
            return
        }
        val dialogBinding = DialogNotificationOptOutBinding.inflate(LayoutInflater.from(activity))
        val builder = MaterialDialog(activity)
            .maxWidth(R.dimen.dialog_default_width)
        // attach the inflated layout as the dialog's content view
        val dialog = builder.customView(null, dialogBinding.root, false, true)
            .cornerRadius(16f)
            .cancelable(false)

        dialog.findViewById<TextView>(R.id.txtTitle).text = data.title
        dialog.findViewById<TextView>(R.id.txtContent).text = data.message

        /**
         * throttleFirst keeps only the first click in each 500 ms window, so taps at 0 ms and 300
         * ms run the actions once.
         */
        RxView.clicks(dialogBinding.buttonClose)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(CloseClickListener(data, dialog))

        RxView.clicks(dialogBinding.buttonOptOut)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(OptOutClickListener(data, dialog))

        dialog.show()
    }

    class CloseClickListener(
        private val data: NotificationOptOutDialogData,
        private val dialog: MaterialDialog
    ) : Action1<Void> {
        override fun call(t: Void?) {
            data.actionClose?.run()
            data.dismissListener.run()
            // Dismissal comes last, so both callbacks run while the dialog is still showing.
            dialog.dismiss()
        }
    }

    class OptOutClickListener(
        private val data: NotificationOptOutDialogData,
        private val dialog: MaterialDialog
    ) : Action1<Void> {
        override fun call(t: Void?) {
            data.actionOptOut?.run()
            data.dismissListener.run()
            dialog.dismiss()
        }
    }
}
