/*
 * Parses a native backtrace line such as "#00 pc 00066814 /system/lib/libc.so (abort+12)". Each
 * index is found lazily, starting from the one before it, so one missing marker leaves every later
 * field null, "" or -1. App frames are those whose path starts with /data/ or with no system
 * prefix. For app frames, location and trimmed begin at the file name instead of the full path.
 */
package threaddump

import util2.md5

class NativeFrame(snapshot: String) : Frame(snapshot) {

    private val hashIndex by lazy {
        raw.indexOf('#').takeIf { it > -1 }
    }

    private val pcIndex by lazy {
        // The PC marker is optional, e.g. "#00" versus "#00 pc 00066814".
        raw.indexOf(" pc ").takeIf { it > -1 }
    }

    /**
     * Starts four characters past the match of " pc ", so it finds the space that ends the hex
     * address.
     */
    private val pcSpaceIndex by lazy {
        val pc = pcIndex ?: return@lazy null
        raw.indexOf(' ', pc + 4).takeIf { it > -1 }
    }

    private val slashIndex by lazy {
        val space = pcSpaceIndex ?: return@lazy null
        raw.indexOf('/', space).takeIf { it > -1 }
    }

    private val spaceIndex by lazy {
        val slash = slashIndex ?: return@lazy null
        raw.indexOf(' ', slash).takeIf { it > -1 }
    }

    private val closeParenIndex by lazy {
        raw.lastIndexOf(')').takeIf { it > -1 }
    }

    val location: String by lazy {
        val start = endIndex
        if (start > -1) {
            val end = openParenIndex ?: raw.length
            raw.substring(start, end).trim()
        } else {
            ""
        }
    }

    private val openParenIndex by lazy {
        val space = spaceIndex ?: return@lazy null
        raw.indexOf('(', space).takeIf { it > -1 }
    }

    private val plusIndex by lazy {
        val end = closeParenIndex ?: return@lazy null
        raw.lastIndexOf('+', end).takeIf { it > -1 }
    }

    private val path: String by lazy {
        val slash = slashIndex ?: return@lazy ""
        val end = openParenIndex ?: raw.length
        raw.substring(slash, end).trim()
    }

    val library: String by lazy {
        val open = openParenIndex ?: return@lazy ""
        val plus = plusIndex ?: return@lazy ""
        // For the example line this yields "abort": the text between the open paren and the last
        // plus before the closing paren.
        raw.substring(open + 1, plus)
    }

    val symbolOffset: Int by lazy {
        val plus = plusIndex ?: return@lazy -1
        val close = raw.indexOf(')', plus).takeIf { it > -1 } ?: return@lazy -1
        // Parsed as decimal, so "(abort+12)" gives 12; toInt throws if that text is not a decimal
        // number.
        raw.substring(plus + 1, close).toInt()
    }

    private val endIndex by lazy {
        val slash = slashIndex ?: return@lazy -1
        val end = openParenIndex ?: raw.length
        // For an app frame such as ".../lib/arm/libfoo.so (f+4)" this points just past the last
        // slash, at "libfoo.so"; other frames keep the whole path from the slash.
        if (isAppFrame) {
            raw.lastIndexOf('/', end).let { idx ->
                if (idx > -1)
                    idx + 1
                else
                    -1
            }
        } else {
            slash
        }
    }

    private val frameNumber: Int by lazy {
        val hash = hashIndex ?: return@lazy -1
        val pc = pcIndex ?: return@lazy -1
        raw.substring(hash + 1, pc).trim().toInt()
    }

    val address: Long by lazy {
        val pc = pcIndex ?: return@lazy -1
        val space = pcSpaceIndex ?: return@lazy -1
        try {
            // Parsed as hex, so "00066814" becomes 0x66814; text that is not hex gives -1.
            raw.substring(pc + 4, space).toLong(16)
        } catch (e: NumberFormatException) {
            -1
        }
    }

    private val isAppPath by lazy {
        val slash = slashIndex ?: return@lazy false
        // True when the path begins with /data/, or begins with none of the system prefixes.
        raw.indexOf("/data/", slash) == slash
                || SystemPaths.systemPrefixes.none { raw.indexOf(it, slash) == slash }
    }

    private val functionName: String by lazy {
        // Hashes the line from the location onwards; without a location the base form is used.
        val start = endIndex
        if (start > -1) {
            // Because hashing starts at the location, app frames with the same file name and
            // symbol get equal trimmed values in any directory.
            raw.substring(start).md5()
        } else {
            super.trimmed
        }
    }

    override val trimmed: String
        get() = functionName

    override val isAppFrame: Boolean
        get() = isAppPath
}
