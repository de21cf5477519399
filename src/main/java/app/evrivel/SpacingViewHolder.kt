/*
 * Row that turns a spacing section into vertical blank space by setting its height from a
 * dimension resource.
 */
package app.evrivel

import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.video.databinding.ViewholderEvriVelSpacingBinding
import play.section.SectionItem
import play.section.SectionListener
import app.util.getDimensionPixelSizeCompat

class SpacingViewHolder(protected val binding: ViewholderEvriVelSpacingBinding) : BindingViewHolder<SectionItem.SpacingSection>(binding) {
    override fun bind(model: SectionItem.SpacingSection, listener: SectionListener?) {
        super.bind(model, listener)
        val view = binding.rootContainer
        // The cast throws ClassCastException unless the container's layout params are
        // RecyclerView.LayoutParams.
        val params = view.layoutParams as RecyclerView.LayoutParams
        params.height = binding.root.context.getDimensionPixelSizeCompat(model.spacingDpResId)
        // Assigning the params back makes the view lay out again, so the new height takes effect.
        view.layoutParams = params
    }
}
