/*
 * Row that shows a section title. Only for a MOVE action does it also show a right-hand label,
 * which reports that action to the listener when clicked.
 */
package app.evrivel

import android.view.View
import com.telvilia.mobile.video.databinding.ViewholderEvriVelTitleBinding
import play.section.SectionItem
import play.section.SectionListener
import play.section.SectionItem.TitleSection.TitleRightComponent.TitleActionType
import app.util.hide
import app.util.show

class TitleViewHolder(protected val binding: ViewholderEvriVelTitleBinding) : BindingViewHolder<SectionItem.TitleSection>(binding) {
    override fun bind(model: SectionItem.TitleSection, listener: SectionListener?) {
        super.bind(model, listener)
        binding.titleTextView.setText(model.sectionType.titleResId)
        val rightComponent = model.rightComponent
        // These branches hide the label but keep any click listener left by an earlier bind; only
        // the null-text branch below clears it.
        if (rightComponent == null || rightComponent.actionType != TitleActionType.MOVE) {
            binding.rightTextView.hide()
        } else {
            rightComponent.sectionType.rightStrResId
                    ?.also {
                        binding.rightTextView.show()
                        binding.rightTextView.setText(it)
                        binding.rightTextView.setOnClickListener { onActionClick(listener, model, it) }
                    } ?: let {
                binding.rightTextView.setOnClickListener(null)
                binding.rightTextView.hide()
            }
        }
    }

    private fun onActionClick(listener: SectionListener?, model: SectionItem.TitleSection, view: View) {
        // The action type is read from the bound model at click time, so a null listener,
        // component or action type makes the click do nothing.
        model.rightComponent?.actionType?.let { listener?.onSectionAction(model.sectionType, it) }
    }
}
