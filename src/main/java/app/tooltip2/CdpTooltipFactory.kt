package app.tooltip2

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.telvilia.mobile.play.R
import com.skydoves.balloon.Balloon
import yk.c_2
import yk.e_2
import yk.g_2

/**
 * Each create call builds a new Balloon from dimension, string and color resources for the given
 * context, bound to the supplied lifecycle owner, which may be null.
 */
class CdpTooltipFactory : Balloon.Factory() {
    override fun create(context: Context, lifecycle: LifecycleOwner?): Balloon = Balloon.Builder(context).apply {
        D(R.dimen.movie_tooltip_max_width)
        n(R.dimen.group_watch_cdp_tooltip_height)
        z(context.getString(R.string.group_watch_cdp_cta_tooltip))
        w(R.dimen.spacing_s)
        e(R.dimen.tooltip_arrow_size)
        b(c_2.BOTTOM)
        d(e_2.ALIGN_ANCHOR)
        c(0.5f)
        B(3)
        h(R.dimen.default_card_corner_radius)
        f(R.color.light_blue_700)
        g(g_2.FADE)
        k(true)
        i(true)
        setLifecycleOwner(lifecycle)
    }.build()
}
