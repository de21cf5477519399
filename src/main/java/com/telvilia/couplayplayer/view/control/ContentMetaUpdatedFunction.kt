/*
 * Wraps the view's contentMetaUpdated as a function value, usable wherever a (CpContentMeta) ->
 * Unit is expected.
 */
package com.telvilia.couplayplayer.view.control

import model.CpContentMeta

internal class ContentMetaUpdatedFunction(private val view: CpPlayerControlView) : (CpContentMeta) -> Unit {
    private fun callContentMetaUpdated(value: CpContentMeta) = view.contentMetaUpdated(value)

    override fun invoke(value: CpContentMeta) = callContentMetaUpdated(value)
}
