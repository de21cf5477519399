/*
 * Lists the kinds of row: content item, loading, see-more and footer.
 */
package app.model

enum class RowType {
    ITEM, LOADING, SEEMORE, FOOTER
}
