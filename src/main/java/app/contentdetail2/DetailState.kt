/*
 * Models a content detail screen as one of four states: Loading, Empty, Loaded or Error. Loaded
 * holds the content, flags that control which buttons show, the credit and language lists,
 * purchase and subscription flags, and flags that ask for parts of the screen to refresh. Its
 * bottomTabState starts as Idle and becomes TabLoaded once per-tab status is known. TabLoaded
 * works out from BottomTabsStatus whether the bottom tabs or the review tab can be shown.
 */
package app.contentdetail2

import app.coupon2.TitleCoupon
import app.model.Content
import app.model.PersonalizeData
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class DetailState {

    object Loading : DetailState()
    object Empty : DetailState()
    /**
     * Only description, the eight list fields and isAlreadyPurchaseOrRent lack defaults, so every
     * construction must pass them; the other fields fall back to false, null, an empty string or
     * Idle.
     */
    data class Loaded(
        val contentDetail: Content? = null,
        val isWatchLater: Boolean = false,
        val hasReminder: Boolean = false,
        val showVoteButton: Boolean = false,
        val showClipsButton : Boolean = false,
        val showPromoEventButton : Boolean = false,
        val showRemindMeButton : Boolean = false,
        val isAutoPlayTrailer : Boolean = false,
        val isKidsMode: Boolean = false,
        val description: String?,
        val languageSubtitles: List<String>,
        val audios: List<String>,
        val genres: List<String>,
        val directors: List<String>,
        val casts: List<String>,
        val producers: List<String>,
        val composers: List<String>,
        val writers: List<String>,
        val isAlreadyPurchaseOrRent: Boolean,
        val stillHaveActiveTVODSubscription: Boolean = false,
        val personalizeState: PersonalizeState? = null,
        val relatedTitlesTrackId: String = "",
        val titleCoupon: TitleCoupon? = null,
        val isContentDetailRefreshNeed: Boolean = false,
        val isBottomTabRefreshNeed: Boolean = false,
        val bottomTabState : BottomTabState = BottomTabState.Idle,
        val isChannelFreeTrialEligible: Boolean = false,
        val isContentSubscribed: Boolean = false,
        val isContentPurchasedOrRent: Boolean = false,
        val isChannelMetadataRefreshNeed:  Boolean = false,
        val isReviewEnabled: Boolean = false,
        val isShareEnabled: Boolean = false,
        val isRatingEnabled: Boolean = false,
        val isRentable: Boolean = false,
        val isLiveContent: Boolean = false
    ) : DetailState() {

        data class PersonalizeState(
            val contentType : String,
            val data: PersonalizeData
        )

        sealed class BottomTabState {
            object Idle : BottomTabState()
            data class TabLoaded(
                val contentType: String,
                val tabStatus: BottomTabsStatus,
                val isRendered : Boolean = false,
                val tabPosition : Int = -1
            ): BottomTabState() {

                /**
                 * Because && binds tighter than ||, the result is (every listed tab loaded) OR
                 * (ticketing tab loaded). So a loaded ticketing tab alone returns true even when
                 * every other tab is unloaded. A TVSHOW also needs the episode tab loaded, while
                 * other content types ignore it. The isShow flags play no part here.
                 */
                fun isAnyTabAvailable(): Boolean {
                    val subscriptionsTab = tabStatus.subscriptionsTab
                    val episodeTabState = tabStatus.episodeTab
                    val clipTabState = tabStatus.clipTab
                    val similarTabState = tabStatus.similarTitlesTab
                    val reviewTabState = tabStatus.reviewTab
                    val infoTabState = tabStatus.infoTab
                    val ticketingTabState = tabStatus.ticketingInfoTab

                    return if (contentType == "TVSHOW") {
                        subscriptionsTab.tabLoaded && episodeTabState.tabLoaded &&
                                clipTabState.tabLoaded && similarTabState.tabLoaded &&
                                reviewTabState.tabLoaded && infoTabState.tabLoaded ||
                                ticketingTabState.tabLoaded
                    } else {
                        subscriptionsTab.tabLoaded && clipTabState.tabLoaded &&
                                similarTabState.tabLoaded && reviewTabState.tabLoaded &&
                                infoTabState.tabLoaded || ticketingTabState.tabLoaded
                    }

                }

                /**
                 * Unlike isAnyTabAvailable, this needs the review tab to be both loaded and marked
                 * to show. With the defaults it is false, since the review tab starts as (false,
                 * false).
                 */
                fun isReviewTabAvailable(): Boolean {
                    val reviewTabState = tabStatus.reviewTabState
                    return reviewTabState.tabLoaded && reviewTabState.isShow
                }

                /**
                 * By default only the subscriptions tab counts as loaded, and every tab starts
                 * hidden. A fresh status therefore gives false from isAnyTabAvailable for every
                 * content type until the other tabs, or the ticketing tab, are marked loaded.
                 */
                data class BottomTabsStatus(
                    val subscriptionsTab: BottomTabStatus = BottomTabStatus(true, false),
                    val episodeTab: BottomTabStatus = BottomTabStatus(false, false),
                    val clipTab: BottomTabStatus = BottomTabStatus(false, false),
                    val similarTitlesTab: BottomTabStatus = BottomTabStatus(false, false),
                    val reviewTab: BottomTabStatus = BottomTabStatus(false, false),
                    val infoTab: BottomTabStatus = BottomTabStatus(false, false),
                    val ticketingInfoTab: BottomTabStatus = BottomTabStatus(false, false)
                ) {
                    /**
                     * Returns the same object as reviewTab; it is another name for it, not a
                     * separate state.
                     */
                    val reviewTabState: BottomTabStatus
                        get() = reviewTab

                    data class BottomTabStatus(
                        val tabLoaded: Boolean = false,
                        val isShow: Boolean = false
                    )
                }
            }

            /**
             * Gives null for Idle rather than throwing, so callers can use a safe call instead of
             * checking the type first.
             */
            fun asTabLoaded() = this as? TabLoaded
        }

    }

    /**
     * Carries the ErrorInfo for the failure that replaced the loaded detail.
     */
    data class Error(
        val errorInfo: ErrorInfo
    ) : DetailState()
}
