/*
 * Inflates the drawer layout into this FrameLayout over a transparent background, and overrides
 * nothing from DrawerView.
 */
package com.telvilia.couplayplayer.view.drawer

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telvilia.couplayplayer.databinding.LayoutCpplayerDrawerBinding
import drawer.DrawerView

class CpPlayerDrawerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DrawerView {

    init {
        setBackgroundColor(Color.TRANSPARENT)
        // With attachToParent set to true, the inflated views become children of this frame, and
        // the binding object itself is not kept.
        LayoutCpplayerDrawerBinding.inflate(LayoutInflater.from(context), this, true)
    }

}
