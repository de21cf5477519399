/*
 * Asks the fragment's view model to reload its content.
 */
package app.contentdetail

internal class ReloadContentAction(private val owner: ContentDetailFragment) : () -> Unit {
	override fun invoke() { owner.viewModel.reloadContent() }
}
