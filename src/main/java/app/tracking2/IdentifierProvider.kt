/*
 * Identifier source that reads the client id from the session store, which may be null.
 */
package app.tracking2

class IdentifierProvider(private val identifierStore: SessionIdStore) : IdentifierSource {
    override fun getIdentifier(): String? = identifierStore.getClientId()
}
