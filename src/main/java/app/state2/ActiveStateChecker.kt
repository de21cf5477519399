package app.state2

/**
 * Implementers decide what counts as active; callers only get yes or no.
 */
interface ActiveStateChecker {
    fun isActive(): Boolean
}
