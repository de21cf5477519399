/*
 * Binds an auto-playing trailer section. The trailer view first gets the player callbacks and then
 * the section's trailer entity. Its item and action clicks are passed on to the section listener,
 * and do nothing when the listener is null.
 */
package app.evrivel

import com.telvilia.mobile.video.databinding.ViewholderEvriVelAutoPlayerBinding
import com.telvilia.mobile.video.features.player.PlayerFragmentBase
import play.section.SectionItem
import play.section.SectionListener

class AutoPlayerViewHolder(
        protected val binding: ViewholderEvriVelAutoPlayerBinding,
        private val playerCallback: PlayerFragmentBase.PlayerScreenCallbacks?
) : BindingViewHolder<SectionItem.AutoPlayerWithTipsSection>(binding) {
    init {
        binding.containerLayout.clipToOutline = true
    }

    override fun bind(model: SectionItem.AutoPlayerWithTipsSection, listener: SectionListener?) {
        super.bind(model, listener)
        binding.commonTrailerItemView.apply {
            playerCallback = this@AutoPlayerViewHolder.playerCallback
            bind(model.autoTrailerViewEntity, 0)
            onTrailerItemClicked = { content, position -> listener?.onContentClicked(content, position) }
            onTrailerActionClicked = { clip, actionType -> listener?.onContentAction(clip, actionType) }
        }
    }
}
