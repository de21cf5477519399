/*
 * Maps an ImpressionData to its assetType as a CharSequence.
 */
package discover.fragments

import app.expose.ImpressionData

internal object SecondLabelSelector : Function1<ImpressionData, CharSequence> {

    override fun invoke(it: ImpressionData) = it.assetType
}
