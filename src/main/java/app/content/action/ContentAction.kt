/*
 * Defines the closed set of actions a content screen can emit: payment confirmation with an
 * optional coupon, a personalize-data update for a content id and optional parent, opening the CDP
 * screen, the TVOD pull-up, and VOD or live content identifiers.
 */
package app.content.action

import app.coupon2.TitleCoupon
import app.model.Content
import app.model.PersonalizeData

sealed class ContentAction {
    data class ShowPaymentConfirmation(val content: Content, val coupon: TitleCoupon?, val isShowDialog: Boolean) : ContentAction()

    data class UpdatePersonalizeData(val contentId: String, val parentId: String?, val personalizeData: PersonalizeData?) : ContentAction()

    data class OpenCDPScreen(val content: Content, val titleCoupon: TitleCoupon? = null) : ContentAction()

    /**
     * Both identifier subclasses carry the same two fields. Only the subtype and the VOD or Live
     * prefix in toString tell them apart.
     */
    sealed class ContentIdentifier(open val contentId: String, open val contentType: String) : ContentAction() {
        data class VodContent(override val contentId: String, override val contentType: String) : ContentIdentifier(contentId, contentType) {
            override fun toString(): String {
                return "VOD(contentId=$contentId, contentType=$contentType)"
            }
        }

        data class LiveContent(override val contentId: String, override val contentType: String) : ContentIdentifier(contentId, contentType) {
            override fun toString(): String {
                return "Live(contentId=$contentId, contentType=$contentType)"
            }
        }
    }

    data class ShowTvodPullUpInformation(val content: Content) : ContentAction()
}
