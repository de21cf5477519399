/*
 * Returns the dialog's check-box prompt, throwing IllegalStateException when no buttons layout is
 * attached.
 */
package app.dialog2

import android.widget.CheckBox
import androidx.annotation.CheckResult
import com.afollestad.materialdialogs.MaterialDialog

@CheckResult
fun MaterialDialog.getCheckBoxPrompt(): CheckBox {
    return view.buttonsLayout?.checkBoxPrompt ?: error("The dialog does not have an attached buttons layout.")
}
