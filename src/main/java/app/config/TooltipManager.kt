package app.config

/**
 * Each profile keeps its own tooltip flag.
 */
interface TooltipManager {

    /** show watch tooltip **/
    fun setJoinGarneRelTooltip(show: Boolean)

    /** is watch tooltip shown **/
    val isJoinGarneRelTooltip: Boolean

}
