/*
 * A row of six emoji reaction buttons that reports taps in two stages. Each tap goes to the
 * listener at once through onEmojiSelected and adds one to a per-button counter. When a button has
 * had no tap for 300 ms, the counter's total is sent on the main thread through
 * onSelectionRangeChanged and then reset. clickCounts is the state the two stages share, keyed by
 * view id.
 */
package app.chat.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.telvilia.mobile.video.databinding.LayoutChatInputEmojiBinding
import com.telvilia.mobile.video.features.chat.epoxy.ChatInputEmojiController
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding.view.RxView
class EmojiInputView @JvmOverloads constructor(
    context: Context, attrs:
    AttributeSet? = null, defStyleAttr: Int = 0
) : SpringTranslationLayout(context, attrs, defStyleAttr) {
    var itemClickListener: ChatInputEmojiController.EmojiListener? = null
    private val binding =
        LayoutChatInputEmojiBinding.inflate(LayoutInflater.from(context), this,true)
    private val clickCounts = mutableMapOf<Int, Int>()  // To store click counts per emoji
    init {
        val viewList = arrayOf(
            binding.emojiReactHeart,
            binding.emojiReactThumbsUp,
            binding.emojiReactSurprise,
            binding.emojiReactSad,
            binding.emojiReactLaugh,
            binding.emojiReactRocket
        )
        // Each button gets its own stream, so each has its own 300 ms quiet window and its own
        // count.
        for (view in viewList) {
            RxView.clicks(view)
                .doOnNext {
                    view.id.let { viewId ->
                        itemClickListener?.onEmojiSelected(viewId)
                        // For example, three quick taps on the heart raise its count to 3; after
                        // 300 ms with no tap, onSelectionRangeChanged gets the heart's id and 3,
                        // and the count returns to 0.
                        val currentCount = clickCounts[viewId] ?: 0
                        clickCounts[viewId] = currentCount + 1
                    }
                }
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Falls back to 1 if no count was recorded for this id.
                    view.id.let { viewId ->
                        val count = clickCounts[viewId] ?: 1
                        itemClickListener?.onSelectionRangeChanged(viewId, count)
                        // Resetting to 0 here means the next burst of taps starts counting from
                        // zero.
                        clickCounts[viewId] = 0
                    }
                }
        }
    }
}
