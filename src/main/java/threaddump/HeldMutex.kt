package threaddump

/**
 * A held mutex, which can be exclusive or shared.
 */
class HeldMutex (
    private val name: String,
    private val shared: Boolean) {

    /**
     * Equality and hash both use name and mode, so one name held shared and exclusive gives
     * unequal objects.
     */
    override fun equals(other: Any?) =
        (this === other) || ((other is HeldMutex) && (name == (other as HeldMutex).name) && (shared == other.shared))

    override fun hashCode() = (name.hashCode() * 31) + (if (shared) 1 else 0)

    override fun toString() = "\"$name\"(${if (shared) "shared" else "exclusive"} held)"
}
