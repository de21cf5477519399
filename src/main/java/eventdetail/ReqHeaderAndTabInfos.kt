/*
 * Request for header and tab data, given a content id, a match status and a chat-tab support flag.
 */
package eventdetail

import app.model.EventStatus

data class ReqHeaderAndTabInfos(
    val contentId: String,
    val matchStatus: EventStatus,
    val supportChatTab: Boolean
) : ContentAction()
