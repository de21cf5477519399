/*
 * Resets the fragment's state with null each time it runs.
 */
package app.contentdetail

internal class ResetStateAction(private val owner: ContentDetailFragment) : () -> Unit {
	override fun invoke() { owner.resetState(null) }
}
