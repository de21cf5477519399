/*
 * Base RecyclerView holder for one SectionItem type, built from a view binding's root.
 */
package app.evrivel

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import play.section.SectionItem
import play.section.SectionListener

abstract class BindingViewHolder<MODEL : SectionItem>(private val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    open fun bind(model: MODEL, listener: SectionListener?) {
        // Overrides that call super.bind get onReset first, before they apply the new model.
        onReset()
    }

    open fun onReset() {
    }
}
