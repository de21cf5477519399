/*
 * Tablet counterpart of the phone banner enum, with the same entries and the same first and last
 * integers, but TABLET page names and a different middle integer in each entry.
 */
package app.banner

import app.banner2.BannerAdsInfo

enum class TabletBannerType(val value: BannerAdsInfo) {
    BANNER_CDP_MOVIE(BannerAdsInfo("Play_Movies_Content_Detail_Page_TABLET",239001, 2303, 1039001)),
    BANNER_CDP_TVSHOW(BannerAdsInfo("Play_TV_Content_Detail_Page_TABLET",238001, 2303, 1038001)),
    BANNER_CDP_LIVE(BannerAdsInfo("Play_Live_Content_Detail_Page_TABLET",237001, 2303, 1037001)),
    BANNER_CDP_EDU(BannerAdsInfo("Play_Edu_Content_Detail_Page_TABLET",240001, 2303, 1040001)),
    BANNER_EVENT_LIVE(BannerAdsInfo("Play_Live_Event_Calendar_Page_TABLET",237002, 2307, 1037001))
}
