package app.analytics.event4

/**
 * Every logged eventName ends in impression_log, which the constant names leave out.
 */
enum class ImpressionLogEvent(val eventName: String) {
    //마이리스트 노출
    MY_LIST("mylist_impression_log"),

    //구매항목 노출
    MY_PURCHASE("mypurchase_impression_log"),
}
