/*
 * Base for detail-info rows: holds the binding and a context read lazily from it, and clears state
 * before each bind.
 */
package app.detail.info

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.contentdetail.info.ContentDetailInfoItem

abstract class ContentDetailViewHolder<MODEL : ContentDetailInfoItem>(
    private val binding: ViewBinding,
) : RecyclerView.ViewHolder(binding.root) {

    protected val context: Context by lazy {
        getBinding().root.context
    }

    /**
     * Subclasses call super first so reset runs before the new data is applied.
     */
    open fun bind(model: MODEL) {
        reset()
    }

    open fun reset() {}

    protected open fun getBinding(): ViewBinding {
        return binding
    }
}
