package app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 언어별 배지 표시 정보 입니다.
 */
data class BadgePostprocessGuide(
        @SerializedName("ko") val koreanBadgeCategories: BadgeCategories?,
        @SerializedName("en") val englishBadgeCategories: BadgeCategories?) {

    /**
     * 기능별 배지 표시 정보
     */
    data class BadgeCategories(
            @SerializedName("NEW") private val newBadgeGuide: List<BadgeGuide>,
            /** 오리지널 */
            @SerializedName("ORIGINAL") private val originalBadgeGuide: List<BadgeGuide>,
            /** 독점 */
            @SerializedName("EXCLUSIVE") private val exclusiveBadgeGuide: List<BadgeGuide>,
            @SerializedName("UPCOMING") private val upcomingBadgeGuide: List<BadgeGuide>,
            @SerializedName("NEW_EP") private val newEpisodeBadgeGuide: List<BadgeGuide>,
            @SerializedName("NEW_EP_WEEKLY") private val newEpisodeWeeklyBadgeGuide: List<BadgeGuide>,
            @SerializedName("SERIES") private val seriesBadgeGuide: List<BadgeGuide>,
            @SerializedName("CONCERT") private val concertBadgeGuide: List<BadgeGuide>,
            /** 커플 영화 */
            @SerializedName("COUPLE_MOVIE") private val coupleMovieBadgeGuide: List<BadgeGuide>,

            // 단건 결제 기능
            /** 단건 결제 */
            @SerializedName("TVOD") private val tvodBadgeGuide: List<BadgeGuide>,
            /** 단건 결제 중 프리미엄 */
            @SerializedName("TVOD_PREMIUM") private val tvodPremiumBadgeGuide: List<BadgeGuide>,
            /** 단건 결제 중 신작 */
            @SerializedName("TVOD_NEW") private val tvodNewBadgeGuide: List<BadgeGuide>,
            /** 단건 결제 중 이벤트 */
            @SerializedName("TVOD_EVENT") private val tvodEventBadgeGuide: List<BadgeGuide>,
            /** 단건 결제 중 할인 */
            @SerializedName("TVOD_DISCOUNT") private val tvodDiscountBadgeGuide: List<BadgeGuide>
    ) {
        /**
         * [badgeKey] 에 해당하는 카테고리를 찾아서 배지 표시 가이드를 리턴합니다.
         */
        fun getBadges(badgeKey: String?): List<BadgeGuide>? {
            // Keys are the same strings as the fields' serialized names. An unknown or null key
            // gives null, while a known key may still give an empty list.
            return when (badgeKey) {
                "NEW" -> newBadgeGuide
                "ORIGINAL" -> originalBadgeGuide
                "EXCLUSIVE" -> exclusiveBadgeGuide
                "UPCOMING" -> upcomingBadgeGuide
                "NEW_EP" -> newEpisodeBadgeGuide
                "NEW_EP_WEEKLY" -> newEpisodeWeeklyBadgeGuide
                "SERIES" -> seriesBadgeGuide
                "CONCERT" -> concertBadgeGuide
                "COUPLE_MOVIE" -> coupleMovieBadgeGuide
                "TVOD" -> tvodBadgeGuide
                "TVOD_PREMIUM" -> tvodPremiumBadgeGuide
                "TVOD_NEW" -> tvodNewBadgeGuide
                "TVOD_EVENT" -> tvodEventBadgeGuide
                "TVOD_DISCOUNT" -> tvodDiscountBadgeGuide
                else -> null
            }
        }

        /**
         * [badgeKey] 와 [badgeContext] 에 대한 이미지 배지 목록을 리턴합니다.
         */
        fun getImageBadges(badgeKey: String?, badgeContext: BadgeGuide.BadgeContext): List<BadgeGuide.ImageBadge>? {
            // Null when the key matches no category, which makes the whole result null.
            val badgeCategory = getBadges(badgeKey)
            // Matching uses the enum constant name. Renaming a constant stops it from matching the
            // "context" strings in the data.
            val badgeContextString = badgeContext.name

            // 배지 정보 중 컨텍스트 이름이 일치하는 첫 번째 것의 imageBadges 를 리턴한다
            // 해당하는 게 없으면 null 을 리턴한다
            return badgeCategory?.firstOrNull { it.context == badgeContextString }?.imageBadges
        }
    }

    /**
     * 배지를 표시하는 각각의 컨텍스트 기준으로 배지를 표시하기 위한 정보
     */
    @Parcelize
    data class BadgeGuide(
            /**
             * [BadgeContext] 의 이름입니다.
             * */
            @SerializedName("context") val context: String,

            /** 해당 UI 컨텍스트에서 표시할 이미지 배지 */
            @SerializedName("imageBadges") val imageBadges: List<ImageBadge>?
    ) : Parcelable {
        /**
         * Constant names must equal the "context" values in the data, because lookups compare by
         * name.
         */
        enum class BadgeContext {
            CDP,
            FEED_EXCLUSIVE_ORIGINAL,
            FEED_HERO,
            FEED_TOP,
            FEED_POSTER;

            /**
             * This empty companion lets extension functions be declared on BadgeContext itself.
             */
            companion object
        }

        /**
         * Both fields default to null, so a badge whose keys are missing is still created, with no
         * position or URL.
         */
        @Parcelize
        data class ImageBadge(
                @SerializedName("position") val position: String? = null,

                /** 이미지 배지 URL 입니다. */
                @SerializedName("url") val url: String? = null
        ) : Parcelable
    }
}
