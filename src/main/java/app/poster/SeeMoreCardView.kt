/*
 * A card whose poster taps, throttled to one per 500 ms, send searchRowGroup's groupType to
 * seeMoreCallback; taps are ignored while either is null.
 */
package app.poster

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.listener.StringListener
import app.content5.SearchGroup
import com.telvilia.mobile.video.databinding.LayoutSeeMoreCardBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit

class SeeMoreCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SpringTranslationLayout(context, attrs, defStyleAttr) {
    var seeMoreCallback: StringListener? = null
    var searchRowGroup: SearchGroup? = null
    /**
     * Inflated during construction and attached to this view, so the click subscription in init
     * can find cardPoster.
     */
    private val binding: LayoutSeeMoreCardBinding =
        LayoutSeeMoreCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        RxView.clicks(binding.cardPoster)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                searchRowGroup?.let { group ->
                    seeMoreCallback?.onResult(group.groupType)
                }
            }
    }
}
