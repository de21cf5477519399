/*
 * Lists the three content kinds a value can be tagged with: VOD, LIVE or NONE.
 */
package app.content4

enum class ContentType {
    VOD, LIVE, NONE
}
