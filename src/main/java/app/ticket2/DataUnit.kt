package app.ticket2

/**
 * Units of data volume
 */
enum class DataUnit(name: String, type: Int)
{
    /**
     * The constructor arguments are not stored as properties, so they cannot be read later.
     */
    MB("MB", 1), GB("GB", 2);

}
