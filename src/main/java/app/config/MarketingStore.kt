/*
 * Read and write access to the marketing content id, feed type and content type.
 */
package app.config

interface MarketingStore {
    val contentId: String
    val feedType: String
    val contentType: String
    fun setContentType(type: String)
    fun setFeedType(feedType: String)
    fun setContentId(id: String)
    fun clear()
}
