package discover.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class DiscoverFragment {
    /**
     * Resolves the owner on every call, so the store comes from whichever owner the producer
     * returns at that moment.
     */
    class ViewModelStoreFromOwner(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {

        override fun invoke(): ViewModelStore {

            return ownerProducer().viewModelStore

        }
    }

    class FragmentHolder(private val fragment: Fragment) : () -> Fragment {

        override fun invoke(): Fragment {
            return this.fragment
        }
    }

    class ViewModelStoreFromOwnerAlt(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {

        override fun invoke(): ViewModelStore {

            return ownerProducer().viewModelStore

        }
    }

    class FragmentHolderAlt(private val fragment: Fragment) : () -> Fragment {

        override fun invoke(): Fragment {
            return this.fragment
        }
    }

    /**
     * Lets the outer fragment's updateVisibility be passed where a () -> Unit is expected.
     */
    class InnerInvoker(private val fragment: DiscoverFragment) : () -> Unit {

        override fun invoke() {
            this.updateVisibility()
        }

        fun updateVisibility() {

            fragment.updateVisibility()

        }
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so invoke
     * only while attached.
     */
    class ActivityStoreProvider2(private val fragment: Fragment) : () -> ViewModelStore {

        override fun invoke(): ViewModelStore {

            val invokedInstance = this.fragment.requireActivity()
            return invokedInstance.viewModelStore

        }
    }

    class ActivityStoreProviderAlt(private val fragment: Fragment) : () -> ViewModelStore {

        override fun invoke(): ViewModelStore {

            val activityRef = this.fragment.requireActivity()
            return activityRef.viewModelStore

        }
    }
}
