/*
 * Turns a content tag into text by returning its label.
 */
package app.contentdetail

import app.model.ContentTag

internal object ItemTitleMapper : (ContentTag) -> CharSequence {
	override fun invoke(tag: ContentTag): CharSequence { return tag.label }
}
