package app.model

/**
 * One shared instance stands for every loading entry, tagged RowType.LOADING.
 */
object LoadingPlaceholder : TypedEntry(RowType.LOADING)
