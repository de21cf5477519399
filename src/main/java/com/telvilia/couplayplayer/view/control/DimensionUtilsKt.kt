package com.telvilia.couplayplayer.view.control

import android.content.res.Resources

/** dp 단위를 px 단위로 변경 */
internal fun Number.dpToPx(): Int {
    val density = Resources.getSystem().displayMetrics.density
    // Both steps truncate: 1.5dp counts as 1, and 3dp at density 2.625 gives 7px.
    return (toInt() * density).toInt()
}
