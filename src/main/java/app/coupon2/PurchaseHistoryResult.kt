/*
 * Gson target for one page of purchase history: the records under "data", with pagination and
 * response meta, each possibly null.
 */
package app.coupon2

import app.content.ResponseMeta
import app.model.Pagination
import com.google.gson.annotations.SerializedName

data class PurchaseHistoryResult(
        @SerializedName("data")
        val data: List<PurchaseHistoryItem>? = null,
        @SerializedName("pagination")
        val pagination: Pagination? = null,
        @SerializedName("meta")
        val meta: ResponseMeta? = null
)
