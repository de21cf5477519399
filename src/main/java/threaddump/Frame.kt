/*
 * Base for single-line stack frames: equality, hashing and toString all use the raw line, and
 * trimmed defaults to its md5.
 */
package threaddump

import util2.md5

abstract class Frame(protected val raw: String) {

    open val trimmed: String by lazy { raw.md5() }

    abstract val isAppFrame: Boolean

    override fun equals(other: Any?): Boolean {
        return other === this || other is Frame && other.raw == raw
    }

    override fun hashCode(): Int {
        return raw.hashCode()
    }

    override fun toString(): String {
        return raw
    }

    init {
        // Rejects input that spans more than one line.
        if (raw.contains('\n')) {
            throw IllegalArgumentException(raw)
        }
    }
}
