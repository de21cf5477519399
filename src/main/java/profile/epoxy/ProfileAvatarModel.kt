/*
 * Binds one tile of a profile list: either a named avatar with optional edit and kid badges, or,
 * when addItem is set, the add-profile tile. The open properties are set on the model before
 * binding. bind then copies them onto the Holder's views, sizes the avatar views to a square of
 * avatarSize, and installs a click handler. That handler either asks the listener to add a profile
 * or passes a ProfileData built from the same properties. unbind removes the container's click
 * listener.
 */
package profile.epoxy

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import app.bindingadapters.AnimationHelper
import app.model.ProfileData
import app.util.loadCircularImage
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.profile.epoxy.ProfileListController.ProfileListener
import java.util.Locale

/**
 * Renders either a profile avatar or, when addItem is set, the add-profile tile.
 */
abstract class ProfileAvatarModel : EpoxyModelWithHolder<ProfileAvatarModel.Holder>() {

  @DimenRes
  open var labelTopMargin: Int = 0

  @DimenRes
  open var avatarSize: Int = 0

  @DimenRes
  open var paddingSide: Int = 0

  open var listener: ProfileListener? = null

  open var accountId: String? = null

  open var profileId: String? = null

  open var displayName: String? = null

  open var avatarBackgroundId: String? = null

  open var avatarBackgroundUrl: String? = null

  open var master: Boolean = false

  open var kidsMode: Boolean = false

  open var systemGenProfile: Boolean = false

  open var gender: String? = null

  open var birthYear: Int? = null

  open var onboardingCategoryIds: List<String>? = null

  /**
   * This is nullable but defaults to false, and its value is passed into ProfileData unchanged.
   */
  open var showOnboarding: Boolean? = false

  open var editMode: Boolean = false

  open var addItem: Boolean = false

  open var active: Boolean = false

  /**
   * TextView.textSize is set in scaled pixels, so 45f means 45sp.
   */
  open var avatarFontSize: Float = 45f

  override fun bind(holder: Holder) {
    if (addItem) {
      // The transparent circle and the empty initial leave only the add icon and the label
      // visible.
      holder.imgAvatar.loadCircularImage(R.drawable.bg_circle_transparent, 0f, -1)
      holder.txtAvatar.text = ""
      holder.imgAdd.visibility = View.VISIBLE
      holder.txtLabel.text = holder.containerLayout.resources.getString(R.string.profile_setting_add_profile)
      holder.imgEdit.visibility = View.GONE
      holder.txtLabel.setTypeface(null, Typeface.NORMAL)
    } else {
      holder.imgAvatar.loadCircularImage(avatarBackgroundUrl, 0f, -1)
      // Kid profiles show no initial; others show the first letter of the name.
      holder.txtAvatar.text = if (kidsMode) "" else displayName?.take(1)?.uppercase(Locale.getDefault())
      holder.imgEdit.visibility = if (editMode) View.VISIBLE else View.GONE
      // INVISIBLE rather than GONE keeps the add icon's space in the layout.
      holder.imgAdd.visibility = View.INVISIBLE
      holder.txtLabel.text = displayName
      holder.txtLabel.setTypeface(null, if (active) Typeface.BOLD else Typeface.NORMAL)
    }

    holder.imgKid.visibility = if (kidsMode) View.VISIBLE else View.GONE

    (holder.txtLabel.layoutParams as ViewGroup.MarginLayoutParams).topMargin = labelTopMargin

    // The white outline marks the active profile, but only outside edit mode. In edit mode every
    // tile gets the plain outline.
    holder.txtAvatar.background = if (active && !editMode) {
      AppCompatResources.getDrawable(
          holder.containerLayout.context,
          R.drawable.bg_circle_outline_white
      )
    } else {
      AppCompatResources.getDrawable(
          holder.containerLayout.context,
          R.drawable.bg_circle_outline
      )
    }
    holder.txtAvatar.textSize = avatarFontSize

    // The avatar image, initial, edit overlay and kid badge all share one avatarSize square so
    // that they stack exactly. The label gets only a width, which matches the circle.
    holder.imgAvatar.layoutParams.width = avatarSize
    holder.imgAvatar.layoutParams.height = avatarSize

    holder.txtAvatar.layoutParams.width = avatarSize
    holder.txtAvatar.layoutParams.height = avatarSize

    holder.imgEdit.layoutParams.width = avatarSize
    holder.imgEdit.layoutParams.height = avatarSize

    holder.txtLabel.layoutParams.width = avatarSize
    holder.imgKid.layoutParams.width = avatarSize
    holder.imgKid.layoutParams.height = avatarSize

    // Only horizontal padding is applied, and the vertical padding is reset to 0.
    holder.containerLayout.setPadding(paddingSide, 0, paddingSide, 0)

    // The handler reads the model's properties when the tile is clicked. It has no effect if
    // listener is null.
    AnimationHelper.setOnClick(holder.containerLayout) {
      if (addItem) {
        listener?.onAddProfile()
      } else {
        // Null text fields are sent as empty strings; gender, birthYear, onboardingCategoryIds and
        // showOnboarding keep their nulls.
        listener?.onProfileSelected(
            ProfileData(
                accountId = accountId.orEmpty(),
                profileId = profileId.orEmpty(),
                displayName = displayName.orEmpty(),
                avatarBackgroundId = avatarBackgroundId.orEmpty(),
                avatarBackgroundUrl = avatarBackgroundUrl.orEmpty(),
                kidsMode = kidsMode,
                master = master,
                systemGenProfile = systemGenProfile,
                gender = gender,
                birthYear = birthYear,
                onboardingCategoryIds = onboardingCategoryIds,
                showOnboarding = showOnboarding
            ))
      }
    }
  }

  /**
   * This lets Epoxy save and restore this tile's view state when it is recycled.
   */
  override fun shouldSaveViewState(): Boolean {
    return true
  }

  override fun unbind(holder: Holder) {
    // This clears the handler installed in bind so that a recycled view does not act on an old
    // model.
    holder.containerLayout.setOnClickListener(null)
  }

  /**
   * The views are looked up once per inflated view in bindView and reused on every bind.
   */
  class Holder : EpoxyHolder() {
    lateinit var imgAvatar: ImageView
    lateinit var txtAvatar: TextView
    lateinit var imgAdd: ImageView
    lateinit var txtLabel: TextView
    lateinit var imgEdit: ImageView
    lateinit var imgKid: ImageView
    lateinit var containerLayout: ConstraintLayout

    /**
     * Every id must exist in the inflated layout, because each field is a non-null lateinit view.
     */
    override fun bindView(view: View) {
      view.run {
        imgAvatar = findViewById(R.id.imgAvatar)
        imgKid = findViewById(R.id.imgKid)
        imgAdd = findViewById(R.id.imgAdd)
        imgEdit = findViewById(R.id.imgEdit)
        txtAvatar = findViewById(R.id.txtAvatar)
        txtLabel = findViewById(R.id.txtLabel)
        containerLayout = findViewById(R.id.containerLayout)
      }
    }
  }
}
