package exposure

import android.view.View

/**
 * Decides whether a view counts as exposed, how long (criteria, in ms) it must stay exposed before
 * it is reported, and how often (delay, in ms) it is checked.
 */
interface ExposureChecker {
    val criteria: Long
    val delay: Int
    fun isExposed(view: View): Boolean
}
