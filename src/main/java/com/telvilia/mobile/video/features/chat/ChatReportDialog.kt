/*
 * Builds two non-cancelable MaterialDialog screens for reporting a chat message: a preview of the
 * message's title, sender, text and time, and a picker of four report reasons. Both read
 * everything from one ChatDialogInfo and follow the same steps: return early if the activity is
 * missing or finishing, apply the landscape handling to the dialog, wire the primary and optional
 * secondary button to run their Runnable and then dismiss, and on dismiss apply the landscape
 * handling to the activity again. In the picker, four update functions keep the radio buttons
 * exclusive, report each picked reason through onReportReasonChecked and enable the action button
 * only while a reason is checked.
 */
package com.telvilia.mobile.video.features.chat

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import app.bindingadapters.AnimationHelper
import app.content3.ReportReason
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.sendbird.android.message.BaseMessage
import app.util.hideSystemUi
import app.util.keepScreenOnHideSystemUi
import app.util.toDate
import app.util.toTimeLocalized
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.google.android.material.button.MaterialButton

object ChatReportDialog {

    /**
     * Every field defaults to null so callers set only what they need; a null activity makes both
     * show functions return without showing anything, a null secondaryAction leaves the second
     * button untouched, and a null Runnable makes its button only dismiss.
     */
    data class ChatDialogInfo(
            val activity: Activity? = null,
            val title: String? = null,
            val chatMessage: BaseMessage? = null,
            val action: String? = null,
            val secondaryAction: String? = null,
            val actionRunnable: Runnable? = null,
            val actionRunnable2: Runnable? = null,
            val onReportReasonChecked: ((reason: ReportReason) -> Unit)? = null
    )

