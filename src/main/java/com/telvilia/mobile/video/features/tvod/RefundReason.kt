/*
 * Lists refund reasons, each with its own name as an uppercase string in value.
 */
package com.telvilia.mobile.video.features.tvod

public enum class RefundReason(val value: String) {
    ACCIDENTAL_PURCHASE("ACCIDENTAL_PURCHASE"),
    CHANGE_OF_MIND("CHANGE_OF_MIND"),
    DIDNT_PURCHASE("DIDNT_PURCHASE"),
    CONTENT_ERROR("CONTENT_ERROR"),
    INELIGIBLE_REFUND("INELIGIBLE_REFUND"),
}
