package com.telvilia.mobile.video.commons.helpers

/**
 * A version name such as "1.100.2-b52307": major, minor and patch numbers and an optional
 * pre-release part after the first '-'. Missing or unreadable numbers count as 0. Versions compare
 * by their numbers; with equal numbers, a version with a pre-release part is lower than one without,
 * and two pre-release parts compare as text.
 */
data class AppVersion(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val preRelease: String?
) : Comparable<AppVersion> {

    override fun compareTo(other: AppVersion): Int {
        compareValues(major, other.major).let { if (it != 0) return it }
        compareValues(minor, other.minor).let { if (it != 0) return it }
        compareValues(patch, other.patch).let { if (it != 0) return it }
        return when {
            preRelease == other.preRelease -> 0
            preRelease == null -> 1
            other.preRelease == null -> -1
            else -> preRelease.compareTo(other.preRelease)
        }
    }

    companion object {
        fun parse(version: String?): AppVersion {
            val text = version.orEmpty().trim()
            val core = text.substringBefore('-')
            val preRelease = if (text.contains('-')) text.substringAfter('-') else null
            val numbers = core.split('.').map { it.toIntOrNull() ?: 0 }
            return AppVersion(
                major = numbers.getOrElse(0) { 0 },
                minor = numbers.getOrElse(1) { 0 },
                patch = numbers.getOrElse(2) { 0 },
                preRelease = preRelease
            )
        }
    }
}
