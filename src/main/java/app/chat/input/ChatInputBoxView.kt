/*
 * A chat input box on a spring translation layout that shows a hint text and sizes itself from its
 * parent's width. Setting parentViewWidth measures the inner container and then sets the same
 * width and height on this view and on the container through resizeInput. Taps on the container
 * ask the emoji listener to dismiss. A null listener ignores those taps, so itemClickListener has
 * to be set before taps matter.
 */
package app.chat.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutChatInputBoxBinding
import com.telvilia.mobile.video.features.chat.epoxy.ChatInputEmojiController
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import ui.clicks.ViewClickObservable
import java.util.concurrent.TimeUnit

class ChatInputBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SpringTranslationLayout(context, attrs, defStyleAttr) {
    private val binding =
        LayoutChatInputBoxBinding.inflate(LayoutInflater.from(context), this, true)
    var itemClickListener: ChatInputEmojiController.EmojiListener? = null

    /**
     * Width is the parent width minus the emoji guideline width; the height is always the
     * container's natural measured height.
     */
    var parentViewWidth: Int = 0
        set(value) {
            field = value
            // Passing 0 for both specs means UNSPECIFIED mode, so measuredHeight is the height the
            // content wants with no limit.
            binding.container.measure(0,0)
            val container = binding.container
            // For example, with a parent width of 1080 and a guideline width of 48 the input
            // becomes 1032 wide. A width of 0 or less uses the fixed panel width minus the
            // guideline width instead.
            field.takeIf { it > 0 }?.let{
                resizeInput(
                    it - resources.getDimensionPixelSize(R.dimen.live_chat_emoji_guideline_width),
                    container.measuredHeight
                )
            } ?: resizeInput(
                resources.getDimensionPixelSize(R.dimen.live_chat_panel_width)
                - resources.getDimensionPixelSize(R.dimen.live_chat_emoji_guideline_width),
                container.measuredHeight
            )
        }

    var chatHint: String = ""
        set(value) {
            field = value
            binding.chatHint.text = value
        }
    init {
        // Only the first tap in any 500 ms window reaches the listener; later taps in that window
        // are dropped.
        ViewClickObservable.clicks(binding.container)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { itemClickListener?.onDismiss() }
    }
    /**
     * With no layout params yet, new ConstraintLayout params are created; otherwise the existing
     * params are changed in place, whatever their type.
     */
    fun resizeInput(width: Int, height: Int){
        //set width on layout params of root view and container
        when (val existingLayoutParams = layoutParams) {
            null -> layoutParams = ConstraintLayout.LayoutParams(width, height)
            else -> {
                existingLayoutParams.width = width
                existingLayoutParams.height = height
            }
        }
        // Safe calls: if the container has no layout params yet, its size is left unchanged.
        binding.container.layoutParams?.width = width
        binding.container.layoutParams?.height = height
    }
}
