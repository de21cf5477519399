package channel.page

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.telvilia.mobile.play.R

/**
 * The channel page's state over its content: a spinner while loading, or a message (the empty
 * text, or an error's reason) with a retry button that runs the page's action callback.
 */
class PageStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val progress = ProgressBar(context)
    private val message = TextView(context).apply { gravity = Gravity.CENTER }
    private val actionButton = Button(context).apply { setText(R.string.button_retry_text) }

    init {
        isClickable = true
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                addView(message)
                addView(actionButton)
            },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        showMessage(null, withAction = false)
    }

    fun showLoading() {
        visibility = View.VISIBLE
        progress.visibility = View.VISIBLE
        message.visibility = View.GONE
        actionButton.visibility = View.GONE
    }

    fun showEmpty() {
        visibility = View.VISIBLE
        showMessage(context.getString(R.string.empty_error_message), withAction = false)
    }

    /** Shows why the page failed (nothing when reason is null) with the retry button. */
    fun setReason(reason: String?) {
        showMessage(reason, withAction = true)
    }

    fun setActionButtonCallback(callback: View.OnClickListener) {
        actionButton.setOnClickListener(callback)
    }

    private fun showMessage(text: String?, withAction: Boolean) {
        progress.visibility = View.GONE
        message.text = text
        message.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        actionButton.visibility = if (withAction) View.VISIBLE else View.GONE
    }
}
