package com.telvilia.mobile.video.commons.helpers

import android.content.Context
import android.widget.Toast
import com.telvilia.mobile.play.R

/**
 * The hint shown over the player when an event detail first loads. It is shown once; after that
 * hasShown stays true for this install.
 */
object PlayerHintHelper {
    private const val PREFS_NAME = "player_hint"
    private const val KEY_SHOWN = "shown"

    fun hasShown(context: Context): Boolean =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOWN, false)

    fun show(context: Context) {
        Toast.makeText(context, R.string.player_hint, Toast.LENGTH_LONG).show()
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_SHOWN, true)
            .apply()
    }
}
