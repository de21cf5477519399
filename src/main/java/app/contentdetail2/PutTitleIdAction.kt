/*
 * Stores each received id under the title_id key, replacing any earlier value.
 */
package app.contentdetail2

internal class PutTitleIdAction(private val map: HashMap<String, String>) : (String) -> Unit {
  override fun invoke(id: String) {
    map["title_id"] = id
  }
}
