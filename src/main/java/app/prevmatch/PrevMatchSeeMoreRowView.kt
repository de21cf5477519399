/*
 * A row with a see-more button. setData stores a callback, and a tap on the button runs it, with
 * at most one tap passing per 500 ms. Until setData is called, taps do nothing; each later call
 * replaces the callback.
 */
package app.prevmatch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.video.databinding.LayoutPrevMatchSeeMoreRowBinding
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit

class PrevMatchSeeMoreRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = LayoutPrevMatchSeeMoreRowBinding.inflate(LayoutInflater.from(context), this, true)

    private var onClickAction: (() -> Unit)? = null

    init {
        // The row fills the parent's width, and its height wraps the inflated layout.
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        RxView.clicks(binding.buttonSeeMore)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                onClickAction?.invoke()
            }
    }

    fun setData(onClick: () -> Unit) {
        onClickAction = onClick
    }

}
