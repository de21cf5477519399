/*
 * Base impression record: the impressed title id, with asset type and image URL defaulting to
 * empty strings when omitted.
 */
package app.expose

open class ImpressionData(
    val impressedTitleId: String,
    val assetType: String = "",
    val imageUrl: String = ""
) {
    override fun toString(): String {
        return "ImpressionData{" +
                "impressedTitleId='" + impressedTitleId + '\'' +
                ", assetType='" + assetType + '\'' +
                ", imageUrl=" + imageUrl
    }
}
