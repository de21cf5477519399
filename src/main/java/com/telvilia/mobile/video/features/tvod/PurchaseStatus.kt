/*
 * Maps purchase status strings to entries.
 */
package com.telvilia.mobile.video.features.tvod

internal enum class PurchaseStatus(
    val value: String,
) {
    PAID("PAID"),
    REFUND_REQUESTED("REFUND_REQUESTED"),
    REFUNDED("REFUNDED"),
    ;

    companion object {
        fun fromValue(value: String): PurchaseStatus {
            // Matching is exact and case-sensitive; unknown strings become PAID.
            return entries.find { it.value == value } ?: PAID
        }
    }
}
