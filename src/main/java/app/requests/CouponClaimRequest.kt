package app.requests

import com.google.gson.annotations.SerializedName

/**
 * 쿠폰 클래임 요청을 담는 클래스.
 * */
data class CouponClaimRequest(
    @SerializedName("data")
    val data: CouponClaimCode? = null
)
