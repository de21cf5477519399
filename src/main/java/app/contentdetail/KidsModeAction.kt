/*
 * Handles a kids-mode banner click and ignores the Rx argument.
 */
package app.contentdetail

import app.content3.BannerKind
import profile.ProfileNavigator
import rx.functions.Action1

class KidsModeAction<T>(private val profileNavigator: ProfileNavigator, private val owner: ContentDetailFragment) : Action1<Any?> {
	/**
	 * Sets the navigator's edit mode from the fragment's current profile state before it logs the
	 * kids-mode banner click.
	 */
	fun switchToKidsMode(p: T) {
		profileNavigator.setEditMode(owner.profileState().editMode())
		owner.trackViewModel.logBannerClick(BannerKind.KIDS_MODE)
	}

	override fun call(p: Any?) { switchToKidsMode(p as T) }
}
