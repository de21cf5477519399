/*
 * Holds one inflated divider row and writes the adapter's string into its header.
 */
package app.prevmatch

import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.video.databinding.LayoutDividerItemViewBinding

class DividerViewHolder(private val binding: LayoutDividerItemViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bindText(dividingText: String) {
        binding.header.text = dividingText
    }
}
