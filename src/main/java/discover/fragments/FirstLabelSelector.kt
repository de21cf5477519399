/*
 * Maps an ImpressionData to its impressedTitleId as a CharSequence.
 */
package discover.fragments

import app.expose.ImpressionData

internal object FirstLabelSelector : Function1<ImpressionData, CharSequence> {

    override fun invoke(it: ImpressionData) = it.impressedTitleId
}
