/*
 * Reports whether an action button layout shows anything: null counts as empty, otherwise any
 * visible button or a visible checkbox prompt counts.
 */
package app.dialog3

import androidx.annotation.RestrictTo

import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import androidx.core.view.isVisible


@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun DialogActionButtonLayout?.hasContent(): Boolean = if (this == null) {
	false
} else visibleButtons.isNotEmpty() || checkBoxPrompt.isVisible
