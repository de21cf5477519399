/*
 * Builds a bottom sheet from plain fields that a builder copies into a new instance before it is
 * shown, and reports the user's choice through listeners set on that instance. Builder collects
 * texts and icons, and fill copies them into a new sheet, including a subclass, together with any
 * checkbox text. onViewCreated reads those fields once into the inflated binding, hides each part
 * left empty and wires the buttons.
 */
package app.bottomsheet2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvilia.mobile.video.databinding.DialogInfoActionBinding

/**
 * Bottom sheet with a title, a description, an optional checkbox and up to two actions, each with
 * an optional icon. An action closes the sheet, then runs its listener; the primary listener is
 * told whether the checkbox was ticked. Built through [Builder].
 */
open class ActionSheet : BottomSheetDialogFragment() {

    /**
     * These fields are read only in onViewCreated, so fill must set them before the view is
     * created; a null or empty text hides its view.
     */
    protected var title: String? = null
    protected var description: String? = null
    protected var primaryText: String? = null
    /**
     * 0 means no icon, and bindButton then leaves whatever icon the layout gives the button.
     */
    @DrawableRes protected var primaryIcon: Int = 0
    protected var secondaryText: String? = null
    @DrawableRes protected var secondaryIcon: Int = 0
    protected var checkboxText: String? = null

    /**
     * The listeners are read when a button is clicked, so one set after the sheet is shown still
     * runs; a null listener means the click only closes the sheet.
     */
    private var onPrimaryClick: ((isChecked: Boolean) -> Unit)? = null
    private var onSecondaryClick: (() -> Unit)? = null
    private var onCancelled: (() -> Unit)? = null

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    protected lateinit var binding: DialogInfoActionBinding

    fun setOnPrimaryClickListener(listener: (isChecked: Boolean) -> Unit) {
        onPrimaryClick = listener
    }

    fun setOnSecondaryClickListener(listener: () -> Unit) {
        onSecondaryClick = listener
    }

    /** Runs when the sheet is cancelled (back or a tap outside), not after an action. */
    fun setOnCancel(listener: () -> Unit) {
        onCancelled = listener
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelled?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogInfoActionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The top image is hidden in every sheet this class shows.
        binding.imgTop.visibility = View.GONE
        binding.infoCheckbox.visibility = if (checkboxText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.infoCheckbox.text = checkboxText
        binding.txtTitle.text = title
        binding.txtContent.text = description
        binding.txtContent.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
        bindButton(binding.buttonAction, primaryText, primaryIcon)
        bindButton(binding.buttonAction2, secondaryText, secondaryIcon)
        // The close icon uses dismiss(), which is not a cancel, so the onCancelled listener does
        // not run for it.
        binding.imgCancel.setOnClickListener { dismiss() }
        binding.buttonAction.setOnClickListener {
            dismiss()
            // The checkbox is read after dismiss(), from the binding that still holds the view, so
            // the listener gets the state the user left.
            onPrimaryClick?.invoke(binding.infoCheckbox.isChecked)
        }
        binding.buttonAction2.setOnClickListener {
            dismiss()
            onSecondaryClick?.invoke()
        }
    }

    /**
     * For example, null text with icon 0 gives a hidden button that keeps its layout icon.
     */
    private fun bindButton(button: com.google.android.material.button.MaterialButton, text: String?, @DrawableRes icon: Int) {
        button.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        button.text = text
        if (icon != 0) button.setIconResource(icon)
    }

    open class Builder {
        protected var title: String? = null
        protected var description: String? = null
        protected var primaryText: String? = null
        protected var primaryIcon: Int = 0
        protected var secondaryText: String? = null
        protected var secondaryIcon: Int = 0

        fun setTitle(title: String?) = apply { this.title = title }
        fun setDescription(description: String?) = apply { this.description = description }
        fun setPrimaryButton(text: String?) = apply { primaryText = text }
        fun setPrimaryIcon(@DrawableRes icon: Int) = apply { primaryIcon = icon }
        fun setSecondaryButton(text: String?) = apply { secondaryText = text }
        fun setSecondaryIcon(@DrawableRes icon: Int) = apply { secondaryIcon = icon }

        fun build(): ActionSheet = fill(ActionSheet())

        /**
         * build() passes no checkbox text, so its sheet shows no checkbox; ConfirmDialog.Builder
         * supplies one. It returns the same sheet it was given.
         */
        internal fun <T : ActionSheet> fill(sheet: T, checkboxText: String? = null): T = sheet.also {
            it.title = title
            it.description = description
            it.primaryText = primaryText
            it.primaryIcon = primaryIcon
            it.secondaryText = secondaryText
            it.secondaryIcon = secondaryIcon
            it.checkboxText = checkboxText
        }
    }
}
