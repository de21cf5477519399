/*
 * Builds a custom bottom-bar content view with an icon, a text in the title view and an optional
 * tappable action text in the message view. A Builder configures it in one fixed sequence. Setters
 * that change visibility call updateMessageMargins, so the title's side margins follow the icon
 * and action visibility. BOTTOM alignment rewrites the inflated constraints once through
 * applyConstraints. Throttled taps on the action view go to whatever callback is stored at tap
 * time, and ContentViewCallback lets BaseTransientBottomBar host the view.
 */
package com.telvilia.mobile.video.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.telvilia.mobile.play.R
import app.util.getDimensionPixelSizeCompat
import com.telvilia.mobile.video.commons.databinding.ViewPlayInAppMessageBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit

class InAppMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BaseTransientBottomBar.ContentViewCallback {

    /**
     * END leaves the inflated constraints untouched; BOTTOM rewires them so the action view sits
     * below the title view, starting at the icon's end.
     */
    enum class ActionAlignment {
        END, BOTTOM
    }

    private val binding: ViewPlayInAppMessageBinding =
        ViewPlayInAppMessageBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read at tap time by the click subscription; while null, taps do nothing.
     */
    private var actionCallback: (() -> Unit)? = null
    /**
     * Besides choosing constraints, this decides whether updateMessageMargins gives the title a
     * large end margin.
     */
    private var actionAlignment: ActionAlignment = ActionAlignment.END

    /**
     * actionAlignment is still END here, so applyActionAlignment changes nothing and the margins
     * reflect the inflated visibilities.
     */
    init {
        setDefaultIcon()
        updateMessageMargins()
        applyActionAlignment()

        // throttleFirst passes a tap and drops the rest for 500 ms: taps at 0, 200 and 600 ms
        // invoke the callback at 0 and 600 only.
        RxView.clicks(binding.message)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                actionCallback?.invoke()
            }

