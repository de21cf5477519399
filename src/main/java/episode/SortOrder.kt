/*
 * Sort directions, each carrying the lowercase string sent to the repository.
 */
package episode

enum class SortOrder(val value: String) {
    ASC("asc"),
    DESC("desc")
}
