/*
 * Pairs a failed content's id and type with its exception; toString labels it CpContentError.
 */
package app.content2

data class ContentError(
        val contentId: String,
        val contentType: String,
        val exception: Exception) {

    override fun toString(): String {
        return "CpContentError(contentId=$contentId, contentType=$contentType, exception=$exception)"
    }
}
