/*
 * Navigates from a confirm dialog to the main screen. It runs onNavigate first, then starts
 * MainActivity with the selected_menu extra set to 4.
 */
package com.telvilia.mobile.video.features.player.general

import android.content.Intent
import app.bottomsheet2.ConfirmDialog
import com.telvilia.mobile.video.features.main.MainActivity

internal class MainMenuNavigationAction(
    private val onNavigate: () -> Unit,
    private val dialog: ConfirmDialog
) : () -> Unit {
    override fun invoke() {
        onNavigate()

        val intent = Intent(dialog.requireContext(), MainActivity::class.java)
        intent.putExtra("selected_menu", 4)
        // Assigning flags replaces any existing flags with FLAG_ACTIVITY_CLEAR_TOP alone, so
        // activities above an existing MainActivity in the task are finished.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        dialog.startActivity(intent)
    }
}
