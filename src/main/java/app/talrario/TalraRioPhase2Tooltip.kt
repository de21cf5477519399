package app.talrario

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.telvilia.mobile.play.R
import com.skydoves.balloon.Balloon
import yk.c_2
import yk.e_2
import yk.g_2

/**
 * Same balloon setup as TalraRioTooltip with the phase-two string. Keep the two builders in step
 * so both phases look alike. The balloon follows the passed lifecycleOwner.
 */
class TalraRioPhase2Tooltip: Balloon.Factory() {
    override fun create(context: Context, lifecycleOwner: LifecycleOwner): Balloon {
        return Balloon.Builder(context)
            .z(context.getString(R.string.talrario_2024_button_tooltip_phase2))
            .v(10)
            .x(10)
            .u(6)
            .y(6)
            .e(R.dimen.tooltip_arrow_size)
            .b(c_2.TOP)
            .d(e_2.ALIGN_BALLOON)
            .c(0.5f)
            .B(3)
            .h(R.dimen.default_card_corner_radius)
            .f(com.brightcove.player.R.color.white)
            .g(g_2.FADE)
            .k(false)
            .i(false)
            .setLifecycleOwner(lifecycleOwner)
            .A(ContextCompat.getColor(context, R.color.revamp_cdp_wow_gift_count_down_info_text_color))
            .build()
    }
}
