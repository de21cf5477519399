/*
 * Splits one stack-trace line into class, method, file and line number, each computed lazily from
 * delimiter positions found right to left: the last ')', the last '(' before it, then the last '.'
 * and ':' before those. Any part whose delimiters are absent falls back to "" or -1, and the class
 * name decides whether the frame counts as app code.
 */
package threaddump

/**
 * models the structure of a stack trace item.
 */
class StackFrame(snapshot: String): Frame(snapshot) {
    /**
     * For "  at com.foo.Bar.baz(Bar.kt:42)" the dot before "baz" ends the name and the start is
     * three characters past "at ", giving "com.foo.Bar"; a '/' before the dot moves the start to
     * just after it.
     */
    val className: String by lazy {
        val at = atIndex
        val dot = dotIndex
        if ((at != null) and (dot != null)) {
            val slash = snapshot.lastIndexOf('/', dot!!)
            val start = if (slash > -1) slash+1 else at!!+3
            snapshot.substring(start, dot!!)
        } else ""
    }

    val methodName: String by lazy {
        val open = openParenIndex
        val dot = dotIndex
        if ((open != null) and (dot != null))
            snapshot.substring(dot!!+1, open!!)
        else ""
    }

    val fileName: String by lazy {
        val open = openParenIndex
        val close = closeParenIndex
        if ((open != null) and (close != null)) {
            val colon = colonIndex
            if (colon != null)
                snapshot.substring(open!!+1, colon)
            else
                snapshot.substring(open!!+1, close!!)
        }
        else ""
    }

    /**
     * For the example above this yields 42; toInt throws NumberFormatException when the text
     * between ':' and ')' is not an integer.
     */
    val lineNumber: Int by lazy {
        val close = closeParenIndex
        val colon = colonIndex
        if ((close != null) and (colon != null))
            snapshot.substring(colon!!+1, close!!).toInt()
        else -1
    }

    private val atIndex: Int? by lazy {
        val index = snapshot.indexOf("at ")
        if (index > -1) index else null
    }

    private val closeParenIndex: Int? by lazy {
        val index = snapshot.lastIndexOf(')')
        if (index > -1) index else null
    }

    private val openParenIndex: Int? by lazy {
        val close = closeParenIndex
        if (close != null) {
            val index = snapshot.lastIndexOf('(', close)
            if (index > -1) index else null
        } else null
    }

    private val dotIndex: Int? by lazy {
        val open = openParenIndex
        if (open != null) {
            val index = snapshot.lastIndexOf(".", open)
            if (index > -1) index else null
        } else null
    }

    private val colonIndex:Int? by lazy {
        val close = closeParenIndex
        if (close != null) {
            val index = snapshot.lastIndexOf(':', close)
            if (index > -1) index else null
        } else null
    }

    /**
     * An unparsed line has an empty class name, which matches none of these prefixes and so counts
     * as app code.
     */
    private val appCode: Boolean by lazy {
        !className.startsWith("java.") and
        !className.startsWith("kotlin.") and
        !className.startsWith("android.") and
        !className.startsWith("androidx.") and
        !className.startsWith("com.android.") and
        !className.startsWith("dalvik.")
    }

    override val isAppFrame: Boolean
        get() = appCode
}
