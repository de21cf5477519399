/*
 * Media kinds whose ids match their constant names exactly.
 */
package app.content3

enum class MediaType(val id: String) {
    IMAGE("IMAGE"), VIDEO("VIDEO")
}
