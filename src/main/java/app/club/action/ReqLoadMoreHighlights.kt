/*
 * ClubAction naming the content and the reqPage number to fetch next.
 */
package app.club.action

data class ReqLoadMoreHighlights(val contentId: String, val reqPage: Int): ClubAction()
