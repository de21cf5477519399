/*
 * Hands out the host activity's default ViewModel factory through a no-argument function.
 */
package eventdetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * EventDetailFragment의 액티비티 ViewModelFactory를 제공하는 유틸리티 클래스
 */
class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment is not yet attached to an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
