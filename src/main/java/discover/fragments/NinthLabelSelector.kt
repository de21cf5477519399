/*
 * Maps an ImpressionData to its imageUrl as a CharSequence.
 */
package discover.fragments

import app.expose.ImpressionData

internal object NinthLabelSelector : Function1<ImpressionData, CharSequence> {

    override fun invoke(it: ImpressionData) = it.imageUrl
}
