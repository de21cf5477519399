package threaddump

/**
 * A stack line kept as raw text; never treated as app code.
 */
class OpaqueStackLine(snapshot: String): Frame(snapshot) {
    /**
     * Nothing sets this, so isAppFrame is always false.
     */
    private var appCode = false

    override val isAppFrame: Boolean
        get() = appCode
}
