package com.telvilia.mobile.video.features.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 *
 * default 로 touch 는 막히도록 설정
 */
class ScrollDisabledViewPager(context: Context, attributeSet: AttributeSet?) : ViewPager(context, attributeSet) {
    // page mode 를 enable 로 변경해준다.
    var pagingEnabled = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // pagingEnabled false 면 touch event return
        return pagingEnabled && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // pagingEnabled false 면 touch event return
        return pagingEnabled && super.onTouchEvent(event)
    }
}
