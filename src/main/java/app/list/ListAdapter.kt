/*
 * Returns the adapter of the dialog's content RecyclerView, or null when the content has no
 * RecyclerView.
 */
package app.list

import androidx.annotation.CheckResult
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog

@CheckResult
fun MaterialDialog.getListAdapter(): RecyclerView.Adapter<*>? = view.contentLayout.recyclerView?.adapter
