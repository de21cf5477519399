package channel.page

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.channel3.loadChannelUrl
import app.model.Content

/**
 * Fragment that displays a channel page.
 */
internal class ChannelPageFragment() : Fragment() {

    /**
     * Both view models are activity-scoped, so this fragment shares their state with other
     * fragments in the same activity.
     */
    private val environmentViewModel: EnvironmentViewModel by activityViewModels()
    private val feedViewModel: FeedControllerViewModel by activityViewModels()

    /**
     * Reset and refresh run the same reload of the channel URL.
     */
    internal val settingsResetAction: () -> Unit = {
        loadChannelUrl(this, environmentViewModel.d())
    }

    internal val settingsRefreshAction: () -> Unit = {
        loadChannelUrl(this, environmentViewModel.d())
    }

    internal val channelContinueCollector: suspend (List<Content>) -> Unit = { value ->
        feedViewModel.updateContinueModel(value)
    }
}
