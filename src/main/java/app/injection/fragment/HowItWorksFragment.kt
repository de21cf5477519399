/*
 * Shows the how-it-works screen, with a header, a title, a subtitle and a list of activities
 * loaded through EvriVelViewModel. onViewCreated wires the toolbar and starts observing
 * howItWorksState before it asks the view model to fetch. Each HowItWorksData state hides the
 * progress bar, fills the texts and attaches a fresh HowItWorksAdapter.
 */
package app.injection.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.content3.PageName
import app.util.hide
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentHowItWorksBinding
import com.telvilia.mobile.video.features.gamification.club.EvriVelViewModel
import viewbinding.ViewBindingUtils

class HowItWorksFragment : HiltInjectedFragment(R.layout.fragment_how_it_works) {
    private val viewModel by viewModels<EvriVelViewModel>()
    /**
     * Binds to the view already inflated from fragment_how_it_works, the layout passed to the
     * superclass constructor.
     */
    private val binding by viewBinding(
        FragmentHowItWorksBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupObservers()
        viewModel.fetchHowItWorksData()
    }

    override val screenName get() = PageName.HOW_IT_WORKS

    private fun setupToolbar(){
        binding.toolbar.setNavigationOnClickListener {
            // The toolbar's navigation icon hands off to the activity's back handling.
            requireActivity().onBackPressed()
        }
    }

    private fun setupObservers() {
        // Tied to viewLifecycleOwner, so updates stop once the fragment's view is destroyed;
        // Loading falls to the else branch and changes nothing.
        viewModel.howItWorksState.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is HowItWorksState.Idle -> hideProgress()
                is HowItWorksState.HowItWorksData -> renderState(state)
                else -> {}
            }
        })
    }

    private fun renderState(state: HowItWorksState.HowItWorksData) {
        binding.progressBar.hide()
        // When howItWorks is null, the progress bar is already hidden and the texts and list stay
        // as they were; errorInfo is not read here.
        val data = state.howItWorks ?: return
        binding.headerText.text  = data.gamificationHowItWorksData?.header
        binding.title.text  = data.gamificationHowItWorksData?.title
        binding.subTitle.text  = data.gamificationHowItWorksData?.subtitle
        val adapter = HowItWorksAdapter()
        // A missing activities list becomes an empty list, so the screen shows no rows.
        adapter.setItems(data.gamificationHowItWorksData?.activities ?: emptyList())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(false)
    }


    override fun hideProgress() {
        binding.progressBar.hide()
    }

    companion object {
        fun newInstance() = HowItWorksFragment()
    }
}
