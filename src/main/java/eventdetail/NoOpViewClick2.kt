package eventdetail

import android.view.View

/**
 * Click handler that does nothing.
 */
internal object NoOpViewClick2 : kotlin.jvm.functions.Function1<View, Unit> {
    /**
     * The view is ignored, so a click has no effect.
     */
    override fun invoke(view: View) { }
}
