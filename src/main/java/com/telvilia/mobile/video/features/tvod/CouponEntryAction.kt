/*
 * Names coupon entry points, each carrying a lowercase snake_case action string.
 */
package com.telvilia.mobile.video.features.tvod

enum class CouponEntryAction(val action: String) {
    MY_PROFILE_ENTRY(action = "my_profile_entry"),
    AVAILABLE_COUPON(action = "available_coupon"),
    EXPIRED_COUPON(action = "expired_coupon"),
    COUPON_DETAILS(action = "coupon_details")
}
