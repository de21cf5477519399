/*
 * Shows a full-screen text field whose starting text and hint come from the arguments bundle that
 * create builds. onViewCreated fills the field from those arguments and forwards each edit to the
 * listener. It routes both the keyboard's send action and the send button into send, which hands
 * over the text and dismisses the dialog. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.telvilia.mobile.video.features.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import app.bindingadapters.AnimationHelper
import com.telvilia.mobile.video.databinding.DialogChatComposeBinding

/**
 * Full-screen entry of a chat message, opened over the chat input. The parent fragment, a
 * [Listener], sees the draft as it changes and gets the text when it is sent; the dialog then
 * closes. Back while the keyboard is up closes it and leaves the draft with the parent.
 */
class ComposeChatDialog : DialogFragment() {

    interface Listener {
        fun onInputChanged(text: String?)
        fun onSendMessage(text: String?)
    }

    private var binding: DialogChatComposeBinding? = null

    /**
     * Resolved on every access, so a parent fragment that implements Listener is preferred over
     * the activity; when neither implements it, the safe calls skip the notification.
     */
    private val listener: Listener?
        get() = parentFragment as? Listener ?: activity as? Listener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogChatComposeBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val initialText = arguments?.getString(ARG_INITIAL_TEXT)

        binding.textMessageHint.text = arguments?.getString(ARG_HINT_TEXT)
        // The hint overlay is visible only while the field is empty, both here and after each edit
        // below.
        binding.textMessageHint.isVisible = initialText.isNullOrEmpty()
        binding.inputMessage.setText(initialText)
        // Moves the cursor to the end of the restored draft, e.g. to 5 for "Hello", so typing
        // continues it.
        binding.inputMessage.setSelection(binding.inputMessage.length())
        // Registered after setText, so restoring the draft is not reported back to the listener as
        // an edit.
        binding.inputMessage.doAfterTextChanged { text ->
            binding.textMessageHint.isVisible = text.isNullOrEmpty()
            listener?.onInputChanged(text?.toString())
        }
        // Only the IME send action is consumed; returning false leaves every other action to the
        // default handling.
        binding.inputMessage.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send()
                true
            } else {
                false
            }
        }
        binding.inputMessage.setListener { dismissAllowingStateLoss() }
        binding.buttonSend.setOnClickListener { send() }
        AnimationHelper.showKeyboard(binding.inputMessage)
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start and stretches the dialog window to fill the screen in both
        // directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, a late send call reads a null binding and passes null text to the listener.
        binding = null
    }

    private fun send() {
        listener?.onSendMessage(binding?.inputMessage?.text?.toString())
        // Allowing state loss lets a send that comes after the host has saved its state still
        // close the dialog without throwing.
        dismissAllowingStateLoss()
    }

    companion object {
        private const val ARG_INITIAL_TEXT = "X_INITIAL_TEXT"
        private const val ARG_HINT_TEXT = "X_HINT_TEXT"

        fun create(initialText: String?, hintText: String?): ComposeChatDialog =
            ComposeChatDialog().apply {
                // Either value may be null; a null or empty initial text leaves the field empty
                // with the hint shown.
                arguments = bundleOf(ARG_INITIAL_TEXT to initialText, ARG_HINT_TEXT to hintText)
            }
    }
}
