/*
 * Hands out the host activity's ViewModelStore through a no-argument function.
 */
package eventdetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * EventDetailFragment의 액티비티 ViewModelStore를 제공하는 유틸리티 클래스
 */
class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws if the fragment is not attached to an activity.
        return fragment.requireActivity().viewModelStore
    }
}
