/*
 * Accepts every type, null included, because it ignores its argument.
 */
package app.content3

object TypeFilter {
    fun accepts(type: String?): Boolean = true
}
