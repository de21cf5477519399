/*
 * Path prefixes that make NativeFrame treat a frame as a system frame, not an app frame.
 */
package threaddump

object SystemPaths {

    val systemPrefixes = setOf(
        "/system/",
        "/apex/"
    )

}
