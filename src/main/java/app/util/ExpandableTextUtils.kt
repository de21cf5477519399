/*
 * Builds "read more / read less" behavior for a TextView. Text longer than maxLine lines is cut
 * and ends with "..." plus a tappable expand label, and the full text ends with a tappable
 * collapse label. The public resize functions first save the original text in the view's tag. They
 * then either defer truncation with post to the ellipsize helpers or append the collapse label
 * right away. Both paths end in applyExpandableText, which parses the text as HTML and puts a
 * ClickableSpan on the label. A tap restores the tag text and calls makeTextViewResizableColored
 * in the opposite mode, so the two states keep alternating.
 */
package app.util

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView

/**
 * Sets the text, turns newlines into <br/> and parses it as HTML, then puts a ClickableSpan over
 * the first occurrence of spanText. If spanText is absent, the text is shown with no clickable
 * label. isWithTextSpan is true for the expand label on truncated text and false for the collapse
 * label on full text.
 */
private fun TextView.applyExpandableText(
    text: String,
    maxLine: Int,
    spanText: String,
    isWithTextSpan: Boolean,
    expandText: String,
    originText: String,
    selectedTextSelectColor: Int = -1
) {
    this.text = text
    // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the label is drawn
    // but never clicks.
    movementMethod = LinkMovementMethod.getInstance()

    val spanTextPairList = this.text.toString().newlinesToBr().fromHtml()
    val parseStrText = spanTextPairList.toString()
    val spannableStringBuilder = SpannableStringBuilder(spanTextPairList)
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(textView: View) {
            // The tag holds the text from before any label was added, so the next mode starts from
            // the original and not from the shortened or suffixed text.
            setText(this@applyExpandableText.tag.toString(), TextView.BufferType.SPANNABLE)
            invalidate()
            // expanded = !isWithTextSpan flips the mode. Tapping the expand label (true) shows the
            // full text with the collapse label, and tapping the collapse label (false) truncates
            // again.
            makeTextViewResizableColored(
                maxLine = maxLine,
                expanded = !isWithTextSpan,
                expandText = expandText,
                collapseText = originText,
                color = selectedTextSelectColor
            )
        }

        // Draws the label in selectedTextSelectColor, bold and without underline, whatever the
        // default link style is.
        override fun updateDrawState(ds: TextPaint) {
            val typedValue = TypedValue()
            ds.color = selectedTextSelectColor
            ds.isUnderlineText = false
            ds.isFakeBoldText = true
        }
    }

    // Offsets come from the parsed string, not the raw text, because HTML tags and <br/> change
    // character positions.
    if (parseStrText.contains(spanText)) {
        spannableStringBuilder.setSpan(
            clickableSpan,
            parseStrText.indexOf(spanText),
            parseStrText.indexOf(spanText) + spanText.length,
            0
        )
    }
    this.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
}

private fun TextView.ellipsizeToLines(
    maxLine: Int,
    expandText: String,
    originText: String
) {
    // When the text already fits in maxLine lines nothing changes.
    if (lineCount > maxLine) {
        // The line limit is lifted because the shortened text is built to fit within maxLine lines
        // by itself.
        setMaxLines(Integer.MAX_VALUE)
        // With expandText "More" (4 chars), formatLen is 10. If line maxLine-1 ends at index 120,
        // the kept prefix is characters 0 until 111, followed by "...More".
        val index: Int = layout.getLineEnd(maxLine - 1)
        val formatLen = expandText.length + 6
        val str = text.subSequence(
            0,
            index + 1 - formatLen
        ).toString() + "..." + expandText

        this.applyExpandableText(
            text = str,
            maxLine = maxLine,
            spanText = expandText,
            isWithTextSpan = true,
            expandText = expandText,
            originText = originText,
            selectedTextSelectColor = linkTextColors.defaultColor
        )
    }
}

/**
 * Same truncation as ellipsizeToLines, but the label uses the given color instead of the view's
 * link color.
 */
