/*
 * Content kinds with string codes; DISABLE's code is DISABLED, which differs from its constant
 * name.
 */
package app.content3

enum class ContentType(val type: String) {
    CLIP("CLIP"), EPISODE("EPISODE"), CONTINUE_WATCHING("CONTINUE_WATCHING"), DISABLE("DISABLED");

    companion object
}
