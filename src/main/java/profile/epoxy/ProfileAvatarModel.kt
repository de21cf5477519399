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
 * Renders either a profile avatar or, when isAddMode is set, the add-profile tile.
 */
abstract class ProfileAvatarModel : EpoxyModelWithHolder<ProfileAvatarModel.Holder>() {

  @DimenRes
  open var topMargin: Int = 0

  @DimenRes
  open var avatarSize: Int = 0

  @DimenRes
  open var horizontalPadding: Int = 0

  open var listener: ProfileListener? = null

  open var name: String? = null

  open var nickname: String? = null

  open var displayName: String? = null

  open var subtitle: String? = null

  open var imageUrl: String? = null

  open var isPrimary: Boolean = false

  open var isKid: Boolean = false

  open var isLocked: Boolean = false

  open var editLabel: String? = null

  open var profileId: Int? = null

  open var tags: List<String>? = null

  open var isDefault: Boolean? = false

  open var isEditable: Boolean = false

  open var isAddMode: Boolean = false

  open var isFocused: Boolean = false

  open var textSize: Float = 45f

  override fun bind(holder: Holder) {
    if (isAddMode) {
      // The add tile shows a transparent circle with the add icon and no initial or edit icon.
      holder.imgAvatar.loadCircularImage(R.drawable.bg_circle_transparent, 0f, -1)
      holder.txtAvatar.text = ""
      holder.imgAdd.visibility = View.VISIBLE
      holder.txtLabel.text = holder.containerLayout.resources.getString(R.string.profile_setting_add_profile)
      holder.imgEdit.visibility = View.GONE
      holder.txtLabel.setTypeface(null, Typeface.NORMAL)
    } else {
      holder.imgAvatar.loadCircularImage(imageUrl, 0f, -1)
      // Kid profiles show no initial; others show the first letter of the name.
      holder.txtAvatar.text = if (isKid) "" else displayName?.substring(0, 1)?.uppercase(Locale.getDefault())
      holder.imgEdit.visibility = if (isEditable) View.VISIBLE else View.GONE
      // INVISIBLE keeps the add icon's space in the layout, while GONE removes it.
      holder.imgAdd.visibility = View.INVISIBLE
      holder.txtLabel.text = displayName
      holder.txtLabel.setTypeface(null, if (isFocused) Typeface.BOLD else Typeface.NORMAL)
    }

    holder.imgKid.visibility = if (isKid) View.VISIBLE else View.GONE

    (holder.txtLabel.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMargin

    // The white outline appears only when the profile is focused and not editable.
    holder.txtAvatar.background = if (isFocused && !isEditable) {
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
    // This calls setTextSize(float), which takes scaled pixels, so the default 45f means 45sp.
    holder.txtAvatar.textSize = textSize

    // The image, initial, edit and kid overlays all get the same square size so they stack
    // exactly; the label gets only the matching width.
    holder.imgAvatar.layoutParams.width = avatarSize
    holder.imgAvatar.layoutParams.height = avatarSize

    holder.txtAvatar.layoutParams.width = avatarSize
    holder.txtAvatar.layoutParams.height = avatarSize

    holder.imgEdit.layoutParams.width = avatarSize
    holder.imgEdit.layoutParams.height = avatarSize

    holder.txtLabel.layoutParams.width = avatarSize
    holder.imgKid.layoutParams.width = avatarSize
    holder.imgKid.layoutParams.height = avatarSize

    // Padding is horizontal only; top and bottom are always reset to 0.
    holder.containerLayout.setPadding(horizontalPadding, 0, horizontalPadding, 0)

    // The click action is set again on every bind, so it reads this model's current fields.
    AnimationHelper.setClickAction(holder.containerLayout) {
      if (isAddMode) {
        listener?.onAddProfile()
      } else {
        // Null text fields are sent as empty strings; editLabel, profileId, tags and isDefault
        // keep their nulls.
        listener?.onProfileSelected(
            ProfileData(
                name = name.orEmpty(),
                nickname = nickname.orEmpty(),
                displayName = displayName.orEmpty(),
                subtitle = subtitle.orEmpty(),
                imageUrl = imageUrl.orEmpty(),
                isKid = isKid,
                isPrimary = isPrimary,
                isLocked = isLocked,
                editLabel = editLabel,
                profileId = profileId,
                tags = tags,
                default = isDefault
            ))
      }
    }
  }

  /**
   * Epoxy saves and restores this view's state when the view is recycled.
   */
  override fun shouldSaveViewState(): Boolean {
    return true
  }

  override fun unbind(holder: Holder) {
    holder.containerLayout.setOnClickListener(null)
  }

  class Holder : EpoxyHolder() {
    lateinit var imgAvatar: ImageView
    lateinit var txtAvatar: TextView
    lateinit var imgAdd: ImageView
    lateinit var txtLabel: TextView
    lateinit var imgEdit: ImageView
    lateinit var imgKid: ImageView
    lateinit var containerLayout: ConstraintLayout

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
