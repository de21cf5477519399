/*
 * Holds replaceable language and region sources and reads them on every call; the factory starts
 * both as EmptyIdentifierProvider instances until a setter replaces them.
 */
package app.tracking2

class LocaleManager(
    private var languageProvider: IdentifierSource?,
    private var regionProvider: IdentifierSource?,
) {
    /**
     * Returns null while the source is null.
     */
    fun getLanguage(): String? = languageProvider?.identifier
    fun getRegion(): String? = regionProvider?.identifier

    fun setLanguageProvider(provider: IdentifierSource?) {
        this.languageProvider = provider
    }

    fun setRegionProvider(provider: IdentifierSource?) {
        this.regionProvider = provider
    }

    companion object Factory {
        fun create(): LocaleManager {
            return LocaleManager(
                EmptyIdentifierProvider(),
                EmptyIdentifierProvider()
            )
        }
    }
}
