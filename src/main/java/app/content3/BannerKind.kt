/*
 * Maps each banner kind to a string label; the labels mix letter cases, and several, such as
 * PROMOTION_RAIL's, differ from the constant name.
 */
package app.content3

enum class BannerKind(val label: String) {
    KIDS_MODE("kidsmode"),
    ADS_BANNER("adsbanner"),

    ONBOARDING("ONBOARD"),
    CDPBANNER("cdpbanner"),
    PROMOTION_RAIL("TEXT_COLLECTION"),
    IMAGE("IMAGE"),
    GROUP_WATCH("GROUP_WATCH"),
    CHANNEL_GRACE_PERIOD("channel_grace_period_noti"),
    POP_UP("POPUP"),
}
