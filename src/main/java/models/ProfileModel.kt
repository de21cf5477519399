/*
 * Each setter calls onMutation and then writes one field of the base model, returning the same
 * model so that calls chain while the tile is built. The base class binds the fields to views
 * through its Holder.
 */
package models

import android.view.ViewParent
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.profile.epoxy.ProfileListController.ProfileListener
import profile.epoxy.ProfileAvatarModel

/**
 * The profile picker's tile, as Epoxy's processor makes it from [ProfileAvatarModel]: one setter
 * per attribute that returns the model, the tile layout, and a new holder per view.
 */
class ProfileModel : ProfileAvatarModel() {

    /**
     * The tile's layout, which also serves Epoxy as the view type.
     */
    override fun getDefaultLayout(): Int = R.layout.view_profile_avatar

    /**
     * An empty holder for each new view; the base Holder binds the views once the layout is
     * inflated.
     */
    override fun createNewHolder(parent: ViewParent): ProfileAvatarModel.Holder = ProfileAvatarModel.Holder()

    /**
     * Epoxy's onMutation throws if the model is changed after being added to a controller, so
     * every setter calls it before writing.
     */
    fun accountId(accountId: String?) = apply { onMutation(); this.accountId = accountId }

    fun profileId(profileId: String?) = apply { onMutation(); this.profileId = profileId }

    fun displayName(displayName: String?) = apply { onMutation(); this.displayName = displayName }

    fun avatarBackgroundId(avatarBackgroundId: String?) =
        apply { onMutation(); this.avatarBackgroundId = avatarBackgroundId }

    fun avatarBackgroundUrl(avatarBackgroundUrl: String?) =
        apply { onMutation(); this.avatarBackgroundUrl = avatarBackgroundUrl }

    fun kidsMode(kidsMode: Boolean) = apply { onMutation(); this.kidsMode = kidsMode }

    fun master(master: Boolean) = apply { onMutation(); this.master = master }

    fun systemGenProfile(systemGenProfile: Boolean) =
        apply { onMutation(); this.systemGenProfile = systemGenProfile }

    fun gender(gender: String?) = apply { onMutation(); this.gender = gender }

    /**
     * Null keeps the birth year unset; the same holds for the other nullable setters.
     */
    fun birthYear(birthYear: Int?) = apply { onMutation(); this.birthYear = birthYear }

    fun onboardingCategoryIds(onboardingCategoryIds: List<String>?) =
        apply { onMutation(); this.onboardingCategoryIds = onboardingCategoryIds }

    fun showOnboarding(showOnboarding: Boolean?) =
        apply { onMutation(); this.showOnboarding = showOnboarding }

    fun editMode(editMode: Boolean) = apply { onMutation(); this.editMode = editMode }

    fun labelTopMargin(labelTopMargin: Int) = apply { onMutation(); this.labelTopMargin = labelTopMargin }

    fun avatarSize(avatarSize: Int) = apply { onMutation(); this.avatarSize = avatarSize }

    fun paddingSide(paddingSide: Int) = apply { onMutation(); this.paddingSide = paddingSide }

    fun avatarFontSize(avatarFontSize: Float) = apply { onMutation(); this.avatarFontSize = avatarFontSize }

    /**
     * Presumably the flag behind the add-profile tile, but only the base model reads it.
     */
    fun addItem(addItem: Boolean) = apply { onMutation(); this.addItem = addItem }

    fun active(active: Boolean) = apply { onMutation(); this.active = active }

    /**
     * The listener is a field too, so setting it counts as a change to the model.
     */
    fun listener(listener: ProfileListener?) = apply { onMutation(); this.listener = listener }
}
