/*
 * Looks up a MaterialDialog action button by the index of its WhichButton, and fails with
 * IllegalStateException when there is no buttons layout.
 */
package app.dialog

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.button.DialogActionButton

internal fun MaterialDialog.getActionButton(which: WhichButton): DialogActionButton {
    return view.buttonsLayout?.actionButtons?.get(which.index)
        ?: error("The dialog does not have an attached buttons layout.")
}
