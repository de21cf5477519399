/*
 * Single-method callback reporting a tapped row's view, adapter position and item.
 */
package app.filter

import android.view.View

fun interface ItemClickListener<T> {
    fun onItemClick(view: View, position: Int, item: T)
}
