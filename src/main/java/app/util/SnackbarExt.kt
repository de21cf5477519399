/*
 * Looks up Material's snackbar text view, switches off its single-line mode if found, and returns
 * the same Snackbar for chaining.
 */
package app.util

import android.view.View
import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

fun Snackbar.allowMultiLine(): Snackbar {
    val textView = view.findViewById<View>(R.id.snackbar_text) as? TextView
    textView?.isSingleLine = false
    return this
}
