/*
 * Keeps its texts and handler in constructor fields and inflates the TVOD confirmation layout in
 * onCreateView. In onViewCreated it sizes the window, blocks cancellation, fills the texts and
 * wires the action button. The two companion factories build identical dialogs from the same four
 * arguments.
 */
package app.tornetro.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.bindingadapters.AnimationHelper
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.DialogTvodConfirmationBinding

/**
 * One-button notice: a title, a message and a confirm button whose handler runs after the dialog
 * is dismissed. It uses the TVOD confirmation layout with the second button hidden.
 */
class ConfirmDialog(
    private val titleText: String,
    private val messageText: String,
    private val confirmText: String,
    private val confirmHandler: () -> Unit
) : DialogFragment() {

    companion object {
        fun newInstance(title: String, message: String, confirm: String, onConfirm: () -> Unit): ConfirmDialog =
            ConfirmDialog(title, message, confirm, onConfirm)

        fun create(title: String, message: String, confirm: String, confirmHandler: () -> Unit): ConfirmDialog =
            ConfirmDialog(title, message, confirm, confirmHandler)
    }

    /**
     * Assigned in onCreateView, so reading it before the view is created throws.
     */
    private lateinit var binding: DialogTvodConfirmationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogTvodConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The width comes from the dialog_default_width dimension and the height wraps the
        // content. If the dialog has no window, the safe calls skip this step.
        dialog?.window?.setLayout(
            resources.getDimensionPixelSize(R.dimen.dialog_default_width),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // Only the confirm button closes the dialog.
        isCancelable = false

        binding.titleTextView.text = titleText
        binding.messageTextView.text = messageText
        binding.actionButton.text = confirmText
        binding.secondaryActionButton.isVisible = false

        AnimationHelper.setOnClick(binding.actionButton) {
            // Dismissal happens first, so the handler runs with the dialog already closing and may
            // show another screen or dialog.
            dialog?.dismiss()
            confirmHandler()
        }
    }
}
