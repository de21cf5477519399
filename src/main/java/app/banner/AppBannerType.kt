/*
 * Lists the phone banner placements, each wrapping one BannerAdsInfo built from a page name and
 * three integers, which callers read through value.
 */
package app.banner

import app.banner2.BannerAdsInfo

enum class AppBannerType(val value: BannerAdsInfo) {
    BANNER_CDP_MOVIE(BannerAdsInfo("Play_Movies_Content_Detail_Page_APP", 239001, 2302, 1039001)),
    BANNER_CDP_TVSHOW(BannerAdsInfo("Play_TV_Content_Detail_Page_APP", 238001, 2302, 1038001)),
    BANNER_CDP_LIVE(BannerAdsInfo("Play_Live_Content_Detail_Page_APP", 237001, 2302, 1037001)),
    BANNER_CDP_EDU(BannerAdsInfo("Play_Edu_Content_Detail_Page_APP", 240001, 2302, 1040001)),
    BANNER_EVENT_LIVE(BannerAdsInfo("Play_Live_Event_Calendar_Page_APP", 237002, 2306, 1037001))

}
