/*
 * Impression record for a hero item that also carries roomId; its other fields and their defaults
 * come from ImpressionData.
 */
package app.expose

class GarneRelHeroImpression(
    impressedTitleId: String,
    assetType: String,
    imageUrl: String,
    val roomId: String,
) : ImpressionData(impressedTitleId, assetType, imageUrl) {
    override fun toString(): String =
        "GarneRelHeroImpressionData{impressedTitleId='$impressedTitleId'" +
                ", assetType='$assetType'" +
                ", imageUrl=$imageUrl" +
                ", roomId=$roomId"
}
