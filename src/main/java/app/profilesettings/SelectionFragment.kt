/*
 * Shows a settings list of either app-language or video-quality choices; a SELECTION_TYPE string
 * passed through newInstance decides which. onCreate copies that string into the activity-scoped
 * SettingsViewModel as its query. Every later step, including the header title, the list items and
 * what a tap does, branches on viewModel.getQuery(). A language tap stores the choice, applies the
 * locale and recreates the activity. A quality tap stores the choice and goes back. Because the
 * view model is shared with the activity, the query stays set after this fragment is gone.
 */
package app.profilesettings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import app.content3.PageName
import app.selection.ui.SelectionListAdapter
import app.util.asCategory
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.views.PaddedDividerDecoration
import com.telvilia.mobile.video.databinding.FragmentSelectionBinding
import com.telvilia.mobile.video.features.cast.views.CpgCastButton
import com.telvilia.mobile.video.features.settings.SettingsViewModel
import language.LanguageManager
import ui.clicks.ViewClickObservable
import viewbinding.ViewBindingUtils
import java.util.concurrent.TimeUnit

class SelectionFragment : BaseProfileFragment(R.layout.fragment_selection) {

    companion object {
        fun newInstance(selectionType: String): SelectionFragment {
            val fragment = SelectionFragment()

            fragment.arguments = Bundle().apply {
                // This key must match the one read in onCreate.
                putString("SELECTION_TYPE", selectionType)
            }

            return fragment
        }
    }

    private val binding by ViewBindingDelegates2.viewBinding(
        this,
        FragmentSelectionBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    private val viewModel: SettingsViewModel by activityViewModels()

    private val adapter = SelectionListAdapter { applySelection(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing key gives "", which matches neither query, so the list stays empty and the
            // title blank.
            viewModel.setQuery(it.getString("SELECTION_TYPE", ""))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindHeader(view)

        binding.listSelection.apply {

            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            // Setting itemAnimator to null turns off all item animations, so selection changes
            // redraw without animating.
            itemAnimator = null

            val dividerDecoration = PaddedDividerDecoration(requireContext(), resources.getDimensionPixelSize(R.dimen.spacing_normal))

            addItemDecoration(dividerDecoration)

            adapter = this@SelectionFragment.adapter

            // The query strings are compared literally; any other value leaves the adapter without
            // items.
            if (viewModel.getQuery() == "APP_LANGUAGE") {
                this@SelectionFragment.adapter.setItems(viewModel.getLanguageOptionRes())
            } else if (viewModel.getQuery() == "VIDEO_QUALITY") {
                this@SelectionFragment.adapter.setItems(viewModel.getQualityOptionRes())
            }
        }
    }

    private fun applySelection(position: Int) {
        when (viewModel.getQuery()) {
            "APP_LANGUAGE" -> {
                // Tapping the already-selected language goes back without changing the selection,
                // the locale or the screen.
                if (viewModel.isLanguageSelected(position)) {
                    requireActivity().onBackPressed()
                    return
                }

                // getSelectedLanguageCode is read after selectLanguage, so the locale update uses
                // the state as changed by this tap.
                viewModel.selectLanguage(position)

                LanguageManager.getInstance().updateLocale(requireContext(), viewModel.getSelectedLanguageCode())

                refreshLanguage()
            }

            "VIDEO_QUALITY" -> {
                viewModel.selectQuality(position)

                // No recreate is needed here because no strings change language.
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Recreates the activity so its screens reload their strings in the newly applied language.
     */
    private fun refreshLanguage() {
        activity?.recreate()
    }

    private fun bindHeader(view: View) {
        binding.topActionBar.apply {
            title.text = when (viewModel.getQuery()) {
                "VIDEO_QUALITY" ->
                    getString(R.string.settings_default_video_quality).asCategory()

                "APP_LANGUAGE" ->
                    getString(R.string.settings_language).asCategory()

                else -> ""
            }

            buttonLeft.visibility = View.VISIBLE

            // Only the first click in each 500 ms window passes, so a double tap calls
            // onBackPressed once.
            ViewClickObservable.clicks(buttonLeft)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { requireActivity().onBackPressed() }

            // Cast 버튼
            setupCastButton(view.findViewById<CpgCastButton>(R.id.iconCast))
        }
    }

    /**
     * Both selection kinds report the same page name.
     */
    override val screenName: PageName get() = PageName.SETTINGS_SELECTION
}
