/*
 * Turns a language code into a localized track label, recognizing Korean, English, Chinese and
 * Japanese codes.
 */
package player.settings

import com.telvilia.mobile.play.R
import java.util.Locale

/**
 * "jpn" with isSDH true yields the japanese string, a space, then the sdh string; codes not
 * recognized get the player_none label.
 */
fun getLocalizedLabel(stringGetter: (Int) -> String, languageCode: String, isSDH: Boolean = false): String =
    when(toLocale(languageCode)) {
        Locale.KOREAN -> stringGetter(R.string.korean)
        Locale.ENGLISH -> stringGetter(R.string.english)
        Locale.CHINESE -> stringGetter(R.string.chinese)
        Locale.JAPANESE -> stringGetter(R.string.japanese)
        Locale.ROOT -> stringGetter(R.string.player_none)
        else -> stringGetter(R.string.player_none)
    } + if (isSDH) " ${stringGetter(R.string.sdh)}" else ""

/**
 * Case is ignored, so "KOR" matches like "ko".
 */
fun toLocale(value: String) : Locale =
    when(value.lowercase()) {
        "en", "eng" -> Locale.ENGLISH
        "ja", "jpn" -> Locale.JAPANESE
        "zh", "chi", "zho" -> Locale.CHINESE
        "ko", "kor" -> Locale.KOREAN
        else -> Locale.ROOT
    }
