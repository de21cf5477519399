/*
 * Kinds of search suggestion, each carried as a lowercase tracking string.
 */
package app.tracking

enum class SearchSuggestionType(val value: String) {
    RECOMMEND("recommend"),
    RELATED("related"),
    KEYWORD("keyword")
}