private fun TextView.ellipsizeToLinesColored(
    maxLine: Int,
    expandText: String,
    originText: String,
    color: Int
) {
    if (lineCount > maxLine) {
        setMaxLines(Integer.MAX_VALUE)
        val lineEndIndex: Int = layout.getLineEnd(maxLine - 1)
        val lessenText = String.format(
            "%s...%s",
            text.subSequence(0, lineEndIndex + 1 - (expandText.length + 6)).toString(),
            expandText
        )

        this.applyExpandableText(
            text = lessenText,
            maxLine = maxLine,
            spanText = expandText,
            isWithTextSpan = true,
            expandText = expandText,
            originText = originText,
            selectedTextSelectColor = color
        )
    }
}

/**
 * When [expanded] is true the text is cut to [maxLine] lines and ends with "..." and [expandText];
 * otherwise the whole text is shown followed by [collapseText].
 */
fun TextView.makeTextViewResizable(
    maxLine: Int,
    expanded: Boolean,
    expandText: String,
    collapseText: String
) {
    // Empty text returns early and leaves the tag and line limit untouched.
    if (this.text.isEmpty()) return
    val mainText = text
    // The tag must be set before any label is added, because every tap rebuilds from it.
    this.tag = mainText
    if (expanded) {
        setMaxLines(maxLine)
        // Posting defers the check until the view has been laid out, so lineCount and layout
        // describe the current text.
        this.post {
            this.ellipsizeToLines(
                maxLine = maxLine,
                expandText = expandText,
                originText = collapseText
            )
        }
    } else {
        setMaxLines(Integer.MAX_VALUE)

        // The collapse label is appended after a single space and made clickable.
        this.applyExpandableText(
            text = mainText.toString() + " $collapseText",
            maxLine = maxLine,
            spanText = collapseText,
            isWithTextSpan = false,
            expandText = expandText,
            originText = collapseText,
            selectedTextSelectColor = linkTextColors.defaultColor
        )
    }
}

/**
 * Same as makeTextViewResizable with an explicit label color. This is the variant every label tap
 * calls, so the color carries into later toggles.
 */
fun TextView.makeTextViewResizableColored(
    maxLine: Int,
    expanded: Boolean,
    expandText: String,
    collapseText: String,
    color: Int
) {
    if (this.text.isEmpty()) return
    val mainText = text
    this.tag = mainText

    if (expanded) {
        setMaxLines(maxLine)
        this.post {
            this.ellipsizeToLinesColored(
                maxLine = maxLine,
                expandText = expandText,
                originText = collapseText,
                color = color
            )
        }
    } else {
        setMaxLines(Integer.MAX_VALUE)

        this.applyExpandableText(
            text = mainText.toString() + " $collapseText",
            maxLine = maxLine,
            spanText = collapseText,
            isWithTextSpan = false,
            expandText = expandText,
            originText = collapseText,
            selectedTextSelectColor = color
        )
    }
}

/**
 * Swaps every HTML link for a ClickableSpan over the same range. Each keeps the view's link color
 * and optional underline, and a tap passes the link's URL to onClick. With a null onClick, taps do
 * nothing because the original URLSpan is removed.
 */
fun TextView.setHtmlTextWithLinks(htmlText: String, isUnderlined: Boolean, onClick: ((url: String) -> Unit)?) {
    val spanArbitraryAttributes = htmlText.fromHtml() as Spannable
    // you will get all the links in this spanns variable
    val spans = spanArbitraryAttributes.getSpans(0, spanArbitraryAttributes.length, URLSpan::class.java)
    for (span in spans) {
        val start = spanArbitraryAttributes.getSpanStart(span)
        val end = spanArbitraryAttributes.getSpanEnd(span)
        // The new span is added before the old one is removed, using start and end read
        // beforehand.
        spanArbitraryAttributes.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = isUnderlined
                ds.color = linkTextColors.defaultColor
            }

            override fun onClick(widget: View) {
                // here your custom link click
                onClick?.invoke(span.url)
            }
        }, start, end, 0)
        // remove the prvious link span
        spanArbitraryAttributes.removeSpan(span)
    }
    movementMethod = LinkMovementMethod.getInstance()
    text = spanArbitraryAttributes
}

/**
 * Using [formatDuration] to format the number
 */
fun TextView.setFormattedNumber(number: Long) {
    text = number.formatDuration()
}

fun TextView.strikeThrough() {
    // OR adds strike-through while keeping the other paint flags already set.
    this.paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}
