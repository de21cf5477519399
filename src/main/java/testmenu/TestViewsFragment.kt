/*
 * Shows a test page by supplying the base class with a layout, a screen name and a
 * TestMenuViewModel through its overrides; onViewCreated only calls the base implementation.
 */
package testmenu

import app.content3.PageName
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.testmenu.TestMenuViewModel

class TestViewsFragment : BaseViewModelFragment() {
    /**
     * The viewModels delegate scopes the model to this fragment.
     */
    private val viewModel: TestMenuViewModel by viewModels()

    override fun provideViewModel(): ViewModel = viewModel
    override fun layoutId(): Int = R.layout.fragment_test_views
    override val screenName: PageName get() = PageName.SETTINGS_FEEDBACK

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
