/*
 * Groups the enum attributes that classify content, and exposes availability only through isTvod.
 */
package app.content2

import java.util.Locale

data class CpContentAttrs(val contentType: ContentType,
                val transferType: TransferType,
                private val availabilityType: AvailabilityType,
                val categoryType: CategoryType) {

    enum class ContentType {
        VOD,
        LIVE
    }

    enum class TransferType {
        STREAMING,
        DOWNLOAD
    }

    enum class AvailabilityType {
        VOD,
        TVOD;
    }

    enum class CategoryType(val value: String) {
        MOVIE("movie"),
        EPISODE("episode"),
        NEWS("news"),
        SPORTS("sports"),
        NONE("none");

        companion object {
            /**
             * Matches either the lowercased category or the lowercased type against each value in
             * declaration order, so with category "news" and type "movie" the result is MOVIE
             * because MOVIE is checked first; if nothing matches, including a null category with
             * an unknown type, the result is NONE.
             */
            fun fromCategoryOrType(category: String?, type: String): CategoryType {
                val lowercaseCategory = category?.lowercase(Locale.ROOT)
                val lowercaseType = type.lowercase(Locale.ROOT)
                return values().find { lowercaseCategory == it.value || lowercaseType == it.value } ?: NONE
            }
        }
    }

    fun isTvod(): Boolean {
        return availabilityType == AvailabilityType.TVOD
    }

    fun isLive(): Boolean {
        return contentType == ContentType.LIVE
    }

}
