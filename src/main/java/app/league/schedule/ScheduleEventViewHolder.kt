/*
 * Fills one schedule grid cell from an Event2. It shows the first team's name, icon and optional
 * score, and shows a second team only when the list has one. A throttled tap asks the listener to
 * play the live content. Subclasses override bind and call it first.
 */
package app.league.schedule

import androidx.recyclerview.widget.RecyclerView
import app.content3.LiveItemListener
import app.model.TabType3
import app.model.Event2
import app.model.LiveContent
import app.util.loadImageWithTag
import com.telvilia.mobile.video.databinding.LayoutLeagueScheduleEventGridItemBinding
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit
import app.util.hide
import app.util.show

open class ScheduleEventViewHolder(val binding: LayoutLeagueScheduleEventGridItemBinding) :
		RecyclerView.ViewHolder(binding.root) {

	open fun bind(
		data: Event2,
		liveContent: LiveContent,
		position: Int,
		count: Int,
		listener: LiveItemListener?
	) {
		// With no context, the method returns before anything is bound.
		val context = binding.root.context ?: return
		val teams = data.teams
		// getOrNull means an empty or null teams list does not throw; team one's views then keep
		// their earlier values.
		teams?.getOrNull(0)?.apply {
			binding.nameTeamOne.text = name
			binding.iconTeamOne.loadImageWithTag(context, iconImage, 0)
			if (!remarks.isNullOrBlank()) {
				binding.scoreTeamOne.show()
				binding.scoreTeamOne.text = remarks
			} else {
				binding.scoreTeamOne.hide()
			}
		}
		// With two or more teams the second group shows; with zero or one, the group and its score
		// are hidden.
		if ((teams?.size ?: 0) > 1) {
			binding.groupTeamTwo.show()
			teams?.get(1)?.apply {
				binding.nameTeamTwo.text = name
				binding.iconTeamTwo.loadImageWithTag(context, iconImage, 0)
				if (remarks.isNullOrBlank()) {
					binding.scoreTeamTwo.hide()
				} else {
					binding.scoreTeamTwo.show()
					binding.scoreTeamTwo.text = remarks
				}
			}
		} else {
			binding.scoreTeamTwo.hide()
			binding.groupTeamTwo.hide()
		}

		// set onClick for scheduleItem
		RxView.clicks(binding.eventArea)
				.throttleFirst(500L, TimeUnit.MILLISECONDS)
				.subscribe {
					// A null listener makes taps do nothing; only one tap per 500 ms passes.
					listener?.onLiveItemPlayClicked(liveContent, TabType3.SCHEDULE.value)
				}
	}
}