    /**
     * Called from onDismiss; only in landscape does it call hideSystemUi on the activity, and
     * portrait is left alone.
     */
    private fun lockLandscape(activity: Activity) {
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.hideSystemUi()
        }
    }

    /**
     * Called after the dialog is built and before show(), so in landscape keepScreenOnHideSystemUi
     * is applied to the dialog before it appears.
     */
    private fun lockLandscapeDialog(activity: Activity, dialog: Dialog) {
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dialog.keepScreenOnHideSystemUi()
        }
    }

    /**
     * When this radio becomes checked it unchecks the other three, reports SUSPICIOUS and enables
     * the button; when it becomes unchecked the button stays enabled only if another reason is
     * still checked. Example: with spam checked, tapping suspicious sets spam false, which runs
     * spam's listener with isChecked false; suspicious is already checked, so noReasonChecked is
     * false and the button stays on. Setting a radio to the state it already has does not notify
     * its listener, so the two radios left unchecked stay quiet.
     */
    fun updateSuspiciousReason(
            harassingRadio: RadioButton,
            inappropriateRadio: RadioButton,
            spamRadio: RadioButton,
            info: ChatDialogInfo,
            actionButton: MaterialButton,
            suspiciousRadio: RadioButton,
            buttonView: CompoundButton,
            isChecked: Boolean
    ) {
        if (isChecked) {
            harassingRadio.isChecked = !isChecked
            inappropriateRadio.isChecked = !isChecked
            spamRadio.isChecked = !isChecked
            info.onReportReasonChecked?.invoke(ReportReason.SUSPICIOUS)
            actionButton.isEnabled = isChecked
        } else {
            actionButton.isEnabled = !noReasonChecked(
                suspiciousRadio, harassingRadio, inappropriateRadio, spamRadio)
        }
    }

    /**
     * Same steps as updateSuspiciousReason, with HARASSING reported and the harassing radio the
     * one left checked.
     */
    private fun updateHarassingReason(
            suspiciousRadio: RadioButton,
            inappropriateRadio: RadioButton,
            spamRadio: RadioButton,
            info: ChatDialogInfo,
            actionButton: MaterialButton,
            harassingRadio: RadioButton,
            buttonView: CompoundButton,
            isChecked: Boolean
    ) {
        if (isChecked) {
            suspiciousRadio.isChecked = !isChecked
            inappropriateRadio.isChecked = !isChecked
            spamRadio.isChecked = !isChecked
            info.onReportReasonChecked?.invoke(ReportReason.HARASSING)
            actionButton.isEnabled = isChecked
        } else {
            actionButton.isEnabled = !noReasonChecked(
                suspiciousRadio, harassingRadio, inappropriateRadio, spamRadio)
        }
    }

    /**
     * Same steps as updateSuspiciousReason, with INAPPROPRIATE reported and the inappropriate
     * radio the one left checked.
     */
    private fun updateInappropriateReason(
            suspiciousRadio: RadioButton,
            harassingRadio: RadioButton,
            spamRadio: RadioButton,
            info: ChatDialogInfo,
            actionButton: MaterialButton,
            inappropriateRadio: RadioButton,
            buttonView: CompoundButton,
            isChecked: Boolean
    ) {
        if (isChecked) {
            suspiciousRadio.isChecked = !isChecked
            harassingRadio.isChecked = !isChecked
            spamRadio.isChecked = !isChecked
            info.onReportReasonChecked?.invoke(ReportReason.INAPPROPRIATE)
            actionButton.isEnabled = isChecked
        } else {
            actionButton.isEnabled = !noReasonChecked(
                suspiciousRadio, harassingRadio, inappropriateRadio, spamRadio)
        }
    }

    /**
     * Same steps as updateSuspiciousReason, with SPAM reported; here harassingRadio is the third
     * parameter, and showReportReasons passes the radios in that order.
     */
    private fun updateSpamReason(
            suspiciousRadio: RadioButton,
            inappropriateRadio: RadioButton,
            harassingRadio: RadioButton,
            info: ChatDialogInfo,
            actionButton: MaterialButton,
            spamRadio: RadioButton,
            buttonView: CompoundButton,
            isChecked: Boolean
    ) {
        if (isChecked) {
            suspiciousRadio.isChecked = !isChecked
            inappropriateRadio.isChecked = !isChecked
            harassingRadio.isChecked = !isChecked
            info.onReportReasonChecked?.invoke(ReportReason.SPAM)
            actionButton.isEnabled = isChecked
        } else {
            actionButton.isEnabled = !noReasonChecked(
                suspiciousRadio, harassingRadio, inappropriateRadio, spamRadio)
        }
    }

    /**
     * Shows a read-only preview of info.chatMessage; since cancelable(false), back presses and
     * outside taps do not close it, so the action buttons are the way out.
     */
    fun showReportPreview(info: ChatDialogInfo) {
        // Without a live activity the dialog has no window to attach to, so nothing is shown.
        val activity = info.activity ?: return
        if (activity.isFinishing) return

        val previewOptionsDialog =
            MaterialDialog(activity).maxWidth(R.dimen.dialog_default_width).customView(
                R.layout.dialog_chat_report_preview,
                noVerticalPadding = true).cancelable(false)

        lockLandscapeDialog(activity, previewOptionsDialog)

        previewOptionsDialog.findViewById<TextView>(R.id.txtTitle).apply {
            text = info.title
        }
        previewOptionsDialog.findViewById<TextView>(R.id.txtSenderNickname).apply {
            // With a null chatMessage the nickname, message and time lines all receive null.
            text = info.chatMessage?.sender?.nickname
        }
        previewOptionsDialog.findViewById<TextView>(R.id.txtMessage).apply {
            text = info.chatMessage?.message
        }
        previewOptionsDialog.findViewById<TextView>(R.id.txtTime).apply {
            // Both the Date and its localized time string come from createdAt, and both are null
            // when there is no message.
            text = DateTextFormatter.format2(previewOptionsDialog.context,
                DateTextFormatter.DateFormatType2.COMPACT_TIME_HH_MM,
                info.chatMessage?.createdAt?.toDate(),
                info.chatMessage?.createdAt?.toDate()?.toTimeLocalized()
            )
        }
        val actionButton = previewOptionsDialog.findViewById<MaterialButton>(R.id.buttonAction)
        actionButton?.apply {
            text = info.action
        }

        // The second button gets its text, visibility and click handler only when secondaryAction
        // is non-null.
        info.secondaryAction?.let {
            val secondaryButton = previewOptionsDialog.findViewById<MaterialButton>(R.id.buttonAction2)
            secondaryButton?.apply {
                text = info.secondaryAction
                visibility = View.VISIBLE
            }
            AnimationHelper.setOnClick(secondaryButton) {
                info.actionRunnable2?.run()
                previewOptionsDialog.dismiss()
            }
        }

        // The Runnable runs before dismiss, so the onDismiss landscape step comes after the
        // caller's action.
        AnimationHelper.setOnClick(actionButton) {
            info.actionRunnable?.run()
            previewOptionsDialog.dismiss()
        }

        // Runs however the dialog closes, which here is through either button handler.
        previewOptionsDialog.onDismiss {
            lockLandscape(activity)
        }

        previewOptionsDialog.show()
    }

    /**
     * Same frame as showReportPreview, but the body is four radio buttons and the primary button
     * reports the chosen reason.
     */
    fun showReportReasons(info: ChatDialogInfo) {
        val activity = info.activity ?: return
        if (activity.isFinishing) return

        val reportReasonsDialog =
            MaterialDialog(activity).maxWidth(R.dimen.dialog_default_width).customView(
                R.layout.dialog_chat_report_reason,
                noVerticalPadding = true).cancelable(false)

        lockLandscapeDialog(activity, reportReasonsDialog)

        reportReasonsDialog.findViewById<TextView>(R.id.txtTitle).apply {
            text = info.title
        }
        val actionButton = reportReasonsDialog
                .findViewById<MaterialButton>(R.id.buttonAction).apply {
                    // Starts disabled because no radio is checked yet; the update functions switch
                    // it on and off from here on.
                    isEnabled = false
                }

        val cbReasonSuspicious = reportReasonsDialog.findViewById<RadioButton>(R.id.cbReasonSuspicious)
        val cbReasonSpam = reportReasonsDialog.findViewById<RadioButton>(R.id.cbReasonSpam)
        val cbReasonHarassing = reportReasonsDialog.findViewById<RadioButton>(R.id.cbReasonHarassing)
        val cbReasonInappropriate =
                reportReasonsDialog.findViewById<RadioButton>(R.id.cbReasonInappropriate)

        // Each listener passes the other three radios first and its own radio sixth, in the order
        // its update function declares.
        cbReasonSuspicious.setOnCheckedChangeListener(
                { buttonView, isChecked ->
                    updateSuspiciousReason(cbReasonHarassing, cbReasonInappropriate, cbReasonSpam,
                            info, actionButton, cbReasonSuspicious, buttonView, isChecked)
                })
        cbReasonHarassing.setOnCheckedChangeListener(
                { buttonView, isChecked ->
                    updateHarassingReason(cbReasonSuspicious, cbReasonInappropriate, cbReasonSpam,
                            info, actionButton, cbReasonHarassing, buttonView, isChecked)
                })
        cbReasonInappropriate.setOnCheckedChangeListener(
                { buttonView, isChecked ->
                    updateInappropriateReason(cbReasonSuspicious, cbReasonHarassing, cbReasonSpam,
                            info, actionButton, cbReasonInappropriate, buttonView, isChecked)
                })
        cbReasonSpam.setOnCheckedChangeListener(
                { buttonView, isChecked ->
                    updateSpamReason(cbReasonSuspicious, cbReasonInappropriate, cbReasonHarassing,
                            info, actionButton, cbReasonSpam, buttonView, isChecked)
                })

        // Only the text is set here; whether the button is enabled stays with the update
        // functions.
        actionButton.text = info.action

        info.secondaryAction?.let {
            val secondaryButton = reportReasonsDialog.findViewById<MaterialButton>(R.id.buttonAction2)
            secondaryButton?.apply {
                text = info.secondaryAction
                visibility = View.VISIBLE
            }
            AnimationHelper.setOnClick(secondaryButton) {
                info.actionRunnable2?.run()
                reportReasonsDialog.dismiss()
            }
        }
        // actionRunnable receives no reason; the choice reaches the caller only through
        // onReportReasonChecked, which fires each time a radio becomes checked.
        AnimationHelper.setOnClick(actionButton) {
            info.actionRunnable?.run()
            reportReasonsDialog.dismiss()
        }

        reportReasonsDialog.onDismiss {
            lockLandscape(activity)
        }

        reportReasonsDialog.show()
    }

    /**
     * True only when all four radios are unchecked; since it ANDs all four, the argument order
     * does not matter. Example: unchecking spam while harassing is still checked gives false, so
     * the button stays enabled.
     */
    private fun noReasonChecked(
            cbReasonSuspicious: RadioButton,
            cbReasonHarassing: RadioButton,
            cbReasonInappropriate: RadioButton,
            cbReasonSpam: RadioButton
    ) =
            !cbReasonHarassing.isChecked
                    && !cbReasonSuspicious.isChecked
                    && !cbReasonInappropriate.isChecked
                    && !cbReasonSpam.isChecked
}
