/*
 * Declares the single clear operation that both DAO interfaces inherit.
 */
package store.local

internal interface Clearable {
    fun clear()
}
