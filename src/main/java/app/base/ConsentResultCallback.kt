/*
 * Passes the inverted consent flag to an optional callback, so true is reported as false.
 */
package app.base

private class ConsentResultCallback(
    private val consented: Boolean,
    private val callback: ((Boolean) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        if (consented) callback?.invoke(false) else callback?.invoke(true)
    }
}
