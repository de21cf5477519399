package app.list

import androidx.annotation.CheckResult
import androidx.recyclerview.widget.RecyclerView
import dialog.ListDialog

/**
 * Null when the dialog content has no recycler view or the view has no adapter set yet.
 */
@CheckResult
fun ListDialog.getListAdapter(): RecyclerView.Adapter<*>? = dialogLayout.contentLayout.recyclerView?.adapter
