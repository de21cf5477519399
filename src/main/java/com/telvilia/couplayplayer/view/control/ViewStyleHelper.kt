package com.telvilia.couplayplayer.view.control

import android.view.View

/*
 * 플레이어 컨트롤 등의 View 스타일에 대한 공통된 로직 처리
 * Common logic for the styling of the player control views
 */

private fun applyDisabledStyle(view: View?) {
    // Half opacity plus no clicks. A null view is ignored.
    view?.alpha = 0.5f
    view?.isClickable = false
}

private fun applyEnabledStyle(view: View?) {
    view?.alpha = 1.0f
    view?.isClickable = true
}

fun dimView(view: View?) {
    applyDisabledStyle(view)
}

fun enableView(view: View?) {
    applyEnabledStyle(view)
}
