/*
 * Generic contract for any type that exposes a read-only list of items.
 */
package app.model

interface DataHolder<T>{
    val data : List<T>
}
