/*
 * Parcelable pair of a subtitle language code and its SDH flag.
 */
package player.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubtitleSettingInfo(
    val language: String,
    val isSDH: Boolean,
): Parcelable
