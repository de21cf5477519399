/*
 * Passes a non-null query to the fragment's updateQuery and ignores a null one.
 */
package app.contentdetail2

import app.contentdetail.ContentDetailFragment

internal class ApplyQueryAction(private val fragment: ContentDetailFragment) : (String?) -> Unit {
  override fun invoke(query: String?) {
    query?.let { fragment.updateQuery(it) }
  }
}
