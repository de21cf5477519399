package tooltip

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.telvilia.mobile.play.R
import com.skydoves.balloon.Balloon
import yk.c_2
import yk.e_2
import yk.g_2

class TooltipViewModel : Balloon.Factory() {
    override fun create(context: Context, lifecycle: LifecycleOwner?): Balloon {
        val builder = Balloon.Builder(context)
        builder.D(R.dimen.kids_profile_tooltip_max_width)
        builder.m(Int.MIN_VALUE)
        builder.o(R.layout.layout_default_kids_profile_tooltip)
        builder.t(R.dimen.spacing_tiny)
        builder.q(R.dimen.spacing_super_tiny)
        builder.w(R.dimen.spacing_xl)
        builder.s(R.dimen.spacing_modest)
        builder.r(R.dimen.spacing_modest)
        builder.e(R.dimen.tooltip_arrow_size)
        builder.b(c_2.BOTTOM)
        builder.d(e_2.ALIGN_ANCHOR)
        builder.c(0.5f)
        builder.h(R.dimen.default_card_corner_radius)
        builder.f(R.color.tooltip_background)
        builder.g(g_2.FADE)
        builder.k(true)
        builder.j(true)
        builder.p(lifecycle)
        return builder.build()
    }
}
