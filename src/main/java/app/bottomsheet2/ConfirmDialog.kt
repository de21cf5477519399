package app.bottomsheet2

import androidx.annotation.DrawableRes

/**
 * An [ActionSheet] asking to confirm, with a checkbox under the description (such as "don't ask
 * again") whose state the primary listener receives.
 */
class ConfirmDialog : ActionSheet() {

    class Builder {
        private val sheet = ActionSheet.Builder()
        private var checkboxText: String? = null

        fun setTitle(title: String?) = apply { sheet.setTitle(title) }
        fun setDescription(description: String?) = apply { sheet.setDescription(description) }
        fun setPrimaryButton(text: String?) = apply { sheet.setPrimaryButton(text) }
        fun setPrimaryIcon(@DrawableRes icon: Int) = apply { sheet.setPrimaryIcon(icon) }
        fun setSecondaryButton(text: String?) = apply { sheet.setSecondaryButton(text) }
        fun setSecondaryIcon(@DrawableRes icon: Int) = apply { sheet.setSecondaryIcon(icon) }
        fun setCheckboxText(text: String?) = apply { checkboxText = text }

        fun build(): ConfirmDialog = sheet.fill(ConfirmDialog(), checkboxText)
    }
}
