/*
 * Shows one quick-link chip and reports taps on it to an EventListener2. Assigning data sets the
 * chip text and attaches a throttled click subscription. The listener, click event and label are
 * read when a tap arrives, so they can be set before or after data.
 */
package app.poster

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.content3.ClickEvent
import app.content3.EventListener2
import app.model.QuickLink
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutAllCategoryItemBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding.view.RxView
class AllCategoryItemView @JvmOverloads constructor(
    context: Context,
    isShowDivider: Boolean = false,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SpringTranslationLayout(context, attributeSet, defStyleAttr) {
    var data: QuickLink? = null
        set(value) {
            field = value
            binding.chip.text = value?.linkName

            // Taps within 500 ms of an accepted tap are dropped. The handler uses the data, label
            // and listener current at tap time, not the values present when this setter ran.
            RxView.clicks(binding.chip).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { _ ->
                    data?.let { titleCallback?.onEvent(it, label.toString(), titleClickEvent) }
                }
        }
    var titleCallback: EventListener2? = null
    var titleClickEvent: ClickEvent? = null
    @JvmField
    var label: CharSequence = ""
    private val binding: LayoutAllCategoryItemBinding

    init{
        binding = LayoutAllCategoryItemBinding.inflate(LayoutInflater.from(context), this)

        resources.getDimensionPixelOffset(R.dimen.spacing_super_tiny).let { margin ->
            setPadding(margin, 0, margin, 0)
        }
    }
}
