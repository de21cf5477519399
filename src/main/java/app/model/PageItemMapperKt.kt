/*
 * Turns Badge data into either a single label code or view models for multi-badge views. The label
 * path looks badge texts up in a locale-dependent map, and the view path copies each Badge and its
 * colored texts one-to-one.
 */
package app.model

import com.telvilia.mobile.video.commons.views.MultiBadgeText
import com.telvilia.mobile.video.commons.views.MultiBadgeViewData
import java.util.Locale

// Prefers the first badge of the list when there is one, otherwise the single badge.
fun MediaItem2.resolveBadgeLabel(): String? {
    val localizedTagIdLabelMap = createLocalizedTagIdLabelMap()
    // A non-empty actors list returns here even when its first badge yields null, so liveState is
    // tried only when actors is null or empty.
    actors?.takeIf { it.isNotEmpty() }?.let { return it.first().resolveBadgeLabel(localizedTagIdLabelMap) }
    return liveState?.resolveBadgeLabel(localizedTagIdLabelMap)
}

private fun Badge.resolveBadgeLabel(localizedTagIdLabelMap: Map<String, String>): String? {
    // Returns the code for the first non-empty text that is a map key, e.g. texts ["", "MOVIE"]
    // under an English locale give "COUPLE_MOVIE"; matching is exact, so "Movie" gives null.
    return this.text?.map { it.text }?.find { !it.isNullOrEmpty() && localizedTagIdLabelMap.keys.contains(it) } ?.let{localizedTagIdLabelMap[it]}
}


/**
 * Rebuilt on every call from the current default locale: Korean uses the Korean keys and every
 * other language uses the English ones, both leading to the same four codes.
 */
private fun createLocalizedTagIdLabelMap() = if (Locale.getDefault().language == Locale.KOREAN.language) mapOf(
    Pair("독점", "EXCLUSIVE"),
    Pair("시리즈", "SERIES"),
    Pair("콘서트", "CONCERT"),
    Pair("영화", "COUPLE_MOVIE")
) else mapOf(
    Pair("EXCLUSIVE", "EXCLUSIVE"),
    Pair("SERIES", "SERIES"),
    Pair("CONCERT", "CONCERT"),
    Pair("MOVIE", "COUPLE_MOVIE")
)

internal fun List<Badge>.toViewItems(): List<MultiBadgeViewData> {
    return map { it.toViewItem() }
}

internal fun Badge.toViewItem(): MultiBadgeViewData {
    // A null text list gives a null tag list, not an empty one.
    return MultiBadgeViewData(this.backgroundColor, this.text?.map { it.toViewTag() })
}

internal fun TextWithColor.toViewTag(): MultiBadgeText {
    return MultiBadgeText(this.text, this.color)

}
