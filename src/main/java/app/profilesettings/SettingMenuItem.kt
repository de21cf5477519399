/*
 * Holds one settings menu row: a string resource id, its label text, and a badge that defaults to
 * empty.
 */
package app.profilesettings

import androidx.annotation.StringRes

data class SettingMenuItem(
    @param:StringRes
    val resId: Int,
    val label: String,
    val badge: String = ""
)
