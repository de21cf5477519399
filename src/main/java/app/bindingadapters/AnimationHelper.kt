/*
 * Helpers that show, hide, enable or disable views, fade views in and out, measure how much of a
 * view is visible and convert dp to pixels. Others attach throttled click and debounced text
 * subscriptions through Rx Observables and show the soft keyboard. The vararg helpers skip null
 * entries, and fadeIn and fadeOut share FADE_DURATION_MS.
 */
package app.bindingadapters

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import ui.clicks.ViewClickObservable
import app.ui.text.TextViewTextChanges
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import java.util.concurrent.TimeUnit

import rx.functions.Action1
object AnimationHelper {
    fun showViews(vararg views: View?) {
        for (view in views) {
            view?.let { it.visibility = View.VISIBLE }
        }
    }

    fun hideViews(vararg views: View?) {
        for (view in views) {
            // GONE also removes the view from layout, unlike INVISIBLE.
            view?.let { it.visibility = View.GONE }
        }
    }

    /** Shows the views, fading them in from transparent. */
    fun fadeIn(vararg views: View?) {
        views.forEach { view ->
            view ?: return@forEach
            // Alpha is reset first so the fade always starts from transparent, even for a view
            // that was already visible.
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(FADE_DURATION_MS).start()
        }
    }

    /** Fades the views out, then hides them. */
    fun fadeOut(vararg views: View?) {
        views.forEach { view ->
            view ?: return@forEach
            // The view keeps its place in the layout while fading and becomes GONE only in the end
            // action.
            view.animate().alpha(0f).setDuration(FADE_DURATION_MS)
                .withEndAction { view.visibility = View.GONE }
                .start()
        }
    }

    private const val FADE_DURATION_MS = 300L

    fun disableViews(vararg views: View?) {
        for (view in views) {
            view?.let { it.isEnabled = false }
        }
    }

    fun enableViews(vararg views: View?) {
        for (view in views) {
            view?.let { it.isEnabled = true }
        }
    }

    /**
     * Compares the on-screen rectangle's area with the full size; for example, a 200x100 view with
     * 200x50 visible gives 50. A view that is not shown gives -1, and a zero-size view gives 0/0,
     * which toInt turns into 0.
     */
    fun visiblePercent(view: View): Int {
        return if (view.isShown) {
            val actualPosition = Rect()
            view.getGlobalVisibleRect(actualPosition)
            val screen = actualPosition.width().toDouble() * actualPosition
                .height()
            val total = view.width.toDouble() * view.height
            (100 * screen / total).toInt()
        } else -1
    }

    /**
     * Returns dip unchanged if the lookup throws, and the float result is truncated; for example,
     * 15dp at density 1.5 is 22.5, which becomes 22.
     */
    fun dipToPx(dip: Int, context: Context): Int {
        var valuePx = dip
        try {
            val r = context.resources
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dip.toFloat(), r.getDisplayMetrics()
            )
            valuePx = px.toInt()
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
        return valuePx
    }

    /**
     * throttleFirst lets the first click of each 500 ms window through and drops the rest.
     */
    fun setThrottledClick(v: View, action: Action1<Void>?) {
        ViewClickObservable.clicks(v)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(action) //set onclick listener, throttle
    }

    fun setOnClick(v: View, listener: (() -> Unit)?) {
        ViewClickObservable.clicks(v)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(Action1<Void> {
                    // With a null listener, clicks are still throttled but do nothing.
                    listener?.invoke()
                })
    }

    fun bindSearchDebounce(editText: EditText, debouceMills: Long, action: Action1<String>?) {
        // Emits the text only after debouceMills milliseconds pass with no further change.
        TextViewTextChanges.textChanges(editText)
                .debounce(debouceMills, TimeUnit.MILLISECONDS)
                .map {
                    toText(it)
                }
                .subscribe(action)
    }

    private fun toText(seq: CharSequence): String {
        return seq.toString()
    }

    fun showKeyboard(v: View?) {
        if (v == null) {
            return
        }
        // Only an EditText requests focus; other views get the keyboard request as they are.
        if (v is EditText) {
            v.requestFocus()
        }
        val imm: InputMethodManager = v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
    }

    fun showKeyboardDelayed(editText: View?, delay: Long) {
        if (editText != null) {
            // Posted to the view, so showKeyboard runs on its UI thread after delay milliseconds.
            editText.postDelayed({
                showKeyboard(editText)
            }, delay)
        }
    }

}
