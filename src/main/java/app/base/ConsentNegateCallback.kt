/*
 * Calls the optional callback with the opposite of the stored consent flag.
 */
package app.base

private class ConsentNegateCallback(
    private val callback: ((Boolean) -> Unit)?,
    private val consented: Boolean,
) : () -> Unit {
    override fun invoke() {
        callback?.invoke(!consented)
    }
}
