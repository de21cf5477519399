/*
 * Kinds of rows an exposure can come from; ImpressionTracker reports CAROUSEL_LIST.
 */
package app.expose

enum class RowType {
    COMMON_LIST,
    CAROUSEL_LIST,
    PROMOTION_RAIL;
}
