/*
 * Identifier source that returns an empty string instead of null.
 */
package app.tracking2

internal class EmptyIdentifierProvider : IdentifierSource {
    override fun getIdentifier(): String = ""
}
