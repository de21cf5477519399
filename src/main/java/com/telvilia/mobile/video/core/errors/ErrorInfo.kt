/*
 * An exception that carries a backend or client error code, along with an optional server message,
 * HTTP details, endpoint and extra data. getDisplayMessage turns the code into a localized message
 * for the user. It prefers a fixed string resource for known codes and otherwise falls back to the
 * server message or a generic text, then appends the code in brackets.
 */
package com.telvilia.mobile.video.core.errors

import android.content.Context
import com.telvilia.mobile.play.R

/**
 * errorMessage also becomes the Exception message, and cause is chained, so logged stack traces
 * show both.
 */
class ErrorInfo(
    val code: String? = null,
    val errorMessage: String? = null,
    val httpErrorCode: String? = null,
    val httpErrorMessage: String? = null,
    val apiEndpoint: String? = null,
    val additionalInfo: Map<String, String>? = null,
    private val status: Int? = null,
    cause: Throwable? = null
) : Exception(errorMessage, cause) {

    // 에러 메시지 표시용 함수
    fun getDisplayMessage(context: Context): String {

        // Some codes, such as "AN-DVC-STF" and "USR-2100", prefer the server's errorMessage and
        // use a resource only when it is null. The others ignore errorMessage.
        val displayMessage = when (code) {
            "AN-BCP-RTO", "AN-NET-OFF", "AN-NET-RTO" -> context.getString(R.string.error_api_no_network)

            "UMS-2115" -> context.getString(R.string.error_ums_2115)

            "PS-2105" -> context.getString(R.string.error_ps_2105)

            "AN-DVC-STF" -> errorMessage ?: context.getString(R.string.general_error_message)

            "AN-SRV-INT" -> context.getString(R.string.error_api_internal)
            "USR-2100" -> errorMessage ?: context.getString(R.string.error_not_available_in_region)
            "USR-2102" -> context.getString(R.string.error_usr_2102)
            "USR-2116" -> context.getString(R.string.error_usr_2116)

            "GW-3001" -> context.getString(R.string.error_gw_3001)
            "GW-3002" -> context.getString(R.string.error_gw_3002)
            "GW-3003", "GW-3005" -> context.getString(R.string.error_gw_3003)
            "GW-3008" -> context.getString(R.string.error_gw_3008)
            "GW-3018" -> context.getString(R.string.error_api_3018)
            "GW-3028" -> context.getString(R.string.error_gw_3028)
            "GW-3029" -> context.getString(R.string.error_gw_3029)

            "AN-NET-CLIENT" -> context.getString(R.string.general_error_message)
            "AN-AUT-REV" -> context.getString(R.string.error_api_code_authorization_failure_reverse)
            "AN-PGO-RAW" -> context.getString(R.string.general_error_message)

            else -> if (code?.contains("DIS2") == true) {
                // Any unlisted code containing "DIS2" gets the retry sentence, with an empty
                // string filling its format argument.
                context.getString(
                    R.string.error_retry_try_again_sentence,
                    ""
                )
            } else {
                // For any other unlisted code, or a null code, the server message wins, and the
                // generic text is used only when that message is null.
                errorMessage ?: context.getString(R.string.general_error_message)
            }
        }

        // For example, code "GW-3001" yields the error_gw_3001 text followed by " [GW-3001]". A
        // null code is rendered by the template as "[null]".
        return "$displayMessage [$code]"
    }
}
