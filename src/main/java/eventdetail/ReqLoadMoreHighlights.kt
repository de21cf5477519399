/*
 * A ContentAction value pairing a content id with a requested page number.
 */
package eventdetail

data class ReqLoadMoreHighlights(val contentId: String, val reqPage: Int) : ContentAction()
