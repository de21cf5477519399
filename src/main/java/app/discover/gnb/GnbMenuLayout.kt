/*
 * Shows a top navigation bar whose menu items report a selection and highlight one item. Throttled
 * click streams set up in init call the select methods. Each select method sends its menu string
 * to onMenuSelectedListener, with some strings swapped for their kids versions in kids mode. It
 * then calls updateMenuSelection, which stores the choice and sets the selected state of every
 * item. isKidsMode, isNewsFeedEnabled and newFeatureMap only reach the views when refreshMenus
 * runs, and refreshMenus also re-applies the stored selection.
 */
package app.discover.gnb

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.getDimensionPixelSizeCompat
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutGnbBinding
import com.telvilia.mobile.video.features.discover.views.NavMenuView
import com.jakewharton.rxbinding.view.RxView
import video.support.isTablet
import java.util.concurrent.TimeUnit

class GnbMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout; the margin helpers below rely on that.
     */
    val binding: LayoutGnbBinding

    /**
     * Receives the resolved string, which in kids mode can be a kids value such as "TVSHOWS-KIDS".
     */
    var onMenuSelectedListener: ((String) -> Unit)? = null
    var onGarneRelLogoSelectedListener: (() -> Unit)? = null
    /**
     * Read when a click happens and in refreshMenus; setting it alone does not change what is
     * shown.
     */
    var isKidsMode = false
    /**
     * Always stores the unmapped type, never a kids value, because updateMenuSelection is called
     * with the type before resolution.
     */
    var lastSelectedMenu = NAV_TYPE_HOME
    var isNewsFeedEnabled = false
    var logoUrlMap: HashMap<Any, Any>? = null
    /**
     * Looked up with the keys "news" and "tvod"; a missing map or key counts as false.
     */
    var newFeatureMap: Map<String, Boolean>? = null

    init {
        binding = LayoutGnbBinding.inflate(LayoutInflater.from(context), this, true)

        // A clickable view consumes touches, so taps on empty parts of the bar do not reach views
        // beneath it.
        isClickable = true
        // throttleFirst passes the first click and drops further clicks for 500 ms; taps at 0 and
        // 300 ms select once.
        RxView.clicks(binding.navMenuTv).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { selectTvShowsMenu() }
        RxView.clicks(binding.navMenuMovies).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { selectMoviesMenu() }
        RxView.clicks(binding.navMenuSports).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { selectLiveMenu() }
        RxView.clicks(binding.navMenuTvod).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { selectTvodMenu() }
        RxView.clicks(binding.navMenuKids).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { selectKidsMenu() }
        RxView.clicks(binding.navMenuEdu).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { selectEducationMenu() }
        RxView.clicks(binding.navMenuNews).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { selectNewsMenu() }
        // These logo views are nullable in the binding, so they are only wired when the inflated
        // layout contains them.
        binding.homeLogo?.let { homeLogo ->
            RxView.clicks(homeLogo).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { selectAllMenu() }
        }
        // Calls its own listener and leaves the selection and lastSelectedMenu unchanged.
        binding.garneRelLogo?.let { garneRelLogo ->
            RxView.clicks(garneRelLogo).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { onGarneRelLogoSelectedListener?.invoke() }
        }
    }

    /**
     * Only called on tablets, from refreshMenus. navMenuEdu keeps its layout margins.
     */
    private fun applyNavMenuMargins() {
        val spacingXS = context.getDimensionPixelSizeCompat(R.dimen.spacing_xs)
        val spacingS = context.getDimensionPixelSizeCompat(R.dimen.spacing_sm)

        binding.navMenuTv.setLabelMargin(spacingXS)
        binding.navMenuMovies.setLabelMargin(spacingXS)
        binding.navMenuSports.setLabelMargin(spacingXS)
        binding.navMenuTvod.setLabelMargin(spacingXS)
        binding.navMenuKids.setLabelMargin(spacingXS)
        binding.navMenuNews.setLabelMargin(spacingXS)

        binding.navMenuMovies.setMenuMarginStart(spacingS)
        binding.navMenuMovies.setMenuMarginEnd(spacingS)
        binding.navMenuSports.setMenuMarginEnd(spacingS)
        binding.navMenuTvod.setMenuMarginEnd(spacingS)
        binding.navMenuNews.setMenuMarginStart(spacingS)
    }

    /**
     * No item matches "ALL" in updateMenuSelection, so every item is deselected. In kids mode the
     * listener receives "KIDS" instead.
     */
    private fun selectAllMenu() {
        onMenuSelectedListener?.invoke(resolveKidsMenuType(NAV_TYPE_HOME))
        updateMenuSelection(NAV_TYPE_HOME)
    }

    private fun selectEducationMenu() {
        onMenuSelectedListener?.invoke(resolveKidsMenuType(NAV_TYPE_EDUCATION))
        updateMenuSelection(NAV_TYPE_EDUCATION)
    }

    /**
     * Only changes anything in kids mode: "ALL" becomes "KIDS", and TVSHOWS, MOVIES, EDUCATION and
     * TVOD get a "-KIDS" suffix. LIVE, KIDS and NEWS pass through unchanged.
     */
    private fun resolveKidsMenuType(menuType: String): String {
        var resolvedMenuType = menuType

        if (isKidsMode && (menuType == NAV_TYPE_HOME)) {
            resolvedMenuType = NAV_TYPE_KIDS
        } else if (isKidsMode && (menuType == NAV_TYPE_TV_SHOWS)) {
            resolvedMenuType = NAV_TYPE_TV_SHOWS_KIDS
        } else if (isKidsMode && (menuType == NAV_TYPE_MOVIES)) {
            resolvedMenuType = NAV_TYPE_MOVIES_KIDS
        } else if (isKidsMode && (menuType == NAV_TYPE_EDUCATION)) {
            resolvedMenuType = NAV_TYPE_EDUCATION_KIDS
        } else if (isKidsMode && (menuType == NAV_TYPE_TVOD)) {
            resolvedMenuType = NAV_TYPE_TVOD_KIDS
        }

        return resolvedMenuType
    }

    private fun selectKidsMenu() {
        onMenuSelectedListener?.invoke(resolveKidsMenuType(NAV_TYPE_KIDS))
        updateMenuSelection(NAV_TYPE_KIDS)
    }

    private fun selectMoviesMenu() {
        onMenuSelectedListener?.invoke(resolveKidsMenuType(NAV_TYPE_MOVIES))
        updateMenuSelection(NAV_TYPE_MOVIES)
    }

    private fun selectNewsMenu() {
        onMenuSelectedListener?.invoke(resolveKidsMenuType(NAV_TYPE_NEWS))
        updateMenuSelection(NAV_TYPE_NEWS)
    }

    /**
     * Kids values are also matched, so "MOVIES-KIDS" highlights navMenuMovies just as "MOVIES"
     * does. Any other string clears every item.
     */
    private fun updateMenuSelection(menuType: String) {
        lastSelectedMenu = menuType

        binding.navMenuTv.isSelected = (menuType == NAV_TYPE_TV_SHOWS) || (menuType == NAV_TYPE_TV_SHOWS_KIDS)
        binding.navMenuMovies.isSelected = (menuType == NAV_TYPE_MOVIES) || (menuType == NAV_TYPE_MOVIES_KIDS)
        binding.navMenuSports.isSelected = (menuType == NAV_TYPE_LIVE)
        binding.navMenuKids.isSelected = (menuType == NAV_TYPE_KIDS)
        binding.navMenuEdu.isSelected = (menuType == NAV_TYPE_EDUCATION) || (menuType == NAV_TYPE_EDUCATION_KIDS)
        binding.navMenuNews.isSelected = (menuType == NAV_TYPE_NEWS)
        binding.navMenuTvod.isSelected = (menuType == NAV_TYPE_TVOD)
    }

    private fun selectLiveMenu() {
        onMenuSelectedListener?.invoke(resolveKidsMenuType(NAV_TYPE_LIVE))
        updateMenuSelection(NAV_TYPE_LIVE)
    }

    private fun selectTvShowsMenu() {
        onMenuSelectedListener?.invoke(resolveKidsMenuType(NAV_TYPE_TV_SHOWS))
        updateMenuSelection(NAV_TYPE_TV_SHOWS)
    }

    private fun selectTvodMenu() {
        onMenuSelectedListener?.invoke(resolveKidsMenuType(NAV_TYPE_TVOD))
        updateMenuSelection(NAV_TYPE_TVOD)
    }

    /**
     * Call after changing isKidsMode, isNewsFeedEnabled or newFeatureMap. The news item is shown
     * only outside kids mode with the feed enabled. A new icon appears only on a visible item
     * whose flag is true.
     */
    fun refreshMenus() {
        if (context.isTablet()) {
            applyNavMenuMargins()
        }
        binding.navMenuSports.visibility = if (isKidsMode) View.GONE else View.VISIBLE
        binding.navMenuKids.visibility = if (isKidsMode) View.GONE else View.VISIBLE
        binding.navMenuNews.apply {
            visibility = if (isKidsMode || isNewsFeedEnabled.not())
                View.GONE
            else
                View.VISIBLE
            setNewIcon(visibility == View.VISIBLE && isNewFeatureEnabled("news"))
        }
        binding.navMenuTvod.apply {
            // Uses the visibility last set by setTvodAndEduVisibility, so that call must come
            // first for the icon to match.
            setNewIcon(visibility == View.VISIBLE && isNewFeatureEnabled("tvod"))
        }
        binding.kidsLogo?.visibility = if (isKidsMode) View.VISIBLE else View.GONE

        // Restores the highlight after visibilities change.
        updateMenuSelection(lastSelectedMenu)
    }

    /**
     * Outside kids mode exactly one of the two items is visible; in kids mode the argument is
     * ignored.
     */
    fun setTvodAndEduVisibility(isTvodMenu : Boolean) {
        if (isKidsMode) {
            binding.navMenuTvod.visibility = View.GONE
            binding.navMenuEdu.visibility = View.VISIBLE
        } else {
            binding.navMenuTvod.visibility = if (isTvodMenu) View.VISIBLE else View.GONE
            binding.navMenuEdu.visibility = if (isTvodMenu) View.GONE else View.VISIBLE
        }
    }

    private fun isNewFeatureEnabled(menu: String): Boolean {
        return newFeatureMap?.get(menu) ?: false
    }

    /**
     * The cast requires the view's parent to be a ConstraintLayout. Assigning layoutParams back
     * makes the new margin take effect.
     */
    private fun NavMenuView.setMenuMarginStart(marginStart: Int) {
        val params = this.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = marginStart
        this.layoutParams = params
    }
    private fun NavMenuView.setMenuMarginEnd(marginEnd: Int) {
        val params = this.layoutParams as ConstraintLayout.LayoutParams
        params.marginEnd = marginEnd
        this.layoutParams = params
    }

    /**
     * Also notifies onMenuSelectedListener, as a user tap would.
     */
    fun resetToAllMenu() {
        selectAllMenu()
    }

    /**
     * The public values are what the listener receives and what lastSelectedMenu holds. The
     * private kids values only come from resolveKidsMenuType.
     */
    companion object {
        const val NAV_TYPE_HOME = "ALL"
        const val NAV_TYPE_TV_SHOWS = "TVSHOWS"
        const val NAV_TYPE_MOVIES = "MOVIES"
        const val NAV_TYPE_LIVE = "LIVE"
        const val NAV_TYPE_TVOD = "TVOD"
        const val NAV_TYPE_KIDS = "KIDS"
        const val NAV_TYPE_EDUCATION = "EDUCATION"
        const val NAV_TYPE_NEWS = "NEWS"

        private const val NAV_TYPE_TV_SHOWS_KIDS = "TVSHOWS-KIDS"
        private const val NAV_TYPE_MOVIES_KIDS = "MOVIES-KIDS"

        private const val NAV_TYPE_EDUCATION_KIDS = "EDUCATION-KIDS"
        private const val NAV_TYPE_TVOD_KIDS = "TVOD-KIDS"
    }
}
