/*
 * Maps refund status strings to entries, each paired with a string resource for its label.
 */
package com.telvilia.mobile.video.features.tvod

import androidx.annotation.StringRes
import com.telvilia.mobile.play.R

public enum class RefundStatus(
    public val value: String,
    @StringRes public val labelResId: Int,
) {
    REQUESTED("REQUESTED", R.string.purchasehistory_refund_requested),
    /**
     * DENIED and AUTO_DENIED share the generic denied label, as APPROVED and AUTO_APPROVED share
     * theirs.
     */
    DENIED("DENIED", R.string.purchasehistory_refund_denied_generic),
    AUTO_DENIED("AUTO_DENIED", R.string.purchasehistory_refund_denied_generic),
    APPROVED("APPROVED", R.string.purchasehistory_refund_approved),
    AUTO_APPROVED("AUTO_APPROVED", R.string.purchasehistory_refund_approved),
    DENIED_PROMO("DENIED_PROMO", R.string.purchase_history_refund_denied_event),
    ;

    public companion object {
        public fun fromValue(value: String): RefundStatus {
            // Exact match; unknown strings fall back to REQUESTED.
            return entries.find { it.value == value } ?: REQUESTED
        }
    }
}
