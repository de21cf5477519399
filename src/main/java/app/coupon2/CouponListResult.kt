/*
 * Gson target for one page of coupons. The list is read from a "coupons" or a "data" key,
 * alongside pagination and response meta.
 */
package app.coupon2

import app.content.ResponseMeta
import app.model.Pagination
import com.google.gson.annotations.SerializedName

data class CouponListResult(
        @SerializedName(value = "coupons", alternate = ["data"])
        val data: List<TitleCoupon>? = null,
        @SerializedName("pagination")
        val pagination: Pagination? = null,
        @SerializedName("meta")
        val meta: ResponseMeta? = null
)
