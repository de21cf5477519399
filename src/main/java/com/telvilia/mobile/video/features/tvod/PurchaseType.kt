/*
 * Maps purchase type strings to entries.
 */
package com.telvilia.mobile.video.features.tvod

internal enum class PurchaseType(
    val value: String,
) {
    RENT("RENT"),
    BUY("BUY"),
    ;

    companion object {
        fun fromValue(value: String): PurchaseType {
            // Exact match; anything else, including lowercase, becomes RENT.
            return entries.find { it.value == value } ?: RENT
        }
    }
}
