package channel.page

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.views.PlaySnackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the feed pages: looks up the page's list, app bar and toolbar once the view exists, then
 * lets the page set its parameters before it starts observing its view model.
 */
abstract class CommonFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId) {

    private val bindings = SparseArray<ViewBinding>()

    lateinit var recyclerView: RecyclerView
        private set
    lateinit var epoxyRecyclerView: EpoxyRecyclerView
        private set
    lateinit var appBarLayout: AppBarLayout
        private set
    lateinit var toolbar: Toolbar
        private set

    /** The list's layout manager; a vertical linear one is set by initView when the layout names none. */
    val layoutManager: RecyclerView.LayoutManager
        get() = requireNotNull(recyclerView.layoutManager)

    @LayoutRes
    abstract fun getLayoutId(): Int

    /** A pool shared with other lists, or null for the list's own. */
    abstract fun getRecyclerViewPool(): RecyclerView.RecycledViewPool?

    abstract fun getEventHandler(): Any

    /** Runs after initView and before the page observes its view model. */
    abstract fun initParametersBeforeObservingLiveData()

    abstract fun showNetworkErrorView(errorReason: String?)

    abstract fun hideNetworkErrorView()

    abstract fun showEmpty()

    /** Loading is over and the page's content stands. */
    open fun showContent() {
        hideLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initParametersBeforeObservingLiveData()
        launchAndRepeat {
            getRootSnackbarViewModel()?.snackbars?.collect { entry ->
                PlaySnackbar.makeOnView(requireView(), entry.text).show()
                entry.onShown()
            }
        }
    }

    /** The activity's snackbar queue, or null while the fragment has no activity. */
    fun getRootSnackbarViewModel(): SnackbarViewModel? =
        activity?.let { ViewModelProvider(it)[SnackbarViewModel::class.java] }

    override fun onDestroyView() {
        bindings.clear()
        super.onDestroyView()
    }

    open fun initView(view: View) {
        epoxyRecyclerView = view.findViewById(R.id.epoxyRecyclerView)
        // A page whose one list is its epoxy list has no separate recyclerView.
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView) ?: epoxyRecyclerView
        appBarLayout = view.findViewById(R.id.appBarLayout)
        toolbar = view.findViewById(R.id.toolbar)
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(view.context)
        }
        getRecyclerViewPool()?.let { recyclerView.setRecycledViewPool(it) }
    }

    /**
     * The binding of the given layout over this fragment's view (the page's own layout or one it
     * includes), made once per view.
     */
    inline fun <reified T : ViewBinding> layout(@LayoutRes id: Int): T =
        bindLayout(id, T::class.java)

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> bindLayout(@LayoutRes id: Int, type: Class<T>): T {
        bindings[id]?.let { return it as T }
        val binding = type.getMethod("bind", View::class.java).invoke(null, requireView()) as T
        bindings.put(id, binding)
        return binding
    }

    /** Runs block each time the view's lifecycle reaches STARTED, cancelling it at STOPPED. */
    fun launchAndRepeat(block: suspend CoroutineScope.() -> Unit): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
        }

    fun showSnackbar(text: String) {
        PlaySnackbar.makeOnView(requireView(), text).show()
    }
}