        // Keeps children from drawing outside the root's outline, which matters for shaped
        // backgrounds.
        binding.root.clipToOutline = true
    }

    /**
     * Only BOTTOM has an effect; END keeps whatever constraints are currently applied, including
     * ones from an earlier BOTTOM call.
     */
    private fun applyActionAlignment() {
        when (actionAlignment) {
            ActionAlignment.END -> {
                // default, don't change
            }

            ActionAlignment.BOTTOM -> {
                this.applyConstraints()
            }
        }
    }

    /**
     * Sets the title view's margins. Start is large_margin when the icon is visible, else
     * small_margin. End is large_margin only when the action is visible and alignment is END. For
     * example, hidden icon, visible action and BOTTOM give small/small.
     */
    private fun updateMessageMargins() {
        val startMargin = if (binding.icon.visibility == View.VISIBLE) {
            context.resources.getDimensionPixelSize(R.dimen.large_margin)
        } else {
            context.resources.getDimensionPixelSize(R.dimen.small_margin)
        }

        val endMargin = if (binding.message.visibility == View.VISIBLE && actionAlignment == ActionAlignment.END) {
            context.resources.getDimensionPixelSize(R.dimen.large_margin)
        } else {
            context.resources.getDimensionPixelSize(R.dimen.small_margin)
        }

        val layoutParams = binding.title.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = startMargin
        layoutParams.marginEnd = endMargin
        // Reassigning the params makes the view request a new layout; mutating them alone would
        // not.
        binding.title.layoutParams = layoutParams
    }

    /**
     * Clones current constraints so untouched ones are kept. The message is then tied below the
     * title, between the icon end and the parent end. The title and message are also linked
     * top-to-bottom into one vertical chain.
     */
    private fun applyConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)

        constraintSet.connect(
            binding.message.id,
            ConstraintSet.START,
            binding.icon.id,
            ConstraintSet.END,
            context.getDimensionPixelSizeCompat(R.dimen.horizontal_margin)
        )

        constraintSet.connect(
            binding.message.id,
            ConstraintSet.TOP,
            binding.title.id,
            ConstraintSet.BOTTOM,
            context.getDimensionPixelSizeCompat(R.dimen.text_top_margin)
        )
        constraintSet.connect(
            binding.message.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            binding.message.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )

        constraintSet.connect(
            binding.title.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            binding.title.id,
            ConstraintSet.START,
            binding.icon.id,
            ConstraintSet.END
        )
        constraintSet.connect(
            binding.title.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        constraintSet.connect(
            binding.title.id,
            ConstraintSet.BOTTOM,
            binding.message.id,
            ConstraintSet.TOP
        )

        // applyTo writes every constraint field, bias included, into the children's params, so the
        // bias tweak below must follow it.
        constraintSet.applyTo(this)

        // Align the action to the start
        (binding.message.layoutParams as LayoutParams).apply {
            // The message view is constrained on both sides, so bias 0 pushes it to the icon side
            // instead of centring it.
            horizontalBias = 0f
        }.also {
            binding.message.layoutParams = it
        }

        // The icon margin and this view's padding are set only on the BOTTOM path.
        val iconParams = binding.icon.layoutParams as ConstraintLayout.LayoutParams
        iconParams.marginStart = context.getDimensionPixelSizeCompat(R.dimen.small_margin)
        binding.icon.layoutParams = iconParams

        context.getDimensionPixelSizeCompat(R.dimen.vertical_padding).also { verticalPadding ->
            context.getDimensionPixelSizeCompat(R.dimen.horizontal_margin).also { horizontalPadding ->
                setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            }
        }
    }

    fun hideIcon() {
        binding.icon.visibility = View.GONE
        updateMessageMargins()
    }

    fun showIcon() {
        binding.icon.visibility = View.VISIBLE
        updateMessageMargins()
    }

    /**
     * Margins are not recomputed here, so the title's end margin reflects the alignment at the
     * last visibility or text change.
     */
    fun setActionAlignment(actionAlignment: ActionAlignment) {
        this.actionAlignment = actionAlignment
        applyActionAlignment()
    }

    /**
     * Null or empty text makes the action GONE, which also drops the title's end margin to
     * small_margin.
     */
    fun setActionText(text: String?) {
        binding.message.text = text
        binding.message.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        updateMessageMargins()
    }

    fun setActionTextColor(@ColorRes colorResId: Int) {
        binding.message.setTextColor(ContextCompat.getColor(context, colorResId))
    }

    /**
     * The text goes into the title view, not the message view.
     */
    fun setMessageText(text: String?) {
        binding.title.text = text
        updateMessageMargins()
    }

    override fun animateContentIn(delay: Int, duration: Int) {
        // No animation
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        //No animation
    }

    fun setActionCallback(callback: () -> Unit) {
        this.actionCallback = callback
    }

    /**
     * A null id keeps any existing compound drawable; otherwise the drawable goes on the right of
     * the action text at intrinsic size.
     */
    fun setActionDrawableIcon(@DrawableRes iconDrawableId: Int?) {
        iconDrawableId ?: return
        binding.message.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(context, iconDrawableId),
            null
        )
    }

    /**
     * Visibility is unchanged, so showIcon is still needed to display it.
     */
    fun setCustomIcon(@DrawableRes iconRes: Int) {
        binding.icon.setImageResource(iconRes)
    }

    private fun setDefaultIcon() {
        binding.icon.setImageResource(R.drawable.ic_snackbar_default)
    }

    class Builder(private val context: Context) {

        /**
         * Message and action text default to empty, so an unconfigured build hides the action and
         * installs no tap callback.
         */
        private var message: String? = ""

        private var actionText: String? = ""

        private var iconDrawableId: Int? = null

        private var backgroundDrawableId: Int? = null

        /**
         * The icon stays hidden unless enableIcon(true) is called, even when an icon id is given.
         */
        private var iconVisible: Boolean = false

        private var actionCallback: (() -> Unit)? = null

        @DrawableRes
        private var actionDrawableId: Int? = null

        private var alignment: ActionAlignment = ActionAlignment.END

        @ColorRes
        private var actionColorResId: Int? = null

        fun enableIcon(isEnabled: Boolean): Builder {
            this.iconVisible = isEnabled
            return this
        }

        fun setAlignment(alignment: ActionAlignment): Builder {
            this.alignment = alignment
            return this
        }

        fun setActionCallback(actionCallback: () -> Unit): Builder {
            this.actionCallback = actionCallback
            return this
        }

        fun setActionDrawableId(@DrawableRes actionTextDrawableResId: Int?): Builder {
            this.actionDrawableId = actionTextDrawableResId
            return this
        }

        fun setActionText(actionText: String?): Builder {
            this.actionText = actionText
            return this
        }

        fun setActionColor(@ColorRes colorResId: Int): Builder {
            this.actionColorResId = colorResId
            return this
        }

        fun setBackgroundDrawableId(@DrawableRes backgroundDrawableId: Int?): Builder {
            this.backgroundDrawableId = backgroundDrawableId
            return this
        }

        fun setIconDrawableId(@DrawableRes iconDrawableId: Int?): Builder {
            this.iconDrawableId = iconDrawableId
            return this
        }

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        /**
         * The final margin pass happens in showIcon/hideIcon, after setActionText has set the
         * action's visibility; setActionAlignment runs later without recomputing margins.
         */
        fun build(): InAppMessageView {
            return InAppMessageView(this.context)
                .apply {
                    backgroundDrawableId?.let { setBackgroundResource(it) }
                    setMessageText(message)
                    setActionText(actionText)
                    iconDrawableId?.let { setCustomIcon(it) }
                    if (iconVisible) {
                        showIcon()
                    } else {
                        hideIcon()
                    }
                    actionDrawableId?.let { setActionDrawableIcon(it) }
                    setActionAlignment(alignment)
                    actionColorResId?.let { setActionTextColor(it) }
                    if (actionText.isNullOrEmpty().not()) {
                        // The builder's callback is read when tapped, not when built; with empty
                        // action text nothing is installed.
                        setActionCallback { this@Builder.actionCallback?.invoke() }
                    }
                }
        }
    }

    companion object {
        fun create(context: Context) = Builder(context)
    }
}
