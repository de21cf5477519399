package app.analytics.event4

/**
 * eventName is the logged string; the two gift constants log names unlike their own.
 */
enum class ViewingEvent(val eventName: String) {
    //구매이후 시청
    PURCHASE_TO_WATCH("purchase_to_watch"),

    //시청하기
    START_WATCH("start_watch"),

    //이어보기
    CONTINUE_WATCH("continue_watch"),

    //다시보기
    WATCH_AGAIN("watch_again"),

    //시청삭제
    DELETE_HISTORY("delete_history"),

    //환불요청
    REFUND_REQUEST("refund_request"),

    //경품 확인 성공
    CLAIM_WOW_GIFT("wow_gift_confirm_success"),

    //경품 확인 실패
    CLAIM_WOW_GIFT_FAILED("wow_gift_confirm_fail"),
}
