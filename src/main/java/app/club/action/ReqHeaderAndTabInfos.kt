/*
 * ClubAction carrying contentId, matchStatus and a supportChatTab flag for the request.
 */
package app.club.action

import app.model.EventStatus

data class ReqHeaderAndTabInfos(val contentId: String, val matchStatus: EventStatus, val supportChatTab: Boolean): ClubAction()
