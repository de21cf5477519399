/*
 * Serializable holder for four values, printed as a tuple such as "(1, a, b, c)".
 */
package app.bindingadapters

import java.io.Serializable

data class Quadruple<out A, out B, out C, out D>(
        val first: A,
        val second: B,
        val third: C,
        val fourth: D
) : Serializable {
    override fun toString(): String = "($first, $second, $third, $fourth)"
}
