/*
 * Shows one selectable poster tile, inflating either the grid or the list layout once at
 * construction and reading the chosen binding's views through PosterViewHolder. Callers set data
 * (and clickListener) and then call bindData, which fills the title, loads the poster and wires a
 * click stream. Each click flips the tile's selection at once, and the settled result is written
 * back into the FeedListItem and reported to the listener. The setSelected and setEnabled
 * overrides mirror the tile's state onto the selection button and overlay, and refreshState
 * re-applies the item's flags later.
 */
package app.poster

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import app.onboarding.OnboardingContent
import app.onboarding.OnboardingContentV2
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.views.SelectionButton
import com.telvilia.mobile.video.databinding.LayoutPosterSelectionBinding
import com.telvilia.mobile.video.databinding.LayoutPosterSelectionGridBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import feed.onboarding.ActionCallback
import feed.onboarding.FeedItemListener
import feed.onboarding.FeedListItem
import java.util.concurrent.TimeUnit
import ui.clicks.clicks
import app.util.loadImageWithPlaceholder

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
class PosterSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    isGridLayout: Boolean = false
) : SpringTranslationLayout(context, attrs, defStyle), ActionCallback {
    var clickListener: FeedItemListener? = null
    var data: FeedListItem? = null
    /**
     * Pixel width passed as the target width when loading the poster image.
     */
    private val posterWidth = context.resources.getDimension(R.dimen.default_poster_portrait_width).toInt()
    private val viewHolder: PosterViewHolder
    /**
     * The current click stream, kept so a rebind can drop the one wired for the previous item.
     */
    private var clickSubscription: Subscription? = null

    init {
        // The flag only picks the layout id, and createViewHolder decides the binding by comparing
        // against that id.
        viewHolder = createViewHolder(if (isGridLayout) R.layout.layout_poster_selection_grid else R.layout.layout_poster_selection)
        isHapticFeedbackEnabled = true
    }

    // 선택된 레이아웃만 인플레이트하고 사용하지 않는 쪽의 바인딩은 null로 채웁니다
    private fun createViewHolder(@LayoutRes layoutId: Int): PosterViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (layoutId == R.layout.layout_poster_selection_grid) {
            // Grid layout: preparing grid view holder
            val binding = LayoutPosterSelectionGridBinding.inflate(inflater, this)
            PosterViewHolder(null, binding)
        } else {
            // List layout: preparing list view holder
            val binding = LayoutPosterSelectionBinding.inflate(inflater, this)
            PosterViewHolder(binding, null)
        }
    }

    fun bindData() {
        // With no data the call returns early and leaves whatever was bound before.
        val feedItem = data ?: return
        val content = feedItem.content

        viewHolder.titleView?.apply {
            // The title stays visible as a text fallback until the image callback decides its
            // final visibility.
            text = content.backgroundIdValue
            visibility = VISIBLE
        }

        // 온보딩 컨텐츠인 경우 각 필드가 사용하는 이미지가 다르다
        val imageUrl: String = when (content) {
            is OnboardingContent -> content.imagesUrl.poster ?: ""
            is OnboardingContentV2 -> content.images.poster?.url ?: ""
            else -> ""
        }

        viewHolder.imageView?.loadImageWithPlaceholder(
            context = context,
            imageUrl = imageUrl,
            targetWidth = posterWidth,
            onSuccess = {
                viewHolder.titleView?.visibility = GONE
            },
            onFailure = {
                viewHolder.titleView?.visibility = VISIBLE
            },
        )

        // These assignments go through the overrides below, so the button and overlay follow the
        // item's flags.
        isSelected = feedItem.isSelected
        isEnabled = feedItem.isEnabled

        // Without this, earlier subscriptions would keep toggling and reporting the item that was
        // bound before.
        clickSubscription?.unsubscribe()
        clickSubscription = clicks()
            .map {
                // The toggle runs per raw click, before throttling, so the view reacts
                // immediately.
                performHapticFeedback(HapticFeedbackConstants.CONFIRM, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                isSelected = !isSelected
                isSelected
            }
            .throttleWithTimeout(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isPosterSelected ->
                if (isPosterSelected != feedItem.isSelected) {
                    // The item is updated before notifying, so the listener sees the new
                    // selection.
                    feedItem.isSelected = isPosterSelected
                    clickListener?.onFeedItemClicked(feedItem)
                }
            }
    }

    // 선택/활성 상태를 선택 버튼과 오버레이에도 반영합니다
    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)
        viewHolder.selectionButton?.isEnabled = isEnabled
        viewHolder.container?.isEnabled = isEnabled
    }
    override fun setSelected(isSelected: Boolean) {
        super.setSelected(isSelected)
        viewHolder.selectionButton?.isSelected = isSelected
        viewHolder.container?.isSelected = isSelected
    }
    /**
     * Re-syncs the view from the item's flags after they change outside this view; it does nothing
     * while data is null.
     */
    override fun refreshState() {
        data?.let {
            isSelected = it.isSelected
            isEnabled = it.isEnabled
        }
    }

    // grid와 list 레이아웃 중 인플레이트된 쪽의 뷰를 보관합니다
    private inner class PosterViewHolder(
        listBinding: LayoutPosterSelectionBinding?,
        gridBinding: LayoutPosterSelectionGridBinding?
    ) {
        /**
         * Only one binding is non-null, so each property comes from whichever layout was inflated.
         */
        val titleView: AppCompatTextView? = gridBinding?.title ?: listBinding?.title
        val imageView: ImageView? = gridBinding?.poster ?: listBinding?.poster
        val selectionButton: SelectionButton? = gridBinding?.buttonSelection ?: listBinding?.buttonSelection
        val container: View? = gridBinding?.overlay ?: listBinding?.overlay
    }
}
