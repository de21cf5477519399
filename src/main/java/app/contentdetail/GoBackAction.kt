/*
 * Passes a back press to the host activity, which must be attached.
 */
package app.contentdetail

internal class GoBackAction(private val owner: ContentDetailFragment) : () -> Unit {
	override fun invoke() { owner.requireActivity().onBackPressed() }
}
