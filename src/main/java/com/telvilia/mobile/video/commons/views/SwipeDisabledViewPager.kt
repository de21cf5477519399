/*
 * Both touch methods return false, so the pager never starts a drag and leaves every touch
 * unclaimed.
 */
package com.telvilia.mobile.video.commons.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that ignores swipes: pages change only through setCurrentItem.
 */
class SwipeDisabledViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = false

    /**
     * onTouchEvent is overridden without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean = false
}
