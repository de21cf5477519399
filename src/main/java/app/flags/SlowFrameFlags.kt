/*
 * Process-wide slow and frozen flags; null means never set.
 */
package app.flags

object SlowFrameFlags {
    var totalSlow: Boolean? = null
    var idleSlow: Boolean? = null
    var scrollSlow: Boolean? = null
    var scrollFrozen: Boolean? = null
}
