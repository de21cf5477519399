/*
 * Runs the optional finish hook, closes the activity, then starts the main screen using the
 * dialog's context.
 */
package com.telvilia.mobile.video.features.garnerel.watch

import android.content.Intent
import app.bottomsheet2.ConfirmDialog
import com.telvilia.mobile.video.features.main.MainActivity

private class FinishAndOpenMainAction(
    private val onFinish: (() -> Unit)?,
    private val activity: ValraLiaActivity,
    private val fragment: ConfirmDialog
) : () -> Unit {

    override fun invoke() {
        // The hook runs before finish() is requested on the activity.
        onFinish?.invoke()

        activity.finish()

        // Reopen the main screen with menu 4 selected, clearing the activities above it
        val intent = Intent(fragment.requireContext(), MainActivity::class.java).apply {
            putExtra("selected_menu", 4)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Started through the dialog fragment, which must still be attached, or requireContext
        // above throws.
        fragment.startActivity(intent)
    }
}
