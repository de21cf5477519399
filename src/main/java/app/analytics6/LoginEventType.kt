/*
 * Maps login outcomes and login methods to the string identifiers held in value.
 */
package app.analytics6

enum class LoginEventType(val value: String) {

    LOGGED_IN("logged_in"),

    LOG_IN_COUPANG_ID("log_in_acc_pwd"),
    LOG_IN_COUPANG_APP("log_in_coupang"),
    LOG_IN_QR_CODE("log_in_qr"),
    LOG_IN_NEW_REGISTER("log_in_new_register"),
    LOG_IN_FAIL("log_in_fail")
}
