/*
 * Renders a landscape tile for upcoming content, showing its title, subtitle and poster, plus a
 * reminder icon driven by a status flow. setUp binds the Content and then starts a main-thread
 * coroutine that collects reminderStatusFlow and passes each map to updateActionNotice. That
 * method looks up this tile's rowId, chooses the subscribed or unsubscribed icon and wires taps to
 * reminderSetterDelegate. The collection job is cancelled on detach and restarted by setUp on
 * reattach. Because setUp reads them, data, rowId, the flow and the delegate should be set before
 * it is called.
 */
package app.poster

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.feed.rail.ContinueWatchRailModel2
import app.model.Content
import ui.clicks.clicks
import app.util.fetchImageDrawable
import app.util.hide
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutUpcomingPosterLandscapeBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import subscription.state.FeatureStatus
import java.util.concurrent.TimeUnit

class UpcomingPosterTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SpringTranslationLayout(context, attrs, defStyleAttr) {
    /**
     * The default flow is empty and completes without emitting, so the notice views keep their
     * layout state until a real flow is assigned.
     */
    var reminderStatusFlow: Flow<Map<String, FeatureStatus>> = flowOf<Map<String, FeatureStatus>>()
    var titleClickEvent: ClickEvent? = null
    var continueWatch: Boolean = false
    var contentCallback: ItemClickListener? = null
    var hideTitle: Boolean = false
    var pageSource: CharSequence? = null
    var reminderSetterDelegate: ContinueWatchRailModel2.ReminderStatusDelegate? = null
    @JvmField
    var titleText: CharSequence? = ""
    var data: Content? = null
    /**
     * Holds the single collection job so that setUp and detach can cancel it.
     */
    private var scopeJob: Job? = null
    /**
     * Only jobs launched in this scope are cancelled; the scope itself is kept for reuse.
     */
    private val mainScope by lazy { CoroutineScope(Dispatchers.Main) }
    private val binding: LayoutUpcomingPosterLandscapeBinding = LayoutUpcomingPosterLandscapeBinding.inflate(
        LayoutInflater.from(context), this
    )

    var rowId: String = ""
    fun setUp() {
        // Cancelling first keeps at most one collector running when setUp is called again.
        scopeJob?.cancel()

        data?.apply {
            // The poster image is preferred, with the background image as fallback.
            val titleImage = player?.poster ?: player?.background
            val image = titleImage?.url
            binding.titleText.text = backgroundIdValue
            binding.subtitleText.text = sourceId ?: ""

            binding.posterImage.context.fetchImageDrawable(
                image,
                0,
                onSuccess = { binding.posterImage.setImageDrawable(it) },
                onFailure = {
                    binding.posterImage.setImageDrawable(ContextCompat.getDrawable(this@UpcomingPosterTitleView.context, R.color.poster_placeholder_base_color))
                })
        } ?: return

        scopeJob = mainScope.launch {
            reminderStatusFlow.collect {
                updateActionNotice(it)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts only a job cancelled by detach. A null job, or one that completed normally (as
        // with the empty default flow), is not restarted.
        if (scopeJob?.isCancelled == true) setUp()
    }

    override fun onDetachedFromWindow() {
        scopeJob?.cancel()
        super.onDetachedFromWindow()
    }

    private fun updateActionNotice(status: Map<String, FeatureStatus>) {
        data ?: return
        // A rowId missing from the map is treated as NotChecked, which hides the notice.
        when (val set = status.getOrDefault(rowId, FeatureStatus.NotChecked)) {
            is FeatureStatus.NotChecked -> {
                binding.actionNoticeImage.hide()
                binding.actionNoticeText.hide()
            }

            is FeatureStatus.FeatureStatusMap -> {

                binding.actionNoticeImage.show()
                binding.actionNoticeText.show()
                data?.apply {
                    // The subscription flag is keyed by backgroundId, and a missing entry counts
                    // as not subscribed.
                    val isSubscribbed = set.statuses.getOrDefault(backgroundId, false)
                    if (isSubscribbed)
                        binding.actionNoticeImage.setImageResource(R.drawable.ic_notification_check_circle)
                    else binding.actionNoticeImage.setImageResource(R.drawable.ic_upcoming_notification)

                    binding.actionNoticeImage.clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe {
                            if (isSubscribbed)
                                reminderSetterDelegate?.onReminderCleared(rowId, this)
                            else reminderSetterDelegate?.onReminderSet(rowId, this)
                        }

                    binding.actionShareImage.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                        reminderSetterDelegate?.onContentClick(this)
                    }

                    // A poster tap goes to the delegate's onContentLongClick with this content.
                    binding.posterImage.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                        reminderSetterDelegate?.onContentLongClick(this)
                    }
                }
            }

            else -> {
                // Any other status hides the notice icon and text, the same as NotChecked.
                binding.actionNoticeImage.hide()
                binding.actionNoticeText.hide()
            }
        }
    }


}
