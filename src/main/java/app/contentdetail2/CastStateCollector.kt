/*
 * Ignores the emitted class and calls the fragment's onCastStateChanged only while CastHelper
 * reports casting as unavailable.
 */
package app.contentdetail2

import app.contentdetail.ContentDetailFragment
import com.telvilia.mobile.video.commons.helpers.CastHelper
import kotlinx.coroutines.flow.FlowCollector

internal class CastStateCollector(private val fragment: ContentDetailFragment) : FlowCollector<Class<*>> {
  override suspend fun emit(value: Class<*>) {
    if (!CastHelper.isCastAvailable()) {
      fragment.onCastStateChanged()
    }
  }
}
