package app.tracking2;

/**
 * Supplies one identifier (client id, device id, language or region) for the event logger. It is
 * read on every use, so an implementation may return a value that changes over time, or null when
 * it has none.
 */
public interface IdentifierSource {
    String getIdentifier();
}
