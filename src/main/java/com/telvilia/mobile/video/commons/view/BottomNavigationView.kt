/*
 * A bottom navigation bar with five tabs: home, search, download, upcoming and profile. A tap goes
 * through onClick to updateSelection, which recolors the tabs and refreshes the profile avatar.
 * Then selectedMenuId is set, and either the selected or the reselected callback fires. Setting
 * selectedMenuId from outside repaints the same way but fires no callback. bindProfile stores the
 * avatar URL and the initial that updateProfileIcon uses. The sizing of each tab is applied again
 * on every measure pass.
 */
package com.telvilia.mobile.video.commons.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutBottomNavigationBinding
import com.google.android.material.button.MaterialButton
import app.download.ProfileEntity
import app.util.loadCircularImage
import java.util.Locale

class BottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes),
    View.OnClickListener {

    private var binding: LayoutBottomNavigationBinding

    /**
     * These hold color resource IDs, not color values; updateSelection resolves them with
     * ContextCompat.getColor each time it runs.
     */
    private val textColor: Int
    private val selectedTextColor: Int

    init {
        // The bar fills its parent's width and stacks its content vertically, with the content
        // centered horizontally.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        // Inflates with this view as the parent, so the layout's children are added straight into
        // the bar.
        binding = LayoutBottomNavigationBinding.inflate(LayoutInflater.from(context), this)

        setBackgroundColor(ContextCompat.getColor(context, R.color.background))

        textColor = R.color.navigation_text_color
        selectedTextColor = R.color.navigation_text_color_selected

        // All five tabs share this view's onClick, which tells them apart by view id.
        binding.buttonHome.setOnClickListener(this)
        binding.buttonDownload.setOnClickListener(this)
        binding.buttonSearch.setOnClickListener(this)
        binding.buttonProfile.setOnClickListener(this)
        binding.buttonUpcoming.setOnClickListener(this)

    }

    /**
     * The profile tab is a LinearLayout, not a MaterialButton, so it gets its own setup: an equal
     * share of the row, plus margins on the avatar.
     */
    private fun configureProfileItem(layout: LinearLayout) {

        layout.orientation = VERTICAL

        // A width of 0 with a weight of 1 makes every tab take an equal share of the row. The as?
        // cast skips the weight when the params are of another type.
        layout.layoutParams.width = 0
        (layout.layoutParams as? LayoutParams)?.run {
            weight = 1f
            resources.getDimensionPixelSize(R.dimen.spacing_zero).also { p ->
                layout.setPadding(p, 0, p, 0)
            }
        }

        binding.avatarContainer.run {
            // Assumes avatarContainer sits in a LinearLayout; this hard cast throws for any other
            // params type.
            val params = layoutParams as LayoutParams
            params.marginEnd = this@BottomNavigationView.resources.getDimensionPixelSize(R.dimen.spacing_zero)
            params.bottomMargin = this@BottomNavigationView.resources.getDimensionPixelSize(R.dimen.spacing_one)

            // The params are assigned back so that the new margins go through setLayoutParams.
            layoutParams = params
        }
    }

    private fun configureMenuButton(button: MaterialButton) {
        button.apply {
            iconGravity = MaterialButton.ICON_GRAVITY_TOP

            // The same zero width plus weight 1 as the profile tab, so the four buttons and the
            // profile tab split the width evenly.
            layoutParams.width = 0
            (button.layoutParams as? LayoutParams)?.run {
                weight = 1f
            }

            iconPadding = this@BottomNavigationView.resources.getDimensionPixelSize(R.dimen.spacing_zero)

            // getDimensionPixelSize already returns scaled pixels, so the size is given in PX to
            // avoid scaling it a second time as sp.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                this@BottomNavigationView.resources.getDimensionPixelSize(R.dimen.text_body3).toFloat()
            )
        }
    }

    /**
     * Returns its argument unchanged so that onClick can compute the id and repaint in a single
     * when expression.
     */
    private fun updateSelection(id: Int): Int {
        val selectedColor: Int = ContextCompat.getColor(context, selectedTextColor)
        val defaultColor: Int = ContextCompat.getColor(context, textColor)

        binding.buttonHome.apply {
            isSelected = id == ID_HOME
            setTextColor(if (id == ID_HOME) selectedColor else defaultColor)
        }

        binding.buttonSearch.apply {
            isSelected = id == ID_SEARCH
            setTextColor(if (id == ID_SEARCH) selectedColor else defaultColor)
        }

        binding.buttonDownload.apply {
            isSelected = id == ID_DOWNLOAD
            setTextColor(if (id == ID_DOWNLOAD) selectedColor else defaultColor)
        }

        binding.buttonUpcoming.apply {
            isSelected = id == ID_UPCOMING
            setTextColor(if (id == ID_UPCOMING) selectedColor else defaultColor)
        }

        // For the profile tab only the label is recolored, and isSelected is not set; its look
        // comes from updateProfileIcon.
        if (id == ID_PROFILE) binding.profileText.setTextColor(selectedColor) else binding.profileText.setTextColor(defaultColor)

        updateProfileIcon()

        return id
    }

    /**
     * Despite the set prefix, these are nullable callback properties; a null value means the event
     * is dropped.
     */
    var setOnNavigationItemSelectedListener: ((Int) -> Unit)? = null
    var setOnNavigationItemReselectedListener: ((Int) -> Unit)? = null
    private var profileName: String? = null

    /**
     * -1 matches no ID constant, so every tab shows the default color until a value is assigned.
     */
    var selectedMenuId = -1
        set(value) {
            field = value
            // Assigning the field first matters, because updateProfileIcon reads selectedMenuId
            // rather than the argument.
            updateSelection(value)
        }

    private fun updateProfileIcon() {
        val normalDrawable =
            AppCompatResources.getDrawable(context, R.drawable.bg_bottom_nav_profile_icon_unselected)
        val selectedDrawable =
            AppCompatResources.getDrawable(context, R.drawable.bg_bottom_nav_profile_icon_selected)

        // The selected ring drawable is shown only while the profile tab is active.
        binding.imgAvatar.background =
            if (selectedMenuId == ID_PROFILE) selectedDrawable else normalDrawable

        // The avatar image loads only while profile is selected and a non-empty URL is stored.
        // Otherwise the image is cleared, which leaves the background and the initial letter in
        // txtAvatar visible.
        if (selectedMenuId == ID_PROFILE && profileName?.isNotEmpty() == true) {
            binding.imgAvatar.loadCircularImage(profileName, 0f, -1)
            binding.imgAvatar.alpha = 0.7f
        } else {
            binding.imgAvatar.setImageDrawable(null)
        }
    }

    fun setInitialText(displayName: String) {
        // Takes the first character in upper case, for example "maria" gives "M"; an empty name
        // gives empty text.
        val firstLetter = displayName.take(1).uppercase(Locale.getDefault())

        binding.txtAvatar.text = firstLetter
        binding.txtAvatar.alpha = 0.7f
    }

    fun bindProfile(profile: ProfileEntity) {
        val bottomAvatarBackground = AppCompatResources.getDrawable(context, R.drawable.bg_circle_outline_white)
        binding.txtAvatar.background = bottomAvatarBackground

        // A kids profile shows the exit string as the tab label instead of setting an initial, and
        // it also makes imgKid visible below.
        if (profile.isKidsMode) {
            binding.profileText.setText(resources.getString(R.string.common_exit))
        } else {
            setInitialText(profile.displayName)
        }

        // Despite its name, profileName holds the avatar background URL that updateProfileIcon
        // passes to loadCircularImage.
        profileName = profile.avatarBackgroundUrl

        updateProfileIcon()

        if (profile.isKidsMode) {
            binding.imgKid.apply {
                visibility = VISIBLE
                alpha = 0.7f
            }
        }
    }

    override fun onClick(v: View?) {
        val id = when (v?.id) {
            R.id.buttonHome -> updateSelection(ID_HOME)
            R.id.buttonSearch -> updateSelection(ID_SEARCH)
            R.id.buttonDownload -> updateSelection(ID_DOWNLOAD)
            // This call runs while selectedMenuId still holds the previous tab, so the avatar is
            // repainted correctly only when the setter below calls updateSelection again.
            R.id.buttonProfile -> updateSelection(ID_PROFILE)
            R.id.buttonUpcoming -> updateSelection(ID_UPCOMING)
            else -> -1
        }

        // A click from any view other than the five tabs gives -1 and is ignored.
        if (id != -1) {
            val temporaryPrevious = selectedMenuId
            selectedMenuId = id

            // Tapping profile twice gives id 3 against a previous value of 3, so the second tap
            // fires the reselected callback. A first tap from home (0) fires the selected one.
            if (selectedMenuId == temporaryPrevious) {
                setOnNavigationItemReselectedListener?.invoke(id)
            } else {
                setOnNavigationItemSelectedListener?.invoke(id)
            }
        }
    }

    /**
     * Runs after super.onMeasure on every measure pass, so the tab widths, weights, padding and
     * text size are applied again each time, on top of whatever the layout XML sets.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        configureMenuButton(binding.buttonHome)
        configureMenuButton(binding.buttonUpcoming)
        configureMenuButton(binding.buttonSearch)
        configureMenuButton(binding.buttonDownload)
        configureProfileItem(binding.buttonProfile)
    }

    /**
     * Opaque means alpha 1; otherwise the kid icon and the initial go back to the same 0.7 dimming
     * that bindProfile and setInitialText use.
     */
    fun setBottomAvatarOpacity(isOpaque: Boolean) {
        if (isOpaque) {
            binding.imgKid.alpha = 1f
            binding.txtAvatar.alpha = 1f
        } else {
            binding.imgKid.alpha = 0.7f
            binding.txtAvatar.alpha = 0.7f
        }
    }

    fun setButtonUpcomingVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden tab gives up its share of the row.
        binding.buttonUpcoming.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setDotViewVisibility(isVisible: Boolean) {
        binding.dotView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The bar's own enabled state follows the flag MainActivity gives (the channel page's). The bar holds no
     * channel tab: its five tabs keep taking taps either way.
     */
    fun setTabsEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    companion object {

        /**
         * These are the values passed to the callbacks and stored in selectedMenuId. They are
         * separate from the R.id view ids that onClick maps from.
         */
        const val ID_HOME = 0
        const val ID_SEARCH = 1
        const val ID_DOWNLOAD = 2
        const val ID_PROFILE = 3
        const val ID_UPCOMING = 4
    }
}
