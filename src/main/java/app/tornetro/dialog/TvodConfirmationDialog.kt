package app.tornetro.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.bindingadapters.AnimationHelper
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.DialogTvodConfirmationBinding

/**
 * Two-button confirmation whose texts all come from the caller. The texts are kept in the
 * arguments, and the defaults give the no-argument constructor that the fragment manager
 * recreates the dialog with after a restore; such a copy shows the same texts but has no
 * callbacks, so its buttons only dismiss it.
 */
class TvodConfirmationDialog(
    titleText: String = "",
    messageText: String = "",
    positiveText: String = "",
    negativeText: String = "",
    val onPositiveClick: () -> Unit = {},
    val onCancelClick: () -> Unit = {}
) : BaseHiltDialogFragmentB() {

    private lateinit var binding: DialogTvodConfirmationBinding

    init {
        arguments = bundleOf(ARG_TEXTS to arrayOf(titleText, messageText, positiveText, negativeText))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogTvodConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDialogWidth()

        // Back press and outside taps cannot close the dialog; each button dismisses it first,
        // then runs its callback.
        isCancelable = false

        val (titleText, messageText, positiveText, negativeText) = requireArguments().getStringArray(ARG_TEXTS)!!
        binding.titleTextView.text = titleText
        binding.messageTextView.text = messageText
        binding.actionButton.text = positiveText
        binding.secondaryActionButton.text = negativeText
        // An empty negativeText hides the second button, so onCancelClick cannot be reached from
        // the dialog.
        binding.secondaryActionButton.isVisible = negativeText.isNotEmpty()

        AnimationHelper.setOnClick(binding.actionButton) {
            dialog?.dismiss()
            onPositiveClick()
        }

        AnimationHelper.setOnClick(binding.secondaryActionButton) {
            dialog?.dismiss()
            onCancelClick()
        }
    }

    /**
     * Width comes from the dimension resource; height follows the content.
     */
    private fun setDialogWidth() {
        dialog?.window?.setLayout(
            resources.getDimensionPixelSize(R.dimen.dialog_default_width),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    private companion object {
        const val ARG_TEXTS = "texts"
    }
}
