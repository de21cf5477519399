/*
 * Defines the items of a sectioned list, one class per kind of row, each of which passes its id
 * and a fixed SectionKind to the sealed base. Most items are data classes whose ids default to the
 * Java class name, sometimes with a per-item suffix, so items of one kind share an id unless a
 * suffix or explicit id sets them apart. ProfileSection and LeaderBoardRankGuideSection instead
 * hold lateinit fields that must be assigned before any use, and they define equals and hashCode
 * by hand. Every class overrides toString with a short label.
 */
package play.section

import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import actions.AutoTrailerViewEntity
import app.gamification.GamificationInfo
import app.model.ContentV2
import app.model.GamificationProfileSection
import com.telvilia.mobile.play.R

/**
 * Every subclass overrides id, so reads of id go to the subclass property; type is fixed per
 * subclass and never changes after construction.
 */
sealed class SectionItem(
    open val id: String,
    val type: SectionKind
) {
    /**
     * The default id is the enum name, so a RANKING title gets the id "RANKING" and two titles of
     * one type share an id.
     */
    data class TitleSection(
        val sectionType: TitleSectionType,
        val rightComponent: TitleRightComponent? = null,
        override val id: String = sectionType.name
    ) : SectionItem(id, SectionKind.TITLE) {
        /**
         * Only RANKING supplies rightStrResId; the other entries leave it null.
         */
        enum class TitleSectionType(@StringRes val titleResId: Int, @StringRes val rightStrResId: Int? = null){
            ONGOING(R.string.gamification_home_available_event),
            UPCOMING(R.string.gamification_home_upcoming_event),
            ENDED(R.string.gamification_my_reward_badge_event_ended),
            TIPS(R.string.gamification_home_score_tips),
            RANKING(R.string.gamification_ranking_title, R.string.gamification_home_ranking_text_CTA)
        }

        data class TitleRightComponent(
            val sectionType: TitleSectionType,
            val actionType: TitleActionType
        ) {
            enum class TitleActionType {
                NORMAL, MOVE
            }

            override fun toString(): String =
                "RightComponent(sectionType=$sectionType, actionType=$actionType)"
        }

        override fun toString(): String =
            "Title(sectionType=$sectionType, rightComponent=$rightComponent, id=$id)"
    }

    /**
     * With the default id every TipsSection has the same id and, having no other property, every
     * one is equal to every other.
     */
    data class TipsSection(
        override val id: String = TipsSection::class.java.name
    ) : SectionItem(id, SectionKind.TIPS) {
        override fun toString(): String = "Tips(id=$id)"
    }

    data class AutoPlayerWithTipsSection(
        val autoTrailerViewEntity: AutoTrailerViewEntity,
        override val id: String = AutoPlayerWithTipsSection::class.java.name
    ): SectionItem(id, SectionKind.AUTO_PLAYER_WITH_TIPS) {
        override fun toString(): String =
            "AutoPlayerWithTips(autoTrailerViewEntity=$autoTrailerViewEntity, id=$id)"
    }

    /**
     * The id is the class name followed by the string form of luckydraw.backgroundId with no
     * separator, so two events with the same backgroundId get the same id.
     */
    data class EventBigSection(
        val luckydraw: ContentV2,
        val rank: Int?,
        val isSubmitted: Boolean,
        val sectionType: TitleSection.TitleSectionType,
        override val id: String = EventBigSection::class.java.name + "${luckydraw.backgroundId}"
    ) : SectionItem(id, SectionKind.EVENT_BIG) {
        override fun toString(): String =
            "EventBig(luckydraw=$luckydraw, rank=$rank, isSubmitted=$isSubmitted, sectionType=$sectionType, id=$id)"
    }

    data class EventSmallSection(
        val luckydraw: ContentV2,
        val submittedType: EventSubmitState,
        override val id: String = EventSmallSection::class.java.name + "${luckydraw.backgroundId}"
    ) : SectionItem(id, SectionKind.EVENT_SMALL) {
        enum class EventSubmitState {
            ELIGIBLE, SUBMITTED, ENDED
        }

        override fun toString(): String =
            "EventSmall(luckydraw=$luckydraw, submittedType=$submittedType, id=$id)"
    }

    data class LegalLabelSection(
        override val id: String = LegalLabelSection::class.java.name
    ) : SectionItem(id, SectionKind.LEGAL_LABEL) {
        override fun toString(): String = "LegalLabel(id=$id)"
    }

    /**
     * The three top scores are held apart from rankScoreDataList; nothing here checks whether the
     * list also contains them.
     */
    data class LeaderBoardSummarySection(
        val firstScoreData: GamificationInfo.ScorePosition.Score,
        val secondScoreData: GamificationInfo.ScorePosition.Score,
        val thirdScoreData: GamificationInfo.ScorePosition.Score,
        val rankScoreDataList: List<GamificationInfo.ScorePosition.Score>,
        override val id: String = LeaderBoardSummarySection::class.java.name
    ): SectionItem(id, SectionKind.LEADER_BOARD_SUMMARY) {
        override fun toString(): String =
            "LeaderBoardSummary(firstScoreData=$firstScoreData, secondScoreData=$secondScoreData, thirdScoreData=$thirdScoreData, rankScoreDataList=$rankScoreDataList, id=$id)"
    }

    data class LeaderBoardTop3Section(
        val firstScoreData: GamificationInfo.ScorePosition.Score,
        val secondScoreData: GamificationInfo.ScorePosition.Score,
        val thirdScoreData: GamificationInfo.ScorePosition.Score,
        override val id: String = LeaderBoardTop3Section::class.java.name
    ): SectionItem(id, SectionKind.LEADER_BOARD_TOP_3) {
        override fun toString(): String =
            "LeaderBoardTop3(firstScoreData=$firstScoreData, secondScoreData=$secondScoreData, thirdScoreData=$thirdScoreData, id=$id)"
    }

    /**
     * Every rank row shares the class-name id unless an id is passed, so rows are told apart by id
     * only when the caller supplies one.
     */
    data class LeaderBoardRankSection(
        val scoreData: GamificationInfo.ScorePosition.Score,
        val isMine: Boolean,
        override val id: String = LeaderBoardRankSection::class.java.name
    ): SectionItem(id, SectionKind.LEADER_BOARD_RANK) {
        override fun toString(): String =
            "LeaderBoardRank(scoreData=$scoreData, isMine=$isMine, id=$id)"
    }

    /**
     * identifier takes part in equality but is private, and its only use is as the id suffix: with
     * identifier "top" the id is "play.section.SectionItem$SpacingSection" followed by "top".
     */
    data class SpacingSection(
        private val identifier: String,
        @DimenRes val spacingDpResId: Int,
        override val id: String = SpacingSection::class.java.name + identifier
    ) : SectionItem(id, SectionKind.SPACING) {
        override fun toString(): String =
            "Spacing(identifier=$identifier, spacingDpResId=$spacingDpResId, id=$id)"
    }

    /**
     * The base receives an empty id, but the overriding lateinit id is what callers read, so
     * reading id or gamificationProfileSection before it is assigned throws
     * UninitializedPropertyAccessException, and so do equals, hashCode and toString.
     */
    class ProfileSection protected constructor(): SectionItem("", SectionKind.PROFILE) {
        override lateinit var id: String
        lateinit var gamificationProfileSection: GamificationProfileSection

        /**
         * Equality needs both the profile data and the id to match, the same two values that
         * hashCode combines.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProfileSection) return false
            return gamificationProfileSection == other.gamificationProfileSection && id == other.id
        }

        /**
         * The profile hash is multiplied by 31 before the id hash is added, so equal objects
         * always get equal hashes.
         */
        override fun hashCode(): Int = gamificationProfileSection.hashCode() * 31 + id.hashCode()

        override fun toString(): String =
            "ProfileSection(gamificationProfileSection=$gamificationProfileSection, id=$id)"
    }

    /**
     * This class follows ProfileSection: both lateinit fields must be set before id, equals,
     * hashCode or toString is used, or the read throws.
     */
    class LeaderBoardRankGuideSection protected constructor(): SectionItem("", SectionKind.LEADER_BOARD_RANK_GUIDE) {
        override lateinit var id: String
        lateinit var availableBadges: List<GamificationInfo.BadgeInfo.AvailableBadge>

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LeaderBoardRankGuideSection) return false
            return availableBadges == other.availableBadges && id == other.id
        }

        /**
         * Uses the list hash, which depends on element order, so the same badges in another order
         * hash and compare differently.
         */
        override fun hashCode(): Int = availableBadges.hashCode() * 31 + id.hashCode()

        override fun toString(): String =
            "LeaderBoardRankGuide(availableBadges=$availableBadges, id=$id)"
    }

    /**
     * Each subclass passes exactly one of these values, one value per class.
     */
    enum class SectionKind {
        PROFILE, SPACING, TITLE,
        AUTO_PLAYER_WITH_TIPS, EVENT_BIG, EVENT_SMALL, LEGAL_LABEL,
        TIPS,
        LEADER_BOARD_SUMMARY, LEADER_BOARD_TOP_3, LEADER_BOARD_RANK, LEADER_BOARD_RANK_GUIDE
    }
}
