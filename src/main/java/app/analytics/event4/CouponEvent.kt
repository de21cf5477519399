package app.analytics.event4

/**
 * Logged names reverse the constant's word order, e.g. success_to_apply_coupon.
 */
enum class CouponEvent(val eventName: String) {
    //쿠폰적용 성공
    SUCCESS_APPLY_COUPON("success_to_apply_coupon"),

    //쿠폰적용 실패
    FAILED_APPLY_COUPON("fail_to_apply_coupon"),
}
