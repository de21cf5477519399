package app.coupon2

import com.google.gson.annotations.SerializedName

/**
 * TVOD 구매 내역 삭제 응답
 */
data class DeleteTvodHistoryResponse(
        @SerializedName("success")
        val success: Boolean = false,
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("orderIds")
        val orderIds: List<String>? = emptyList()
)
