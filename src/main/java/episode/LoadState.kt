/*
 * The three states a load can be in: running, finished or failed.
 */
package episode

enum class LoadState {
    LOADING, LOADED, ERROR
}
