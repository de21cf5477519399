/*
 * Wraps an EditText with a label above it and a subtitle below it that shows either info text or
 * an error, plus an optional clear-text icon at the end of the input. Attributes are read once
 * into private fields, and each apply method then pushes one field onto the child views;
 * readAttributes runs them in a fixed order even when no attributes are given. Input filters live
 * in one ordered set that is written to the EditText as a whole on each change, so the length and
 * all-caps filters coexist. setError marks an error state that resetInfo clears, and in clear-text
 * mode any edit triggers that reset.
 */
package com.telvilia.mobile.video.commons.views

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telvilia.mobile.video.commons.databinding.ViewPlayTextInputBinding
import com.telvilia.mobile.play.R

class PlayTextInputLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(
        context,
        attrs,
        defStyleAttr
) {

    enum class ClearMode {
        NONE, CLEAR_TEXT
    }
    enum class InputSize {
        SMALL, LARGE
    }

    private var infoText: String? = null
    private var infoVisible: Boolean = false
    private var iconDrawable: Drawable? = null
    private var errorIconDrawable: Drawable? = null
    private val infoColor: Int = ContextCompat.getColor(context, R.color.play_text_input_info)
    private val errorColor: Int = ContextCompat.getColor(context, R.color.play_text_input_error)
    private val binding: ViewPlayTextInputBinding = ViewPlayTextInputBinding.inflate(
            LayoutInflater.from(context), this)
    private var clearMode: ClearMode = ClearMode.NONE
    private var labelVisible: Boolean = false
    private var hasError: Boolean = false
    private var inputSize: InputSize = InputSize.SMALL
    private var hint: String? = null
    private var labelText: String? = null
    private var maxLines: Int = 1
    /**
     * Any value of 0 or below means no length limit, since applyMaxLength only adds a filter for
     * positive values.
     */
    private var maxLength: Int = -1
    private var lengthFilter: InputFilter.LengthFilter? = null
    private var imeOptions: Int = 0
    private var enabled: Boolean = true
    private var inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    private var allCaps: Boolean = false
    /**
     * Insertion order is kept, so filters run on the input in the order they were added.
     * applyMaxLength runs before enableAllCaps during setup, so the length filter comes first.
     */
    private var filters: MutableSet<InputFilter> = LinkedHashSet()
    private var textWatcher: TextWatcher? = null
    private val initialError: Boolean

    val editText: EditText
        get() = binding.input

    init {
        readAttributes(attrs)
        binding.input.requestFocus()
        // The listener returns the focus result, so a touch on the layout is consumed whenever the
        // input accepts focus.
        setOnTouchListener { _, _ -> binding.input.requestFocus() }
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
        initialError = hasError
    }

    val textValue: String?
        get() = binding.input.text?.toString()

    private fun attachClearTextListener() {
        if (clearMode == ClearMode.NONE) {
            return
        }
        // The watcher is created once and reused, so removeClearListener can later detach the same
        // instance.
        if (textWatcher == null) {
           textWatcher = object : TextWatcher {
               override fun beforeTextChanged(
                       s: CharSequence?,
                       start: Int,
                       count: Int,
                       after: Int
               ) {
               }

               override fun onTextChanged(
                       s: CharSequence?,
                       start: Int,
                       before: Int,
                       count: Int
               ) {
               }

               override fun afterTextChanged(s: Editable?) {
                   // The first edit after setError clears the error and restores the info line.
                   if (hasError) {
                       resetInfo()
                   }
                   // Empty or null text gives 0, which removes the end drawable: typing "a" shows
                   // the clear icon, and clearing the text hides it again.
                   val endIcon = if (s != null && s.isNotEmpty()) {
                       R.drawable.ic_clear_text
                   } else {
                       0
                   }
                   binding.input.setCompoundDrawablesWithIntrinsicBounds(0, 0, endIcon, 0)
               }
           }
        }
        textWatcher?.let {
            binding.input.addTextChangedListener(it)
        }
        // Clears the input when the end drawable is tapped
        binding.input.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                // removeClearListener does not remove this touch listener, so the mode check keeps
                // it inactive once the mode is NONE.
                if (clearMode == ClearMode.NONE) {
                    return@setOnTouchListener false
                }
                // An ACTION_UP whose x is at or beyond width minus compoundPaddingRight counts
                // as a tap on the end drawable.
                if (motionEvent.x >= binding.input.width -
                        binding.input.compoundPaddingRight) {
                    // With a width of 600 px and compoundPaddingRight of 80 px, an up event at x
                    // 530 clears the text and one at x 500 does not. Clearing fires the watcher,
                    // which drops the icon and any error, and returning true consumes the touch.
                    binding.input.setText("")
                    return@setOnTouchListener true
                }
            }
            // Returning false leaves every other touch to the EditText's own handling, such as
            // cursor placement.
            return@setOnTouchListener false
        }
    }

    private fun readAttributes(attributeSet: AttributeSet?) {
        if (attributeSet != null) {
            context.obtainStyledAttributes(attributeSet, R.styleable.PlayTextInputLayout).also {
                try {
                    // Falls back to the default info drawable when the attribute is missing.
                    iconDrawable = it.getDrawable(
                            R.styleable.PlayTextInputLayout_infoIcon) ?:
                            ContextCompat.getDrawable(context, R.drawable.ic_info)
                    // Defaults to true when attributes exist, while the field itself defaults to
                    // false for views built without attributes.
                    infoVisible = it.getBoolean(R.styleable.PlayTextInputLayout_infoVisible, true)
                    infoText = it.getString(R.styleable.PlayTextInputLayout_infoText)
                    // The stored int indexes values() directly, so it must be a valid ordinal (0
                    // or 1). Any other value throws, and the finally block still recycles the
                    // array.
                    clearMode = ClearMode.values()[it.getInt(R.styleable.PlayTextInputLayout_clearMode,
                            ClearMode.NONE.ordinal)]
                    labelVisible = it.getBoolean(R.styleable.PlayTextInputLayout_labelVisible, false)
                    hint = it.getString(R.styleable.PlayTextInputLayout_hint)
                    maxLines = it.getInt(R.styleable.PlayTextInputLayout_maxLines, 1)
                    inputSize = InputSize.values()[it.getInt(
                            R.styleable.PlayTextInputLayout_inputSize, InputSize.SMALL.ordinal)]
                    maxLength = it.getInt(R.styleable.PlayTextInputLayout_maxLength, -1)
                    imeOptions = it.getInt(R.styleable.PlayTextInputLayout_imeOptions, 0)
                    enabled = it.getBoolean(R.styleable.PlayTextInputLayout_enabled, true)
                    inputType = it.getInt(R.styleable.PlayTextInputLayout_inputType,
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    labelText = it.getString(R.styleable.PlayTextInputLayout_labelText)
                    allCaps = it.getBoolean(R.styleable.PlayTextInputLayout_allCaps, false)
                } finally {
                    it.recycle()
                }
            }
        }
        // These apply calls run even without attributes, so a view created in code still pushes
        // its field defaults onto the children.
        applyClearMode()
        applyLabel()
        applyHint()
        applyInfoText()
        applyLines()
        applyInputSize()
        applyMaxLength()
        applyImeOptions()
        applyEnabled()
        applyInputType()
        if (allCaps) {
            enableAllCaps()
        }

        // Swaps the background on every focus change, which also replaces an error or disabled
        // background set earlier while the error text stays shown.
        binding.input.setOnFocusChangeListener { _, hasFocus ->
            binding.inputLayout.setBackgroundResource(if (hasFocus) {
                R.drawable.bg_input_focused
            } else {
                R.drawable.bg_input_normal
            })
        }
    }

    /**
     * Visibility here depends only on infoVisible, not on whether infoText is empty; resetInfo, by
     * contrast, also hides the subtitle when the text is empty.
     */
    private fun applyInfoText() {
        this.showInfoIcon()
        binding.subtitle.text = infoText
        binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.play_text_input_info))
        binding.subtitle.visibility = when {
            infoVisible -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun applyClearMode() {
        when (this.clearMode) {
            ClearMode.NONE -> removeClearListener()
            ClearMode.CLEAR_TEXT -> attachClearTextListener()
        }
    }

    /**
     * Replaces the input's whole filter array, so a filter set directly on editText is dropped at
     * the next call.
     */
    private fun applyFilters() {
        binding.input.filters = filters.toTypedArray()
    }

    private fun applyEnabled() {
        binding.input.isEnabled = enabled
        binding.inputLayout.setBackgroundResource(when {
            enabled -> R.drawable.bg_input_normal
            else -> R.drawable.bg_input_disabled
        })
    }

    private fun applyLines() {
        binding.input.setLines(maxLines)
        binding.input.maxLines = maxLines
    }

    private fun applyMaxLength() {
        if (maxLength > 0) {
            lengthFilter = InputFilter.LengthFilter(maxLength).also {
                filters.add(it)
            }
        } else {
            // When the length is not positive, a previously added length filter is taken out of
            // the set and forgotten.
            lengthFilter?.let {
                if (filters.contains(it)) {
                    filters.remove(it)
                }
                lengthFilter = null
            }
        }
        applyFilters()
    }

    /**
     * An empty or null labelText leaves whatever text the layout already had.
     */
    private fun applyLabel() {
        binding.titleText.visibility = if (labelVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (!labelText.isNullOrEmpty()) {
            binding.titleText.text = labelText
        }
    }

    private fun applyInputSize() {
        val height = when (inputSize) {
            InputSize.SMALL -> context.resources
                    .getDimensionPixelSize(R.dimen.play_text_input_height_small)
            else -> context.resources
                    .getDimensionPixelSize(R.dimen.play_text_input_height_large)
        }
        binding.input.height = height
    }

    /**
     * Runs on detach. Afterwards removeClearListener finds no watcher to remove, and the icon
     * helpers fall back to their default drawables.
     */
    private fun releaseReferences() {
        errorIconDrawable = null
        iconDrawable = null
        textWatcher = null
    }

    private fun removeClearListener() {
        binding.input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        textWatcher?.let {
            binding.input.removeTextChangedListener(it)
        }
    }

    /**
     * When info text is present and visible, this restores its text, color and icon but leaves
     * visibility as is, since setError already made the subtitle visible. Otherwise it clears and
     * hides the subtitle. The background follows the input's current focus.
     */
    private fun resetInfo() {
        if (!infoText.isNullOrEmpty() && infoVisible) {
            binding.subtitle.text = infoText
            binding.subtitle.setTextColor(infoColor)
            this.showInfoIcon()
        } else {
            binding.subtitle.text = null
            binding.subtitle.visibility = View.GONE
        }
        hasError = false
        binding.inputLayout.setBackgroundResource(when {
            binding.input.isFocused -> R.drawable.bg_input_focused
            else -> R.drawable.bg_input_normal
        })
    }

    private fun showErrorIcon() {
        errorIconDrawable?.let {
            binding.subtitle.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
        }?: run {
            binding.subtitle.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.ic_error), null, null, null)
        }
    }

    private fun showInfoIcon() {
        iconDrawable?.let {
            binding.subtitle.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
        }?: run {
            binding.subtitle.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.ic_info), null, null, null)
        }
    }

    fun disableAutofill() {
        // importantForAutofill exists only from API 26, so older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.input.importantForAutofill =
                    View.IMPORTANT_FOR_AUTOFILL_NO
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseReferences()
    }

    fun enableAllCaps() {
        filters.add(InputFilter.AllCaps())
        applyFilters()
    }

    override fun onRequestFocusInDescendants(
            direction: Int,
            previouslyFocusedRect: Rect?
    ): Boolean {
        // Both focus entry points ignore direction and rect, hand focus to the input and return
        // its result.
        return binding.input.requestFocus()
    }

    override fun requestFocus(
            direction: Int,
            previouslyFocusedRect: Rect?
    ): Boolean {
        return binding.input.requestFocus()
    }

    fun setError(@StringRes errorStringRes: Int) {
        setError(context.getString(errorStringRes))
    }

    fun setError(errorString: String?) {
        // Null or empty text clears the error instead of showing one.
        if (errorString.isNullOrEmpty()) {
            resetInfo()
        } else {
            binding.subtitle.text = errorString
            binding.subtitle.setTextColor(errorColor)
            binding.inputLayout.setBackgroundResource(R.drawable.bg_input_error)
            this.showErrorIcon()
            binding.subtitle.visibility = View.VISIBLE
            hasError = true
        }
    }

    /**
     * Replaces the whole input type, so callers must pass the class together with any flags;
     * TYPE_CLASS_NUMBER alone, for example, drops the default no-suggestions flag.
     */
    fun setInputType(inputType: Int) {
        this.inputType = inputType
        applyInputType()
    }

    fun setLabelText(@StringRes labelStringRes: Int) {
        this.setLabelText(context.getString(labelStringRes))
    }

    fun setLabelText(labelText: String?) {
        // Only the text changes; the label stays hidden unless labelVisible was set in XML.
        binding.titleText.text = labelText
    }

    private fun applyHint() {
        binding.input.hint = hint
    }

    private fun applyImeOptions() {
        binding.input.imeOptions = imeOptions
    }

    private fun applyInputType() {
        binding.input.inputType = inputType
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        binding.input.setOnEditorActionListener(listener)
    }
}
