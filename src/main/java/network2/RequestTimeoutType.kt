/*
 * String keys used to choose the OkHttp client for each request.
 */
package network2

enum class RequestTimeoutType(internal val value: String) {
    DEFAULT("default"),
    LONG("long"),
    BACK_SYNC("back_sync")
}
