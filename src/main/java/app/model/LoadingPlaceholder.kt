package app.model

/**
 * One shared instance stands for every loading entry, tagged EntryType.LOADING.
 */
object LoadingPlaceholder : TypedEntry(EntryType.LOADING)
