package streamline

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.base.BaseFragment
import app.content3.PageName
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.FragmentStreamlineNavigationBinding

/**
 * Swipe browsing through the items of one collection. The argument keys collection_id,
 * KEY_TARGET_CONTENT_ID and is_collection_not_supported are the ones the streamline view models
 * read from their SavedStateHandle.
 */
class StreamlineFragment : BaseFragment(R.layout.fragment_streamline_navigation) {

    companion object {
        fun newInstance(
            endPoint: EndpointStatusTarget,
            collectionId: String,
            sourcePageId: String,
            parentScreen: String,
            targetContentId: String,
            isCollectionNotSupported: Boolean
        ): StreamlineFragment = StreamlineFragment().apply {
            arguments = bundleOf(
                "endpoint" to endPoint.name,
                "collection_id" to collectionId,
                "collection_name" to sourcePageId,
                "parent_screen" to parentScreen,
                "KEY_TARGET_CONTENT_ID" to targetContentId,
                "is_collection_not_supported" to isCollectionNotSupported
            )
        }
    }

    override val screenName: PageName
        get() = PageName.STREAMLINE_NAVIGATION

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentStreamlineNavigationBinding.bind(view)
        binding.toolbar.title = arguments?.getString("collection_name")
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }
}
